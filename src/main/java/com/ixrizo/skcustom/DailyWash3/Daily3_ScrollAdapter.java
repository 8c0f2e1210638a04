/*
 * Fills one row's horizontal list with a cell for each data item, followed by one trailing cell.
 * getItemViewType separates the two kinds: data positions get MODE.NOMAL, and the position equal
 * to the data size gets MODE.HIBOARD. Data cells show a chosen or unchecked image and report taps.
 * The trailing cell only hides its child view.
 */
package com.ixrizo.skcustom.DailyWash3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.DailyWash3.Bean.ContentItemData;
import com.evlavan.skbaselibrary.data.Daily.Wash.MODE;
import com.ixrizo.skcustom.R;

import java.util.List;

public class Daily3_ScrollAdapter extends RecyclerView.Adapter<Daily3_ScrollAdapter.ScrollViewHolder> {


    private List<ContentItemData> rightData;
    private Context context;

    public Daily3_ScrollAdapter(Context context) {
        this.context=context;
    }


    public void setData(List<ContentItemData> rightData){
        this.rightData=rightData;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.dailywash3_content2,viewGroup,false);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollViewHolder scrollViewHolder, final int position) {
       // Example: with 3 items the count is 4, so positions 0 to 2 bind as data cells and position
       // 3 binds as the trailing cell.
       if(getItemViewType(position)== MODE.NOMAL.getType()){
           // Only the value 1 shows the chosen image; any other value shows the unchecked one.
           if(rightData.get(position).getIsPlan()==1){
               scrollViewHolder.iv_Select.setBackgroundResource(R.drawable.choose);
           }else{
               scrollViewHolder.iv_Select.setBackgroundResource(R.drawable.uncheck);
           }


           scrollViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(onItemClickListener!=null){
                       // Reports the position captured at bind time to the row adapter, which adds
                       // its own row index.
                       onItemClickListener.onItemClick(position);
                   }
               }
           });
        }else{
           scrollViewHolder.view.setVisibility(View.GONE);
       }

    }

    // One extra trailing item is always shown after the data items
    @Override
    public int getItemCount() {
        // Null data still gives a count of 1, so only the trailing cell appears.
        return rightData ==null? 1:rightData.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(rightData!=null){
            if(position==rightData.size())return MODE.HIBOARD.getType();
            else return MODE.NOMAL.getType();
        }else{
            // With no data, every position counts as the trailing cell.
            return MODE.HIBOARD.getType();
        }

    }

    class ScrollViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_Select;
        private RelativeLayout view;

        public ScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView.findViewById(R.id.view);
            iv_Select = itemView.findViewById(R.id.iv_Select);

        }
    }


    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int itemPosition);
    }

    /**
     * Returns this adapter, so it can be created and wired up in one expression, as the row
     * adapter does.
     */
    public Daily3_ScrollAdapter setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
        return this;
    }
}

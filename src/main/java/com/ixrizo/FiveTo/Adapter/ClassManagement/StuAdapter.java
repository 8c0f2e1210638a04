/*
 * Shows a list of students as photo cells followed by one extra cell that uses a separate "add"
 * layout. The item count is one more than the data list, and getItemViewType picks the add type
 * for the position equal to the list size, so onCreateViewHolder and onBindViewHolder both branch
 * on that type. getChildId uses the same position rule to return a student id, or null for the add
 * cell. The constructor keeps a reference to the caller's list rather than a copy.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class StuAdapter extends RecyclerView.Adapter<StuAdapter.StuAdapterHolder> {
    /**
     * The constructor replaces this with the caller's list, so the empty list here exists only
     * until then.
     */
    private List<ClassManagementData> dataList=new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public StuAdapter(Context context,List<ClassManagementData> list){
        dataList=list;
        this.mContext=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Example: with 3 students, positions 0 to 2 return their ids and position 3, the add cell,
     * returns null. Positions past the size are not guarded.
     */
    public Integer getChildId(int position){
        Integer id=null;
        if(position!=dataList.size()){
            id=dataList.get(position).getStuId();
        }
        return id;
    }
    /**
     * View type codes returned by getItemViewType and used to pick which layout to inflate.
     */
    static final int TYPE_ADD=1;
    static final int TYPE_PHOTO=2;
    @NonNull
    @Override
    public StuAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v=null;
        switch(i){
            case TYPE_ADD:
                v=inflater.inflate(R.layout.item_stu_add,viewGroup,false);
                break;
            case TYPE_PHOTO:
                v=inflater.inflate(R.layout.item_stu,viewGroup,false);
                break;
            default:
                break;
        }
        StuAdapterHolder stuAdapterHolder=new StuAdapterHolder(v);
        return stuAdapterHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StuAdapterHolder customViewHoler, int i) {

        // Dispatches on the same type rule as getItemViewType, so the add cell at the last
        // position binds nothing and never reads dataList, which has no entry there.
        switch(getItemViewType(i)){
            case TYPE_ADD:
                break;
            case TYPE_PHOTO:
                // Glide shows a placeholder while loading and an error drawable on failure, and a
                // 0.1 thumbnail appears first.
                if(dataList.get(i).getHeadImgUrl()!=null) {//头像
                    NiceImageView niceImageView=customViewHoler.niceImageView;
                    RequestOptions requestOptions=new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp);
                    Glide.with(mContext)
                            .load(dataList.get(i).getHeadImgUrl())
                            .apply(requestOptions)
                            .thumbnail(0.1f)
                            .into(niceImageView);

                }
                // A null name clears the text so a recycled holder does not keep another student's
                // name.
                if(dataList.get(i).getRealName()!=null) {//姓名
                    customViewHoler.TextView1.setText(dataList.get(i).getRealName());
                }else {
                    customViewHoler.TextView1.setText("");
                }
                if(dataList.get(i).getOperatingDays()!=null) {//运营天数
                    customViewHoler.TextView2.setText(dataList.get(i).getOperatingDays());
                }
        }


    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing add cell.
        return dataList.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        return position==dataList.size()?TYPE_ADD:TYPE_PHOTO;
    }
    /**
     * Looks up the three views once per inflated cell. The fields are read only when binding a
     * photo cell.
     */
    public static class StuAdapterHolder extends RecyclerView.ViewHolder{
        private NiceImageView niceImageView;
        private TextView TextView1;
        private TextView TextView2;
        public StuAdapterHolder(@NonNull View itemView) {
            super(itemView);
            niceImageView=(NiceImageView) itemView.findViewById(R.id.NiceImageView);
            TextView1=(TextView) itemView.findViewById(R.id.tv_Name);
            TextView2=(TextView) itemView.findViewById(R.id.operationNum);
        }
    }
}

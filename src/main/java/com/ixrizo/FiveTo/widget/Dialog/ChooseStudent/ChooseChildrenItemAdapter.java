/*
 * Shows a grid of children, each with a name, a head picture and a check icon, and reports taps to
 * a listener. The icon comes from one of two per-child flags, picked by the type code. Types 10
 * and 20 count a child as chosen when its flag is false, and types 11 and 21 when it is true. The
 * adapter only draws and reports taps: the listener flips the flags and asks for a redraw.
 */
package com.ixrizo.FiveTo.widget.Dialog.ChooseStudent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseChildrenItemAdapter extends RecyclerView.Adapter<ChooseChildrenItemAdapter.GridViewHolder> {
    private Context mContext;

    /**
     * Codes 10 and 11 read the sign-in flag, and 20 and 21 the sign-out flag. Any other value
     * leaves the check icon as the recycled holder had it.
     */
    private int type;//类型
    private OnItemClickListener mClickListener;
    /**
     * Holds the caller's list by reference, and getList returns that same object, so flags the
     * dialog flips on these items show up here at the next bind.
     */
    private List<ChooseStudentBottomPublicData> mList=new ArrayList<>();

    /**
     * The list is stored as given, not copied, and every read of it runs through this adapter.
     */
    public ChooseChildrenItemAdapter(int type, Context mContext, List<ChooseStudentBottomPublicData> mList) {
        this.type = type;
        this.mContext = mContext;
        this.mList = mList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ChooseStudentBottomPublicData> getList() {
        return mList;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_frag_choose_children, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {

        ChooseStudentBottomPublicData bean = mList.get(position);
        // With a null name the text is not reset, so a recycled holder keeps the previous child's
        // name.
        if(bean.getName()!=null){
            holder.tv_name.setText(bean.getName());
        }
        // With no head URL the picture falls back to the sex-based default. If sex is also null,
        // the view is cleared.
        if(TextUtils.isEmpty(bean.getHeadImgUrl())){
            if(bean.getSex()!=null){
                Glide.with(mContext)
                        .load(Resources.getHeaderImg(holder.itemView.getContext(),bean.getSex()))
                        .into(holder.iv_head);
            }else{
                Glide.with(mContext).clear(holder.iv_head);
                holder.iv_head.setImageDrawable(null);
            }
        }else{
            Glide.with(mContext)
                    .load(bean.getHeadImgUrl())
                    .into(holder.iv_head);
        }

        if(bean!=null){
            // Polarity example: with type 10 and signInCheck false the icon is
            // vector_checked_round (chosen). With type 11 the same false flag shows
            // choose_all_children (not chosen).
            if(type == 10){//到校
                if(!bean.isSignInCheck()){
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                }else{
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                }

            }else if(type == 11){//未到校
                if(bean.isSignInCheck()){
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                }else{
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                }

            }else if(type == 20){//离校
                if(!bean.isSignOutCheck()){
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                }else{
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                }

            }else if(type == 21){//未离校
                if(bean.isSignOutCheck()){
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                }else{
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                }

            }

        }
        // The position is captured when the row is bound and the listener is set again on every
        // bind. A tap passes the current type and the item at that position to the listener
        // registered through setOnItemClickListener.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行回调方法
                mClickListener.onItemClick(type,mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Gets the adapter's type with the tapped item, so the receiver can tell which flag to flip.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, ChooseStudentBottomPublicData bean);
    }

    /**
     * 增加点击
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }


    /**
     * Looks up the row views once per inflated row. iv_choosed is bound to the R.id.iv_checked
     * view.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelativeLayout;
        private ImageView iv_head, iv_choosed;
        private TextView tv_name;

        public GridViewHolder(View itemView) {
            super(itemView);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_choosed = itemView.findViewById(R.id.iv_checked);
        }
    }

}

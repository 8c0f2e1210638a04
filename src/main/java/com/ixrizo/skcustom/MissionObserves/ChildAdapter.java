/*
 * Lists students as rows with a round head image and a name, and removes a student from the list
 * when its row is clicked. The list passed to the constructor is kept by reference, so each
 * removal also changes the caller's list. After a removal, the listener gets the student's ID and
 * whether the list is now empty. Every row is then redrawn.
 */
package com.ixrizo.skcustom.MissionObserves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.skcustom.MissionObserves.Bean.StudentBean;
import com.ixrizo.skcustom.R;
import com.ixrizo.skcustom.Resources;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

    private Context mContext;
    private List<StudentBean> mList;
    private OnItemClickListener onItemClickListener;
    public ChildAdapter(Context context, List<StudentBean> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_stu,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StudentBean studentBean = mList.get(position);
        if (studentBean != null){
            // The name goes through Resources.Value with an empty string as the second argument
            // before it is shown.
            holder.tv_name.setText(Resources.Value(studentBean.getName(),"").toString());
            // A null or empty image URL falls back to the bundled default head image.
            if (studentBean.getHeadimgurl() != null && !studentBean.getHeadimgurl().isEmpty()){
                Glide.with(mContext).load(studentBean.getHeadimgurl()).into(holder.iv_head);
            }
            else{
                Glide.with(mContext).load(R.mipmap.head_default).into(holder.iv_head);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ID is read before the removal, because afterwards this position holds
                    // the next student or is out of range.
                    Integer studentId = mList.get(position).getId();

                    mList.remove(position);

                    if(onItemClickListener != null){
                        // isEmpty runs after the removal, so true means this click emptied the
                        // list.
                        onItemClickListener.onItemClick(studentId, isEmpty());
                    }

                    // A full redraw rebinds the remaining rows so their click listeners capture
                    // their new positions; without it, a click could remove the wrong student.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private boolean isEmpty(){
        if (mList.size() > 0){
            return false;
        }
        else{
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return  mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }

    public  interface OnItemClickListener {
        void onItemClick(int studentId, boolean isDeleteAll);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Shows a list of students, one row per ClassManagementData, with head image, real name and
 * operating days, and passes row clicks on to an InnerItemOnclickListener. The caller supplies
 * data through notifyDataSetChanged(List), which stores the list in this class's own mDataList and
 * then refreshes. Until that call, getItemCount reports zero. onBindViewHolder tags the click
 * frame with its row position and routes its click through onClick to the listener, which can read
 * that tag and pass it to getChildId to get the student id.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly.mAdapter.mBaseAdapter;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;

import java.util.List;

public class ClassManagementAdapter extends mBaseAdapter<ClassManagementData, ClassManagementAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private InnerItemOnclickListener listener;
    /**
     * Holds the rows and is set only by notifyDataSetChanged(List). Binding and getChildId both
     * read it, so it must be set before either runs.
     */
    private List<ClassManagementData> mDataList;

    public ClassManagementAdapter(Context context, InnerItemOnclickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the Click frame, whose tag holds its row position.
        listener.onClick(v);
    }

    @Override
    public void notifyDataSetChanged(List<ClassManagementData> mDataList) {
        this.mDataList = mDataList;
        super.notifyDataSetChanged();
    }

    /**
     * Returns the student id of the row at postion, or null when that row has none. postion must
     * lie within the current list.
     */
    public Integer getChildId(int postion) {
        if(mDataList.get(postion).getStuId() != null){
           return  mDataList.get(postion).getStuId();
        }
        return null;
    }

    @Override
    public ClassManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                int viewType) {
        return new ClassManagementAdapter.ViewHolder(getInflater().inflate(R.layout.item_stu, viewGroup, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ClassManagementAdapter.ViewHolder viewHolder, int i) {
        FrameLayout       frameLayout   = viewHolder.itemView.findViewById(R.id.Click);
        // Tags are reset on every bind, so a recycled row reports its new position; for example, a
        // row reused for position 7 now returns 7 from getTag.
        frameLayout.setTag(i);
        frameLayout.setOnClickListener(this::onClick);

        NiceImageView NiceImageView = viewHolder.itemView.findViewById(R.id.NiceImageView);
        NiceImageView.setTag(i);

        TextView      tv_Name       = viewHolder.itemView.findViewById(R.id.tv_Name);
        tv_Name.setTag(i);
        TextView      operationNum  = viewHolder.itemView.findViewById(R.id.operationNum);
        operationNum.setTag(i);


        // Each null field clears its view, so a recycled row shows nothing from before.
        if (mDataList.get(i).getHeadImgUrl() != null) {
            Glide.with(context).load(mDataList.get(i).getHeadImgUrl()).into(NiceImageView);
        } else {
            Glide.with(context).clear(NiceImageView);
        }

        if (mDataList.get(i).getRealName() != null) {
            tv_Name.setText(mDataList.get(i).getRealName());
        } else {
            tv_Name.setText("");
        }

        if(mDataList.get(i).getOperatingDays() != null){
            operationNum.setText(mDataList.get(i).getOperatingDays());
        } else {
            operationNum.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}

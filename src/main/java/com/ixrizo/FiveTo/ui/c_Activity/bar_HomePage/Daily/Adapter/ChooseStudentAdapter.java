/*
 * A grid adapter for the student picker that binds each student's avatar and supplies its own
 * empty, error and loading views. The empty and error states inflate the same hint layout, and
 * each fills its text view with its own message when bound. Loading shows a spinner built in code
 * rather than inflated. Item rows show the stored avatar URL through Glide or a built-in head
 * icon.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

public class ChooseStudentAdapter extends HelperStateRecyclerViewAdapter<ChooseStudentData> {
    public ChooseStudentAdapter(Context context) {
        super(context, R.layout.choose_student_adapter_activity);
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // The error view inflates the same layout; only the text bound later tells the two states
        // apart.
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // The loading view is created in code, with its spinner turned on before it is returned.
        QMUIEmptyView emptyView = new QMUIEmptyView(parent.getContext());
        emptyView.setLoadingShowing(true);
        // Match-parent size plus weight 1 lets the spinner take all the free space inside a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    @Override
    public void onBindErrorViewHolder(HelperRecyclerViewHolder helperRecyclerViewHolder) {
        // The error text goes into the shared hint layout's tv_Content view.
        helperRecyclerViewHolder.setText(R.id.tv_Content,"数据有误");
    }

    @Override
    public void onBindEmptyViewHolder(HelperRecyclerViewHolder helperRecyclerViewHolder) {
        helperRecyclerViewHolder.setText(R.id.tv_Content,"暂无学生");
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, ChooseStudentData itemData) {
        ChooseStudentData item = getData(position);
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        // TextUtils.isEmpty treats both a null and an empty URL as missing, so either one shows
        // the local head icon and skips the Glide request.
        if (TextUtils.isEmpty(item.getStuUrl())){
            helper.setImageResource(R.id.iv_head,R.mipmap.icon_head);
        }else{
            Glide.with(mContext).load(item.getStuUrl()).into(iv_head);
        }
    }
}

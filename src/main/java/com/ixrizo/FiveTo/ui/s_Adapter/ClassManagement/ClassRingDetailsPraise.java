/*
 * Follows the same state handling as the comment adapter, but lists the users who praised a
 * class-ring post. Empty and error share the hint layout with different texts, and loading shows a
 * full-size spinner. Each PraiseList row binds an avatar and a real name.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

public class ClassRingDetailsPraise extends HelperStateRecyclerViewAdapter<PraiseList> {


    public ClassRingDetailsPraise(Context context) {
        super(context, R.layout.classring_details_item_general_praise);

    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent,
                false);
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent,
                false);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // 加载中显示铺满的 QMUIEmptyView 菊花图
        QMUIEmptyView qmuiEmptyView = new QMUIEmptyView(parent.getContext());
        qmuiEmptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        qmuiEmptyView.setLayoutParams(params);
        return qmuiEmptyView;
    }

    @Override
    public void onBindErrorViewHolder(HelperRecyclerViewHolder holder) {
        holder.setText(R.id.tv_Content, "数据有误");
    }

    @Override
    public void onBindEmptyViewHolder(HelperRecyclerViewHolder holder) {
        // The empty-state text invites the user to give the first praise.
        holder.setText(R.id.tv_Content, "快来赞一个吧");
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, PraiseList item) {
        // Unlike the comment list, data is not null-checked here, so getData must return an entry
        // for every bound position.
        final PraiseList data = getData(position);
        CircleImageView avatar = viewHolder.getItemView().findViewById(R.id.iv_head);
        // Only a null URL falls back to the sex-based default avatar; an empty string is passed to
        // Glide as it is.
        if (data.getHeadImgUrl() != null)
            Glide.with(viewHolder.getItemView().getContext()).load(data.getHeadImgUrl()).into(avatar);
        else
            Glide.with(viewHolder.getItemView().getContext()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), true, data.getSex())).into(avatar);
        // A missing name is cleared to an empty string so a recycled row shows no earlier name.
        if (data.getRealName() != null)
            viewHolder.setText(R.id.tv_name, data.getRealName());
        else
            viewHolder.setText(R.id.tv_name, "");
    }

}

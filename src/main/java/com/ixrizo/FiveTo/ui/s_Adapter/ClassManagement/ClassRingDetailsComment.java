/*
 * Stateful RecyclerView adapter for the comment list on a class-ring detail page. The base adapter
 * asks it for loading, empty and error views. Empty and error reuse one hint layout and differ
 * only in the text written into tv_Content, while loading shows a full-size spinner. Normal rows
 * bind each CommentInfo's author avatar, author name, time and comment text.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

public class ClassRingDetailsComment extends HelperStateRecyclerViewAdapter<CommentInfo> {


    public ClassRingDetailsComment(Context context) {
        super(context, R.layout.classring_details_item_general_comment);

    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Empty and error inflate the same hint layout; onBindEmptyViewHolder and
        // onBindErrorViewHolder are what tell them apart.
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
        // MATCH_PARENT on both axes makes the spinner fill its parent, and weight 1 takes effect
        // only when that parent is a LinearLayout.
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
        holder.setText(R.id.tv_Content, "快来发表你的评论吧");
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CommentInfo item) {
        // Reads the row again through getData(position) instead of using item, and skips the whole
        // row when the result is null.
        final CommentInfo data = getData(position);
        if (data != null) {
            CircleImageView avatar = viewHolder.getItemView().findViewById(R.id.iv_head);
            if (data.getCommentUserInfo() != null) {
                // An empty or missing URL falls back to a default avatar from
                // Resources.getHeaderImg, chosen by the commenter's sex. With no commenter info,
                // no avatar is loaded at all.
                if (data.getCommentUserInfo().getHeadImgUrl() != null && !data.getCommentUserInfo().getHeadImgUrl().isEmpty())
                    Glide.with(viewHolder.getItemView().getContext()).load(data.getCommentUserInfo().getHeadImgUrl()).into(avatar);
                else
                    Glide.with(viewHolder.getItemView().getContext()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), true, data.getCommentUserInfo().getSex())).into(avatar);
            }
            // A missing commenter or name clears tv_name to an empty string.
            if (data.getCommentUserInfo() != null && data.getCommentUserInfo().getRealName() != null)
                viewHolder.setText(R.id.tv_name, data.getCommentUserInfo().getRealName());
            else
                viewHolder.setText(R.id.tv_name, "");
            // Writes the formatted addTime only when commenter info is present; otherwise tv_Time
            // keeps its previous text.
            if (data.getCommentUserInfo() != null)
                viewHolder.setText(R.id.tv_Time, Time.getTimeFormatText(data.getAddTime()));
            // A null comment leaves tv_content unchanged, unlike the name, which is cleared.
            if (data.getComment() != null)
                viewHolder.setText(R.id.tv_content, data.getComment());
        }
    }

}

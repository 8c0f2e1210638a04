/*
 * Shows the comments on a class ring post, with a hint row when the list is empty or has failed
 * and a loading spinner while it loads. Empty and error share one hint layout and differ only in
 * the text placed in its tv_Content. Each comment row shows the commenter's head image, falling
 * back to a bundled icon, along with the name, the time and the comment text.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;
import com.ixrizo.FiveTo.util.Time;

public class ClassRingDetailsComment extends HelperStateRecyclerViewAdapter<CommentInfo> {

    public ClassRingDetailsComment(Context context) {
        super(context, R.layout.classring_details_item_general_comment);
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // The loading view is built in code as a QMUIEmptyView with its spinner on, sized
        // MATCH_PARENT (-1) in both directions with weight 1, so that in a LinearLayout parent it
        // takes the remaining space.
        QMUIEmptyView view = new QMUIEmptyView(parent.getContext());
        view.setLoadingShowing(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
        return view;
    }

    @Override
    public void onBindErrorViewHolder(HelperRecyclerViewHolder holder) {
        holder.setText(R.id.tv_Content, "数据有误");
    }

    @Override
    public void onBindEmptyViewHolder(HelperRecyclerViewHolder holder) {
        holder.setText(R.id.tv_Content, "快来发表你的评论吧") ;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, CommentInfo item) {
        // The row reads its CommentInfo through getData(position) rather than the item parameter.
        final CommentInfo itemObject = getData(position);
        CircleImageView iv_head = (CircleImageView) helper.getItemView().findViewById(R.id.iv_head);

        // A URL is loaded only when the user info is present and its URL is non-null and
        // non-empty. An empty URL falls back to the default icon.
        if (itemObject.getCommentUserInfo() != null && itemObject.getCommentUserInfo().getHeadImgUrl() != null
                && !itemObject.getCommentUserInfo().getHeadImgUrl().isEmpty()) {
            Glide.with(helper.getItemView().getContext()).load(itemObject.getCommentUserInfo().getHeadImgUrl()).into(iv_head);
        }else{
            // 不存在头像
            Glide.with(helper.getItemView().getContext()).load(R.mipmap.icon_head).into(iv_head);
        }

        // A missing name clears tv_name; a missing comment leaves its text view unchanged.
        if(itemObject.getCommentUserInfo() != null && itemObject.getCommentUserInfo().getRealName() != null){
            helper.setText(R.id.tv_name,itemObject.getCommentUserInfo().getRealName());
        }else {
            helper.setText(R.id.tv_name,"");
        }

        // The time is set only when user info exists, even though it is read from the comment
        // itself. Otherwise the view keeps whatever text it already had.
        if(itemObject.getCommentUserInfo() != null){
            helper.setText(R.id.tv_Time,Time.getTimeFormatText(itemObject.getAddTime()));
        }

        if(itemObject.getComment() != null){
            helper.setText(R.id.tv_content,itemObject.getComment());
        }
    }
}

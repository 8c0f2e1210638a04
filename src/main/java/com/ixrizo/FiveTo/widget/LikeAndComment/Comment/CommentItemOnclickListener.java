/*
 * Callbacks for a tap or long press on a comment, with its positions, type and list.
 */
package com.ixrizo.FiveTo.widget.LikeAndComment.Comment;

import java.util.List;

public interface CommentItemOnclickListener {
    void OnClick(int circlePosition,int type,int commentPosition, List<CommentItem> data);

    void onLongClick(int circlePosition, int type, int commentPosition, List<CommentItem> data);
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentUserInfo;

/**
 * A record of the ability list as RecordRecyclerAdapter binds it; its comments are CommentList
 * items (RecyclerViewHolder.setCommentView).
 */
public class RecordBean {

    /** One comment on a record: who wrote it and what. */
    public static class CommentList {
        private Integer commentID;
        private CommentUserInfo commentUserInfo;
        private String comment;

        public Integer getCommentID() {
            return commentID;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public CommentUserInfo getCommentUserInfo() {
            return commentUserInfo;
        }

        public void setCommentUserInfo(CommentUserInfo commentUserInfo) {
            this.commentUserInfo = commentUserInfo;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}

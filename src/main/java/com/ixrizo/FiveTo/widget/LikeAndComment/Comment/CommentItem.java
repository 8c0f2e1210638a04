package com.ixrizo.FiveTo.widget.LikeAndComment.Comment;

/**
 * One comment of a post: its id, its author, the user it privately answers (or null) and its text.
 */
public class CommentItem {
    private String id;
    private User user;
    private User toReplyUser;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

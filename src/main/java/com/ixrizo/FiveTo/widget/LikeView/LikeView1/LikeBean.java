/*
 * Holds a user id and user name for one like entry; LikesView reads the name to build each
 * clickable span, and the id is carried along on the bean.
 */
package com.ixrizo.FiveTo.widget.LikeView.LikeView1;

public class LikeBean {
    private String UserName;
    private Integer UserId;

    public LikeBean(Integer UserId, String UserName) {
        this.UserId = UserId;
        this.UserName = UserName;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer id) {
        this.UserId = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}

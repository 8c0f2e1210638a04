package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

/**
 * One comment of a post, as the comments view shows it: the comment's id, its writer (id and
 * nickname), the friend it answers, its text and its time in seconds.
 */
public class ExplorePostPinglunBean {
    private Integer id;
    private Integer userid;
    private String usernickname;
    private Integer friendid;
    private String content;
    private Long creattime;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public void setFriendid(Integer friendid) {
        this.friendid = friendid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreattime(Long creattime) {
        this.creattime = creattime;
    }
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

/**
 * One like of a post, as the praise list shows it: the nickname of who liked it.
 */
public class ExplorePostDianzanBean {
    private String usernickname;

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }
}

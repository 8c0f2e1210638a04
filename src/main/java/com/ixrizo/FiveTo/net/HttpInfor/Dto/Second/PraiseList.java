/*
 * Plain bean of four fields, each read and written only through its getter and setter, with no
 * checks or default values.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

/**
 * One person who liked a class-circle post (an element of SecondApi.getPraise's reply).
 */
public class PraiseList {
    private Integer userID;
    private String realName;
    private String headImgUrl;
    /**
     * Boxed, so it stays null until set; callers that unbox it to an int must check for null
     * first.
     */
    private Integer sex;

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}

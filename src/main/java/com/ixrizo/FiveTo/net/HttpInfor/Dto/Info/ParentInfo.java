/*
 * Serializable holder of one parent's id, name, phone number, avatar and relation to the child. It
 * has plain accessors and no checks, so it can travel through Java serialization whole.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import java.io.Serializable;

/**
 * A parent of a student: relation to the child (1..7), name, phone and photo.
 */
public class ParentInfo implements Serializable {
    private Integer userID;
    private String realName;
    private String mobile;
    private String headImgUrl;
    /**
     * Boxed and unchecked. The setter accepts any value, including null or one outside 1..7, and
     * unboxing a null throws NullPointerException.
     */
    private Integer relationType;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }
}

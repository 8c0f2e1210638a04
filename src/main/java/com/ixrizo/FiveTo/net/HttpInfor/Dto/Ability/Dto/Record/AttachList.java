/*
 * Holds one attachment record: a path URL, an int attach type, an int add time, a student ids
 * string and a video cover string, exposed through plain getters and setters. It implements
 * Serializable, and every field is a String or an int, so the whole object can go through Java
 * serialization.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Record;

import java.io.Serializable;

public class AttachList implements Serializable {

    private String pathUrl;
    private int attachType;
    private int addTime;
    private String studentIds;
    private String videoCover;

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }
}

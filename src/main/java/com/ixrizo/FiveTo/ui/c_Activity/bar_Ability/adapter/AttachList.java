/*
 * Serializable holder for one attachment record: a cover path, a path, a boxed type code, an
 * integer add time and a string of student ids, each read and written through a plain getter and
 * setter.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import java.io.Serializable;

public class AttachList implements Serializable {
    private String videoCover;
    private String pathUrl;
    /**
     * Boxed, so it stays null until set, unlike addTime, which defaults to 0.
     */
    private Integer attachType;
    private int addTime;
    private String studentIds;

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

    public Integer getAttachType() {
        return attachType;
    }

    public void setAttachType(Integer attachType) {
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

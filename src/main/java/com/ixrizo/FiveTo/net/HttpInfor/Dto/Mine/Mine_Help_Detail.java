/*
 * Holds one help entry, with a title, body text, a video location, a cover and an added-time
 * number, through getters and setters with no other behaviour.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine;

public class Mine_Help_Detail  {


    /**
     * helpVideoID : 13
     * helpTitle : 如何拥有孩子视频的权限
     * helpContent :  如何拥有孩子视频的权限
     * addTime : 1503651884
     * helpVideoUrl : video/2017/08/23/1503651837444.mp4
     * helpVideoCover :
     */
    private Integer helpVideoID;
    private String helpTitle;
    private String helpContent;
    /**
     * addTime is an Integer, so it holds values up to 2147483647 and reads null until set; the
     * sample value fits within that range.
     */
    private Integer addTime;
    /**
     * In the sample, helpVideoUrl is a relative path with no scheme or host, so on its own it is
     * not a complete address.
     */
    private String helpVideoUrl;
    private String helpVideoCover;


    public Integer getHelpVideoID() {
        return helpVideoID;
    }

    public void setHelpVideoID(Integer helpVideoID) {
        this.helpVideoID = helpVideoID;
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public String getHelpContent() {
        return helpContent;
    }

    public void setHelpContent(String helpContent) {
        this.helpContent = helpContent;
    }

    public Integer getAddTime() {
        return addTime;
    }

    public void setAddTime(Integer addTime) {
        this.addTime = addTime;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public void setHelpVideoUrl(String helpVideoUrl) {
        this.helpVideoUrl = helpVideoUrl;
    }

    public String getHelpVideoCover() {
        return helpVideoCover;
    }

    public void setHelpVideoCover(String helpVideoCover) {
        this.helpVideoCover = helpVideoCover;
    }
}

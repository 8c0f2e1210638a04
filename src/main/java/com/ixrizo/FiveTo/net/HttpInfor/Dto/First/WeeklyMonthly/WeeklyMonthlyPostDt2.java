/*
 * Holds the same per-student weekly or monthly record as WeeklyMonthlyPostDt, except that
 * attachList and portfolioAttachList are plain strings instead of lists of AttachInfo, and there
 * is no yearMonth or sex field. It is Serializable but not Parcelable, and nothing here converts
 * between the string form and the list form. Every field is a reference type, so unset values read
 * as null.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import java.io.Serializable;

public class WeeklyMonthlyPostDt2 implements Serializable {
    private String HeadUrl;     //      :头像
    private String Name;     //      :名字
    private Long addTime;           //添加时间
    private String  monthlyUrl;//周月记图片
    private String  monthlyName;            //周月记名称
    private Integer isDisplay;   //          //是否显示，1=显示，0=不显示
    private Integer monthlyID;     //        //周月记ID
    private Integer monthlyType;       //   //0=周记 1=月记
    /**
     * A String ID, as in WeeklyMonthlyPostDt, unlike the Integer monthlyID and postID.
     */
    private String studentID;        //  学生ID
    private Integer     postID ;    //提问ID号
    private String comment;    //评语
    private Integer isAttendance;
    private Integer isAbility;
    /**
     * A single string in place of a list; nothing here parses or validates its contents.
     */
    private String  attachList; //周月记作品图
    /**
     * Same form as attachList, and the two are set independently.
     */
    private String  portfolioAttachList; //周月记作品图


    public Integer getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(Integer monthlyType) {
        this.monthlyType = monthlyType;
    }

    public String getMonthlyName() {
        return monthlyName;
    }

    public void setMonthlyName(String monthlyName) {
        this.monthlyName = monthlyName;
    }

    public String getMonthlyUrl() {
        return monthlyUrl;
    }

    public void setMonthlyUrl(String monthlyUrl) {
        this.monthlyUrl = monthlyUrl;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    /**
     * The parameter name differs from the capitalized field only in case, so no this prefix is
     * needed.
     */
    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }

    public Integer getMonthlyID() {
        return monthlyID;
    }

    public void setMonthlyID(Integer monthlyID) {
        this.monthlyID = monthlyID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(Integer isAttendance) {
        this.isAttendance = isAttendance;
    }

    public Integer getIsAbility() {
        return isAbility;
    }

    public void setIsAbility(Integer isAbility) {
        this.isAbility = isAbility;
    }

    public String getAttachList() {
        return attachList;
    }

    public void setAttachList(String attachList) {
        this.attachList = attachList;
    }

    public String getPortfolioAttachList() {
        return portfolioAttachList;
    }

    public void setPortfolioAttachList(String portfolioAttachList) {
        this.portfolioAttachList = portfolioAttachList;
    }
}

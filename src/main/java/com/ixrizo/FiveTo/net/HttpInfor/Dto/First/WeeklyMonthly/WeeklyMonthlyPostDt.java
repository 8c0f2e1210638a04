/*
 * Holds one student's weekly or monthly record as a Serializable bean: the student's head image
 * URL and name as plain strings, and the student ID as a String, next to the record's IDs, flags,
 * comment, month, sex and two attachment lists. It is the element type of
 * WeeklyMonthlyPostD.monthlyJson. Unlike MonthlyStuList it is not Parcelable, and its lists hold
 * AttachInfo objects rather than the strings used in WeeklyMonthlyPostDt2. Getters and setters
 * store and return values without checks or copies.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class WeeklyMonthlyPostDt implements Serializable {
    /**
     * HeadUrl and Name start with a capital letter, and their setters take lower-case parameters,
     * so the assignments need no this prefix.
     */
    private String HeadUrl;     //      :头像
    private String Name;     //      :名字
    private Long addTime;           //添加时间
    private String  monthlyUrl;//周月记图片
    private String  monthlyName;            //周月记名称
    private Integer isDisplay;   //          //是否显示，1=显示，0=不显示
    private Integer monthlyID;     //        //周月记ID
    private Integer monthlyType;       //   //0=周记 1=月记
    /**
     * A String, while monthlyID and postID are Integer, so turning it into a numeric ID takes
     * parsing.
     */
    private String studentID;        //  学生ID
    private Integer     postID ;    //提问ID号
    private String comment;    //评语
    private Integer isAttendance;
    private Integer isAbility;
    /**
     * Serializing this object also serializes both lists and their AttachInfo elements.
     */
    private List<AttachInfo> attachList; //周月记作品图
    private List<AttachInfo> portfolioAttachList; //周月记作品图
    private String yearMonth;//周月记月份
    /**
     * Stored as a boxed number; the code gives its values no meaning.
     */
    private Integer sex;//性别


    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }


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
     * Assigns the capitalized field directly; the parameter differs from it only in case, so
     * nothing is shadowed.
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

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<AttachInfo> getPortfolioAttachList() {
        return portfolioAttachList;
    }

    public void setPortfolioAttachList(List<AttachInfo> portfolioAttachList) {
        this.portfolioAttachList = portfolioAttachList;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}

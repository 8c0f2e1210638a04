/*
 * Describes one batch of weekly or monthly records as a plain bean: batch ID, type, linked lesson
 * plan data, time, status, draft flag, title, month, and the per-student entries. Those entries
 * sit in monthlyJson as a list of WeeklyMonthlyPostDt objects, not as a JSON string, while
 * lessonPlanContents is a string that its comment says holds JSON. All fields are boxed types or
 * references, so unset ones read as null, and the getters and setters share list references
 * without copying them.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import java.util.List;

public class WeeklyMonthlyPostD {
    private Integer batchMonthlyID;            //周月记汇总ID
    private Integer monthlyType;   //周月记类型,0=周记、1=月记
    private Integer lessonPlanID;            //目标计划ID
    /**
     * A single string, unlike lessonPlanFileurl, which is a list; nothing here splits it.
     */
    private String lessonPlanImgurls;            //目标计划图片
    private String lessonPlanFileName;            //目标计划文件名称
    private List<String> lessonPlanFileurl;            //目标计划文件地址列表
    private String lessonPlanContents; //目标计划内容（用Json数据表示）
    private Long addTime;
    /**
     * Only 0 and 1 are documented, but the class stores any Integer without checking it.
     */
    private Integer status; //发布状态（0：表示删除，1：表示发布）
    /**
     * An Integer rather than a boolean, so null, 0, 1 or any other number can be stored.
     */
    private Integer isDraft;   //是否是草稿
    private String title;    //标题
    /**
     * Each element is a WeeklyMonthlyPostDt, which carries its own studentID, monthlyID and
     * attachment lists.
     */
    private List<WeeklyMonthlyPostDt> monthlyJson; //周月记内容
    private String yearMonth;//周月记月份


    public Integer getBatchMonthlyID() {
        return batchMonthlyID;
    }

    public void setBatchMonthlyID(Integer batchMonthlyID) {
        this.batchMonthlyID = batchMonthlyID;
    }

    public Integer getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(Integer monthlyType) {
        this.monthlyType = monthlyType;
    }

    public Integer getLessonPlanID() {
        return lessonPlanID;
    }

    public void setLessonPlanID(Integer lessonPlanID) {
        this.lessonPlanID = lessonPlanID;
    }

    public String getLessonPlanImgurls() {
        return lessonPlanImgurls;
    }

    public void setLessonPlanImgurls(String lessonPlanImgurls) {
        this.lessonPlanImgurls = lessonPlanImgurls;
    }

    public String getLessonPlanFileName() {
        return lessonPlanFileName;
    }

    public void setLessonPlanFileName(String lessonPlanFileName) {
        this.lessonPlanFileName = lessonPlanFileName;
    }

    public List<String> getLessonPlanFileurl() {
        return lessonPlanFileurl;
    }

    public void setLessonPlanFileurl(List<String> lessonPlanFileurl) {
        this.lessonPlanFileurl = lessonPlanFileurl;
    }

    public String getLessonPlanContents() {
        return lessonPlanContents;
    }

    public void setLessonPlanContents(String lessonPlanContents) {
        this.lessonPlanContents = lessonPlanContents;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WeeklyMonthlyPostDt> getMonthlyJson() {
        return monthlyJson;
    }

    public void setMonthlyJson(List<WeeklyMonthlyPostDt> monthlyJson) {
        this.monthlyJson = monthlyJson;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}

/*
 * Holds one student's profile in wrapper-typed fields, so any value missing from the reply stays
 * null rather than becoming zero or false. studentID, parkName, className and parentsList have
 * getters but no setters here. Code that edits and saves the record can therefore change the name,
 * picture, sex, dates, address, class, invite code and habits, while the id and the parent list
 * stay as they arrived.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ParentInfo;
import java.util.List;

/**
 * One student's record (the student/v2/getDetail reply), also the model the student screen edits and
 * saves. birthday, admissionTime and regTime are in seconds; parentsList holds the bound parents.
 */
public class StuDetails {
    private Integer studentID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    /**
     * Long rather than long, so a missing birthday stays null; callers that unbox it must check
     * for null first, or they get a NullPointerException.
     */
    private Long birthday;
    private String address;
    private Integer parkID;
    private String parkName;
    private Integer parkClassID;
    private String className;
    private Long regTime;
    private Long admissionTime;
    private String inviteCode;
    private List<ParentInfo> parentsList;
    /**
     * Free-text fields, from hobby through drugAllergy; null and an empty string stay distinct
     * values here.
     */
    private String hobby;
    private String foodHabit;
    private String sleepHabit;
    private String foodAllergy;
    private String drugAllergy;

    public Integer getStudentID() {
        return studentID;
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

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public String getClassName() {
        return className;
    }

    public Long getAdmissionTime() {
        return admissionTime;
    }

    public void setAdmissionTime(Long admissionTime) {
        this.admissionTime = admissionTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Returns the stored list itself, so changes made through it change the bean that is later
     * saved.
     */
    public List<ParentInfo> getParentsList() {
        return parentsList;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getFoodHabit() {
        return foodHabit;
    }

    public void setFoodHabit(String foodHabit) {
        this.foodHabit = foodHabit;
    }

    public String getSleepHabit() {
        return sleepHabit;
    }

    public void setSleepHabit(String sleepHabit) {
        this.sleepHabit = sleepHabit;
    }

    public String getFoodAllergy() {
        return foodAllergy;
    }

    public void setFoodAllergy(String foodAllergy) {
        this.foodAllergy = foodAllergy;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }

    public void setDrugAllergy(String drugAllergy) {
        this.drugAllergy = drugAllergy;
    }
}

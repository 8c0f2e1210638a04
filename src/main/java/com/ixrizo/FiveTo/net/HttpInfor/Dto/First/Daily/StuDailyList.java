/*
 * Holds one student's daily result. This covers the student, an absence type, Integer flags for
 * sleep, attendance, dining, lavatory, temperature, drink, sign-in, sign-out and push, sign-in and
 * sign-out times, per-activity detail lists and a batch count with its list. Fields are read and
 * written through plain accessors, with no checks or derived values. The drink list can be reached
 * through two accessor pairs that share one field.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.evlavan.skbaselibrary.data.Info.DrinkInfo;
import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.data.Info.TemperatureInfo;

import java.util.List;

/**
 * 学生每日结果
 */
public class StuDailyList {
    /**
     * The class declares no constructor, so every field starts at its default: null for the boxed
     * and list fields and 0 for batchSum.
     */
    private Integer studentDailyID;
    private StudentInfo studentInfo;
    private Integer absenceType;
    /**
     * The is* flags are boxed Integers, so each can be null as well as any int value. This class
     * enforces no particular set of values.
     */
    private Integer isSleep;
    private Integer isNoSleep;
    private Integer isAttendance;
    private Integer isDining;
    private Integer isLavatory;
    private Integer isTemperature;
    private Integer isDrink;
    private Integer isSignIn;
    private Integer isSignOut;
    private Integer isPush;
    /**
     * The sign times are Long values stored exactly as given. Nothing checks that sign-out comes
     * after sign-in or that a time is present when its flag is set.
     */
    private Long signInTime;
    private Long signOutTime;
    /**
     * The detail lists are stored by reference, not copied. Each one is null until its setter is
     * called.
     */
    private List<DiningInfo> diningList;
    private List<LavatoryList> lavatoryList;
    private List<TemperatureInfo> temperatureList;
    private List<SleepInfo> sleepList;
    private List<DrinkInfo> drinkList;
    /**
     * This has the same element type as lavatoryList but is a separate field, so setting one never
     * changes the other.
     */
    private List<LavatoryList> batchTimeList;
    /**
     * batchSum is a primitive int, so it reads 0 when never set, unlike the boxed flags. It is not
     * derived from the size of batchTimeList.
     */
    private int batchSum;

    /**
     * getDrinkList and getDrinkInfo both read the same drinkList field, so either name returns the
     * identical list.
     */
    public List<DrinkInfo> getDrinkList() {
        return drinkList;
    }

    /**
     * This shares its field with setDrinkInfo, so whichever of the two setters runs last decides
     * the stored list.
     */
    public void setDrinkList(List<DrinkInfo> drinkList) {
        this.drinkList = drinkList;
    }

    public int getBatchSum() {
        return batchSum;
    }

    public void setBatchSum(int batchSum) {
        this.batchSum = batchSum;
    }

    public List<LavatoryList> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<LavatoryList> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }

    public Integer getIsDrink() {
        return isDrink;
    }

    public void setIsDrink(Integer isDrink) {
        this.isDrink = isDrink;
    }


    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Integer getStudentDailyID() {
        return studentDailyID;
    }

    public void setStudentDailyID(Integer studentDailyID) {
        this.studentDailyID = studentDailyID;
    }

    public Integer getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(Integer absenceType) {
        this.absenceType = absenceType;
    }

    public Integer getIsSleep() {
        return isSleep;
    }

    public void setIsSleep(Integer isSleep) {
        this.isSleep = isSleep;
    }

    public Integer getIsNoSleep() {
        return isNoSleep;
    }

    public void setIsNoSleep(Integer isNoSleep) {
        this.isNoSleep = isNoSleep;
    }

    public Integer getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(Integer isAttendance) {
        this.isAttendance = isAttendance;
    }

    public Integer getIsDining() {
        return isDining;
    }

    public void setIsDining(Integer isDining) {
        this.isDining = isDining;
    }

    public Integer getIsLavatory() {
        return isLavatory;
    }

    public void setIsLavatory(Integer isLavatory) {
        this.isLavatory = isLavatory;
    }

    public Integer getIsTemperature() {
        return isTemperature;
    }

    public void setIsTemperature(Integer isTemperature) {
        this.isTemperature = isTemperature;
    }

    public Integer getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(Integer isSignIn) {
        this.isSignIn = isSignIn;
    }

    public Integer getIsSignOut() {
        return isSignOut;
    }

    public void setIsSignOut(Integer isSignOut) {
        this.isSignOut = isSignOut;
    }

    public Integer getIsPush() {
        return isPush;
    }

    public void setIsPush(Integer isPush) {
        this.isPush = isPush;
    }

    public Long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(Long signInTime) {
        this.signInTime = signInTime;
    }

    public Long getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(Long signOutTime) {
        this.signOutTime = signOutTime;
    }

    public List<DiningInfo> getDiningList() {
        return diningList;
    }

    public void setDiningList(List<DiningInfo> diningList) {
        this.diningList = diningList;
    }

    public List<LavatoryList> getLavatoryList() {
        return lavatoryList;
    }

    public void setLavatoryList(List<LavatoryList> lavatoryList) {
        this.lavatoryList = lavatoryList;
    }

    public List<TemperatureInfo> getTemperatureList() {
        return temperatureList;
    }

    /**
     * Although the parameter is named temperatureInfo, it replaces the whole temperatureList
     * field.
     */
    public void setTemperatureList(List<TemperatureInfo> temperatureInfo) {
        this.temperatureList = temperatureInfo;
    }

    public List<SleepInfo> getSleepList() {
        return sleepList;
    }

    public void setSleepList(List<SleepInfo> sleepList) {
        this.sleepList = sleepList;
    }

    /**
     * This is a second getter over drinkList. Renaming or retyping that field means updating both
     * accessor pairs.
     */
    public List<DrinkInfo> getDrinkInfo() {
        return drinkList;
    }

    /**
     * This overwrites drinkList exactly as setDrinkList does.
     */
    public void setDrinkInfo(List<DrinkInfo> drinkList) {
        this.drinkList = drinkList;
    }
}

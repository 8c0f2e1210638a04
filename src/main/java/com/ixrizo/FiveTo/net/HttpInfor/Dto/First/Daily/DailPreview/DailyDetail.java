/*
 * Holds one student's full daily record: student info, attendance code, several Integer flags,
 * sign-in and sign-out times, and lists of dining, washing, temperature, drink and sleep entries.
 * Every field is a wrapper or list, so each one reads null until its setter is called, and no
 * setter validates or copies its argument. The flags are Integer, not boolean, so a caller must
 * handle null as well as whatever codes it is given.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.evlavan.skbaselibrary.data.Info.DrinkInfo;
import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.data.Info.TemperatureInfo;

import java.util.List;

public class DailyDetail {

    private StudentInfo studentInfo;//学生信息
    private Integer absenceType;//考勤数据
    private Integer isSleep;//是否午睡
    private Integer isBowels;//是否排便
    private Integer isSignIn;//是否签到
    private Integer isSignOut;//是否签退
    /**
     * Long values stored as given; no unit or conversion is applied, and either may be null even
     * when the matching flag is set.
     */
    private Long signInTime;//签到时间
    private Long signOutTime;//签退时间
    /**
     * Each list may be null rather than empty when no entries were supplied, so callers should
     * check before iterating.
     */
    private List<DiningInfo> diningList;//进餐列表
    private List<LavatoryList> lavatoryList;//盥洗列表
    private List<TemperatureInfo> temperatureList;//测温列表
    /**
     * The accessors for this field are named getDrinkInfo and setDrinkInfo, so code using the
     * accessors sees a property called drinkInfo, not drinkList.
     */
    private List<DrinkInfo> drinkList;//饮水
    private List<SleepInfo> sleepList;//睡眠
    /**
     * Integer stored as given with no values defined here.
     */
    private Integer isPush;
    public List<SleepInfo> getSleepList() {
        return sleepList;
    }

    public void setSleepList(List<SleepInfo> sleepList) {
        this.sleepList = sleepList;
    }


    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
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

    public Integer getIsBowels() {
        return isBowels;
    }

    public void setIsBowels(Integer isBowels) {
        this.isBowels = isBowels;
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

    public void setTemperatureList(List<TemperatureInfo> temperatureList) {
        this.temperatureList = temperatureList;
    }

    /**
     * Returns the drinkList field under the accessor name drinkInfo.
     */
    public List<DrinkInfo> getDrinkInfo() {
        return drinkList;
    }

    public void setDrinkInfo(List<DrinkInfo> drinkInfo) {
        this.drinkList = drinkInfo;
    }


    public Integer getIsPush() {
        return isPush;
    }

    public void setIsPush(Integer isPush) {
        this.isPush = isPush;
    }
}

/*
 * Holds six nullable Integer flags for one table cell. ContentAdapter reads only one field per
 * item, chosen by the item's index in its group: 0 attendance, 1 dinging, 2 isDrink, 3 sleep, 4
 * isLavatory, 5 isTemperature.
 */
package com.ixrizo.skcustom.DailyPush.Bean;

public class PushContentDataItem {
    private Integer attendance;//出勤
    /**
     * For each field, a value of 1 selects the flag image and null or any other value selects
     * flag2.
     */
    private Integer dinging;
    private Integer isDrink;
    private Integer sleep;
    private Integer isLavatory;
    private Integer isTemperature;

    public Integer getSleep() {
        return sleep;
    }

    public void setSleep(Integer sleep) {
        this.sleep = sleep;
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

    public Integer getAttendance() {
        return attendance;
    }

    public void setAttendance(Integer attendance) {
        this.attendance = attendance;
    }

    public Integer getDinging() {
        return dinging;
    }

    public void setDinging(Integer dinging) {
        this.dinging = dinging;
    }

    public Integer getIsDrink() {
        return isDrink;
    }

    public void setIsDrink(Integer isDrink) {
        this.isDrink = isDrink;
    }
}

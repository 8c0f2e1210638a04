/*
 * Plain data holder for one list entry: a lavatory ID, an Integer isPlan value, a plan name and a
 * select flag.
 */
package com.ixrizo.skcustom.DilayWash.Bean;

public class ContentDataItem {
    private Integer lavatoryID;
    private Integer isPlan;
    private String planName;
    /**
     * Primitive, so it starts false, unlike the Integer fields, which start null; its accessors
     * follow the JavaBean isX/setX form.
     */
    private boolean isSelect;

    public Integer getLavatoryID() {
        return lavatoryID;
    }

    public void setLavatoryID(Integer lavatoryID) {
        this.lavatoryID = lavatoryID;
    }

    public Integer getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(Integer isPlan) {
        this.isPlan = isPlan;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

/*
 * Data holder pairing an integer lavatoryID with a name and an English name, each with a plain
 * getter and setter and no checks.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

public class WashUpType {
    /**
     * Boxed Integer, so an id that was never set reads as null.
     */
    private Integer lavatoryID;
    private String lavatoryName;
    private String lavatoryEnglishName;

    public Integer getLavatoryID() {
        return lavatoryID;
    }

    public void setLavatoryID(Integer lavatoryID) {
        this.lavatoryID = lavatoryID;
    }

    public String getLavatoryName() {
        return lavatoryName;
    }

    public void setLavatoryName(String lavatoryName) {
        this.lavatoryName = lavatoryName;
    }

    public String getLavatoryEnglishName() {
        return lavatoryEnglishName;
    }

    public void setLavatoryEnglishName(String lavatoryEnglishName) {
        this.lavatoryEnglishName = lavatoryEnglishName;
    }
}

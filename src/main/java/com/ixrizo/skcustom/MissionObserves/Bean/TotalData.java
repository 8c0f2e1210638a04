/*
 * Groups FiveData items under one fourth-level target, keeping the ids of levels one to four, the
 * target's name and a flag for whether its list is expanded. It is a plain holder: each setter
 * stores the value as given, with no checks or copying.
 */
package com.ixrizo.skcustom.MissionObserves.Bean;

import java.util.List;

public class TotalData {
    //四级目标的名称
    private String classFourName;
    private Integer classOneID;
    private Integer classTwoID;
    private Integer classThreeID;
    private Integer classFourID;
    /**
     * The field is capitalised, but the accessors are isExpand and setExpand, so bean tools see
     * the property as "expand".
     */
    private boolean Expand;
    /**
     * Null is stored as is; if this list is passed to RcvItemAdapter.setData, a null list gives
     * zero rows.
     */
    private List<FiveData> fiveList;

    public String getClassFourName() {
        return classFourName;
    }

    public void setClassFourName(String classFourName) {
        this.classFourName = classFourName;
    }

    public List<FiveData> getFiveList() {
        return fiveList;
    }

    public void setFiveList(List<FiveData> fiveList) {
        this.fiveList = fiveList;
    }

    public boolean isExpand() {
        return Expand;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }

    public Integer getClassFourID() {
        return classFourID;
    }

    public void setClassFourID(Integer classFourID) {
        this.classFourID = classFourID;
    }
}

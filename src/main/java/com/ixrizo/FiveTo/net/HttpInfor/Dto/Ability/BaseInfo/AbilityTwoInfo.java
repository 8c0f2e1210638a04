/*
 * Second level of the category tree, held in AbilityOneInfo's twoList. It carries an id, two
 * names, a type code and a threeList of AbilityThreeInfo children.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.util.List;

public class AbilityTwoInfo {
    private Integer classTwoID;
    private String classTwoName;
    private String classTwoEnglishName;
    private Integer type;
    /**
     * AbilityThreeInfo is Serializable but this class is not, so Java serialization can write the
     * subtree only from that level down.
     */
    private List<AbilityThreeInfo> threeList;


    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassTwoName() {
        return classTwoName;
    }

    public void setClassTwoName(String classTwoName) {
        this.classTwoName = classTwoName;
    }

    public String getClassTwoEnglishName() {
        return classTwoEnglishName;
    }

    public void setClassTwoEnglishName(String classTwoEnglishName) {
        this.classTwoEnglishName = classTwoEnglishName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<AbilityThreeInfo> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<AbilityThreeInfo> threeList) {
        this.threeList = threeList;
    }
}

/*
 * Carries a level-three node, its nullable type code and its level-four children across a Parcel.
 * writeToParcel emits classThreeID and type each as a presence byte plus an optional int, writes
 * the two names as Strings, and writes fourList last. The Parcel constructor reads in that same
 * order, and AbilityTwoInfo relies on this CREATOR to rebuild its threeList.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbilityThreeInfo implements Parcelable {
    private Integer classThreeID;
    private String classThreeName;
    private String classThreeEnglishName;
    private Integer type; //五级能力分类：1发育 2课堂 3语用 4游戏区 5艺术区 6自创区 0家号请从其他分类添加（和作品种类相关）
    private List<AbilityFourInfo> fourList;

    public static final Creator<AbilityThreeInfo> CREATOR = new Creator<AbilityThreeInfo>() {
        @Override
        public AbilityThreeInfo createFromParcel(Parcel in) {
            return new AbilityThreeInfo(in);
        }

        @Override
        public AbilityThreeInfo[] newArray(int size) {
            return new AbilityThreeInfo[size];
        }
    };

    public AbilityThreeInfo() {
    }

    /**
     * The field order here is: ID flag, ID, name, English name, type flag, type, list. Example:
     * classThreeID 5 with type null reads 1, then 5, then the two Strings, then 0. The 0 leaves
     * type null and moves straight on to the list.
     */
    protected AbilityThreeInfo(Parcel in) {
        if (in.readByte() == 0) {
            classThreeID = null;
        } else {
            classThreeID = in.readInt();
        }
        classThreeName = in.readString();
        classThreeEnglishName = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        // createTypedArrayList rebuilds each AbilityFourInfo, which in turn rebuilds its own
        // fiveList, so this one call restores the whole subtree.
        fourList = in.createTypedArrayList(AbilityFourInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classThreeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classThreeID);
        }
        dest.writeString(classThreeName);
        dest.writeString(classThreeEnglishName);
        // Without the presence byte, a null type would throw on unboxing in writeInt. The byte
        // lets null round-trip and come back as null.
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeTypedList(fourList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }

    public String getClassThreeName() {
        return classThreeName;
    }

    public void setClassThreeName(String classThreeName) {
        this.classThreeName = classThreeName;
    }

    public String getClassThreeEnglishName() {
        return classThreeEnglishName;
    }

    public void setClassThreeEnglishName(String classThreeEnglishName) {
        this.classThreeEnglishName = classThreeEnglishName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<AbilityFourInfo> getFourList() {
        return fourList;
    }

    public void setFourList(List<AbilityFourInfo> fourList) {
        this.fourList = fourList;
    }
}

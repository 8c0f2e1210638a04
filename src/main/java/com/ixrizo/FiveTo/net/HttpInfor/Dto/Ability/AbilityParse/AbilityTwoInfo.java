/*
 * Carries a level-two node, its nullable type code and its level-three children across a Parcel.
 * It sits between AbilityOneInfo, whose CREATOR-driven list rebuilds it, and AbilityThreeInfo. The
 * Parcel constructor and writeToParcel must handle fields in the same sequence: ID flag and ID,
 * name, English name, type flag and type, then threeList.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbilityTwoInfo implements Parcelable {
    private Integer classTwoID;
    private String classTwoName;
    private String classTwoEnglishName;
    private Integer type; //五级能力分类：1发育 2课堂 3语用 4游戏区 5艺术区 6自创区 0家号请从其他分类添加（和作品种类相关）
    private List<AbilityThreeInfo> threeList;

    /**
     * This constructor appears before CREATOR, but declaration order doesn't matter; what matters
     * is that the reads follow the write order in writeToParcel below. A 0 flag leaves the Integer
     * null and skips its int.
     */
    protected AbilityTwoInfo(Parcel in) {
        if (in.readByte() == 0) {
            classTwoID = null;
        } else {
            classTwoID = in.readInt();
        }
        classTwoName = in.readString();
        classTwoEnglishName = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        threeList = in.createTypedArrayList(AbilityThreeInfo.CREATOR);
    }

    public static final Creator<AbilityTwoInfo> CREATOR = new Creator<AbilityTwoInfo>() {
        @Override
        public AbilityTwoInfo createFromParcel(Parcel in) {
            return new AbilityTwoInfo(in);
        }

        @Override
        public AbilityTwoInfo[] newArray(int size) {
            return new AbilityTwoInfo[size];
        }
    };

    /**
     * Public no-argument constructor for building a node directly. Every field is null until set.
     */
    public AbilityTwoInfo() {
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classTwoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classTwoID);
        }
        dest.writeString(classTwoName);
        dest.writeString(classTwoEnglishName);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        // Written last. Each AbilityThreeInfo in the list writes its own subtree, so the Parcel
        // grows with every level below.
        dest.writeTypedList(threeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

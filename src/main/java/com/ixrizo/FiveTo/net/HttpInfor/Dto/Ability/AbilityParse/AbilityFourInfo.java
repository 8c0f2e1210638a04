/*
 * Carries a level-four ability node and its level-five children across a Parcel. writeToParcel
 * writes a null-flagged ID, then two Strings, then the child list via writeTypedList. The Parcel
 * constructor reads them back in the same order and delegates each child to
 * AbilityFiveInfo.CREATOR, so parceling one node carries its whole subtree.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbilityFourInfo implements Parcelable {
    private Integer classFourID;
    private String classFourName;
    private String classFourEnglishName;
    private List<AbilityFiveInfo> fiveList;

    public static final Creator<AbilityFourInfo> CREATOR = new Creator<AbilityFourInfo>() {
        @Override
        public AbilityFourInfo createFromParcel(Parcel in) {
            return new AbilityFourInfo(in);
        }

        @Override
        public AbilityFourInfo[] newArray(int size) {
            return new AbilityFourInfo[size];
        }
    };

    public AbilityFourInfo() {

    }

    /**
     * classFourID uses a presence byte: 0 means null and no int follows. A null fiveList written
     * by writeTypedList comes back from createTypedArrayList as null, not as an empty list.
     */
    protected AbilityFourInfo(Parcel in) {
        if (in.readByte() == 0) {
            classFourID = null;
        } else {
            classFourID = in.readInt();
        }
        classFourName = in.readString();
        classFourEnglishName = in.readString();
        fiveList = in.createTypedArrayList(AbilityFiveInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classFourID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFourID);
        }
        dest.writeString(classFourName);
        dest.writeString(classFourEnglishName);
        // The list must be written last to match the constructor, which reads it after both
        // Strings.
        dest.writeTypedList(fiveList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getClassFourID() {
        return classFourID;
    }

    public void setClassFourID(Integer classFourID) {
        this.classFourID = classFourID;
    }

    public String getClassFourName() {
        return classFourName;
    }

    public void setClassFourName(String classFourName) {
        this.classFourName = classFourName;
    }

    public String getClassFourEnglishName() {
        return classFourEnglishName;
    }

    public void setClassFourEnglishName(String classFourEnglishName) {
        this.classFourEnglishName = classFourEnglishName;
    }

    public List<AbilityFiveInfo> getFiveList() {
        return fiveList;
    }

    public void setFiveList(List<AbilityFiveInfo> fiveList) {
        this.fiveList = fiveList;
    }
}

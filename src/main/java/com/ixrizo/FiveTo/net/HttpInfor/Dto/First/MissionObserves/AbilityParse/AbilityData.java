/*
 * Carries one top-level ability entry and can be flattened into an Android Parcel and rebuilt from
 * one. The entry holds an optional numeric ID, a name and a list of AbilityTwoInfo children. The
 * Parcel constructor, reached through CREATOR, must read values in exactly the order writeToParcel
 * writes them: ID, name, list.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityTwoInfo;

import java.util.List;

public class AbilityData implements android.os.Parcelable {

    private Integer classOneID;
    private String classOneName;
    private List<AbilityTwoInfo> twoInfoList;

    public AbilityData() {
    }

    /**
     * Reads a presence byte before the ID. A byte of 0 restores null; any other byte is followed
     * by the int. For example, an ID of 12 arrives as byte 1, then 12.
     */
    protected AbilityData(Parcel in) {
        if (in.readByte() == 0) {
            classOneID = null;
        } else {
            classOneID = in.readInt();
        }
        classOneName = in.readString();
        twoInfoList = in.createTypedArrayList(AbilityTwoInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classOneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classOneID);
        }
        dest.writeString(classOneName);
        // Each child is written with its own writeToParcel. A null list is written as -1 and comes
        // back null through createTypedArrayList.
        dest.writeTypedList(twoInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AbilityData> CREATOR = new Creator<AbilityData>() {
        @Override
        public AbilityData createFromParcel(Parcel in) {
            return new AbilityData(in);
        }

        @Override
        public AbilityData[] newArray(int size) {
            return new AbilityData[size];
        }
    };

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public String getClassOneName() {
        return classOneName;
    }

    public void setClassOneName(String classOneName) {
        this.classOneName = classOneName;
    }

    public List<AbilityTwoInfo> getTwoInfoList() {
        return twoInfoList;
    }

    public void setTwoInfoList(List<AbilityTwoInfo> twoInfoList) {
        this.twoInfoList = twoInfoList;
    }
}

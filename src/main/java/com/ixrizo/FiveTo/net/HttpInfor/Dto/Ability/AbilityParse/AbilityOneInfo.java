/*
 * Top level of the ability tree, parceled together with its twoList. Each level's list delegates
 * to the next level's CREATOR, so writing one instance carries every level down to the level-five
 * leaves. The only constructor takes a Parcel and is protected, so outside this package and its
 * subclasses an instance comes only from CREATOR.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AbilityOneInfo implements Parcelable {
    private Integer classOneID;
    private String classOneName;
    private String classOneEnglishName;
    private List<AbilityTwoInfo> twoList;

    /**
     * Android uses this to unmarshal an AbilityOneInfo. It fills the fields by calling the
     * protected Parcel constructor.
     */
    public static final Creator<AbilityOneInfo> CREATOR = new Creator<AbilityOneInfo>() {
        @Override
        public AbilityOneInfo createFromParcel(Parcel in) {
            return new AbilityOneInfo(in);
        }

        @Override
        public AbilityOneInfo[] newArray(int size) {
            return new AbilityOneInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel: a presence byte and then an int for classOneID, the two Strings, and
     * then the list via AbilityTwoInfo.CREATOR. Changing the order in either method without
     * changing the other misaligns every later read.
     */
    protected AbilityOneInfo(Parcel in) {
        if (in.readByte() == 0) {
            classOneID = null;
        } else {
            classOneID = in.readInt();
        }
        classOneName = in.readString();
        classOneEnglishName = in.readString();
        twoList = in.createTypedArrayList(AbilityTwoInfo.CREATOR);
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
        dest.writeString(classOneEnglishName);
        dest.writeTypedList(twoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getClassOneEnglishName() {
        return classOneEnglishName;
    }

    public void setClassOneEnglishName(String classOneEnglishName) {
        this.classOneEnglishName = classOneEnglishName;
    }

    public List<AbilityTwoInfo> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<AbilityTwoInfo> twoList) {
        this.twoList = twoList;
    }
}

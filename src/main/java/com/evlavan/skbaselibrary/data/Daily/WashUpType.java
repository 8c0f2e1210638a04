/*
 * A Parcelable type entry with a nullable ID, a name and an English name. writeToParcel writes the
 * ID behind a presence byte and writes the two strings directly. The Parcel constructor reads them
 * back in that same order.
 */
package com.evlavan.skbaselibrary.data.Daily;

import android.os.Parcel;
import android.os.Parcelable;

public class WashUpType implements Parcelable {
    /**
     * lavatoryID : 1
     * lavatoryName : 脸
     * lavatoryEnglishName : face
     */

    private Integer lavatoryID;
    private String lavatoryName;

    private String lavatoryEnglishName;

    public WashUpType() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 marks a null ID and 1 marks an int that follows. Without this check, writeInt would
        // throw when unboxing a null Integer.
        if (this.lavatoryID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.lavatoryID);
        }
        // The strings are written name first, then English name. Swapping them on only one side
        // would swap the two values on read.
        dest.writeString(this.lavatoryName);
        dest.writeString(this.lavatoryEnglishName);
    }

    protected WashUpType(Parcel in) {
        if (in.readByte() == 0) {
            this.lavatoryID = null;
        } else {
            this.lavatoryID = in.readInt();
        }
        this.lavatoryName = in.readString();
        this.lavatoryEnglishName = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild a WashUpType from a Parcel, including the
     * Parcel constructor's use of it for each element of a typed list.
     */
    public static final Creator<WashUpType> CREATOR = new Creator<WashUpType>() {
        @Override
        public WashUpType createFromParcel(Parcel source) {
            return new WashUpType(source);
        }

        @Override
        public WashUpType[] newArray(int size) {
            return new WashUpType[size];
        }
    };
}

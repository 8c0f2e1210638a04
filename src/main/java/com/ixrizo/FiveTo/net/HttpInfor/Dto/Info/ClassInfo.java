/*
 * Holds a class's park ID, class ID and name, and can be passed as a Parcelable or serialized. The
 * Parcel constructor and writeToParcel share one layout, so a new field must take the same
 * position in both.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassInfo implements Serializable, Parcelable {

    private Integer parkID;
    private Integer parkClassID;
    private String className;

    public ClassInfo() {
    }

    /**
     * Each Integer is preceded by a presence byte, 0 for null; parkID 7 with no parkClassID reads
     * as byte 1, int 7, byte 0, then the name string.
     */
    protected ClassInfo(Parcel in) {
        if (in.readByte() == 0) {
            parkID = null;
        } else {
            parkID = in.readInt();
        }
        if (in.readByte() == 0) {
            parkClassID = null;
        } else {
            parkClassID = in.readInt();
        }
        className = in.readString();
    }

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parkID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(parkID);
        }
        if (parkClassID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(parkClassID);
        }
        parcel.writeString(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; Android finds it by the
     * required name CREATOR.
     */
    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
}

/*
 * A Parcelable record of one lavatory entry, holding its IDs, batch number, time string, type,
 * plan flag, add time and name. The numbers are kept in nullable wrappers so that a missing value
 * stays null. writeToParcel and the Parcel constructor must stay in lockstep, because a Parcel
 * carries no field names and each read takes the next bytes in order. CREATOR lets Android rebuild
 * instances, and ContentData uses it to read its typed list of these records.
 */
package com.evlavan.skbaselibrary.data.Daily;

import android.os.Parcel;
import android.os.Parcelable;

public class LavatoryList implements Parcelable {

    /**
     * lavatoryID : 1
     * lavatoryBatchNumber : 1
     * lavatoryTime : 14:30
     * lavatoryType : 2
     * isPlan : 1
     * addTime : 1566383052
     */

    private Integer lavatoryID;

    private Integer lavatoryBatchNumber;
    private String  lavatoryTime;
    private Integer lavatoryType;  //1 便便  2尿尿
    private Integer isPlan;
    private Long    addTime;
    private String  lavatoryName;

    public Integer getLavatoryID() {
        return lavatoryID;
    }

    public void setLavatoryID(Integer lavatoryID) {
        this.lavatoryID = lavatoryID;
    }

    public Integer getLavatoryBatchNumber() {
        return lavatoryBatchNumber;
    }

    public void setLavatoryBatchNumber(Integer lavatoryBatchNumber) {
        this.lavatoryBatchNumber = lavatoryBatchNumber;
    }

    public String getLavatoryTime() {
        return lavatoryTime;
    }

    public void setLavatoryTime(String lavatoryTime) {
        this.lavatoryTime = lavatoryTime;
    }

    public Integer getLavatoryType() {
        return lavatoryType;
    }

    public void setLavatoryType(Integer lavatoryType) {
        this.lavatoryType = lavatoryType;
    }

    public Integer getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(Integer isPlan) {
        this.isPlan = isPlan;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getLavatoryName() {
        return lavatoryName;
    }

    public void setLavatoryName(String lavatoryName) {
        this.lavatoryName = lavatoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Integer or Long is written after a presence byte, 0 for null and 1 for a value, so
        // null survives the round trip. For example, a null lavatoryID writes only the single byte
        // 0 and no int follows it.
        if (this.lavatoryID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.lavatoryID);
        }
        if (this.lavatoryBatchNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.lavatoryBatchNumber);
        }
        dest.writeString(this.lavatoryTime);
        if (this.lavatoryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.lavatoryType);
        }
        if (this.isPlan == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isPlan);
        }
        // lavatoryName is written here, after isPlan and before addTime, which is not its
        // declaration order. The constructor reads it at the same point, so moving it on only one
        // side would shift every later read.
        dest.writeString(this.lavatoryName);
        if (this.addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.addTime);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, checking each presence byte
     * first because the int or long follows only a 1.
     */
    protected LavatoryList(Parcel in) {
        if (in.readByte() == 0) {
            this.lavatoryID = null;
        } else {
            this.lavatoryID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.lavatoryBatchNumber = null;
        } else {
            this.lavatoryBatchNumber = in.readInt();
        }
        // readString gives back null when writeString was given null, so the strings need no
        // presence byte.
        this.lavatoryTime = in.readString();
        if (in.readByte() == 0) {
            this.lavatoryType = null;
        } else {
            this.lavatoryType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isPlan = null;
        } else {
            this.isPlan = in.readInt();
        }
        this.lavatoryName = in.readString();
        if (in.readByte() == 0) {
            this.addTime = null;
        } else {
            this.addTime = in.readLong();
        }
    }

    /**
     * Parcel.createTypedArrayList in ContentData calls this to build each element of its list.
     */
    public static final Creator<LavatoryList> CREATOR = new Creator<LavatoryList>() {
        @Override
        public LavatoryList createFromParcel(Parcel source) {
            return new LavatoryList(source);
        }

        @Override
        public LavatoryList[] newArray(int size) {
            return new LavatoryList[size];
        }
    };
}

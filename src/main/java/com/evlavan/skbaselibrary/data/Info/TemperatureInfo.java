/*
 * Holds a single temperature reading with a nullable ID, value and add time, and moves it between
 * Android components as a Parcel. Each of the three boxed fields is written as a presence byte
 * and, when not null, its value. The Parcel constructor reads them back in the same order, and
 * CREATOR routes incoming parcels to that constructor.
 */
package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureInfo implements Parcelable {
    private Integer temperatureID;
    private Float temperatureValue;
    private Long addTime;

    public TemperatureInfo(){}
    /**
     * Must read the ID, the value and then the time, in the order writeToParcel used. For
     * temperatureValue 36.5 the stream holds byte 1 then float 36.5, while a null value leaves
     * only byte 0.
     */
    protected TemperatureInfo(Parcel in) {
        if (in.readByte() == 0) {
            temperatureID = null;
        } else {
            temperatureID = in.readInt();
        }
        if (in.readByte() == 0) {
            temperatureValue = null;
        } else {
            temperatureValue = in.readFloat();
        }
        if (in.readByte() == 0) {
            addTime = null;
        } else {
            addTime = in.readLong();
        }
    }

    public static final Creator<TemperatureInfo> CREATOR = new Creator<TemperatureInfo>() {
        @Override
        public TemperatureInfo createFromParcel(Parcel in) {
            return new TemperatureInfo(in);
        }

        @Override
        public TemperatureInfo[] newArray(int size) {
            return new TemperatureInfo[size];
        }
    };

    public Integer getTemperatureID() {
        return temperatureID;
    }

    public void setTemperatureID(Integer temperatureID) {
        this.temperatureID = temperatureID;
    }

    public Float getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(Float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (temperatureID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(temperatureID);
        }
        if (temperatureValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(temperatureValue);
        }
        if (addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addTime);
        }
    }
}

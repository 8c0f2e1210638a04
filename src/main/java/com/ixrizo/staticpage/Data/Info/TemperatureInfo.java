/*
 * Holds one temperature reading, made up of an ID, a float value and an add time, all of which may
 * be null, and passes it between Android components as a Parcelable. Writing and reading must
 * visit the fields in the same order: ID, value, then add time.
 */
package com.ixrizo.staticpage.Data.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureInfo  implements Parcelable {

    private Integer temperatureID;  //体温ID
    private Float temperatureValue;//体温值
    private Long addTime;           //添加时间

    public TemperatureInfo(){}

    protected TemperatureInfo(Parcel in) {
        byte tmpTemperatureID = in.readByte();
        temperatureID = tmpTemperatureID == 0 ? null : in.readInt();
        byte tmpTemperatureValue = in.readByte();
        // A 0 flag leaves the value null and skips readFloat. A reading of 36.5 arrives as byte 1
        // followed by float 36.5.
        temperatureValue = tmpTemperatureValue == 0 ? null : in.readFloat();
        byte tmpAddTime = in.readByte();
        addTime = tmpAddTime == 0 ? null : in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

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

    public static final Creator<TemperatureInfo> CREATOR = new Creator<TemperatureInfo>() {
        @Override
        public TemperatureInfo createFromParcel(Parcel in) {
            // Rebuilds the object through the protected Parcel constructor.
            return new TemperatureInfo(in);
        }

        @Override
        public TemperatureInfo[] newArray(int size) {
            return new TemperatureInfo[size];
        }
    };

    /**
     * Each field is written as a presence byte and then its value only when the value is non-null,
     * which is the layout the Parcel constructor expects. Any change to the order here needs the
     * same change there.
     */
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

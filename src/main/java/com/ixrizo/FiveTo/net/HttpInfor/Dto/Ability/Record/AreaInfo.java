/*
 * Carries an area's name inside a record detail and across Parcels. It is the only field written
 * and read.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The area (place) a record was made in, as a record's detail names it.
 */
public class AreaInfo implements Parcelable {
    private String areaName;

    public AreaInfo() {
    }

    protected AreaInfo(Parcel in) {
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also writes null, so a missing name stays null after the round trip.
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable in AbilityRecordDetailBean looks this up to rebuild the areaInfo field.
     */
    public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
        @Override
        public AreaInfo createFromParcel(Parcel in) {
            return new AreaInfo(in);
        }

        @Override
        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

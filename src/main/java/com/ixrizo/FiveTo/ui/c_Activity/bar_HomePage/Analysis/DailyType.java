/*
 * Carries the integer code of an UpDataDailyBatchType through a Parcel so it can be passed between
 * Android components, and turns that code back into the matching enum constant on demand.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;

public class DailyType implements Parcelable {
    private Integer dailyType;

    public DailyType(UpDataDailyBatchType upDataDailyBatchType) {
        dailyType = upDataDailyBatchType.getType();
    }

    protected DailyType(Parcel in) {
        // A leading flag byte marks whether the Integer is present: 0 restores null, and any other
        // value is followed by the int. writeToParcel writes the same layout, so the two must
        // change together.
        if (in.readByte() == 0) {
            dailyType = null;
        } else {
            dailyType = in.readInt();
        }
    }

    public static final Creator<DailyType> CREATOR = new Creator<DailyType>() {
        @Override
        public DailyType createFromParcel(Parcel in) {
            return new DailyType(in);
        }

        @Override
        public DailyType[] newArray(int size) {
            return new DailyType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (dailyType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(dailyType);
        }
    }

    /**
     * Scans the constants in declaration order and returns the first whose getType equals the
     * stored code, or null when none matches.
     */
    public UpDataDailyBatchType getDailyType() {
        UpDataDailyBatchType dailyType1 = null;
        for (int i = 0; i < UpDataDailyBatchType.values().length; i++) {
            UpDataDailyBatchType upDataDailyBatchType = UpDataDailyBatchType.values()[i];
            if (upDataDailyBatchType.getType() == dailyType) {
                dailyType1 = upDataDailyBatchType;
                break;
            }
        }
        return dailyType1;
    }
}

/*
 * Parcelable holder for one batch row, made of a batch number and a time string. It travels
 * through Bundles as a list and is shown row by row by BatchWashListAdapter.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchTimeListPopup implements Parcelable {
    private int lavatoryBatchNumber;
    private String lavatoryTime;

    public BatchTimeListPopup() {
    }
    /**
     * Fields are read in the same order writeToParcel writes them, int then string. Changing one
     * side without the other misreads the parcel.
     */
    protected BatchTimeListPopup(Parcel in) {
        lavatoryBatchNumber = in.readInt();
        lavatoryTime = in.readString();
    }

    public int getLavatoryBatchNumber() {
        return lavatoryBatchNumber;
    }

    public void setLavatoryBatchNumber(int lavatoryBatchNumber) {
        this.lavatoryBatchNumber = lavatoryBatchNumber;
    }

    public String getLavatoryTime() {
        return lavatoryTime;
    }

    public void setLavatoryTime(String lavatoryTime) {
        this.lavatoryTime = lavatoryTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lavatoryBatchNumber);
        dest.writeString(lavatoryTime);
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    /**
     * Android needs this static field to rebuild instances from a Parcel, for example through
     * getParcelableArrayList.
     */
    public static final Creator<BatchTimeListPopup> CREATOR = new Creator<BatchTimeListPopup>() {
        @Override
        public BatchTimeListPopup createFromParcel(Parcel in) {
            return new BatchTimeListPopup(in);
        }

        @Override
        public BatchTimeListPopup[] newArray(int size) {
            return new BatchTimeListPopup[size];
        }
    };
}

/*
 * A Parcelable row for the batch-wash child grid, holding a student, a batch number, an optional
 * time and a wash type. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them: student, batch number, time, type. The nullable time is written with
 * a presence byte, so a null value survives the round trip.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

public class BatchWashSelectChildAdapterData implements Parcelable {

    /**
     * 学生信息
     */
    private StudentInfo studentInfo;
    /**
     * 盥洗批次号
     */
    private int lavatoryBatchNumber;
    /**
     * 时间
     */
    private Long time;
    /**
     * 盥洗类型
     */
    private WashUpType washUpType;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public BatchWashSelectChildAdapterData() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. If one of the two orders changes alone,
     * every later field is read from the wrong bytes.
     */
    protected BatchWashSelectChildAdapterData(Parcel in) {
        studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        lavatoryBatchNumber = in.readInt();
        // A marker of 0 means the time was null and no long follows; any other value means a long
        // follows.
        if (in.readByte() == 0) {
            time = null;
        } else {
            time = in.readLong();
        }
        // The WashUpType class loader is passed so the nested Parcelable can be rebuilt.
        washUpType = in.readParcelable(WashUpType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the row carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(studentInfo, flags);
        dest.writeInt(lavatoryBatchNumber);
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(time);
        }
        dest.writeParcelable(washUpType, flags);
    }

    /**
     * Android finds this public static field by name when it rebuilds rows from a Parcel.
     */
    public static final Creator<BatchWashSelectChildAdapterData> CREATOR = new Creator<BatchWashSelectChildAdapterData>() {
        @Override
        public BatchWashSelectChildAdapterData createFromParcel(Parcel in) {
            return new BatchWashSelectChildAdapterData(in);
        }

        @Override
        public BatchWashSelectChildAdapterData[] newArray(int size) {
            return new BatchWashSelectChildAdapterData[size];
        }
    };

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public int getLavatoryBatchNumber() {
        return lavatoryBatchNumber;
    }

    public void setLavatoryBatchNumber(int lavatoryBatchNumber) {
        this.lavatoryBatchNumber = lavatoryBatchNumber;
    }

    public WashUpType getWashUpType() {
        return washUpType;
    }

    public void setWashUpType(WashUpType washUpType) {
        this.washUpType = washUpType;
    }
}

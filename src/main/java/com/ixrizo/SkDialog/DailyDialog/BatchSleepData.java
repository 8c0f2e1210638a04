/*
 * Parcelable pair of one child's StudentInfo and that child's SleepInfo, so a list of them can
 * travel in a Bundle or an Intent. BatchSleepPopup edits these pairs and returns the selected ones
 * in its result.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

public class BatchSleepData implements Parcelable {

    /**
     * 学生信息
     */
    private StudentInfo studentInfo;
    /**
     * 睡觉信息
     */
    private SleepInfo sleepInfo;

    /**
     * Fields are read in the same order writeToParcel writes them, student first and then sleep;
     * changing one order without the other mixes up the two fields.
     */
    protected BatchSleepData(Parcel in) {
        studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        sleepInfo = in.readParcelable(SleepInfo.class.getClassLoader());
    }

    public static final Creator<BatchSleepData> CREATOR = new Creator<BatchSleepData>() {
        @Override
        public BatchSleepData createFromParcel(Parcel in) {
            return new BatchSleepData(in);
        }

        @Override
        public BatchSleepData[] newArray(int size) {
            return new BatchSleepData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(studentInfo, flags);
        dest.writeParcelable(sleepInfo, flags);
    }

    /**
     * Both fields stay null until their setters run.
     */
    public BatchSleepData(){ }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public SleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }
}

/*
 * Pairs a child's StudentInfo with a TemperatureInfo in a Parcelable so the batch temperature list
 * can travel through Bundle arguments and Intent extras. The protected constructor reads the two
 * fields in the same order writeToParcel writes them, and CREATOR uses it to rebuild entries.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.data.Info.TemperatureInfo;

public class BatchTempData implements Parcelable {

    private StudentInfo studentInfo;

    private TemperatureInfo temperatureInfo;

    public BatchTempData() {
    }

    protected BatchTempData(Parcel in) {
        studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        temperatureInfo = in.readParcelable(TemperatureInfo.class.getClassLoader());
    }

    public static final Creator<BatchTempData> CREATOR = new Creator<BatchTempData>() {
        @Override
        public BatchTempData createFromParcel(Parcel in) {
            return new BatchTempData(in);
        }

        @Override
        public BatchTempData[] newArray(int size) {
            return new BatchTempData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor; swapping the two writes would read
        // each field back as the other's type.
        parcel.writeParcelable(studentInfo, i);
        parcel.writeParcelable(temperatureInfo, i);
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public TemperatureInfo getTemperatureInfo() {
        return temperatureInfo;
    }

    public void setTemperatureInfo(TemperatureInfo temperatureInfo) {
        this.temperatureInfo = temperatureInfo;
    }
}

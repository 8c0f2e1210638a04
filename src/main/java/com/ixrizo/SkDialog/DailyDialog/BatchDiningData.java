/*
 * Bundles one student's record with that student's dining record, so the pair can travel together
 * through Intents and Bundles as a Parcelable. The batch dining panels build lists of these,
 * change the dining part, and hand the selected ones back in an activity result.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

public class BatchDiningData implements Parcelable {

    private StudentInfo studentInfo;
    private DiningInfo diningInfo;

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public BatchDiningData() {

    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public DiningInfo getDiningInfo() {
        return diningInfo;
    }

    public void setDiningInfo(DiningInfo diningInfo) {
        this.diningInfo = diningInfo;
    }

    /**
     * Reads the two objects in the same order that writeToParcel writes them: student first, then
     * dining. Changing either order alone breaks unparcelling.
     */
    protected BatchDiningData(Parcel in) {
        studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        diningInfo = in.readParcelable(DiningInfo.class.getClassLoader());
    }

    public static final Creator<BatchDiningData> CREATOR = new Creator<BatchDiningData>() {
        @Override
        public BatchDiningData createFromParcel(Parcel in) {
            return new BatchDiningData(in);
        }

        @Override
        public BatchDiningData[] newArray(int size) {
            return new BatchDiningData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(studentInfo, i);
        parcel.writeParcelable(diningInfo, i);
    }

}

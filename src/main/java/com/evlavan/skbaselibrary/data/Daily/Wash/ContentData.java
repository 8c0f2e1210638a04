package com.evlavan.skbaselibrary.data.Daily.Wash;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

/**
 * A Parcelable row for one student, holding the student info, a nullable daily ID, a usable flag
 * and the student's LavatoryList records. writeToParcel and the Parcel constructor must list the
 * fields in the same order, since reads take the bytes by position. The nested StudentInfo and
 * LavatoryList values are parcelled by their own code, so a change to their layout also changes
 * the bytes of this row.
 */
public class ContentData implements Parcelable {

    /**
     * studentInfo : {"studentID":1,"name":"老大","space":1,"usable":1}
     * studentDailyID : 1
     * usable : 1
     * lavatoryList : [{"lavatoryID":1,"lavatoryBatchNumber":1,"lavatoryTime":"14:30","lavatoryType":2,"isPlan":1,"addTime":1566383052}]
     */

    private StudentInfo studentInfo;
    private Integer studentDailyID;
    private int usable;

    private List<LavatoryList> lavatoryList;

    public ContentData() {

    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Integer getStudentDailyID() {
        return studentDailyID;
    }

    public void setStudentDailyID(Integer studentDailyID) {
        this.studentDailyID = studentDailyID;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public List<LavatoryList> getLavatoryList() {
        return lavatoryList;
    }

    public void setLavatoryList(List<LavatoryList> lavatoryList) {
        this.lavatoryList = lavatoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // StudentInfo is written together with its class name, so readParcelable can find its
        // CREATOR through the class loader passed in the constructor.
        dest.writeParcelable(this.studentInfo, flags);
        if (this.studentDailyID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.studentDailyID);
        }
        // usable is a primitive int, so it is written with no presence byte, unlike studentDailyID
        // above.
        dest.writeInt(this.usable);
        // writeTypedList writes a count and then each element without its class name. A null list
        // is written as -1 and is read back as null.
        dest.writeTypedList(this.lavatoryList);
    }

    protected ContentData(Parcel in) {
        this.studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        if (in.readByte() == 0) {
            this.studentDailyID = null;
        } else {
            this.studentDailyID = in.readInt();
        }
        this.usable = in.readInt();
        // The reader must be given LavatoryList.CREATOR here, because a typed list carries no
        // class name for it to resolve.
        this.lavatoryList = in.createTypedArrayList(LavatoryList.CREATOR);
    }

    public static final Creator<ContentData> CREATOR = new Creator<ContentData>() {
        @Override
        public ContentData createFromParcel(Parcel source) {
            return new ContentData(source);
        }

        @Override
        public ContentData[] newArray(int size) {
            return new ContentData[size];
        }
    };
}

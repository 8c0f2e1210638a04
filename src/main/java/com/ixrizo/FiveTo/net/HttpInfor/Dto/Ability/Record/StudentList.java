/*
 * Describes one child tagged in a record: names, head image URL, id, sex and a check flag. Lists
 * of these travel through Parcels inside AbilityRecordDetailBean. The Parcel constructor and
 * writeToParcel handle the six fields in the same order, and the rest are plain accessors.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Primitive int fields read 0 when never set, so a 0 studentID or sex cannot be told apart from a
 * missing value.
 */
public class StudentList implements Parcelable {
    private String realName;
    private String englishName;
    private String headImgUrl;
    private int studentID;
    private int sex;
    private boolean check;

    public StudentList() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, two ints, one byte. Reordering
     * either side shifts the values, so studentID would, for example, be read as sex.
     */
    protected StudentList(Parcel in) {
        realName = in.readString();
        englishName = in.readString();
        headImgUrl = in.readString();
        studentID = in.readInt();
        sex = in.readInt();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        check = in.readByte() != 0;
    }

    /**
     * createTypedArrayList in AbilityRecordDetailBean uses this to rebuild its studentList.
     */
    public static final Creator<StudentList> CREATOR = new Creator<StudentList>() {
        @Override
        public StudentList createFromParcel(Parcel in) {
            return new StudentList(in);
        }

        @Override
        public StudentList[] newArray(int size) {
            return new StudentList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(englishName);
        dest.writeString(headImgUrl);
        dest.writeInt(studentID);
        dest.writeInt(sex);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getStudentID() {
        return studentID;
    }

    public void setStudentID(int studentID) {
        this.studentID = studentID;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Changes the flag on the shared object, so every list holding this instance sees the change.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}

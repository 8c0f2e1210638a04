/*
 * Holds a teacher's id, name, avatar and sex. It can travel as a Parcelable, through
 * writeToParcel, the Parcel constructor and CREATOR, and also through Java serialization. The two
 * forms are independent of each other.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * The teacher who wrote a report.
 */
public class TeacherInfo implements Parcelable, Serializable {
    private Integer userID;
    private String realName;
    private String headImgUrl;
    private Integer sex;

    public TeacherInfo() {
    }

    /**
     * Field order matches writeToParcel: a presence byte and int for userID, the two strings, then
     * a presence byte and int for sex. Example: userID null and sex 1 are written as 0, name,
     * avatar, 1, 1.
     */
    protected TeacherInfo(Parcel in) {
        userID = in.readByte() == 0 ? null : in.readInt();
        realName = in.readString();
        headImgUrl = in.readString();
        sex = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A byte of 0 stands for null because writeInt cannot take one. The reader skips the int
        // when it sees 0.
        if (userID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userID);
        }
        dest.writeString(realName);
        dest.writeString(headImgUrl);
        if (sex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sex);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel in) {
            return new TeacherInfo(in);
        }

        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}

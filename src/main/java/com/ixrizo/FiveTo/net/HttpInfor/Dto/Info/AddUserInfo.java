/*
 * Parcelable holder of a user's id, name, avatar and sex. writeToParcel flattens it, and the
 * Parcel constructor, reached through CREATOR, rebuilds it field by field in the same order.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user who added or last changed a record (operation logs, class logs, lessons).
 */
public class AddUserInfo implements Parcelable {
    private Integer userID;
    private String realName;
    private String headImgUrl;
    private Integer sex;

    public AddUserInfo() {
    }

    /**
     * Mirrors writeToParcel. Each nullable Integer is preceded by a presence byte: 0 means null
     * with no int following, and 1 means an int follows. Example: userID 42 and sex null are
     * written as 1, 42, name, avatar, 0, and read back as 42 and null.
     */
    protected AddUserInfo(Parcel in) {
        userID = in.readByte() == 0 ? null : in.readInt();
        realName = in.readString();
        headImgUrl = in.readString();
        sex = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeInt takes an int, so a null userID cannot be written directly. The 0 byte
        // stands for null instead.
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

    public static final Creator<AddUserInfo> CREATOR = new Creator<AddUserInfo>() {
        @Override
        public AddUserInfo createFromParcel(Parcel in) {
            return new AddUserInfo(in);
        }

        @Override
        public AddUserInfo[] newArray(int size) {
            return new AddUserInfo[size];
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

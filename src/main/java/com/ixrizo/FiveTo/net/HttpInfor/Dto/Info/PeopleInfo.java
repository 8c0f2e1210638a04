/*
 * Parcelable holder of a poster's id, name, avatar and sex. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must keep the same field order.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user who added a mission-observation post; the user id comes as text.
 */
public class PeopleInfo implements Parcelable {
    /**
     * A String, unlike the Integer userID of the other user holders here, so it cannot stand in
     * for those ids without parsing.
     */
    private String userID;
    private String realName;
    private String headImgUrl;
    private Integer sex;

    public PeopleInfo() {
    }

    protected PeopleInfo(Parcel in) {
        // The id is read with readString, which carries null itself, so unlike sex it needs no
        // presence byte in front.
        userID = in.readString();
        realName = in.readString();
        headImgUrl = in.readString();
        sex = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(realName);
        dest.writeString(headImgUrl);
        // sex takes a presence byte, 0 for null or 1 followed by the int, because writeInt cannot
        // take null. The constructor reads the byte first and skips the int when it sees 0.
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

    public static final Creator<PeopleInfo> CREATOR = new Creator<PeopleInfo>() {
        @Override
        public PeopleInfo createFromParcel(Parcel in) {
            return new PeopleInfo(in);
        }

        @Override
        public PeopleInfo[] newArray(int size) {
            return new PeopleInfo[size];
        }
    };

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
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

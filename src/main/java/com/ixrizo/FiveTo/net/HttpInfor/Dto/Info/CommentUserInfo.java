/*
 * Parcelable holder of a comment author's id, name, avatar, sex and role. writeToParcel flattens
 * the five fields, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author (or private addressee) of a comment, with the role that tells teacher from parent.
 */
public class CommentUserInfo implements Parcelable {
    private Integer userID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    /**
     * Boxed like userID and sex, so it can be null. Code that branches on the role must check for
     * null before unboxing.
     */
    private Integer roleType;

    public CommentUserInfo() {
    }

    /**
     * Each nullable Integer is read as a presence byte, then as an int only when that byte is not
     * 0. Strings are read directly, because readString returns null for a null written by
     * writeString.
     */
    protected CommentUserInfo(Parcel in) {
        userID = in.readByte() == 0 ? null : in.readInt();
        realName = in.readString();
        headImgUrl = in.readString();
        sex = in.readByte() == 0 ? null : in.readInt();
        roleType = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // roleType is written last, after sex, so the reader takes it last. A new field must be
        // added at the same place on both sides. Example: roleType 2 writes byte 1 then 2, and
        // null writes byte 0 alone.
        if (roleType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(roleType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentUserInfo> CREATOR = new Creator<CommentUserInfo>() {
        @Override
        public CommentUserInfo createFromParcel(Parcel in) {
            return new CommentUserInfo(in);
        }

        @Override
        public CommentUserInfo[] newArray(int size) {
            return new CommentUserInfo[size];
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

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }
}

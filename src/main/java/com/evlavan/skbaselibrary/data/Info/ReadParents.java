package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parent of a student in a read-status list: who the parent is, the relation to the student,
 * and whether and when the parent read. Parcelable, as the list travels inside ReadInfo.
 */
public class ReadParents implements Parcelable {
    private Integer userID;
    private String realName;
    private String headImgUrl;
    private Integer relationType;
    private Integer isRead;
    private Long readTime;

    public ReadParents() {
    }

    protected ReadParents(Parcel in) {
        userID = (Integer) in.readValue(Integer.class.getClassLoader());
        realName = in.readString();
        headImgUrl = in.readString();
        relationType = (Integer) in.readValue(Integer.class.getClassLoader());
        isRead = (Integer) in.readValue(Integer.class.getClassLoader());
        readTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userID);
        dest.writeString(realName);
        dest.writeString(headImgUrl);
        dest.writeValue(relationType);
        dest.writeValue(isRead);
        dest.writeValue(readTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadParents> CREATOR = new Creator<ReadParents>() {
        @Override
        public ReadParents createFromParcel(Parcel in) {
            return new ReadParents(in);
        }

        @Override
        public ReadParents[] newArray(int size) {
            return new ReadParents[size];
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

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }
}

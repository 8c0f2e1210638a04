/*
 * Holds one photo or video as a type, path, optional cover and time, and can be passed as a
 * Parcelable or serialized. The Parcel constructor delegates to readFromParcel, which mirrors
 * writeToParcel field for field.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhotoInfo implements Serializable, Parcelable {

    private Integer attachType;
    private String pathUrl;
    private String videoCover;
    private Long addTime;

    public PhotoInfo() {
    }

    public PhotoInfo(Integer attachType, String pathUrl) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
    }

    public PhotoInfo(Integer attachType, String pathUrl, String videoCover) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
        this.videoCover = videoCover;
    }

    /**
     * Delegating lets one parcel layout serve both new objects and the refilling of existing ones.
     */
    protected PhotoInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled from a parcel positioned at its data. It
     * reads the type's presence byte and int, the path, the cover, then the time's presence byte
     * and long. Example: type 1 with no time reads as byte 1, int 1, two strings, byte 0.
     */
    public void readFromParcel(Parcel in) {
        if (in.readByte() == 0) {
            attachType = null;
        } else {
            attachType = in.readInt();
        }
        pathUrl = in.readString();
        videoCover = in.readString();
        if (in.readByte() == 0) {
            addTime = null;
        } else {
            addTime = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to readFromParcel, or values land in each other's fields.
        if (attachType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attachType);
        }
        dest.writeString(pathUrl);
        dest.writeString(videoCover);
        if (addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this through the required name CREATOR to rebuild instances and arrays.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    public Integer getAttachType() {
        return attachType;
    }

    public void setAttachType(Integer attachType) {
        this.attachType = attachType;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}

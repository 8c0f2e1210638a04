/*
 * Describes one attachment: a photo or video with its path, optional cover, ID, time, file name
 * and index. It can be passed between Android components as a Parcelable, stored as Serializable,
 * and shown by the photo picker through EasyPhotosInterface. The protected Parcel constructor
 * reads fields in the same order that writeToParcel writes them, so the two must change together.
 * The picker-facing getters map fields onto the interface: the ID becomes the name, the cover the
 * URI, the path the path, and the numeric type the media kind.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotoEnum;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;

import java.io.Serializable;
import java.util.List;

public class AttachInfo implements Parcelable, Serializable, EasyPhotosInterface {

    /**
     * Selection state, written as the first parcel byte; false unless set by the one-argument
     * constructor or setSelect.
     */
    private boolean isSelect;
    private Integer attachID;
    private Integer attachType;
    private String pathUrl;
    private String videoCover;
    private Long addTime;
    private String fileName;
    private boolean isQiNiuUrl;//是否是七牛的图片
    private Integer fileIndex;

    /**
     * Not written to or read from the parcel, so an instance rebuilt from a parcel has this list
     * null.
     */
    private List<PeopleInfo> studentInfoList;

    public AttachInfo() {
    }

    public AttachInfo(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public AttachInfo(Integer attachType, String pathUrl) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
    }

    public AttachInfo(Integer attachType, String pathUrl, String videoCover) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
        this.videoCover = videoCover;
    }

    public AttachInfo(Integer attachType, String pathUrl, Integer fileIndex, boolean isQiNiuUrl) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
        this.isQiNiuUrl = isQiNiuUrl;
        this.fileIndex = fileIndex;
    }

    public AttachInfo(Integer attachType, String pathUrl, String videoCover, Integer fileIndex, boolean isQiNiuUrl) {
        this.attachType = attachType;
        this.pathUrl = pathUrl;
        this.videoCover = videoCover;
        this.isQiNiuUrl = isQiNiuUrl;
        this.fileIndex = fileIndex;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the select byte, then each boxed field as a
     * presence byte (0 means null) followed by its value, with strings read directly. Example:
     * attachID null and attachType 2 read as byte 0, then byte 1 followed by int 2.
     */
    protected AttachInfo(Parcel in) {
        isSelect = in.readByte() != 0;
        if (in.readByte() == 0) {
            attachID = null;
        } else {
            attachID = in.readInt();
        }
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
        fileName = in.readString();
        isQiNiuUrl = in.readByte() != 0;
        if (in.readByte() == 0) {
            fileIndex = null;
        } else {
            fileIndex = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number gets a marker byte first because Parcel has no null for primitives;
        // fileIndex 3 is written as byte 1 then int 3, and a null fileIndex as byte 0 alone.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        if (attachID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attachID);
        }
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
        dest.writeString(fileName);
        dest.writeByte((byte) (isQiNiuUrl ? 1 : 0));
        if (fileIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fileIndex);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays, and finds it through the required
     * field name CREATOR.
     */
    public static final Creator<AttachInfo> CREATOR = new Creator<AttachInfo>() {
        @Override
        public AttachInfo createFromParcel(Parcel in) {
            return new AttachInfo(in);
        }

        @Override
        public AttachInfo[] newArray(int size) {
            return new AttachInfo[size];
        }
    };

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getAttachID() {
        return attachID;
    }

    public void setAttachID(Integer attachID) {
        this.attachID = attachID;
    }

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isQiNiuUrl() {
        return isQiNiuUrl;
    }

    public void setQiNiuUrl(boolean qiNiuUrl) {
        isQiNiuUrl = qiNiuUrl;
    }

    public Integer getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(Integer fileIndex) {
        this.fileIndex = fileIndex;
    }

    public List<PeopleInfo> getStudentInfoList() {
        return studentInfoList;
    }

    public void setStudentInfoList(List<PeopleInfo> studentInfoList) {
        this.studentInfoList = studentInfoList;
    }

    @Override
    public String getName() {
        // A null ID yields an empty name instead of "null"; ID 42 yields "42".
        return attachID == null ? "" : attachID.toString();
    }

    @Override
    public String getUri() {
        return videoCover;
    }

    @Override
    public String getPath() {
        return pathUrl;
    }

    @Override
    public EasyPhotoEnum getType() {
        // Type 1 maps to PHOTO and 2 to VIDEO; null and any other value, such as 0 or 3, fall back
        // to PHOTO.
        if(attachType != null) {
            if(attachType == 1) {
                return EasyPhotoEnum.PHOTO;
            }else if(attachType == 2) {
                return EasyPhotoEnum.VIDEO;
            }
        }
        return EasyPhotoEnum.PHOTO;
    }
}

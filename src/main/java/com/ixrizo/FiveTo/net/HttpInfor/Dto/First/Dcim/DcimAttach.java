/*
 * Represents one album attachment that Android can pass between components as a Parcelable and
 * that the photo picker can show through EasyPhotosInterface. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (isSelect, isAlpha, studentList, attachID,
 * attachType, pathUrl, videoCover, addTime, studentIds) because a Parcel is read by position. The
 * picker-facing methods map the stored fields onto a name, URI, path and media type.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotoEnum;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;

import java.util.List;

public class DcimAttach  implements Parcelable , EasyPhotosInterface {
    /**
     * This is a primitive, so getIsSelect never returns null. 0 is its default and is written to a
     * Parcel as a single zero byte.
     */
    private int isSelect;
    private String attachID;
    private Integer attachType;
    private String pathUrl;
    private String videoCover;
    private Long addTime;
    private String studentIds;
    private boolean isAlpha;

    private List<String> studentList;

    public DcimAttach() {
    }

    public boolean isAlpha() {
        return isAlpha;
    }

    public void setAlpha(boolean alpha) {
        isAlpha = alpha;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A flag byte of 0 before
     * isSelect, attachType or addTime means no value follows, which gives 0 for isSelect and null
     * for the other two. Any change to the field order must be made here and in writeToParcel
     * together.
     */
    protected DcimAttach(Parcel in) {
        if (in.readByte() == 0) {
            isSelect = 0;
        } else {
            isSelect = in.readInt();
        }
        isAlpha =  in.readByte() != 0;
        studentList = in.createStringArrayList();
        attachID = in.readString();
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
        studentIds = in.readString();
    }

    /**
     * The Android runtime uses this to rebuild instances from a Parcel. newArray only allocates
     * the array, leaving every slot null.
     */
    public static final Creator<DcimAttach> CREATOR = new Creator<DcimAttach>() {
        @Override
        public DcimAttach createFromParcel(Parcel in) {
            return new DcimAttach(in);
        }

        @Override
        public DcimAttach[] newArray(int size) {
            return new DcimAttach[size];
        }
    };

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getAttachID() {
        return attachID;
    }

    public void setAttachID(String attachID) {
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

 
    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

    public List<String> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<String> studentList) {
        this.studentList = studentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable number is preceded by a presence byte so the reader knows whether to read the
     * value. For example, attachType 2 writes byte 1 and then int 2, while a null attachType
     * writes only byte 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When isSelect is 0, no int is written. The reader restores 0 from the flag alone, so the
        // value still comes back unchanged.
        if (isSelect == 0) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isSelect);
        }
        parcel.writeByte((byte) (isAlpha ? 1 : 0));
        parcel.writeStringList(studentList);
        parcel.writeString(attachID);
        if (attachType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(attachType);
        }
        parcel.writeString(pathUrl);
        parcel.writeString(videoCover);
        if (addTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(addTime);
        }
        parcel.writeString(studentIds);
    }

    /**
     * A null attachID gives an empty string, so the picker always receives a non-null name.
     */
    @Override
    public String getName() {
        return attachID == null ? "" : attachID.toString();
    }

    /**
     * The picker's URI is the video cover, while getPath returns pathUrl. This returns null if
     * videoCover was never set.
     */
    @Override
    public String getUri() {
        return videoCover;
    }

    @Override
    public String getPath() {
        return pathUrl;
    }

    /**
     * Type 1 maps to PHOTO and type 2 maps to VIDEO. A null attachType or any other code, such as
     * 3, falls through to PHOTO.
     */
    @Override
    public EasyPhotoEnum getType() {
        if (attachType != null){
            if (attachType == 1)
                return EasyPhotoEnum.PHOTO;
            else if (attachType == 2)
                return EasyPhotoEnum.VIDEO;
        }
        return EasyPhotoEnum.PHOTO;
    }
}

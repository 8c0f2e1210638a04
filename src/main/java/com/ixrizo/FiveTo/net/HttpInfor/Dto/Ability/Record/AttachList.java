/*
 * Describes one attachment: its ID, a numeric type, a path URL, a video cover, student IDs and an
 * add time. It serves both as a Parcelable and as an item the photo picker reads through
 * EasyPhotosInterface. The interface methods map these fields onto what the picker asks for.
 * writeToParcel and the Parcel constructor copy every field in one shared order.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotoEnum;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;

public class AttachList implements Parcelable , EasyPhotosInterface {
    private String studentIds;
    private String attachID;
    private Integer attachType;
    private String pathUrl;
    private String videoCover;

    /**
     * The picker receives an empty string instead of null when attachID is null.
     */
    @Override
    public String getName() {
        return attachID==null?"":attachID.toString();
    }


    /**
     * The picker's URI is taken from the video cover, not from the path.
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
     * Only 2 selects VIDEO. The value 1, any other number, and null all give PHOTO; for example,
     * attachType 3 yields PHOTO.
     */
    @Override
    public EasyPhotoEnum getType() {
        if(attachType!=null){
            if(attachType ==1){
                return EasyPhotoEnum.PHOTO;
            }else if(attachType == 2){
                return EasyPhotoEnum.VIDEO;
            }else{
                return EasyPhotoEnum.PHOTO;
            }
        }else{
            return EasyPhotoEnum.PHOTO;
        }
    }

    /**
     * Declared after the methods, but it is parcelled last, after videoCover.
     */
    private Long addTime;

    /**
     * Reads in writeToParcel's order: studentIds, attachID, flagged attachType, pathUrl,
     * videoCover, flagged addTime.
     */
    protected AttachList(Parcel in) {
        studentIds = in.readString();
        attachID = in.readString();
        // A 0 byte means attachType was null and no int follows.
        if (in.readByte() == 0) {
            attachType = null;
        } else {
            attachType = in.readInt();
        }
        pathUrl = in.readString();
        videoCover = in.readString();
        // Uses the same presence scheme for addTime, with a long in place of an int.
        if (in.readByte() == 0) {
            addTime = null;
        } else {
            addTime = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentIds);
        dest.writeString(attachID);
        // The flag byte keeps a null attachType distinct from a real value after the round trip.
        if (attachType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attachType);
        }
        dest.writeString(pathUrl);
        dest.writeString(videoCover);
        // Must stay the final write to match the constructor's last read.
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
     * Rebuilds attachments from a Parcel through the protected constructor.
     */
    public static final Creator<AttachList> CREATOR = new Creator<AttachList>() {
        @Override
        public AttachList createFromParcel(Parcel in) {
            return new AttachList(in);
        }

        @Override
        public AttachList[] newArray(int size) {
            return new AttachList[size];
        }
    };

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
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

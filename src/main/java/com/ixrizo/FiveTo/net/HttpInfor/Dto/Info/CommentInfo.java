/*
 * Holds one comment with its ID, time, text, private and read flags, and two nested user records,
 * and moves between Android components as a Parcelable. No public constructor is declared; the
 * only one reads from a Parcel, and setters then change fields. Nested users are parceled through
 * their own Parcelable code, so CommentUserInfo must stay Parcelable for this class to round-trip.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentInfo implements Parcelable {

    private Integer commentID;
    private Long addTime;
    private String comment;
    private Integer isPrivate;
    private Integer isRead;
    private CommentUserInfo commentUserInfo;
    private CommentUserInfo privateUserInfo;

    /**
     * Order must match writeToParcel: ID, time, text, private flag, read flag, then the comment
     * author and the private user. Each boxed number carries a presence byte, with 0 meaning null.
     */
    protected CommentInfo(Parcel in) {
        if (in.readByte() == 0) {
            commentID = null;
        } else {
            commentID = in.readInt();
        }
        if (in.readByte() == 0) {
            addTime = null;
        } else {
            addTime = in.readLong();
        }
        comment = in.readString();
        if (in.readByte() == 0) {
            isPrivate = null;
        } else {
            isPrivate = in.readInt();
        }
        if (in.readByte() == 0) {
            isRead = null;
        } else {
            isRead = in.readInt();
        }
        // The class loader of CommentUserInfo lets the parcel locate that class; a null written by
        // writeParcelable comes back here as null.
        commentUserInfo = in.readParcelable(CommentUserInfo.class.getClassLoader());
        privateUserInfo = in.readParcelable(CommentUserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (commentID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentID);
        }
        if (addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addTime);
        }
        dest.writeString(comment);
        if (isPrivate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPrivate);
        }
        if (isRead == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isRead);
        }
        // writeParcelable stores the class name before the data and a null marker for a missing
        // object, so either user may be absent.
        dest.writeParcelable(commentUserInfo, flags);
        dest.writeParcelable(privateUserInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the required name CREATOR; newArray serves typed array reads.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public Integer getCommentID() {
        return commentID;
    }

    public void setCommentID(Integer commentID) {
        this.commentID = commentID;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public CommentUserInfo getCommentUserInfo() {
        return commentUserInfo;
    }

    public void setCommentUserInfo(CommentUserInfo commentUserInfo) {
        this.commentUserInfo = commentUserInfo;
    }

    public CommentUserInfo getPrivateUserInfo() {
        return privateUserInfo;
    }

    public void setPrivateUserInfo(CommentUserInfo privateUserInfo) {
        this.privateUserInfo = privateUserInfo;
    }

}

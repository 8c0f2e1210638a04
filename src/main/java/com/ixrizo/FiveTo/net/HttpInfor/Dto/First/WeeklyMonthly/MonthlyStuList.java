/*
 * Carries one student's monthly record (display, publish and read flags, IDs, name, image URL, two
 * attachment lists, time, attendance and ability flags, and a comment) and implements Parcelable.
 * writeToParcel flattens the fields in a fixed order, the Parcel constructor reads them back in
 * exactly that order, and CREATOR is the entry point the framework calls to rebuild instances.
 * Nullable numbers are written as a presence byte followed by the value, so nulls survive the
 * round trip. The class is also Serializable, and its getters and setters share list and object
 * references rather than copying them.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class MonthlyStuList implements Serializable,Parcelable {
    private Integer isDisplay;
    private String comment;
    private Integer monthlyID;
    private Integer monthlyType;
    private String monthlyName;
    private StudentInfo studentInfo;
    private Integer postID;
    private String monthlyUrl;
    private List<AttachInfo> attachList;
    private List<AttachInfo> portfolioAttachList;
    private Long addTime;
    private Integer isAttendance;
    private Integer isAbility;

    private Integer isSend;//:是否已经发布,0=未发布，1=发布

    private Integer isRead;//是否已读，1=已读

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Builds a record from just the display flag and the student; every other field stays null
     * until a setter runs, so writeToParcel emits a zero presence byte for each of those numbers.
     */
    public MonthlyStuList(Integer isDisplay, StudentInfo studentInfo) {
        this.isDisplay = isDisplay;
        this.studentInfo = studentInfo;
    }

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }

    public Integer getMonthlyID() {
        return monthlyID;
    }

    public void setMonthlyID(Integer monthlyID) {
        this.monthlyID = monthlyID;
    }

    public Integer getMonthlyType() {
        return monthlyType;
    }

    public void setMonthlyType(Integer monthlyType) {
        this.monthlyType = monthlyType;
    }

    public String getMonthlyName() {

        return monthlyName;
    }

    public void setMonthlyName(String monthlyName) {
        this.monthlyName = monthlyName;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public String getMonthlyUrl() {
        return monthlyUrl;
    }

    public void setMonthlyUrl(String monthlyUrl) {
        this.monthlyUrl = monthlyUrl;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(Integer isAttendance) {
        this.isAttendance = isAttendance;
    }

    public Integer getIsAbility() {
        return isAbility;
    }

    public void setIsAbility(Integer isAbility) {
        this.isAbility = isAbility;
    }

    public List<AttachInfo> getPortfolioAttachList() {
        return portfolioAttachList;
    }

    public void setPortfolioAttachList(List<AttachInfo> portfolioAttachList) {
        this.portfolioAttachList = portfolioAttachList;
    }

    /**
     * Leaves every field null; writeToParcel still handles such an instance because each boxed
     * number, string, list and parcelable is written through a null-aware path.
     */
    public MonthlyStuList() {
    }

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte first: for isDisplay = 1 this writes byte 1 and then int 1; for null it
        // writes only byte 0 and no int.
        if (isDisplay == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isDisplay);
        }
        if (isSend == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isSend);
        }
        if (isRead == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isRead);
        }
        if (monthlyID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.monthlyID);
        }
        if (monthlyType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.monthlyType);
        }
        // Strings carry their own null marker in the Parcel, so they need no presence byte.
        dest.writeString(this.monthlyName);
        // writeParcelable records the class name, so the reader can rebuild studentInfo through
        // StudentInfo's class loader.
        dest.writeParcelable(this.studentInfo, flags);
        if (postID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.postID);
        }
        dest.writeString(this.monthlyUrl);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than into an empty list.
        dest.writeTypedList(this.attachList);
        dest.writeTypedList(this.portfolioAttachList);
        if (addTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // addTime is the only value written as a long, so its reader must use readLong to stay
            // aligned.
            dest.writeLong(this.addTime);
        }
        if (isAttendance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isAttendance);
        }
        if (isAbility == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isAbility);
        }
        // comment is written last even though it is declared second, so the reader must also read
        // it last.
        dest.writeString(this.comment);
    }

    protected MonthlyStuList(Parcel in) {
        // Each presence byte is read before its value; reading 0 sets the field to null and skips
        // the value, which keeps later reads aligned with what writeToParcel emitted.
        if (in.readByte() == 0) {
            this.isDisplay = null;
        } else {
            this.isDisplay = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isSend = null;
        } else {
            this.isSend = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isRead = null;
        } else {
            this.isRead = in.readInt();
        }
        if (in.readByte() == 0) {
            this.monthlyID = null;
        } else {
            this.monthlyID = in.readInt();
        }
        if (in.readByte() == 0) {
            this.monthlyType = null;
        } else {
            this.monthlyType = in.readInt();
        }
        this.monthlyName = in.readString();
        this.studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        if (in.readByte() == 0) {
            this.postID = null;
        } else {
            this.postID = in.readInt();
        }
        this.monthlyUrl = in.readString();
        // Both lists are rebuilt through AttachInfo.CREATOR, so AttachInfo must stay Parcelable.
        this.attachList = in.createTypedArrayList(AttachInfo.CREATOR);
        this.portfolioAttachList = in.createTypedArrayList(AttachInfo.CREATOR);
        if (in.readByte() == 0) {
            this.addTime = null;
        } else {
            this.addTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.isAttendance = null;
        } else {
            this.isAttendance = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isAbility = null;
        } else {
            this.isAbility = in.readInt();
        }
        this.comment = in.readString();
    }

    /**
     * The framework looks up this public static CREATOR field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<MonthlyStuList> CREATOR = new Creator<MonthlyStuList>() {
        @Override
        public MonthlyStuList createFromParcel(Parcel source) {
            return new MonthlyStuList(source);
        }

        @Override
        public MonthlyStuList[] newArray(int size) {
            return new MonthlyStuList[size];
        }
    };
}

/*
 * Describes one student's reading status (studentID, name fields, avatar URL, sex, read flag, read
 * count, read time and relation type) together with a list of linked parents, and makes it
 * transferable through Android's Parcel. The Parcel constructor and writeToParcel share a strict
 * field order: nullable numbers are written as a presence byte plus value, strings are written
 * directly, and the parents list goes last as a typed list. CREATOR turns incoming parcels into
 * instances. Each convenience constructor fills only studentID, realName and headImgUrl, plus
 * parentsList in the four-argument form.
 */
package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReadInfo implements Parcelable{

    /**
     * 学生ID
     */
    private Integer studentID;
    /**
     * 真名
     */
    private String realName;
    /**
     * 英文名
     */
    private String englishName;
    /**
     * 头像
     */
    private String headImgUrl;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 是否阅读
     */
    private Integer isRead;
    /**
     * 阅读次数
     */
    private Integer readNum;
    /**
     * 阅读时间
     */
    private Long readTime;
    /**
     * 绑定关系
     */
    private Integer relationType;

    /**
     * Written with writeTypedList, which records a length of -1 for a null list.
     * createTypedArrayList returns null for that length, so a null list round-trips as null.
     */
    private List<ReadParents> parentsList;

    /**
     * Mirrors writeToParcel field by field, and each number needs its presence byte read first. A
     * stream of byte 1 then int 1024 gives studentID 1024, while byte 0 alone leaves it null and
     * moves straight on to the strings.
     */
    protected ReadInfo(Parcel in) {
        if (in.readByte() == 0) {
            studentID = null;
        } else {
            studentID = in.readInt();
        }
        realName = in.readString();
        englishName = in.readString();
        headImgUrl = in.readString();
        if (in.readByte() == 0) {
            sex = null;
        } else {
            sex = in.readInt();
        }
        if (in.readByte() == 0) {
            isRead = null;
        } else {
            isRead = in.readInt();
        }
        if (in.readByte() == 0) {
            readNum = null;
        } else {
            readNum = in.readInt();
        }
        if (in.readByte() == 0) {
            readTime = null;
        } else {
            readTime = in.readLong();
        }
        if (in.readByte() == 0) {
            relationType = null;
        } else {
            relationType = in.readInt();
        }
        // Must stay the final read because the list was written last; each element is rebuilt
        // through ReadParents.CREATOR.
        parentsList = in.createTypedArrayList(ReadParents.CREATOR);
    }

    public ReadInfo(){}

    /**
     * Leaves englishName, sex, isRead, readNum, readTime, relationType and parentsList null.
     */
    public ReadInfo(Integer studentID, String realName, String headImgUrl) {
        this.studentID = studentID;
        this.realName = realName;
        this.headImgUrl = headImgUrl;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * through getParentsList.
     */
    public ReadInfo(Integer studentID, String realName, String headImgUrl, List<ReadParents> parentsList) {
        this.studentID = studentID;
        this.realName = realName;
        this.headImgUrl = headImgUrl;
        this.parentsList = parentsList;
    }

    public static final Creator<ReadInfo> CREATOR = new Creator<ReadInfo>() {
        @Override
        public ReadInfo createFromParcel(Parcel in) {
            return new ReadInfo(in);
        }

        @Override
        public ReadInfo[] newArray(int size) {
            return new ReadInfo[size];
        }
    };

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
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

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public List<ReadParents> getParentsList() {
        return parentsList;
    }

    public void setParentsList(List<ReadParents> parentsList) {
        this.parentsList = parentsList;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (studentID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(studentID);
        }
        // Strings go out without a presence byte because writeString records null itself, and
        // readString in the constructor returns null for it.
        parcel.writeString(realName);
        parcel.writeString(englishName);
        parcel.writeString(headImgUrl);
        if (sex == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(sex);
        }
        if (isRead == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isRead);
        }
        if (readNum == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(readNum);
        }
        if (readTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(readTime);
        }
        if (relationType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(relationType);
        }
        // The list's length is written before its elements, and the constructor reads them back
        // with createTypedArrayList.
        parcel.writeTypedList(parentsList);
    }
}

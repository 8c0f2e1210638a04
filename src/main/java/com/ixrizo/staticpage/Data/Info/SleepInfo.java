/*
 * Carries one nap record between Android components as a Parcelable. The record has nullable IDs,
 * start and end timestamps, a duration string, a remark, an add time and two integer state codes.
 * writeToParcel and the Parcel constructor must go through the nine fields in the same order,
 * since a Parcel stores raw values without names. Each boxed numeric field is preceded by a
 * presence byte so that null survives the round trip, while the two strings are written directly.
 */
package com.ixrizo.staticpage.Data.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class SleepInfo implements Parcelable {

    private Integer sleepID;          //午睡记录ID
    private Integer timeID;           //午睡序号
    private Long startTime;          //开始时间
    private Long endTime;            //结束时间
    private String timeDiff;          //时长
    private String remark;            //备注
    private Long addTime;           //添加时间 (1.每天最多两条记录 2.未完成的记录，次日按照未完成处理)
    private Integer status;           //状态 （0无效 1有效）
    private Integer isSleep;          //入睡情况 （0未设置 1设置）

    public SleepInfo(){}

    /**
     * Mirrors writeToParcel field by field: sleepID, timeID, startTime, endTime, timeDiff, remark,
     * addTime, status, isSleep. A new field must be inserted at the same position in both methods.
     */
    protected SleepInfo(Parcel in) {
        byte tmpSleepID = in.readByte();
        // When the flag byte is 0, the ternary never calls readInt, so nothing after the flag is
        // consumed. With sleepID 7, the stream holds byte 1 and then int 7.
        sleepID = tmpSleepID == 0 ? null : in.readInt();
        byte tmpTimeID = in.readByte();
        timeID = tmpTimeID == 0 ? null : in.readInt();
        byte tmpStartTime = in.readByte();
        startTime = tmpStartTime == 0 ? null : in.readLong();
        byte tmpEndTime = in.readByte();
        endTime = tmpEndTime == 0 ? null : in.readLong();
        // The two strings sit between endTime and addTime with no flag byte, because Parcel's
        // string read returns null when null was written.
        timeDiff = in.readString();
        remark = in.readString();
        byte tmpAddTime = in.readByte();
        addTime = tmpAddTime == 0 ? null : in.readLong();
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : in.readInt();
        byte tmpIsSleep = in.readByte();
        isSleep = tmpIsSleep == 0 ? null : in.readInt();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field adds only the 0 flag to the stream, while a present field adds the 1 flag
        // plus an int or a long.
        if (sleepID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sleepID);
        }
        if (timeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(timeID);
        }
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
        // These two writes must stay between endTime and addTime to match the order in which the
        // constructor reads them.
        dest.writeString(timeDiff);
        dest.writeString(remark);
        if (addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addTime);
        }
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        if (isSleep == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isSleep);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only boxed numbers and strings, with no file
        // descriptors.
        return 0;
    }

    public Integer getSleepID() {
        return sleepID;
    }

    public void setSleepID(Integer sleepID) {
        this.sleepID = sleepID;
    }

    public Integer getTimeID() {
        return timeID;
    }

    public void setTimeID(Integer timeID) {
        this.timeID = timeID;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsSleep() {
        return isSleep;
    }

    public void setIsSleep(Integer isSleep) {
        this.isSleep = isSleep;
    }

    public static final Creator<SleepInfo> CREATOR = new Creator<SleepInfo>() {
        @Override
        public SleepInfo createFromParcel(Parcel in) {
            // This is the framework's entry point for unparceling, and it delegates to the
            // protected constructor above.
            return new SleepInfo(in);
        }

        @Override
        public SleepInfo[] newArray(int size) {
            return new SleepInfo[size];
        }
    };
}

/*
 * Keeps a child's id, name, head image address and sex, together with a picked flag, and can be
 * written to a Parcel and rebuilt from one. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel is read back by position. CREATOR is the hook
 * Android calls to rebuild single instances and arrays.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child of the class as the pickers list it, with whether it is picked (check).
 */
public class StudentBean implements Parcelable {
    private Integer studentID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    /**
     * A plain boolean, so it starts false both for a bean made with the empty constructor and for
     * one the reply fills without it.
     */
    private boolean check;

    public StudentBean() {
    }

    protected StudentBean(Parcel in) {
        // readValue with writeValue lets a null id or sex survive the round trip, which readInt
        // and writeInt could not do.
        studentID = (Integer) in.readValue(Integer.class.getClassLoader());
        realName = in.readString();
        headImgUrl = in.readString();
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(studentID);
        dest.writeString(realName);
        dest.writeString(headImgUrl);
        dest.writeValue(sex);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentBean> CREATOR = new Creator<StudentBean>() {
        @Override
        public StudentBean createFromParcel(Parcel in) {
            return new StudentBean(in);
        }

        @Override
        public StudentBean[] newArray(int size) {
            return new StudentBean[size];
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

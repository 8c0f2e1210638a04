/*
 * The Parcel constructor and writeToParcel must keep the same field order (id, name, headimgurl,
 * sex, check), because a parcel is read back by position. CREATOR is what rebuilds the objects
 * when the list is unparcelled.
 */
package com.ixrizo.skcustom.MissionObserves.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child picked for one fifth-level ability of a mission observation (FiveData.studentBeanList),
 * with whether it is checked. Parcelable, as SelectData carries its list in a parcel.
 */
public class StudentBean implements Parcelable {
    private int id;
    private String name;
    private String headimgurl;
    private Integer sex;
    private boolean check;

    /**
     * No-argument constructor for building a bean field by field through the setters.
     */
    public StudentBean() {
    }

    protected StudentBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        headimgurl = in.readString();
        // sex goes through writeValue and readValue, so a null Integer survives the round trip,
        // which writeInt could not carry.
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        // check travels as one byte: 1 for true, 0 for false.
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(headimgurl);
        dest.writeValue(sex);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, as the object holds no file descriptors.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

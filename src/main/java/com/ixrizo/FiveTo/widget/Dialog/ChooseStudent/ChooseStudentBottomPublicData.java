/*
 * Holds one student's identity and the two sign flags. The Parcel constructor and writeToParcel
 * must handle the six fields in the same order, id, name, headImgUrl, sex, then the two flags, or
 * a rebuilt copy gets shifted values. CREATOR is what Android uses to rebuild single objects and
 * arrays of them from a Parcel.
 */
package com.ixrizo.FiveTo.widget.Dialog.ChooseStudent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One student in the batch attendance sheet: who it is and whether the student is signed in and
 * signed out. Parcelable, so a list can be copied before the sheet changes the flags.
 */
public class ChooseStudentBottomPublicData implements Parcelable {
    private Integer id;
    private String name;
    private String headImgUrl;
    private Integer sex;
    private boolean signInCheck;
    private boolean signOutCheck;

    public ChooseStudentBottomPublicData() {
    }

    protected ChooseStudentBottomPublicData(Parcel in) {
        // readValue and writeValue carry the boxed type, so a null id or sex comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        headImgUrl = in.readString();
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each flag travels as one byte, 1 for true and 0 for false.
        signInCheck = in.readByte() != 0;
        signOutCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(headImgUrl);
        dest.writeValue(sex);
        dest.writeByte((byte) (signInCheck ? 1 : 0));
        dest.writeByte((byte) (signOutCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChooseStudentBottomPublicData> CREATOR = new Creator<ChooseStudentBottomPublicData>() {
        @Override
        public ChooseStudentBottomPublicData createFromParcel(Parcel in) {
            return new ChooseStudentBottomPublicData(in);
        }

        @Override
        public ChooseStudentBottomPublicData[] newArray(int size) {
            return new ChooseStudentBottomPublicData[size];
        }
    };

    public Integer getId() {
        return id;
    }

    /**
     * The server's student id is a numeric string.
     */
    public void setId(String id) {
        // "42" becomes 42; a null or non-numeric string throws NumberFormatException.
        this.id = Integer.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * No setter exists, so within this class sex gets a value only from a Parcel.
     */
    public Integer getSex() {
        return sex;
    }

    public boolean isSignInCheck() {
        return signInCheck;
    }

    public void setSignInCheck(boolean signInCheck) {
        this.signInCheck = signInCheck;
    }

    public boolean isSignOutCheck() {
        return signOutCheck;
    }

    public void setSignOutCheck(boolean signOutCheck) {
        this.signOutCheck = signOutCheck;
    }
}

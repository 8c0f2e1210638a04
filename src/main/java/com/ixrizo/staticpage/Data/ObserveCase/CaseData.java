/*
 * Carries one case record (a nullable integer ID, two names and an analysis text) and flattens it
 * into an Android Parcel so it can be passed between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR is what the platform
 * calls to rebuild instances and arrays of them.
 */
package com.ixrizo.staticpage.Data.ObserveCase;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseData implements Parcelable {
    private Integer classFiveID;
    private String classFiveName;
    private String classFiveEnglishName;
    private String contentAnalysis;

    public CaseData() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: a presence byte, then the int only when that
     * byte is nonzero, then the three strings. Reordering any field would shift every later read.
     */
    protected CaseData(Parcel in) {
        if (in.readByte() == 0) {
            classFiveID = null;
        } else {
            classFiveID = in.readInt();
        }
        classFiveName = in.readString();
        classFiveEnglishName = in.readString();
        contentAnalysis = in.readString();
    }

    public static final Creator<CaseData> CREATOR = new Creator<CaseData>() {
        @Override
        public CaseData createFromParcel(Parcel in) {
            return new CaseData(in);
        }

        @Override
        public CaseData[] newArray(int size) {
            return new CaseData[size];
        }
    };

    public Integer getClassFiveID() {
        return classFiveID;
    }

    public void setClassFiveID(Integer classFiveID) {
        this.classFiveID = classFiveID;
    }

    public String getClassFiveName() {
        return classFiveName;
    }

    public void setClassFiveName(String classFiveName) {
        this.classFiveName = classFiveName;
    }

    public String getClassFiveEnglishName() {
        return classFiveEnglishName;
    }

    public void setClassFiveEnglishName(String classFiveEnglishName) {
        this.classFiveEnglishName = classFiveEnglishName;
    }

    public String getContentAnalysis() {
        return contentAnalysis;
    }

    public void setContentAnalysis(String contentAnalysis) {
        this.contentAnalysis = contentAnalysis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer field can be null, so a flag byte comes before it. An ID of 7 writes byte 1
        // then int 7, while a null ID writes only byte 0.
        if (classFiveID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFiveID);
        }
        dest.writeString(classFiveName);
        dest.writeString(classFiveEnglishName);
        dest.writeString(contentAnalysis);
    }
}

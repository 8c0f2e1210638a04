/*
 * Carries a subject's int ID and its name, and can pass through a Parcel. The constructor reads
 * the ID and then the name, which is the order writeToParcel writes them, and CREATOR rebuilds
 * instances through it.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectInfo implements Parcelable {
    private int subjectID;
    private String subjectName;

    protected SubjectInfo(Parcel in) {
        // subjectID is a primitive int, so, unlike the boxed IDs in the other records, it has no
        // presence byte.
        subjectID = in.readInt();
        subjectName = in.readString();
    }

    public static final Creator<SubjectInfo> CREATOR = new Creator<SubjectInfo>() {
        @Override
        public SubjectInfo createFromParcel(Parcel in) {
            return new SubjectInfo(in);
        }

        @Override
        public SubjectInfo[] newArray(int size) {
            return new SubjectInfo[size];
        }
    };

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor's reads.
        dest.writeInt(subjectID);
        dest.writeString(subjectName);
    }
}

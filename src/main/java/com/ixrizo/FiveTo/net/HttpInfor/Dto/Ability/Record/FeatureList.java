/*
 * Holds one feature record: an outer ID, a three-level feature path in which each level has an ID,
 * a name and an English name, a status, and a list of StudentList entries. A record can be built
 * empty through the public constructor and filled with setters, or rebuilt from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must visit the fields in the same order, or
 * the round trip misreads every value after the first mismatch.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeatureList implements Parcelable {
    /**
     * The IDs and the status are boxed Integers that may be null; each is parcelled behind a
     * one-byte flag.
     */
    private Integer postFeatureID;
    private Integer featureOneID;
    private String oneName;
    private String oneEnglishName;
    private Integer featureTwoID;
    private String twoName;
    private String twoEnglishName;
    private Integer featureThreeID;
    private String threeName;
    private String threeEnglishName;
    private Integer status;

    /**
     * Elements are rebuilt with StudentList.CREATOR, so StudentList must itself be Parcelable.
     */
    private List<StudentList> studentList;

    /**
     * Reads in writeToParcel's order: postFeatureID, then for each level its ID followed by its
     * two names, then status, then the list.
     */
    protected FeatureList(Parcel in) {
        // If postFeatureID was null, the stream starts with byte 0 and the next byte is already
        // featureOneID's flag. If it was 12, the stream holds byte 1 and then int 12.
        if (in.readByte() == 0) {
            postFeatureID = null;
        } else {
            postFeatureID = in.readInt();
        }
        if (in.readByte() == 0) {
            featureOneID = null;
        } else {
            featureOneID = in.readInt();
        }
        oneName = in.readString();
        oneEnglishName = in.readString();
        if (in.readByte() == 0) {
            featureTwoID = null;
        } else {
            featureTwoID = in.readInt();
        }
        twoName = in.readString();
        twoEnglishName = in.readString();
        if (in.readByte() == 0) {
            featureThreeID = null;
        } else {
            featureThreeID = in.readInt();
        }
        threeName = in.readString();
        threeEnglishName = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // Returns null when a null list was written, so the field can come back null.
        studentList = in.createTypedArrayList(StudentList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag byte is written before each boxed value so that null and 0 stay distinct after
        // the round trip.
        if (postFeatureID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(postFeatureID);
        }
        if (featureOneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(featureOneID);
        }
        dest.writeString(oneName);
        dest.writeString(oneEnglishName);
        if (featureTwoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(featureTwoID);
        }
        dest.writeString(twoName);
        dest.writeString(twoEnglishName);
        if (featureThreeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(featureThreeID);
        }
        dest.writeString(threeName);
        dest.writeString(threeEnglishName);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // Must remain the final write to match the constructor's last read.
        dest.writeTypedList(studentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers rebuild FeatureList through the protected constructor. newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<FeatureList> CREATOR = new Creator<FeatureList>() {
        @Override
        public FeatureList createFromParcel(Parcel in) {
            return new FeatureList(in);
        }

        @Override
        public FeatureList[] newArray(int size) {
            return new FeatureList[size];
        }
    };

    /**
     * Leaves every field null, so callers fill the record with setters.
     */
    public FeatureList() {

    }

    public Integer getPostFeatureID() {
        return postFeatureID;
    }

    public void setPostFeatureID(Integer postFeatureID) {
        this.postFeatureID = postFeatureID;
    }

    public Integer getFeatureOneID() {
        return featureOneID;
    }

    public void setFeatureOneID(Integer featureOneID) {
        this.featureOneID = featureOneID;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getOneEnglishName() {
        return oneEnglishName;
    }

    public void setOneEnglishName(String oneEnglishName) {
        this.oneEnglishName = oneEnglishName;
    }

    public Integer getFeatureTwoID() {
        return featureTwoID;
    }

    public void setFeatureTwoID(Integer featureTwoID) {
        this.featureTwoID = featureTwoID;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getTwoEnglishName() {
        return twoEnglishName;
    }

    public void setTwoEnglishName(String twoEnglishName) {
        this.twoEnglishName = twoEnglishName;
    }


    public Integer getFeatureThreeID() {
        return featureThreeID;
    }

    public void setFeatureThreeID(Integer featureThreeID) {
        this.featureThreeID = featureThreeID;
    }

    public String getThreeName() {
        return threeName;
    }

    public void setThreeName(String threeName) {
        this.threeName = threeName;
    }

    public String getThreeEnglishName() {
        return threeEnglishName;
    }

    public void setThreeEnglishName(String threeEnglishName) {
        this.threeEnglishName = threeEnglishName;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<StudentList> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentList> studentList) {
        this.studentList = studentList;
    }
}

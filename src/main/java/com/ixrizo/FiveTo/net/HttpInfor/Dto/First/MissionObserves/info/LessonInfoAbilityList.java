/*
 * Represents one path through a four-level ability hierarchy and is the element type of
 * LessonInfoALL's ability list. Each level is an optional ID plus a name, and the path ends in a
 * list of LessonInfoAbilityFiveList entries. Parceling writes the four ID/name pairs top-down and
 * then the fifth-level list, and the Parcel constructor reads them back in that order. The nested
 * list is rebuilt through LessonInfoAbilityFiveList.CREATOR. Only the Parcel constructor exists,
 * so outside its package and subclasses instances come from CREATOR.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonInfoAbilityList implements Parcelable {

    private Integer classOneID;
    private String classOneName;
    private Integer classTwoID;
    private String classTwoName;
    private Integer classThreeID;
    private String classThreeName;
    private Integer classFourID;
    private String classFourName;

    /**
     * fiveList holds the entries below the fourth level. It stays null when no list was written.
     */
    private List<LessonInfoAbilityFiveList> fiveList;

    /**
     * Each level reads a presence byte, an int only when that byte is non-zero, then the name
     * string. With classOneID 3 and classTwoID null, the stream begins 1, 3, name, 0, name, so a
     * missed flag would shift every later read.
     */
    protected LessonInfoAbilityList(Parcel in) {
        if (in.readByte() == 0) {
            classOneID = null;
        } else {
            classOneID = in.readInt();
        }
        classOneName = in.readString();
        if (in.readByte() == 0) {
            classTwoID = null;
        } else {
            classTwoID = in.readInt();
        }
        classTwoName = in.readString();
        if (in.readByte() == 0) {
            classThreeID = null;
        } else {
            classThreeID = in.readInt();
        }
        classThreeName = in.readString();
        if (in.readByte() == 0) {
            classFourID = null;
        } else {
            classFourID = in.readInt();
        }
        classFourName = in.readString();
        // The list is read last because writeToParcel writes it last. Each element is built by the
        // fifth-level CREATOR.
        fiveList = in.createTypedArrayList(LessonInfoAbilityFiveList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each ID writes byte 0 when null, or 1 followed by the int. The name follows either way,
        // even when it is null.
        if (classOneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classOneID);
        }
        dest.writeString(classOneName);
        if (classTwoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classTwoID);
        }
        dest.writeString(classTwoName);
        if (classThreeID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classThreeID);
        }
        dest.writeString(classThreeName);
        if (classFourID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFourID);
        }
        dest.writeString(classFourName);
        // writeTypedList writes the element count and then calls each element's writeToParcel, or
        // writes -1 for a null list.
        dest.writeTypedList(fiveList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls createFromParcel for each element when LessonInfoALL rebuilds its ability list.
     */
    public static final Creator<LessonInfoAbilityList> CREATOR = new Creator<LessonInfoAbilityList>() {
        @Override
        public LessonInfoAbilityList createFromParcel(Parcel in) {
            return new LessonInfoAbilityList(in);
        }

        @Override
        public LessonInfoAbilityList[] newArray(int size) {
            return new LessonInfoAbilityList[size];
        }
    };

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public String getClassOneName() {
        return classOneName;
    }

    public void setClassOneName(String classOneName) {
        this.classOneName = classOneName;
    }

    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassTwoName() {
        return classTwoName;
    }

    public void setClassTwoName(String classTwoName) {
        this.classTwoName = classTwoName;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }

    public String getClassThreeName() {
        return classThreeName;
    }

    public void setClassThreeName(String classThreeName) {
        this.classThreeName = classThreeName;
    }

    public Integer getClassFourID() {
        return classFourID;
    }

    public void setClassFourID(Integer classFourID) {
        this.classFourID = classFourID;
    }

    public String getClassFourName() {
        return classFourName;
    }

    public void setClassFourName(String classFourName) {
        this.classFourName = classFourName;
    }

    public List<LessonInfoAbilityFiveList> getFiveList() {
        return fiveList;
    }

    public void setFiveList(List<LessonInfoAbilityFiveList> fiveList) {
        this.fiveList = fiveList;
    }
}

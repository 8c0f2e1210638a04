/*
 * Holds one record made of a five-level class path (an ID and a name for each level), a status, a
 * current level string and a list of StudentInfo entries, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields in one fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR rebuilds instances through that
 * constructor. The getters and setters give plain access to the same fields and do no checking.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

public class AbilityList implements Parcelable {
    /**
     * Each ID is a boxed Integer, so a missing ID can stay null; every Integer field travels
     * through the parcel behind a presence byte.
     */
    private Integer classOneID;
    private Integer classTwoID;
    private String classOneName;
    private String classTwoName;
    private Integer classThreeID;
    private String classThreeName;
    private Integer classFourID;
    private String classFourName;
    private Integer classFiveID;
    private String classFiveName;
    private Integer status;
    private String currentLevel;

    /**
     * Parcelled last, with StudentInfo's own CREATOR, so StudentInfo must itself be Parcelable.
     */
    private List<StudentInfo> studentList;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering or dropping one read misaligns every later value.
     */
    protected AbilityList(Parcel in) {
        // A 0 byte means the ID was null and no int follows; any other byte means an int comes
        // next. For example, classOneID null and classTwoID 7 are read as byte 0, then byte 1
        // followed by int 7.
        if (in.readByte() == 0) {
            classOneID = null;
        } else {
            classOneID = in.readInt();
        }
        if (in.readByte() == 0) {
            classTwoID = null;
        } else {
            classTwoID = in.readInt();
        }
        // Strings go through readString, which can return null, so they need no presence byte.
        classOneName = in.readString();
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
        if (in.readByte() == 0) {
            classFiveID = null;
        } else {
            classFiveID = in.readInt();
        }
        classFiveName = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        currentLevel = in.readString();
        // Matches writeTypedList at the end of writeToParcel; it returns null when a null list was
        // written.
        studentList = in.createTypedArrayList(StudentInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte comes before the value so the constructor can tell a null ID from a
        // real 0.
        if (classOneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classOneID);
        }
        if (classTwoID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classTwoID);
        }
        dest.writeString(classOneName);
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
        if (classFiveID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFiveID);
        }
        dest.writeString(classFiveName);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(currentLevel);
        // Written last, so it must stay the last read in the constructor.
        dest.writeTypedList(studentList);
    }

    @Override
    public int describeContents() {
        // Returns 0, so the flattened form declares no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcel readers, including createTypedArrayList in other parcelables, rebuild AbilityList
     * through this. newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<AbilityList> CREATOR = new Creator<AbilityList>() {
        @Override
        public AbilityList createFromParcel(Parcel in) {
            return new AbilityList(in);
        }

        @Override
        public AbilityList[] newArray(int size) {
            return new AbilityList[size];
        }
    };

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassOneName() {
        return classOneName;
    }

    public void setClassOneName(String classOneName) {
        this.classOneName = classOneName;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record.
     */
    public List<StudentInfo> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentInfo> studentList) {
        this.studentList = studentList;
    }
}

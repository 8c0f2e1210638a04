/*
 * Holds one fifth-level ability entry and parcels it: an ID, a name, a level ID and the current
 * level text. These entries fill LessonInfoAbilityList.fiveList. There is no no-argument
 * constructor, so outside this package and subclasses new instances come from CREATOR. The Parcel
 * constructor and writeToParcel keep the order classFiveID, classFiveName, abilityLevelID,
 * currentLevel.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonInfoAbilityFiveList implements Parcelable {

    private Integer classFiveID;
    private String classFiveName;
    private Integer abilityLevelID;
    private String currentLevel;

    /**
     * Both IDs are read as a presence byte, then an int when the byte is non-zero. For example, a
     * null classFiveID and a level ID of 2 read as 0, name, 1, 2, level text.
     */
    protected LessonInfoAbilityFiveList(Parcel in) {
        if (in.readByte() == 0) {
            classFiveID = null;
        } else {
            classFiveID = in.readInt();
        }
        classFiveName = in.readString();
        if (in.readByte() == 0) {
            abilityLevelID = null;
        } else {
            abilityLevelID = in.readInt();
        }
        currentLevel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null ID and 1 plus the value otherwise, so the reader can tell null apart
        // from any int, including 0.
        if (classFiveID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFiveID);
        }
        dest.writeString(classFiveName);
        if (abilityLevelID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(abilityLevelID);
        }
        dest.writeString(currentLevel);
    }

    /**
     * No file descriptors are involved, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LessonInfoAbilityFiveList> CREATOR = new Creator<LessonInfoAbilityFiveList>() {
        @Override
        public LessonInfoAbilityFiveList createFromParcel(Parcel in) {
            return new LessonInfoAbilityFiveList(in);
        }

        @Override
        public LessonInfoAbilityFiveList[] newArray(int size) {
            return new LessonInfoAbilityFiveList[size];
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

    public Integer getAbilityLevelID() {
        return abilityLevelID;
    }

    public void setAbilityLevelID(Integer abilityLevelID) {
        this.abilityLevelID = abilityLevelID;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }
}

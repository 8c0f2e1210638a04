/*
 * Carries one level-five ability leaf and moves it between Android components through a Parcel.
 * writeToParcel and the protected Parcel constructor work as a pair: the writer emits fields in a
 * fixed order, and the reader must consume them in exactly that order. CREATOR calls the
 * constructor when a Parcel is unmarshalled. The Integer fields can be null, so each one is
 * written as a presence byte, followed by an int only when a value is present.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

public class AbilityFiveInfo implements Parcelable {
    private Integer classFiveID;
    private String classFiveName;
    private String classFiveEnglishName;
    private Integer type; //五级能力分类：1发育 2课堂 3语用 4游戏区 5艺术区 6自创区 0家号请从其他分类添加（和作品种类相关）
    private Integer isParents;//是否是家号目标：0老师 1家号
    private Integer levelSum; //定级总数（3~5）
    private String currentLevel;//当前最大等级
    private Integer isLearning;//是否在学：0未学 1在学

    /**
     * Reads fields in the same order writeToParcel wrote them. For each Integer, a 0 byte means
     * null and no int follows. Example: classFiveID 12 and type null are written as 1, 12, the two
     * Strings, then 0. Here classFiveID becomes 12, type stays null, and reading moves straight to
     * the isParents flag. To add a field, insert it at the same position in both methods;
     * otherwise every later field is read from the wrong slot.
     */
    protected AbilityFiveInfo(Parcel in) {
        if (in.readByte() == 0) {
            classFiveID = null;
        } else {
            classFiveID = in.readInt();
        }
        classFiveName = in.readString();
        classFiveEnglishName = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            isParents = null;
        } else {
            isParents = in.readInt();
        }
        if (in.readByte() == 0) {
            levelSum = null;
        } else {
            levelSum = in.readInt();
        }
        currentLevel = in.readString();
        if (in.readByte() == 0) {
            isLearning = null;
        } else {
            isLearning = in.readInt();
        }
    }

    /**
     * Android's Parcel machinery looks up this public static final field by name. AbilityFourInfo
     * also passes it to createTypedArrayList to rebuild its fiveList.
     */
    public static final Creator<AbilityFiveInfo> CREATOR = new Creator<AbilityFiveInfo>() {
        @Override
        public AbilityFiveInfo createFromParcel(Parcel in) {
            return new AbilityFiveInfo(in);
        }

        @Override
        public AbilityFiveInfo[] newArray(int size) {
            return new AbilityFiveInfo[size];
        }
    };

    public AbilityFiveInfo() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString with no presence flag, because Parcel encodes a null String
     * itself and readString returns it as null. Unboxing a null Integer inside writeInt would
     * throw, which is why each Integer gets its flag byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (classFiveID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(classFiveID);
        }
        dest.writeString(classFiveName);
        dest.writeString(classFiveEnglishName);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (isParents == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isParents);
        }
        if (levelSum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(levelSum);
        }
        dest.writeString(currentLevel);
        if (isLearning == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isLearning);
        }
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

    public String getClassFiveEnglishName() {
        return classFiveEnglishName;
    }

    public void setClassFiveEnglishName(String classFiveEnglishName) {
        this.classFiveEnglishName = classFiveEnglishName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsParents() {
        return isParents;
    }

    public void setIsParents(Integer isParents) {
        this.isParents = isParents;
    }

    public Integer getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(Integer levelSum) {
        this.levelSum = levelSum;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public Integer getIsLearning() {
        return isLearning;
    }

    public void setIsLearning(Integer isLearning) {
        this.isLearning = isLearning;
    }
}

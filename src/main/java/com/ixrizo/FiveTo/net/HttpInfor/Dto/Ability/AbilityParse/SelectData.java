/*
 * Carries up to five id and name pairs, a level string and a list of StudentBean objects between
 * Android components by implementing Parcelable. Callers fill it through the no-argument
 * constructor and the setters. writeToParcel flattens the fields in a fixed sequence. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two methods
 * must be changed together.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.skcustom.MissionObserves.Bean.StudentBean;

import java.util.List;

public class SelectData implements Parcelable {
    /**
     * The five Id fields are boxed so they can be null, and null survives a round trip through the
     * parcel by way of a presence byte.
     */
    private Integer OneId;
    private String OneName;

    private Integer TwoId;
    private String TwoName;

    private Integer ThreeId;
    private String ThreeName;

    private Integer FourId;
    private String FourName;

    private Integer FiveId;
    private String FiveName;

    private String Level;

    /**
     * Rebuilt from the parcel with StudentBean.CREATOR, so StudentBean must stay Parcelable.
     */
    private List<StudentBean> studentBeanList;

    /**
     * Empty instance for callers that fill every field through the setters.
     */
    public SelectData() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. Any mismatch in order or in a field's
     * encoding shifts every later read and corrupts the rest of the object.
     */
    protected SelectData(Parcel in) {
        // A zero flag byte means the id was null and no int follows, so the next read is the name
        // string.
        if (in.readByte() == 0) {
            OneId = null;
        } else {
            OneId = in.readInt();
        }
        OneName = in.readString();
        if (in.readByte() == 0) {
            TwoId = null;
        } else {
            TwoId = in.readInt();
        }
        TwoName = in.readString();
        if (in.readByte() == 0) {
            ThreeId = null;
        } else {
            ThreeId = in.readInt();
        }
        ThreeName = in.readString();
        if (in.readByte() == 0) {
            FourId = null;
        } else {
            FourId = in.readInt();
        }
        FourName = in.readString();
        if (in.readByte() == 0) {
            FiveId = null;
        } else {
            FiveId = in.readInt();
        }
        FiveName = in.readString();
        Level = in.readString();
        // Must stay last, matching writeTypedList at the end of writeToParcel.
        studentBeanList = in.createTypedArrayList(StudentBean.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray lets it allocate typed
     * arrays.
     */
    public static final Creator<SelectData> CREATOR = new Creator<SelectData>() {
        @Override
        public SelectData createFromParcel(Parcel in) {
            return new SelectData(in);
        }

        @Override
        public SelectData[] newArray(int size) {
            return new SelectData[size];
        }
    };

    public Integer getOneId() {
        return OneId;
    }

    public void setOneId(Integer oneId) {
        OneId = oneId;
    }

    public String getOneName() {
        return OneName;
    }

    public void setOneName(String oneName) {
        OneName = oneName;
    }

    public Integer getTwoId() {
        return TwoId;
    }

    public void setTwoId(Integer twoId) {
        TwoId = twoId;
    }

    public String getTwoName() {
        return TwoName;
    }

    public void setTwoName(String twoName) {
        TwoName = twoName;
    }

    public Integer getThreeId() {
        return ThreeId;
    }

    public void setThreeId(Integer threeId) {
        ThreeId = threeId;
    }

    public String getThreeName() {
        return ThreeName;
    }

    public void setThreeName(String threeName) {
        ThreeName = threeName;
    }

    public Integer getFourId() {
        return FourId;
    }

    public void setFourId(Integer fourId) {
        FourId = fourId;
    }

    public String getFourName() {
        return FourName;
    }

    public void setFourName(String fourName) {
        FourName = fourName;
    }

    public Integer getFiveId() {
        return FiveId;
    }

    public void setFiveId(Integer fiveId) {
        FiveId = fiveId;
    }

    public String getFiveName() {
        return FiveName;
    }

    public void setFiveName(String fiveName) {
        FiveName = fiveName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public List<StudentBean> getStudentBeanList() {
        return studentBeanList;
    }

    public void setStudentBeanList(List<StudentBean> studentBeanList) {
        this.studentBeanList = studentBeanList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable id is written as a flag byte, followed by the int only when the id is
        // present. OneId = 7 gives byte 1 then int 7, while a null OneId gives byte 0 alone.
        if (OneId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(OneId);
        }
        dest.writeString(OneName);
        if (TwoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(TwoId);
        }
        dest.writeString(TwoName);
        if (ThreeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ThreeId);
        }
        dest.writeString(ThreeName);
        if (FourId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(FourId);
        }
        dest.writeString(FourName);
        if (FiveId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(FiveId);
        }
        dest.writeString(FiveName);
        dest.writeString(Level);
        // Written last so the reading constructor consumes it after Level.
        dest.writeTypedList(studentBeanList);
    }
}

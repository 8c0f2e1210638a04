/*
 * Parcelable bundle of a nullable integer type code with a student record and a drink record, so
 * the three can be written to a Parcel and rebuilt from it. writeToParcel and the Parcel
 * constructor must keep the same order: flag, type, student, drink. If they differ, every later
 * value is read from the wrong place.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavan.skbaselibrary.data.Info.DrinkInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

public class BatchDrinkData  implements Parcelable {
    private Integer type;
    private StudentInfo studentInfo;
    private DrinkInfo drinkInfo;

    public BatchDrinkData() {
    }

    /**
     * Reads in write order; a leading 0 byte means type was null and no int follows.
     */
    protected BatchDrinkData(Parcel in) {
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        studentInfo = in.readParcelable(StudentInfo.class.getClassLoader());
        drinkInfo = in.readParcelable(DrinkInfo.class.getClassLoader());
    }

    public static final Creator<BatchDrinkData> CREATOR = new Creator<BatchDrinkData>() {
        @Override
        public BatchDrinkData createFromParcel(Parcel in) {
            return new BatchDrinkData(in);
        }

        @Override
        public BatchDrinkData[] newArray(int size) {
            return new BatchDrinkData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte goes before type so that a null Integer can be told apart from a stored
        // value. For example, type 3 writes 1 then 3, while null writes only 0.
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeParcelable(studentInfo, flags);
        dest.writeParcelable(drinkInfo, flags);
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public DrinkInfo getDrinkInfo() {
        return drinkInfo;
    }

    public void setDrinkInfo(DrinkInfo drinkInfo) {
        this.drinkInfo = drinkInfo;
    }
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The term of a report (id and name), as a report lists it. Parcelable, as the report list hands it to the form that edits the report.
 */
public class TermInfo implements Parcelable {
    private Integer id;
    private String name;

    public TermInfo() {
    }

    protected TermInfo(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TermInfo> CREATOR = new Creator<TermInfo>() {
        @Override
        public TermInfo createFromParcel(Parcel in) {
            return new TermInfo(in);
        }

        @Override
        public TermInfo[] newArray(int size) {
            return new TermInfo[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

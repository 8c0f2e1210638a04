package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type of a report (id and name), as a report lists it. Parcelable, as the report list hands it to the form that edits the report.
 */
public class ReportInfo implements Parcelable {
    private Integer id;
    private String name;

    public ReportInfo() {
    }

    protected ReportInfo(Parcel in) {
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

    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel in) {
            return new ReportInfo(in);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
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

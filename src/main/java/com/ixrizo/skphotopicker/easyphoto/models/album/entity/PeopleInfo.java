/*
 * Holds a name and a nullable Integer id for one person and carries both through a Parcel;
 * writeToParcel and the Parcel constructor must keep the same order, name then id.
 */
package com.ixrizo.skphotopicker.easyphoto.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person recognised on a photo: name and student id.
 */
public class PeopleInfo implements Parcelable {
    private String name;
    private Integer id;

    public PeopleInfo(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    protected PeopleInfo(Parcel in) {
        name = in.readString();
        // readValue pairs with writeValue below, which records a null id as well as a number, so a
        // person without an id survives the round trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PeopleInfo> CREATOR = new Creator<PeopleInfo>() {
        @Override
        public PeopleInfo createFromParcel(Parcel in) {
            return new PeopleInfo(in);
        }

        @Override
        public PeopleInfo[] newArray(int size) {
            return new PeopleInfo[size];
        }
    };
}

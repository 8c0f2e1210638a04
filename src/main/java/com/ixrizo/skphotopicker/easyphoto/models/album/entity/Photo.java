/*
 * Describes one picked picture or video with public fields for its place, kind and size, plus
 * private face and person-list fields reached through accessors, and carries all of them across a
 * Parcel. The three constructors chain, each adding one flag to the one before, so face and isNet
 * stay false and stuId stays null unless they are set. writeToParcel and the Parcel constructor
 * list the fields in one order, and both must change together when a field is added.
 */
package com.ixrizo.skphotopicker.easyphoto.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A picked picture or video: where it is (uri, path), what it is (type, size, duration) and, for
 * the app, whether it is already on the server (isNet), whether a face was found on it and whose.
 */
public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    public String path;
    public long time;
    public int width;
    public int height;
    public int orientation;
    public long size;
    public long duration;
    public String type;
    public boolean isNet;
    private boolean face;
    /**
     * Null until setStuId is called; the Parcel code restores a null list as null.
     */
    private List<PeopleInfo> stuId;

    public Photo(String name, Uri uri, String path, long time, int width, int height, int orientation, long size, long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    public Photo(String name, Uri uri, String path, long time, int width, int height, int orientation, long size, long duration, String type, boolean isNet) {
        this(name, uri, path, time, width, height, orientation, size, duration, type);
        this.isNet = isNet;
    }

    public Photo(String name, Uri uri, String path, long time, int width, int height, int orientation, long size, long duration, String type, boolean face, boolean isNet) {
        this(name, uri, path, time, width, height, orientation, size, duration, type, isNet);
        this.face = face;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        orientation = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        type = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isNet = in.readByte() != 0;
        face = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, and otherwise builds a
        // new ArrayList of people with PeopleInfo.CREATOR.
        stuId = in.createTypedArrayList(PeopleInfo.CREATOR);
    }

    public boolean isFace() {
        return face;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public List<PeopleInfo> getStuId() {
        return stuId;
    }

    public void setStuId(List<PeopleInfo> stuId) {
        this.stuId = stuId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(orientation);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeByte((byte) (isNet ? 1 : 0));
        dest.writeByte((byte) (face ? 1 : 0));
        // A null stuId is written as a null list, so the reader gets null back rather than an
        // empty list; any other list is first copied into an ArrayList.
        dest.writeTypedList(stuId == null ? null : new ArrayList<>(stuId));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

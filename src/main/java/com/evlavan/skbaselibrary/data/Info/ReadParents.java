package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parent in ReadInfo's parentsList, carried through ReadInfo's parcel. Nothing reads a field
 * of it yet, so it holds none.
 */
public class ReadParents implements Parcelable {

    public ReadParents() {
    }

    protected ReadParents(Parcel in) {
    }

    public static final Creator<ReadParents> CREATOR = new Creator<ReadParents>() {
        @Override
        public ReadParents createFromParcel(Parcel in) {
            return new ReadParents(in);
        }

        @Override
        public ReadParents[] newArray(int size) {
            return new ReadParents[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

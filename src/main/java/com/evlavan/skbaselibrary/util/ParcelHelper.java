package com.evlavan.skbaselibrary.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copy of a Parcelable by writing it to a Parcel and reading it back.
 */
public class ParcelHelper {

    public static Parcelable copy(Parcelable input) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(input, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(input.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}

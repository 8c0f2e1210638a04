/*
 * Bundles a text content string with two photo lists and moves them through an Android Parcel. One
 * list holds AttachInfo entries; the other holds Photo objects from the photo picker library.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: content,
 * photoInfo, newPhoto.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.Othere;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class MissionObservesOther implements Parcelable {
    private String content;
    private List<AttachInfo> photoInfo;
    private ArrayList<Photo> newPhoto;

    public MissionObservesOther() {
    }

    protected MissionObservesOther(Parcel in) {
        content = in.readString();
        photoInfo = in.createTypedArrayList(AttachInfo.CREATOR);
        // createTypedArrayList returns an ArrayList, which matches the declared type of newPhoto.
        // A list written as null comes back null rather than empty.
        newPhoto = in.createTypedArrayList(Photo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the constructor the same way would make reads
        // land on the wrong field.
        dest.writeString(content);
        dest.writeTypedList(photoInfo);
        dest.writeTypedList(newPhoto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MissionObservesOther> CREATOR = new Creator<MissionObservesOther>() {
        @Override
        public MissionObservesOther createFromParcel(Parcel in) {
            return new MissionObservesOther(in);
        }

        @Override
        public MissionObservesOther[] newArray(int size) {
            return new MissionObservesOther[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachInfo> getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(List<AttachInfo> photoInfo) {
        this.photoInfo = photoInfo;
    }

    public ArrayList<Photo> getNewPhoto() {
        return newPhoto;
    }

    public void setNewPhoto(ArrayList<Photo> newPhoto) {
        this.newPhoto = newPhoto;
    }
}

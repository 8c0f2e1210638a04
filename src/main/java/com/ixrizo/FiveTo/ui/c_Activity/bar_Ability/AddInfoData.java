/*
 * Parcelable holder for an upload: a list of image paths plus flags for video and for HTTPS, so it
 * can travel in Intent or Bundle extras.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddInfoData implements Parcelable {
    /**
     * 上传的图片地址
     */
    private List<String> imgPath;
    /**
     * 是否为视频
     */
    private boolean isVideo;
    /**
     *是否为https加密
     */
    private boolean isHttps;

    public AddInfoData(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, the list first and then the
     * two flag bytes; changing one side without the other would misread the data.
     */
    protected AddInfoData(Parcel in) {
        imgPath = in.createStringArrayList();
        isVideo = in.readByte() != 0;
        isHttps = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imgPath);
        // Each boolean is written as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isHttps ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to allocate typed arrays.
     */
    public static final Creator<AddInfoData> CREATOR = new Creator<AddInfoData>() {
        @Override
        public AddInfoData createFromParcel(Parcel in) {
            return new AddInfoData(in);
        }

        @Override
        public AddInfoData[] newArray(int size) {
            return new AddInfoData[size];
        }
    };

    public boolean isHttps() {
        return isHttps;
    }

    public void setHttps(boolean https) {
        isHttps = https;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}

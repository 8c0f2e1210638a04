/*
 * Bundles the fields of a new post (subject, area, title, content, a list of SevenCowFileInfo
 * items and a video flag) and implements Android's Parcelable so it can be passed between
 * components. writeToParcel writes eight values and the Parcel constructor reads them back in the
 * same order, and that matching order is all that keeps the two in step. imgPath is not among
 * them, so an instance rebuilt through CREATOR has imgPath null.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

import android.os.Parcel;

import com.ixrizo.FiveTo.net.SevenCow.SevenCowFileInfo;

import java.util.List;

public class AddInfoData implements android.os.Parcelable{

    private  int shareParentsStatus;
    private int subject_id;
    private String subject_name;
    private int area_id;
    private String area_name;
    private String title;
    private String content;
    private List<SevenCowFileInfo> imgPath;
    private boolean isVideo;


    public int getShareParentsStatus() {
        return shareParentsStatus;
    }

    public void setShareParentsStatus(int shareParentsStatus) {
        this.shareParentsStatus = shareParentsStatus;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SevenCowFileInfo> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<SevenCowFileInfo> imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Returns the same static CREATOR instance that the Parcelable machinery looks up by field
     * name.
     */
    public static Creator<AddInfoData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
    /**
     * No-argument constructor for building an instance through the setters; ints start at 0,
     * strings and imgPath at null, isVideo at false.
     */
    public  AddInfoData(){
    }

    /**
     * Reads int, int, String, int, String, String, String, byte; adding or reordering a field here
     * without the same change in writeToParcel shifts every later value.
     */
    public AddInfoData(Parcel in) {
        shareParentsStatus=in.readInt();
        subject_id=in.readInt();
        subject_name=in.readString();
        area_id=in.readInt();
        area_name=in.readString();
        title=in.readString();
        content=in.readString();
        // isVideo travels as one byte written as 1 or 0, and any nonzero byte reads back as true.
        isVideo=in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shareParentsStatus);
        parcel.writeInt(subject_id);
        parcel.writeString(subject_name);
        parcel.writeInt(area_id);
        parcel.writeString(area_name);
        parcel.writeString( title);
        parcel.writeString(content);
        parcel.writeByte((byte) (isVideo?1:0));
    }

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
}

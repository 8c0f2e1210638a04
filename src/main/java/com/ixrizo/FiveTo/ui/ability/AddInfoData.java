/*
 * Carries the fields of an ability record form between screens: share status, subject and area ids
 * and names, title, content, image paths and a video flag. Parcelable lets it travel in an Intent
 * or Bundle. writeToParcel writes the fields in a fixed order, and the Parcel constructor, called
 * through CREATOR, reads them back in that same order.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddInfoData implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR; Android uses it to rebuild single
     * objects and arrays from a Parcel.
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
    private int shareParentsStatus;
    private int subject_id;
    private String subject_name;
    private int area_id;
    private String area_name;
    private String title;
    private String content;
    /**
     * May be null: writeStringList records null, and createStringArrayList then reads it back as
     * null.
     */
    private List<String> imgPath; // 存放图片路径
    /**
     * Written as one byte, 1 or 0, because it is sent as a byte rather than a boolean.
     */
    private boolean isVideo; // 标识是否是视频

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

    /**
     * Empty constructor for building the object step by step through its setters.
     */
    public AddInfoData() {

    }

    /**
     * Reads must follow writeToParcel field for field, strings included. If one read is moved,
     * every later field gets the wrong value, or the read fails on a type mismatch.
     */
    protected AddInfoData(Parcel in) {
        shareParentsStatus = in.readInt();
        subject_id = in.readInt();
        subject_name = in.readString();
        area_id = in.readInt();
        area_name = in.readString();
        title = in.readString();
        content = in.readString();
        imgPath = in.createStringArrayList();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        isVideo = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareParentsStatus);
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeInt(area_id);
        dest.writeString(area_name);
        dest.writeString(title);
        dest.writeString(content);
        // The list is written with its length first, which lets createStringArrayList rebuild it
        // at the matching position.
        dest.writeStringList(imgPath);
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    @Override
    public String toString() {
        // Prints every field, with strings wrapped in quotes, for logging.
        return "AddInfoData{" +
                "shareParentsStatus=" + shareParentsStatus +
                ", subject_id=" + subject_id +
                ", subject_name='" + subject_name + '\'' +
                ", area_id=" + area_id +
                ", area_name='" + area_name + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imgPath=" + imgPath +
                ", isVideo=" + isVideo +
                '}';
    }
}

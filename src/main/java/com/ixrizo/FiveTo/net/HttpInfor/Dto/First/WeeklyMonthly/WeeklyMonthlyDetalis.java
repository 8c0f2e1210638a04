/*
 * Carries one report between the server reply and the screens that edit it. Plain getters and
 * setters hold the report head, its author, attachments, per-child entries, the read and unread
 * lists and the picked photos. Being Parcelable, it is flattened by writeToParcel and rebuilt by
 * the protected Parcel constructor, which CREATOR calls. Those two must write and read the same
 * fields in the same order, because a Parcel carries no field names.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavan.skbaselibrary.data.Info.ReadInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One weekly or monthly report (/nursery/monthly/v2/info): type 1 = weekly, 2 = monthly; isDraft 1 =
 * draft; the children's entries, who has read it, and the pictures. WeeklyMonthlyCompile fills the
 * head (title, contents, month, chosen photos) and hands it on to WeeklyMonthlySelect in an Intent.
 */
public class WeeklyMonthlyDetalis implements Serializable, Parcelable {
    /**
     * Boxed Integer, like the other numeric fields here, so it can be null. Unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer batchMonthlyID;
    private Integer type;
    private String title;
    private String lessonPlanContents;
    private String yearMonth;
    private Long addTime;
    private Integer status;
    private Integer isDraft;
    private AddUserInfo addUserInfo;
    private List<AttachInfo> attachList;
    private List<MonthlyStuList> monthlyStuList;
    private List<ReadInfo> hasReadStudentList;
    private List<ReadInfo> unReadStudentList;
    /**
     * Typed as ArrayList because the Parcel constructor assigns the result of readArrayList, which
     * is an ArrayList, straight to this field.
     */
    private ArrayList<Photo> photos;

    /**
     * No-argument constructor for building a report through its setters. The Parcel constructor
     * below is the only other constructor.
     */
    public WeeklyMonthlyDetalis() {
    }

    public Integer getBatchMonthlyID() {
        return batchMonthlyID;
    }

    public void setBatchMonthlyID(Integer batchMonthlyID) {
        this.batchMonthlyID = batchMonthlyID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLessonPlanContents() {
        return lessonPlanContents;
    }

    public void setLessonPlanContents(String lessonPlanContents) {
        this.lessonPlanContents = lessonPlanContents;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<MonthlyStuList> getMonthlyStuList() {
        return monthlyStuList;
    }

    public void setMonthlyStuList(List<MonthlyStuList> monthlyStuList) {
        this.monthlyStuList = monthlyStuList;
    }

    public List<ReadInfo> getHasReadStudentList() {
        return hasReadStudentList;
    }

    public void setHasReadStudentList(List<ReadInfo> hasReadStudentList) {
        this.hasReadStudentList = hasReadStudentList;
    }

    public List<ReadInfo> getUnReadStudentList() {
        return unReadStudentList;
    }

    public void setUnReadStudentList(List<ReadInfo> unReadStudentList) {
        this.unReadStudentList = unReadStudentList;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Returns 0, because no field is written as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order. The nullable numbers and strings use writeValue and
     * writeString, which record null themselves. addUserInfo follows as a Parcelable, then the
     * four typed lists, then photos with writeList. Example: batchMonthlyID 7 with a null
     * attachList writes 7 first and a null-list marker for attachList, and the reader rebuilds 7
     * and a null attachList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.batchMonthlyID);
        dest.writeValue(this.type);
        dest.writeString(this.title);
        dest.writeString(this.lessonPlanContents);
        dest.writeString(this.yearMonth);
        dest.writeValue(this.addTime);
        dest.writeValue(this.status);
        dest.writeValue(this.isDraft);
        // writeParcelable writes the class name before the object, so readParcelable can rebuild
        // it, or return null when addUserInfo was null.
        dest.writeParcelable(this.addUserInfo, flags);
        dest.writeTypedList(this.attachList);
        dest.writeTypedList(this.monthlyStuList);
        dest.writeTypedList(this.hasReadStudentList);
        dest.writeTypedList(this.unReadStudentList);
        // writeList tags each Photo with its type, and the reader needs Photo's class loader to
        // turn the entries back into Photo objects.
        dest.writeList(this.photos);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding, removing or moving a field on one
     * side without the other misaligns every later read.
     */
    protected WeeklyMonthlyDetalis(Parcel in) {
        // readValue returns an Object, hence the cast. A null written by writeValue comes back as
        // null.
        this.batchMonthlyID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.lessonPlanContents = in.readString();
        this.yearMonth = in.readString();
        this.addTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDraft = (Integer) in.readValue(Integer.class.getClassLoader());
        this.addUserInfo = in.readParcelable(AddUserInfo.class.getClassLoader());
        // Each typed list is rebuilt with its element type's CREATOR. A list written as null comes
        // back null, not empty.
        this.attachList = in.createTypedArrayList(AttachInfo.CREATOR);
        this.monthlyStuList = in.createTypedArrayList(MonthlyStuList.CREATOR);
        this.hasReadStudentList = in.createTypedArrayList(ReadInfo.CREATOR);
        this.unReadStudentList = in.createTypedArrayList(ReadInfo.CREATOR);
        this.photos = in.readArrayList(Photo.class.getClassLoader());
    }

    /**
     * Android calls this when a Parcel holding this report is read back. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<WeeklyMonthlyDetalis> CREATOR = new Creator<WeeklyMonthlyDetalis>() {
        @Override
        public WeeklyMonthlyDetalis createFromParcel(Parcel source) {
            return new WeeklyMonthlyDetalis(source);
        }

        @Override
        public WeeklyMonthlyDetalis[] newArray(int size) {
            return new WeeklyMonthlyDetalis[size];
        }
    };
}

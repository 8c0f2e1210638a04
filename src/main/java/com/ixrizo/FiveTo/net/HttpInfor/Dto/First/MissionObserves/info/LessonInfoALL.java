/*
 * Describes one lesson record and lets it pass between Android components as a Parcel. The record
 * covers numeric identifiers and type, several free-text sections, a raw ability JSON string, an
 * add time, the adding user, a draft flag, attachment and ability-tree lists, a share flag, task
 * linkage and media strings. writeToParcel and the protected Parcel constructor form a pair that
 * must walk the fields in one fixed order, and CREATOR is the entry point Parcel uses to rebuild
 * the object. Nested lists are rebuilt through the CREATOR of AttachInfo and of
 * LessonInfoAbilityList, which in turn carries its own fifth-level list.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.util.List;

public class LessonInfoALL implements Parcelable {

    private Integer lessonID;
    private Integer lessonType;
    private String activity;
    private Integer grade;
    /**
     * abilityJson is kept as a plain string next to the parsed abilityList, and nothing here keeps
     * the two in step.
     */
    private String abilityJson;
    private String target;
    private String experience;
    private String resource;
    private Long addTime;
    private AddUserInfo addUserInfo;
    private Integer isDraft;
    private List<AttachInfo> attachList;
    private List<LessonInfoAbilityList> abilityList;
    private String title;
    /**
     * isShare is a primitive boolean that defaults to false. It is parcelled as a single byte
     * without a presence flag.
     */
    private boolean isShare;
    private Integer taskID;
    private Integer subTaskID;
    private String taskName;
    private Integer abilityOneID;
    /**
     * imgUrlArr, video and videoCover have no place in the parcel layout. A copy rebuilt from a
     * Parcel holds null for all three, whatever the sender's values were.
     */
    private String imgUrlArr;
    private String video;
    private String videoCover;

    /**
     * The no-argument constructor leaves every boxed field and list null and isShare false.
     */
    public LessonInfoALL() {
    }

    /**
     * Reads mirror writeToParcel field by field, and each boxed value is preceded by a presence
     * byte where 0 means null. For lessonID = 5 and lessonType = null, the stream starts 1, 5, 0,
     * and the next read is the activity string.
     */
    protected LessonInfoALL(Parcel in) {
        if (in.readByte() == 0) {
            lessonID = null;
        } else {
            lessonID = in.readInt();
        }
        if (in.readByte() == 0) {
            lessonType = null;
        } else {
            lessonType = in.readInt();
        }
        activity = in.readString();
        if (in.readByte() == 0) {
            grade = null;
        } else {
            grade = in.readInt();
        }
        abilityJson = in.readString();
        target = in.readString();
        experience = in.readString();
        resource = in.readString();
        // addTime uses the same presence byte but carries a 64-bit long, so its reader must call
        // readLong, not readInt.
        if (in.readByte() == 0) {
            addTime = null;
        } else {
            addTime = in.readLong();
        }
        // readParcelable needs a class loader that can find AddUserInfo. A null written by
        // writeParcelable reads back as null.
        addUserInfo = in.readParcelable(AddUserInfo.class.getClassLoader());
        if (in.readByte() == 0) {
            isDraft = null;
        } else {
            isDraft = in.readInt();
        }
        attachList = in.createTypedArrayList(AttachInfo.CREATOR);
        abilityList = in.createTypedArrayList(LessonInfoAbilityList.CREATOR);
        title = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written for isShare.
        isShare = in.readByte() != 0;
        if (in.readByte() == 0) {
            taskID = null;
        } else {
            taskID = in.readInt();
        }
        if (in.readByte() == 0) {
            subTaskID = null;
        } else {
            subTaskID = in.readInt();
        }
        taskName = in.readString();
        if (in.readByte() == 0) {
            abilityOneID = null;
        } else {
            abilityOneID = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field writes byte 0 alone when null, or byte 1 followed by the value, so the
        // reader knows whether a payload follows. A new field has to be added at the same position
        // here and in the Parcel constructor.
        if (lessonID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lessonID);
        }
        if (lessonType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lessonType);
        }
        dest.writeString(activity);
        if (grade == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(grade);
        }
        dest.writeString(abilityJson);
        dest.writeString(target);
        dest.writeString(experience);
        dest.writeString(resource);
        if (addTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addTime);
        }
        // writeParcelable records the class name before the object's data, which is what lets
        // readParcelable pick the right creator.
        dest.writeParcelable(addUserInfo, flags);
        if (isDraft == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isDraft);
        }
        // Both lists are written as a count followed by each element. A null list is written as -1
        // and comes back null.
        dest.writeTypedList(attachList);
        dest.writeTypedList(abilityList);
        dest.writeString(title);
        dest.writeByte((byte) (isShare ? 1 : 0));
        if (taskID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskID);
        }
        if (subTaskID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subTaskID);
        }
        dest.writeString(taskName);
        if (abilityOneID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(abilityOneID);
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this creator to rebuild objects, and uses newArray to size typed arrays of them.
     */
    public static final Creator<LessonInfoALL> CREATOR = new Creator<LessonInfoALL>() {
        @Override
        public LessonInfoALL createFromParcel(Parcel in) {
            return new LessonInfoALL(in);
        }

        @Override
        public LessonInfoALL[] newArray(int size) {
            return new LessonInfoALL[size];
        }
    };

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public Integer getLessonType() {
        return lessonType;
    }

    public void setLessonType(Integer lessonType) {
        this.lessonType = lessonType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getAbilityJson() {
        return abilityJson;
    }

    public void setAbilityJson(String abilityJson) {
        this.abilityJson = abilityJson;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<LessonInfoAbilityList> getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(List<LessonInfoAbilityList> abilityList) {
        this.abilityList = abilityList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public Integer getSubTaskID() {
        return subTaskID;
    }

    public void setSubTaskID(Integer subTaskID) {
        this.subTaskID = subTaskID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getAbilityOneID() {
        return abilityOneID;
    }

    public void setAbilityOneID(Integer abilityOneID) {
        this.abilityOneID = abilityOneID;
    }

    public String getImgUrlArr() {
        return imgUrlArr;
    }

    public void setImgUrlArr(String imgUrlArr) {
        this.imgUrlArr = imgUrlArr;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}

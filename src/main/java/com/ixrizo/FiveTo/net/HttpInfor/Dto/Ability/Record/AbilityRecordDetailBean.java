/*
 * Holds one observation record and moves it between screens as a Parcelable. It carries the
 * record's text, times, subject and area, media, tagged children, abilities, task links, author,
 * likes and comments. The Parcel constructor and writeToParcel must keep the same field order,
 * because Parcel data carries no names. Nullable numbers travel with writeValue so a null
 * survives, and primitives travel with writeInt. CREATOR rebuilds the bean, and nested types are
 * rebuilt through their own CREATORs. The remaining members are plain accessors that store and
 * return the held references directly.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.List;

/**
 * An observation record in full (AbilityApi.getDetail), and the record being written, handed
 * from AddInfoActivity to ChooseChildrenActivity and AbilityChoiceActivity. newAbilityList maps
 * each ability key ("one,two,three,four,five" ids) to its "select" level and "stuInfoList".
 */
public class AbilityRecordDetailBean implements Parcelable {
    /**
     * Primitive, so an unset id reads 0 here, while RecordList keeps postID as a nullable Integer.
     */
    private int postID;
    private String title;
    private String content;
    private Long addTime;
    private Long recordTime;
    /**
     * isDraft and shareParentsStatus are int codes that this class does not interpret.
     */
    private int isDraft;
    private int shareParentsStatus;
    private String reflective;
    private String teachActivity;
    /**
     * Boxed, so an unset subject or area stays null instead of turning into 0.
     */
    private Integer subjectID;
    private Integer areaID;
    private SubjectInfo subjectInfo;
    private AreaInfo areaInfo;
    private String imgUrlArr;
    private String video;
    private String videoCover;
    /**
     * Picker entities, carried with Photo.CREATOR next to the attachList.
     */
    private List<Photo> photos;
    private List<AttachInfo> attachList;
    private List<FeatureList> featureList;
    private List<StudentList> studentList;
    private List<AbilityList> abilityList;
    /**
     * Declared as Object, so it holds whatever structure is stored and readers must cast it. It is
     * parcelled with writeValue, so it must be a type Parcel can marshal.
     */
    private Object newAbilityList;
    private AddUserInfo addUserInfo;
    private Integer roleType;
    private Integer buttonStatus;
    /**
     * Primitive int here, while RecordList holds taskType as a nullable Integer.
     */
    private int taskType;
    private Integer taskID;
    private Integer subTaskID;
    private String taskName;
    private Integer lessonID;
    private Integer currentAbilityID;
    private int praiseNum;
    private int hasPraise;
    /**
     * The only field left out of the Parcel. It is null on a bean rebuilt by CREATOR, although
     * praiseNum and hasPraise arrive intact.
     */
    private List<PraiseList> praiseList;
    private List<CommentInfo> commentList;

    /**
     * Lets a parser or a screen create an empty bean and fill it through the setters.
     */
    public AbilityRecordDetailBean() {
    }

    /**
     * Read in the order writeToParcel writes. The likes are not carried: the screens that receive
     * a record through an Intent fetch them again.
     */
    protected AbilityRecordDetailBean(Parcel in) {
        // One loader serves every readValue call here. It lets Parcel resolve a Parcelable or
        // another class stored inside untyped values such as newAbilityList.
        ClassLoader loader = getClass().getClassLoader();
        postID = in.readInt();
        title = in.readString();
        content = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null time comes back as null,
        // which readLong could not express. A mismatch in field order would make this cast throw
        // ClassCastException.
        addTime = (Long) in.readValue(loader);
        recordTime = (Long) in.readValue(loader);
        isDraft = in.readInt();
        shareParentsStatus = in.readInt();
        reflective = in.readString();
        teachActivity = in.readString();
        subjectID = (Integer) in.readValue(loader);
        areaID = (Integer) in.readValue(loader);
        // writeParcelable writes a null marker for an absent subject or area, and readParcelable
        // turns it back into null.
        subjectInfo = in.readParcelable(SubjectInfo.class.getClassLoader());
        areaInfo = in.readParcelable(AreaInfo.class.getClassLoader());
        imgUrlArr = in.readString();
        video = in.readString();
        videoCover = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list. An empty
        // list comes back empty.
        photos = in.createTypedArrayList(Photo.CREATOR);
        attachList = in.createTypedArrayList(AttachInfo.CREATOR);
        featureList = in.createTypedArrayList(FeatureList.CREATOR);
        studentList = in.createTypedArrayList(StudentList.CREATOR);
        abilityList = in.createTypedArrayList(AbilityList.CREATOR);
        // The result is an object rebuilt from the Parcel. It need not be the same instance or
        // class that was written.
        newAbilityList = in.readValue(loader);
        addUserInfo = in.readParcelable(AddUserInfo.class.getClassLoader());
        roleType = (Integer) in.readValue(loader);
        buttonStatus = (Integer) in.readValue(loader);
        taskType = in.readInt();
        taskID = (Integer) in.readValue(loader);
        subTaskID = (Integer) in.readValue(loader);
        taskName = in.readString();
        lessonID = (Integer) in.readValue(loader);
        currentAbilityID = (Integer) in.readValue(loader);
        // praiseList is skipped here and in writeToParcel alike, so both sides still line up up to
        // commentList.
        praiseNum = in.readInt();
        hasPraise = in.readInt();
        commentList = in.createTypedArrayList(CommentInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the constructor. Example:
        // inserting a field after title only here would make the constructor read it as content
        // and shift every later field.
        dest.writeInt(postID);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeValue(addTime);
        dest.writeValue(recordTime);
        dest.writeInt(isDraft);
        dest.writeInt(shareParentsStatus);
        dest.writeString(reflective);
        dest.writeString(teachActivity);
        dest.writeValue(subjectID);
        dest.writeValue(areaID);
        dest.writeParcelable(subjectInfo, flags);
        dest.writeParcelable(areaInfo, flags);
        dest.writeString(imgUrlArr);
        dest.writeString(video);
        dest.writeString(videoCover);
        dest.writeTypedList(photos);
        dest.writeTypedList(attachList);
        dest.writeTypedList(featureList);
        dest.writeTypedList(studentList);
        dest.writeTypedList(abilityList);
        // Throws a RuntimeException when newAbilityList holds a type Parcel cannot marshal, such
        // as an object that is neither Parcelable nor Serializable.
        dest.writeValue(newAbilityList);
        dest.writeParcelable(addUserInfo, flags);
        dest.writeValue(roleType);
        dest.writeValue(buttonStatus);
        dest.writeInt(taskType);
        dest.writeValue(taskID);
        dest.writeValue(subTaskID);
        dest.writeString(taskName);
        dest.writeValue(lessonID);
        dest.writeValue(currentAbilityID);
        dest.writeInt(praiseNum);
        dest.writeInt(hasPraise);
        dest.writeTypedList(commentList);
    }

    /**
     * Zero, because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field. Intent extras and readParcelable look it up to
     * rebuild the bean.
     */
    public static final Creator<AbilityRecordDetailBean> CREATOR = new Creator<AbilityRecordDetailBean>() {
        @Override
        public AbilityRecordDetailBean createFromParcel(Parcel in) {
            return new AbilityRecordDetailBean(in);
        }

        @Override
        public AbilityRecordDetailBean[] newArray(int size) {
            return new AbilityRecordDetailBean[size];
        }
    };

    public int getPostID() {
        return postID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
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

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public int getShareParentsStatus() {
        return shareParentsStatus;
    }

    public void setShareParentsStatus(int shareParentsStatus) {
        this.shareParentsStatus = shareParentsStatus;
    }

    public String getReflective() {
        return reflective;
    }

    public void setReflective(String reflective) {
        this.reflective = reflective;
    }

    public String getTeachActivity() {
        return teachActivity;
    }

    public void setTeachActivity(String teachActivity) {
        this.teachActivity = teachActivity;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public Integer getAreaID() {
        return areaID;
    }

    public void setAreaID(Integer areaID) {
        this.areaID = areaID;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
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

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<FeatureList> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<FeatureList> featureList) {
        this.featureList = featureList;
    }

    public List<StudentList> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentList> studentList) {
        this.studentList = studentList;
    }

    public List<AbilityList> getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(List<AbilityList> abilityList) {
        this.abilityList = abilityList;
    }

    /**
     * Returns the held object itself, so changes made through it show in this bean.
     */
    public Object getNewAbilityList() {
        return newAbilityList;
    }

    public void setNewAbilityList(Object newAbilityList) {
        this.newAbilityList = newAbilityList;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public Integer getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(Integer buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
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

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public Integer getCurrentAbilityID() {
        return currentAbilityID;
    }

    public void setCurrentAbilityID(Integer currentAbilityID) {
        this.currentAbilityID = currentAbilityID;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    /**
     * Unlike getCommentList, this stays null on a rebuilt bean until setPraiseList fills it.
     */
    public List<PraiseList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseList> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * After parcelling, the elements are new objects built by CommentInfo.CREATOR, not the
     * original instances.
     */
    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }
}

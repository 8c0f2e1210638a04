/*
 * Holds one class-circle entry (type, title, content, draft and sharing flags, image URLs, video
 * and cover, and an added time). It is filled either all at once through the ten-argument
 * constructor or piece by piece through the no-argument constructor and setters, and does nothing
 * beyond storing and returning these values.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

public class addData {

	/**
	 * Arguments are assigned one to one in declaration order; title and content, and imgUrlArr,
	 * video and videoCover, are adjacent Strings, so swapping them at a call site still compiles.
	 */
	public addData(Integer classCircleID, Integer classCircleType, String title, String content, Integer isDraft, Integer shareParentsStatus, String imgUrlArr, String video, String videoCover, Long addTime) {
		this.classCircleID = classCircleID;
		this.classCircleType = classCircleType;
		this.title = title;
		this.content = content;
		this.isDraft = isDraft;
		this.shareParentsStatus = shareParentsStatus;
		this.imgUrlArr = imgUrlArr;
		this.video = video;
		this.videoCover = videoCover;
		this.addTime = addTime;
	}

	public addData() {
	}

	/**
	 * Fields have package access, so other classes in this package can read and write them
	 * directly without the setters.
	 */
	Integer classCircleID;
	Integer classCircleType;
	String title;
	String content;
	Integer isDraft;
	Integer shareParentsStatus;
	/**
	 * imgUrlArr is a single String, not a list, and nothing here defines how several URLs are
	 * combined in it.
	 */
	String imgUrlArr;
	String video;
	String videoCover;
	Long addTime;

	public Integer getClassCircleID() {
		return classCircleID;
	}

	public void setClassCircleID(Integer classCircleID) {
		this.classCircleID = classCircleID;
	}

	public Integer getClassCircleType() {
		return classCircleType;
	}

	public void setClassCircleType(Integer classCircleType) {
		this.classCircleType = classCircleType;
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

	public Integer getIsDraft() {
		return isDraft;
	}

	public void setIsDraft(Integer isDraft) {
		this.isDraft = isDraft;
	}

	public Integer getShareParentsStatus() {
		return shareParentsStatus;
	}

	public void setShareParentsStatus(Integer shareParentsStatus) {
		this.shareParentsStatus = shareParentsStatus;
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

	public Long getAddTime() {
		return addTime;
	}

	public void setAddTime(Long addTime) {
		this.addTime = addTime;
	}
}

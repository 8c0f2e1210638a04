/*
 * Holds user and session values: role flags, face-check data, a push registration ID, park, stage,
 * class and group IDs, a session ID, sex and a user ID. Every field is boxed, and only the default
 * constructor exists. Any value never set therefore stays null, and callers must check for null
 * before unboxing.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

public class LoginInfo {
    /**
     * These flags are Integer rather than boolean, so a missing value is null, not false.
     */
    private Integer isTeacher;
    private Integer isParents;
    private Integer isTourist;
    private Integer isFaceCheck;
    private String faceSetToken;


    /**
     * Fields keep their names as written, including the underscore in role_type, whose accessors
     * are getRole_type and setRole_type.
     */
    private String jpushRegID;
    private Integer role_type;
    private Integer parkID;
    private Integer parkStage;
    private Integer parkClassID;
    private String javaSessionID;
    private Integer sex;
    private Integer parkGroupID;

    /**
     * Like the other IDs, this stays null until setUserID is called.
     */
    private Integer userID;

    public Integer getIsFaceCheck() {
        return isFaceCheck;
    }

    public void setIsFaceCheck(Integer isFaceCheck) {
        this.isFaceCheck = isFaceCheck;
    }

    public String getFaceSetToken() {
        return faceSetToken;
    }

    public void setFaceSetToken(String faceSetToken) {
        this.faceSetToken = faceSetToken;
    }

    public Integer getIsTourist() {
        return isTourist;
    }

    public void setIsTourist(Integer isTourist) {
        this.isTourist = isTourist;
    }

    public Integer getParkGroupID() {
        return parkGroupID;
    }

    public void setParkGroupID(Integer parkGroupID) {
        this.parkGroupID = parkGroupID;
    }

    public Integer getParkStage() {
        return parkStage;
    }

    public void setParkStage(Integer parkStage) {
        this.parkStage = parkStage;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getJpushRegID() {
        return jpushRegID;
    }

    public void setJpushRegID(String jpushRegID) {
        this.jpushRegID = jpushRegID;
    }


    public Integer getRole_type() {
        return role_type;
    }

    public void setRole_type(Integer role_type) {
        this.role_type = role_type;
    }


    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public Integer getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(Integer isTeacher) {
        this.isTeacher = isTeacher;
    }

    public Integer getIsParents() {
        return isParents;
    }

    public void setIsParents(Integer isParents) {
        this.isParents = isParents;
    }

    public String getJavaSessionID() {
        return javaSessionID;
    }

    public void setJavaSessionID(String javaSessionID) {
        this.javaSessionID = javaSessionID;
    }
}

/*
 * Describes one class log entry: log, park, class and record ids, a type code, a title, the adding
 * user's info and an add time. The only constructor takes the type, user and time, so the ids and
 * title start null and are filled in afterwards through setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;

public class ClassLogDto {

    /**
     * All ids are boxed Integers, so an id that was never set is null rather than 0.
     */
    private Integer logID;
    private Integer parkID;
    private Integer parkClassID;
    private Integer logType;
    private Integer recordID;
    private String title;
    private AddUserInfo addUserInfo;
    private Long addTime;

    /**
     * There is no no-argument constructor, so any code that creates this type must pass these
     * three values. Because they are boxed types, logType and addTime may still be passed as null.
     */
    public ClassLogDto(Integer logType, AddUserInfo addUserInfo, Long addTime) {
        this.logType = logType;
        this.addUserInfo = addUserInfo;
        this.addTime = addTime;
    }

    public Integer getLogID() {
        return logID;
    }

    public void setLogID(Integer logID) {
        this.logID = logID;
    }

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public Integer getRecordID() {
        return recordID;
    }

    public void setRecordID(Integer recordID) {
        this.recordID = recordID;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

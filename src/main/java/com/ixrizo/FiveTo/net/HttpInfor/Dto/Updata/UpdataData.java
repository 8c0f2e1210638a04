/*
 * Holds the fields of a version-check result: a version ID and name, a description, a download
 * location and two Integer flags, plus a numeric versionCode.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Updata;

public class UpdataData {

    /**
     * versionID : 1
     * lastVersion : 1.0.0
     * describe : 你懂的。。。
     * isForce : 0
     * downloadUrl :
     * isNeedUpdate : 1
     */
    private long versionCode;


    private Integer versionID;

    /**
     * versionCode is a primitive long with a getter but no setter, so a new instance returns 0
     * until the field is filled by other means.
     */
    public long getVersionCode() {
        return versionCode;
    }

    public Integer getVersionID() {
        return versionID;
    }

    public void setVersionID(Integer versionID) {
        this.versionID = versionID;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * isForce and isNeedUpdate are Integer, so they are null until set, and unboxing either to int
     * would throw NullPointerException.
     */
    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(Integer isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    private String lastVersion;
    private String describe;
    private Integer isForce;
    private String downloadUrl;
    private Integer isNeedUpdate;
}

/*
 * Holds one face-set record: a face count, a set token, a use flag, an outer id and the park and
 * class ids it belongs to. Each field is read and written through a plain getter and setter with
 * no checks or derived values.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create;

public class Create5xqn {

    /**
     * faceCount and isuse are primitive int, so they read 0 when never set.
     */
    private int faceCount;

    private String faceSetToken;

    private int isuse;

    private String outerId;

    /**
     * The park and class ids are boxed Integers, so they stay null until set and can be told apart
     * from 0.
     */
    private Integer parkClassId;

    private Integer parkId;

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public String getFaceSetToken() {
        return faceSetToken;
    }

    public void setFaceSetToken(String faceSetToken) {
        this.faceSetToken = faceSetToken;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public Integer getParkClassId() {
        return parkClassId;
    }

    public void setParkClassId(Integer parkClassId) {
        this.parkClassId = parkClassId;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }
}

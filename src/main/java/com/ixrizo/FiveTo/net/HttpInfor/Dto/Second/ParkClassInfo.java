/*
 * Pairs a park class ID with its class name, as in the sample block, through plain getters and
 * setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

public class ParkClassInfo {

    /**
     * parkClassID : 21
     * className : dfdfd
     */

    private Integer parkClassID;
    private String className;

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}

/*
 * Serializable holder of a kindergarten's id, name, logo and class list, with plain accessors and
 * no checks.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Login;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ClassInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The kindergarten an invite code belongs to, with the classes a teacher can join.
 */
public class ParkInfo implements Serializable {
    private Integer parkID;
    private String parkName;
    private String parkLogo;
    /**
     * setClassList stores the caller's list itself. For a ParkInfo to pass through Java
     * serialization, the list and each ClassInfo in it must be serializable too.
     */
    private List<ClassInfo> classList;

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkLogo() {
        return parkLogo;
    }

    public void setParkLogo(String parkLogo) {
        this.parkLogo = parkLogo;
    }

    public List<ClassInfo> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassInfo> classList) {
        this.classList = classList;
    }
}

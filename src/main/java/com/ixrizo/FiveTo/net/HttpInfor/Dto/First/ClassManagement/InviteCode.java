package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

/**
 * The class invitation (the class/inviteCode reply): park and class names, and the page address that,
 * with classSessionID appended, the parents' QR code opens.
 */
public class InviteCode {
    private String parkName;
    private String className;
    private String url;
    private String classSessionID;

    public String getParkName() {
        return parkName;
    }

    public String getClassName() {
        return className;
    }

    public String getUrl() {
        return url;
    }

    public String getClassSessionID() {
        return classSessionID;
    }
}

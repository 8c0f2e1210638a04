package com.ixrizo.skcustom.DailyPush.Bean;

/**
 * One row for LeftAdapter. If realName is null, that row shows no name and takes no tap. isPush
 * decides whether the push icon is visible.
 */
public class PushLeftData {
    private String realName;
    private String studentID;
    private boolean isPush;
    /**
     * Boxed, so it may be null when unset.
     */
    private Long zeroTime;
    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public Long getZeroTime() {
        return zeroTime;
    }

    public void setZeroTime(Long zeroTime) {
        this.zeroTime = zeroTime;
    }


    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }
}

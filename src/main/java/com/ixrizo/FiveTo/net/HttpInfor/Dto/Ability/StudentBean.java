package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

/**
 * A child of the class as the pickers list it, with whether it is picked (check).
 */
public class StudentBean {
    private Integer studentID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    private boolean check;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

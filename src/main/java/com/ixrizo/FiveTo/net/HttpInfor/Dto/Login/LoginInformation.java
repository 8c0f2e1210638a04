/*
 * Carries the profile and session data of a logged-in user as plain fields with getters and
 * setters, and has no logic of its own. Every numeric field is a boxed Integer and every text
 * field a String, so a value that was never set reads back as null rather than 0 or an empty
 * string. The sample block below pairs some field names with example values, while fields such as
 * realName, mobile or javaSessionID have no sample.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Login;

public class LoginInformation {

    /**
     * userID : 111
     * roleType : 2
     * parkClassID : 2
     * className : 2
     * parkID : 1
     * isTeacher : 0
     * isParents : 0
     * wxTokenID : adasd
     * jpushRegID : 2222222222222
     * sex : 1
     */
    private Integer userID;
    private String classLogo;
    private String realName;
    private String englishName;
    private String headImgUrl;
    private Integer sex;
    private String mobile;
    private String email;
    private String wxTokenID;
    private String jpushRegID;
    private String javaSessionID;

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getClassLogo() {
        return classLogo;
    }

    public void setClassLogo(String classLogo) {
        this.classLogo = classLogo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * sex is an Integer code (the sample shows 1), and the class attaches no meaning to its
     * values.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWxTokenID() {
        return wxTokenID;
    }

    public void setWxTokenID(String wxTokenID) {
        this.wxTokenID = wxTokenID;
    }

    public String getJpushRegID() {
        return jpushRegID;
    }

    public void setJpushRegID(String jpushRegID) {
        this.jpushRegID = jpushRegID;
    }

    /**
     * roleType and the fields used from here on are declared further down; Java lets methods refer
     * to fields declared later in the class, so moving those declarations does not change
     * behaviour.
     */
    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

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

    /**
     * isTeacher and isParents are Integer flags, not booleans; assigning one to an int or
     * comparing it with == against an int unboxes it and throws NullPointerException while it is
     * still null, as it is on a fresh instance.
     */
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

    private Integer roleType;
    private Integer parkClassID;
    private String className;
    private Integer parkID;
    private String parkName;
    private Integer isTeacher;
    private Integer isParents;

    /**
     * roleAuthority is a String, not a number, and is absent from the sample block; nothing here
     * checks its format.
     */
    public String getRoleAuthority() {
        return roleAuthority;
    }

    public void setRoleAuthority(String roleAuthority) {
        this.roleAuthority = roleAuthority;
    }

    private String roleAuthority;

    public String getJavaSessionID() {
        return javaSessionID;
    }

    public void setJavaSessionID(String javaSessionID) {
        this.javaSessionID = javaSessionID;
    }
}

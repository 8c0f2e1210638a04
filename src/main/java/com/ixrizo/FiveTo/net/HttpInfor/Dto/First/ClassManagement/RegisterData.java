package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

/**
 * A student registration sent by a parent through the class invitation, waiting for the teacher's
 * approval (an element of the studentregister/list reply). Times are in seconds.
 */
public class RegisterData {
    private Integer registerID;
    private String studentName;
    private Integer sex;
    private Long birthday;
    private Long addTime;
    private String foodAllergy;
    private String drugAllergy;

    public Integer getRegisterID() {
        return registerID;
    }

    public String getStudentName() {
        return studentName;
    }

    public Integer getSex() {
        return sex;
    }

    public Long getBirthday() {
        return birthday;
    }

    public Long getAddTime() {
        return addTime;
    }

    public String getFoodAllergy() {
        return foodAllergy;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }
}

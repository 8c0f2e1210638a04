/*
 * Holds one class row with park and class IDs, name, teacher counts, student total, and like and
 * comment flags, with plain accessors only. Fields and accessors keep snake case, such as
 * getPark_class_id, so code that maps data by property name sees those exact names.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

public class ParkClassInfo {

    /**
     * All counts and flags are Integer, so an absent value is null rather than 0; callers must
     * check before unboxing.
     */
    private Integer park_id;
    private Integer park_class_id;
    private String class_name;
    private Integer teacher_main_num;
    private Integer teacher_sec_num;
    private Integer stu_total;
    private Integer is_like;
    private Integer is_comment;

    public Integer getPark_id() {
        return park_id;
    }

    public void setPark_id(Integer park_id) {
        this.park_id = park_id;
    }

    public Integer getPark_class_id() {
        return park_class_id;
    }

    public void setPark_class_id(Integer park_class_id) {
        this.park_class_id = park_class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public Integer getTeacher_main_num() {
        return teacher_main_num;
    }

    public void setTeacher_main_num(Integer teacher_main_num) {
        this.teacher_main_num = teacher_main_num;
    }

    public Integer getTeacher_sec_num() {
        return teacher_sec_num;
    }

    public void setTeacher_sec_num(Integer teacher_sec_num) {
        this.teacher_sec_num = teacher_sec_num;
    }

    public Integer getStu_total() {
        return stu_total;
    }

    public void setStu_total(Integer stu_total) {
        this.stu_total = stu_total;
    }

    public Integer getIs_like() {
        return is_like;
    }

    public void setIs_like(Integer is_like) {
        this.is_like = is_like;
    }

    public Integer getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(Integer is_comment) {
        this.is_comment = is_comment;
    }
}

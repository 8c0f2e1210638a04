package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

/**
 * The class's head counts (the class/info reply): its students and its teachers.
 */
public class CountInfo {
    private Integer stuTotal;
    private Integer teacherTotal;

    public Integer getStuTotal() {
        return stuTotal;
    }

    public Integer getTeacherTotal() {
        return teacherTotal;
    }
}

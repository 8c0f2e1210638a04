/*
 * Pairs one StudentInfo with the items ContentAdapter binds as that student's children; the list
 * must not be null, because getChildrenCount calls size() on it.
 */
package com.ixrizo.skcustom.DailyPush.Bean;

import java.util.List;
import com.ixrizo.staticpage.Data.Info.StudentInfo;


public class PushContentData {
    private StudentInfo studentInfo;
    private List<PushContentDataItem> list;

    public List<PushContentDataItem> getList() {
        return list;
    }
    public void setList(List<PushContentDataItem> list) {
        this.list = list;
    }
    public StudentInfo getStudentInfo() {
        return studentInfo;
    }
    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }
}

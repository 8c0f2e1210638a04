package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

/**
 * The children of the teacher's class, as StudentApi.getStudentList returns them.
 */
public class StudentList {
    private List<StudentBean> list;

    public List<StudentBean> getList() {
        return list;
    }

    public void setList(List<StudentBean> list) {
        this.list = list;
    }
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

import java.util.List;

/**
 * The students of the class (the student/v2/getList reply).
 */
public class StuList {
    private List<StuListD> list;

    public List<StuListD> getList() {
        return list;
    }
}

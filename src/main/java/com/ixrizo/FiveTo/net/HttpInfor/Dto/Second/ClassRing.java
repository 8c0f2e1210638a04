package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

import java.util.List;

/**
 * One page of the class circle, as SecondApi.getList returns it.
 */
public class ClassRing {
    private List<ClassRingDto> list;

    public List<ClassRingDto> getList() {
        return list;
    }

    public void setList(List<ClassRingDto> list) {
        this.list = list;
    }
}

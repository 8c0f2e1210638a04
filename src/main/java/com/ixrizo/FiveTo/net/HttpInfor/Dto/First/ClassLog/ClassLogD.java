/*
 * Wraps a list of ClassLogDto entries. The list is stored and returned as the same reference and
 * is null until set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog;

import java.util.List;

public class ClassLogD {
    private List<ClassLogDto> list;

    public List<ClassLogDto> getList() {
        return list;
    }

    public void setList(List<ClassLogDto> list) {
        this.list = list;
    }
}

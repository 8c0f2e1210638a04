package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import java.util.List;

/**
 * One page of observation records, as RecordApi.getRecordList returns it.
 */
public class RecordBean {
    private List<RecordList> list;

    public List<RecordList> getList() {
        return list;
    }

    public void setList(List<RecordList> list) {
        this.list = list;
    }
}

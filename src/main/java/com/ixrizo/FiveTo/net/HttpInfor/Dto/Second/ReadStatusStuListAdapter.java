package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

import java.util.List;

/**
 * One group of the read-status page: its header ("已读" or "未读") and its children.
 */
public class ReadStatusStuListAdapter {
    private String header;
    private List<ReadStatusStuList> readStatusStuLists;

    public ReadStatusStuListAdapter(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public List<ReadStatusStuList> getReadStatusStuLists() {
        return readStatusStuLists;
    }

    public void setReadStatusStuLists(List<ReadStatusStuList> readStatusStuLists) {
        this.readStatusStuLists = readStatusStuLists;
    }
}

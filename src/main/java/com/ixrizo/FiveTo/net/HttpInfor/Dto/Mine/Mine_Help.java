package com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine;

import java.util.List;

/**
 * One group of help videos: the group title and its videos.
 */
public class Mine_Help {
    private String title;
    private List<Mine_Help_Detail> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Mine_Help_Detail> getList() {
        return list;
    }

    public void setList(List<Mine_Help_Detail> list) {
        this.list = list;
    }
}

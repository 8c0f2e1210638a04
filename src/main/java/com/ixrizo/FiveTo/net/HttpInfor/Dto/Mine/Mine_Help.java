package com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine;

import java.util.List;

/**
 * One group of the help page: its title and its help videos.
 */
public class Mine_Help {
    private String title;
    private List<Mine_Help_Detail> list;

    public String getTitle() {
        return title;
    }

    public List<Mine_Help_Detail> getList() {
        return list;
    }
}

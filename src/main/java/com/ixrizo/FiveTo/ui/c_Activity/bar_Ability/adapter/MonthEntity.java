package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import java.util.List;

/**
 * One month of the date picker: its title ("2024年5月") and its cells.
 */
public class MonthEntity {
    private String title;
    private List<DateEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DateEntity> getList() {
        return list;
    }

    public void setList(List<DateEntity> list) {
        this.list = list;
    }
}

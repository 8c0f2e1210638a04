package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.util.List;

/**
 * The files of one finished upload, in their file order, and the kind of upload (1: pictures and
 * videos).
 */
public class AttachInfoList {
    private List<AttachInfo> list;
    private int type;

    public List<AttachInfo> getList() {
        return list;
    }

    public void setList(List<AttachInfo> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}

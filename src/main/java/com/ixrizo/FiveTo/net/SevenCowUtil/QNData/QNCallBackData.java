package com.ixrizo.FiveTo.net.SevenCowUtil.QNData;

import com.ixrizo.skphotopicker.easyphoto.models.album.entity.PeopleInfo;

import java.util.List;

/**
 * An uploaded picture: its URL and the people on it.
 */
public class QNCallBackData {
    private String path;
    private List<PeopleInfo> ids;

    public QNCallBackData(String path, List<PeopleInfo> ids) {
        this.path = path;
        this.ids = ids;
    }

    public String getPath() {
        return path;
    }

    public List<PeopleInfo> getIds() {
        return ids;
    }
}

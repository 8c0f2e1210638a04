/*
 * Extends QNVideoCallBackData with a people list, a resource type and an integer index. The index
 * is required when the object is created, while the list and type stay null until their setters
 * run. All three can be changed later through setters.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNData;

import com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.PeopleInfo;

import java.util.List;

public class QNAllCallBackData extends QNVideoCallBackData {
    private List<PeopleInfo> ids;
    private com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType type;
    private int index;

    public QNAllCallBackData(int index) {
        this.index = index;
    }

    public List<PeopleInfo> getIds() {
        return ids;
    }

    public void setIds(List<PeopleInfo> ids) {
        this.ids = ids;
    }

    public QNResourceType getType() {
        return type;
    }

    public void setType(QNResourceType type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

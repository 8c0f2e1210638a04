/*
 * Holds the data for one daily push table: a dailyId, the left-column rows, the header titles and
 * one content group per student. Each list's element type matches what LeftAdapter, TopAdapter and
 * ContentAdapter take, and the getters return the stored lists as set.
 */
package com.ixrizo.skcustom.DailyPush.Bean;

import java.util.List;

public class PushAllData {
    private Integer dailyId;
    private List<PushLeftData> lineList;//id,realName,push
    private List<PushRowData> rowList;//title
    private List<PushContentData> contentDataList;

    public Integer getDailyId() {
        return dailyId;
    }

    public void setDailyId(Integer dailyId) {
        this.dailyId = dailyId;
    }

    public List<PushLeftData> getLineList() {
        return lineList;
    }

    public void setLineList(List<PushLeftData> lineList) {
        this.lineList = lineList;
    }

    public List<PushRowData> getRowList() {
        return rowList;
    }

    public void setRowList(List<PushRowData> rowList) {
        this.rowList = rowList;
    }

    public List<PushContentData> getContentDataList() {
        return contentDataList;
    }

    public void setContentDataList(List<PushContentData> contentDataList) {
        this.contentDataList = contentDataList;
    }
}

/*
 * Plain container that groups a nullable plan id with two lists, the batch entries of the
 * BatchTimeList type beside it and the per-row ContentData items; the getters hand back the stored
 * list references unchanged, and nothing is validated.
 */
package com.ixrizo.skcustom.DailyWash3.Bean;

import java.util.List;

public class Daily3Data {

    private Integer lavatoryPlanID;
    private List<BatchTimeList> batchTimeList;
    private List<ContentData> contentData;

    public Integer getLavatoryPlanID() {
        return lavatoryPlanID;
    }

    public void setLavatoryPlanID(Integer lavatoryPlanID) {
        this.lavatoryPlanID = lavatoryPlanID;
    }

    public List<BatchTimeList> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<BatchTimeList> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }

    public List<ContentData> getContentData() {
        return contentData;
    }

    public void setContentData(List<ContentData> contentData) {
        this.contentData = contentData;
    }
}

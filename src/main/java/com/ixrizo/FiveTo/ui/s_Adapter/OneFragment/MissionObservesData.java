package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

/**
 * One observation task message of the home page, read from the server's msgList by Gson.
 */
public class MissionObservesData {
    private String taskName;
    private Long taskEndTime;

    public String getTaskName() {
        return taskName;
    }

    public Long getTaskEndTime() {
        return taskEndTime;
    }
}

/*
 * Holds one task's id, name, end time and nested MissionObservesPostListItem entries, each read
 * and written through plain accessors with no checks.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List;

import java.util.List;

/**
 * One observation task: its name, end time (seconds) and its sub-tasks.
 */
public class MissionObservesPostList {
    private Integer taskID;
    private String taskName;
    /**
     * A Long, so an absent end time stays null. Using it as Java milliseconds needs multiplying by
     * 1000; for example, 1 becomes 1000.
     */
    private Long taskEndTime;
    private List<MissionObservesPostListItem> taskList;

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Long getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(Long taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public List<MissionObservesPostListItem> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MissionObservesPostListItem> taskList) {
        this.taskList = taskList;
    }
}

/*
 * Wraps a page as a list of MissionObservesPostList tasks; getList returns the stored list, which
 * is null until setList runs.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List;

import java.util.List;

/**
 * One page of observation tasks (MissionObservesApi.list).
 */
public class MissionObservesPostAll {
    private List<MissionObservesPostList> list;

    public List<MissionObservesPostList> getList() {
        return list;
    }

    public void setList(List<MissionObservesPostList> list) {
        this.list = list;
    }
}

package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData;

/**
 * A task group of the observation list that can be expanded to show its subtasks.
 */
public class ExpandableGroupBean extends GroupBean {
    private boolean isExpand;

    public ExpandableGroupBean(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}

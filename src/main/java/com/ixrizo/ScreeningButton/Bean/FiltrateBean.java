/*
 * Holds one filter group for a screening control: a display name, flags for whether several
 * options may be picked and whether the group is mutually exclusive, and the list of child
 * options. Every field is read and written through plain getters and setters.
 */
package com.ixrizo.ScreeningButton.Bean;

import java.util.List;

public class FiltrateBean {
    private String filtrateName;
    //是否多选
    private boolean isMultipleChoice;
    //是否需要互斥
    private boolean isMutex;
    //存储本组下的儿子标签
    private List<ChildrenBean> childrenList;

    public boolean isMutex() {
        return isMutex;
    }

    public void setMutex(boolean mutex) {
        isMutex = mutex;
    }

    /**
     * Leaves isMultipleChoice false and childrenList null. The child list must be supplied later
     * through setChildrenList.
     */
    public FiltrateBean(String filtrateName, boolean isMutex) {
        this.filtrateName = filtrateName;
        this.isMutex = isMutex;
    }

    public FiltrateBean(String filtrateName, boolean isMultipleChoice, boolean isMutex) {
        this.filtrateName = filtrateName;
        this.isMultipleChoice = isMultipleChoice;
        this.isMutex = isMutex;
    }

    public String getFiltrateName() {
        return filtrateName;
    }

    public void setFiltrateName(String filtrateName) {
        this.filtrateName = filtrateName;
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    /**
     * Returns null until setChildrenList has been called, because neither constructor fills the
     * list.
     */
    public List<ChildrenBean> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ChildrenBean> childrenList) {
        this.childrenList = childrenList;
    }
}

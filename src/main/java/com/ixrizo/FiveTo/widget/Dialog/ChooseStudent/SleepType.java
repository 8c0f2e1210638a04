/*
 * Sleep state with an integer code: 0 asleep, 1 awake, -1 no action; getType returns it.
 */
package com.ixrizo.FiveTo.widget.Dialog.ChooseStudent;

/**
 * 睡眠类型
 */
public enum SleepType {
    /**
     * 睡着
     */
    SLEEP(0),
    /**
     * 没睡着
     */
    UNSLEEP(1),
    /**
     * 没有操作
     */
    NOOPERATION(-1),
    ;

    int type;

    SleepType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.ixrizo.ScreeningButton.Bean;

/**
 * A selected tag: its group index, its index in the group and its text.
 */
public class CallBackData {
    private final int group;
    private final int index;
    private final String value;

    public CallBackData(int group, int index, String value) {
        this.group = group;
        this.index = index;
        this.value = value;
    }

    public int getGroup() {
        return group;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}

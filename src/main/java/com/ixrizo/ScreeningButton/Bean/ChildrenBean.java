package com.ixrizo.ScreeningButton.Bean;

/**
 * One tag of a filter group and whether it is selected.
 */
public class ChildrenBean {
    private boolean selected;
    private String value;

    public ChildrenBean(boolean selected, String value) {
        this.selected = selected;
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

/**
 * The pair a record's action menu item carries: the record's current status and the status the
 * action moves it to (-1 edit, -2 delete).
 */
public class PopupValuesItem {
    private int oldValue;
    private int newValue;

    public PopupValuesItem(int oldValue, int newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public int getOldValue() {
        return oldValue;
    }

    public int getNewValue() {
        return newValue;
    }
}

package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

/**
 * One entry of a record's action menu: its icon, its name and the status pair it applies.
 */
public class PopupItem {
    private int itemIcon;
    private String itemName;
    private PopupValuesItem itemValue;

    public PopupItem(int itemIcon, String itemName, PopupValuesItem itemValue) {
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public PopupValuesItem getItemValue() {
        return itemValue;
    }
}

package com.ixrizo.Pop;

/** One row of a DropPopMenu: an optional icon, an id, a title and an optional title colour. */
public class MenuItem {
    public int itemResId;
    public int itemId;
    public String itemTitle;
    public String itemTitleColor;
    public int[] itemIds;

    public MenuItem(int itemId, String itemTitle) {
        this(0, itemId, itemTitle);
    }

    public MenuItem(int itemResId, int itemId, String itemTitle) {
        this(itemResId, itemId, itemTitle, null);
    }

    /** itemTitleColor as "#rrggbb". */
    public MenuItem(int itemResId, int itemId, String itemTitle, String itemTitleColor) {
        this.itemResId = itemResId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.itemTitleColor = itemTitleColor;
    }

    /** An item carrying several ids (itemId stays 0). */
    public MenuItem(int itemResId, int[] itemIds, String itemTitle) {
        this(itemResId, 0, itemTitle);
        this.itemIds = itemIds;
    }

    public int[] getItemIds() {
        return itemIds;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}

/*
 * Selection contract over Photo items: toggle one, query one, clear all and count the selected.
 */
package com.ixrizo.FiveTo.widget.photopicker.event;

import com.ixrizo.FiveTo.widget.photopicker.entity.Photo;

/**
 * 选择
 */

public interface Selectable  {

    void toggleSelection(Photo photo);

    boolean isSelected(Photo item);

    void clearSelection();

    int getSelectedItemCount();

}

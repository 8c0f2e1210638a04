/*
 * Callback fired when a photo item is checked; it returns a boolean.
 */
package com.ixrizo.FiveTo.widget.photopicker.event;

import com.ixrizo.FiveTo.widget.photopicker.entity.Photo;

/**
 *
 * 图片选择事件
 */

public interface OnItemCheckListener {

    boolean onItemCheck(int position, Photo photo, int selectCount);
}

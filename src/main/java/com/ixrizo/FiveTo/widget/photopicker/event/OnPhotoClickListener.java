/*
 * Click callback carrying the clicked view, its position and a camera-shown flag.
 */
package com.ixrizo.FiveTo.widget.photopicker.event;

import android.view.View;

/**
 *
 *
 * 图片点击事件
 */

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}

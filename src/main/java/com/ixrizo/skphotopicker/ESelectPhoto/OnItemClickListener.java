/*
 * Callback receiving the clicked view and its adapter position.
 */
package com.ixrizo.skphotopicker.ESelectPhoto;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}

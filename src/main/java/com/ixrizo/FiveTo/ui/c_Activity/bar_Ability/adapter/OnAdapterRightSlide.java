package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

/**
 * Callback with one method that receives an int id.
 */
public  interface OnAdapterRightSlide {
    void OnSure( int position);
}

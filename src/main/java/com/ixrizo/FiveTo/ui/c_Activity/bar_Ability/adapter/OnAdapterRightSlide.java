package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

/**
 * Callback with one method that receives the clicked row's adapter position.
 */
public  interface OnAdapterRightSlide {
    void OnSure( int position);
}

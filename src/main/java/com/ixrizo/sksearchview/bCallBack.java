package com.ixrizo.sksearchview;

/**
 * Told that the search view's back button was pressed.
 */
public interface bCallBack {
    void BackAciton();
}

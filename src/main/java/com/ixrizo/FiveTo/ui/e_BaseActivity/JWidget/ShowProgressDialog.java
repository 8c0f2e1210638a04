/*
 * Progress-dialog contract whose default ShowProgressDialog only forwards maxValue to
 * createProgressDialog.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

public interface ShowProgressDialog {
    void createProgressDialog(int maxValue);
    void disProgressDialog();
    default void ShowProgressDialog(int maxValue){
        createProgressDialog(maxValue);
    }
}

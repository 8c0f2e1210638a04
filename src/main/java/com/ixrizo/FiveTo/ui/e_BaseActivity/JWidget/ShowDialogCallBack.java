/*
 * Single no-argument callback that the ShowDialogInterface overloads accept to run after a dialog
 * goes away.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

public interface ShowDialogCallBack {
    void method();
}

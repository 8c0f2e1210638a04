/*
 * Pairs an Android View with a BroccoliEnum value in a mutable holder; the constructor sets both
 * fields, and each getter or setter reads or replaces exactly one of them.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

import android.view.View;

public class BroccoliDto {
    private View View;
    private BroccoliEnum BroccoliType;

    public BroccoliDto(android.view.View view, com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliEnum broccoliType) {
        View = view;
        BroccoliType = broccoliType;
    }

    public android.view.View getView() {
        return View;
    }

    public void setView(android.view.View view) {
        View = view;
    }

    public BroccoliEnum getBroccoliType() {
        return BroccoliType;
    }

    public void setBroccoliType(BroccoliEnum broccoliType) {
        BroccoliType = broccoliType;
    }
}

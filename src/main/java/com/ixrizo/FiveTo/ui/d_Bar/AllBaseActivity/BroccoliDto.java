/*
 * Pairs a view with a BroccoliEnum type so setBroccoli in the base activity can choose the
 * placeholder drawable and animation for that view; both fields stay mutable through setters.
 */
package com.ixrizo.FiveTo.ui.d_Bar.AllBaseActivity;

import android.view.View;

public class BroccoliDto {
    private View View;
    private BroccoliEnum BroccoliType;

    public BroccoliDto(View view, BroccoliEnum broccoliType) {
        View = view;
        BroccoliType = broccoliType;
    }

    public View getView() {
        return View;
    }

    public void setView(View view) {
        View = view;
    }

    public BroccoliEnum getBroccoliType() {
        return BroccoliType;
    }

    public void setBroccoliType(BroccoliEnum broccoliType) {
        BroccoliType = broccoliType;
    }
}

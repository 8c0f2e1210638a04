/*
 * Holds the title given at construction; both icon getters return 0, which is not a valid resource
 * id, so the tab layout gets no icon to draw.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout.
 */
public class firstNavigationData implements CustomTabEntity {
    private final String title;

    public firstNavigationData(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

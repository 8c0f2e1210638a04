package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

/**
 * One line of the home news feed list (OneAdapter): its text.
 */
public class NewsFeed {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Screen size holders that read 0 until other code assigns them.
 */
package com.ixrizo.FiveTo.util;

public class Config {

    public static int EXACT_SCREEN_HEIGHT = 0;
    public static int EXACT_SCREEN_WIDTH = 0;

}

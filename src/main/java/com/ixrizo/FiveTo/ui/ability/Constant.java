/*
 * Fixed integer codes, one to five, naming the five ability regions.
 */
package com.ixrizo.FiveTo.ui.ability;

public class Constant {
    public final static int REGION_HEALTY = 1;
    public final static int REGION_LANG = 2;
    public final static int REGION_SOCIETY = 3;
    public final static int REGION_SCIENCE = 4;
    public final static int REGION_ART = 5;
}

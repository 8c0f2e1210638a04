/*
 * Public integer codes 1 to 6 for the six radar regions: health, language, society, science, art
 * and learning quality.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

public class Constant {

    /**
     * 雷达地区标识
     */

    //健康
    public static final int  REGION_HEALTY = 1;
    //言语
    public static final int  REGION_LANG = 2;
    //社会
    public static final int  REGION_SOCIETY = 3;
    //科学
    public static final int  REGION_SCIENCE = 4;
    //艺术
    public static final int  REGION_ART = 5;
    //学习品质
    public static final int  REGION_LEARNING = 6;


}

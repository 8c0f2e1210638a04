package com.evlavan.skbaselibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrizo.FiveTo.R;

/**
 * The library's Resources helper: the members of com.ixrizo.staticpage.util.Resources (header
 * image, setValue, class colours, getActivityByContext) plus the teacher's header image and the
 * Chinese numeral of a count.
 */
public class Resources extends com.ixrizo.staticpage.util.Resources {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Header image by sex, read as in the two-argument form (1 or null: man, other: woman);
     * teacher true gives the teacher images, false the children's.
     */
    public static Drawable getHeaderImg(Context context, boolean teacher, Integer sex) {
        if (!teacher) {
            return getHeaderImg(context, sex);
        }
        boolean man = sex == null || sex == 1;
        return context.getResources().getDrawable(man ? R.mipmap.head_teacher_man : R.mipmap.head_teacher_woman);
    }

    /**
     * Chinese numeral of 0..99 as read aloud: 1 "一", 10 "十", 12 "十二", 20 "二十", 35 "三十五".
     * Other values are given in Arabic digits.
     */
    public static String number2Chinese(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}

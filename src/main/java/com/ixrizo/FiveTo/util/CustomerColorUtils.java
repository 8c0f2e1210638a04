/*
 * Maps a park stage and ability level pair to a color int. The app's subjectColor resource is the
 * fallback when either value is null, the stage is not 1 to 3, or the level is not listed for that
 * stage. The three stages reuse the same shades on shifted level ranges, so stage 1 level 1 and
 * stage 2 level 4 get the same color. Resolving the fallback needs the application context from
 * MainApplication to be available.
 */
package com.ixrizo.FiveTo.util;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;

public class CustomerColorUtils {
    /**
     * Returns a color for a park stage and ability level pair. When either is null, the default
     * color is returned.
     */
    public static int  getColor(Integer parkStage, Integer abilityLevel) {
        // The fallback is resolved first, so every unmatched stage or level falls through to it at
        // the final return.
        int color = ContextCompat.getColor(MainApplication.getContext(), R.color.subjectColor); // 默认校本色
        // 如果任一参数等于null 那么来获取校本色
        if(parkStage ==null || abilityLevel ==null ) {
            return color; // 获取校本色
        }
        // Prints to standard output on every call where both values are non-null, including calls
        // that end with the fallback.
        System.out.println("======获取专属颜色==============");
        // Switching on the Integer unboxes it; the null check above is what keeps this from
        // throwing. Stages other than 1, 2 and 3 have no case and keep the fallback.
        switch (parkStage) {
            case 1: // 托育部
                // Stage 1 accepts levels 1 to 4. Any other level leaves the fallback, since there
                // is no default branch.
                switch (abilityLevel) {
                    case 1:
                        color = Color.parseColor("#ffd666");
                        break;
                    case 2:
                        color = Color.parseColor("#ffc53d");
                        break;
                    case 3:
                        color = Color.parseColor("#faad14");
                        break;
                    case 4:
                        color = Color.parseColor("#d48806");
                        break;
                }
                break;
            case 2: // 幼儿园
                // Stage 2 accepts levels 4 to 7, three above stage 1. For example, level 5 here
                // gets the same shade as level 2 in stage 1.
                switch (abilityLevel) {
                    case 4:
                        color = Color.parseColor("#ffd666");
                        break;
                    case 5:
                        color = Color.parseColor("#ffc53d");
                        break;
                    case 6:
                        color = Color.parseColor("#faad14");
                        break;
                        case 7:
                        color = Color.parseColor("#d48806");
                        break;
                }
                break;
            case 3: // 小学部
                // Stage 3 has only levels 5 to 7, starting at the second shade. Level 4 or below
                // returns the fallback.
                switch (abilityLevel) {
                    case 5:
                        color = Color.parseColor("#ffc53d");
                        break;
                    case 6:
                        color = Color.parseColor("#faad14");
                        break;
                    case 7:
                        color = Color.parseColor("#d48806");
                        break;
                }
                break;
        }
        return color;
    }
}

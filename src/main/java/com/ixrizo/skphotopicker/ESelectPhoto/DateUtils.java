package com.ixrizo.skphotopicker.ESelectPhoto;

import java.util.Locale;

/**
 * Video lengths as text.
 */
public class DateUtils {

    /** Milliseconds as m:ss, or h:mm:ss from an hour on: 65000 gives "1:05". */
    public static String formatDurationTime(long duration) {
        long seconds = Math.round(duration / 1000.0);
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}

/*
 * Turns a millisecond span into text by putting whole minutes and leftover seconds into a caller's
 * pattern.
 */
package com.lorlelor.zhangshangtingshu.util;

import java.util.Locale;

/**
 * Formatting of time spans.
 */
public class SystemUtils {

    /**
     * Formats a span of milliseconds: "mm" in the pattern becomes the whole minutes of the span, two
     * digits at least, and "ss" the seconds within the minute; the rest of the pattern stays as it is.
     * E.g. ("mm:ss", 65000) gives "01:05" and ("mm:ss", 4500000) gives "75:00".
     */
    public static String formatTime(String pattern, long milli) {
        // Integer division drops the leftover milliseconds, so 599999 ms gives 599 seconds and
        // formats as "09:59", never rounding up.
        long seconds = milli / 1000;
        return pattern.replace("mm", String.format(Locale.getDefault(), "%02d", seconds / 60))
                .replace("ss", String.format(Locale.getDefault(), "%02d", seconds % 60));
    }
}

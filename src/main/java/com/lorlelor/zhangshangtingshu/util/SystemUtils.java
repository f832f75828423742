package com.lorlelor.zhangshangtingshu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting of time spans.
 */
public class SystemUtils {

    /**
     * Formats a span of milliseconds with a SimpleDateFormat pattern, e.g. ("mm:ss", 65000) gives
     * "01:05". The span is read in UTC so no time-zone offset moves the minutes. Letters a-z and
     * A-Z in the pattern are format letters; other characters are copied as they are.
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(milli));
    }
}

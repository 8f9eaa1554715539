package com.pridelix.broadband.util;

public class TimeFormatUtil {

    /**
     * Formats a time given as milliseconds in text; any other text is returned as it is.
     */
    public static String format(String timeMillis, String pattern) {
        if (timeMillis == null) {
            return "";
        }
        try {
            return DateUtil2.format(Long.parseLong(timeMillis.trim()), pattern);
        } catch (NumberFormatException e) {
            return timeMillis;
        }
    }
}

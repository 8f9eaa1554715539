/*
 * Formats epoch milliseconds as date text and measures the gap between two date strings. The
 * formatting methods use the default time zone and differ only in pattern; formatDate and
 * formatDateTime give identical output. The difference methods parse both strings with one pattern
 * and return 0 if either string fails to parse.
 */
package com.pridelix.broadband.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    /**
     * 得到秒数的时间戳
     */
    public static long currentTimeSeconds() {
        // Integer division truncates, so 1999 ms counts as 1 second.
        return System.currentTimeMillis() / 1000;
    }

    public static String formatDate(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    public static String formatDateTime(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    public static String formatDateMinute(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    public static String formatDay(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static long daysBetween(String smdate, String bdate) {
        long between_days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing in UTC makes every day exactly 86,400,000 ms long, so a daylight-saving change
        // cannot turn a whole-day gap into a fraction. The next day gives 1, and a first date
        // later than the second gives a negative count.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date1 = sdf.parse(smdate);
            Date date2 = sdf.parse(bdate);
            between_days = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between_days;
    }
    /**
     * 计算两个时间之差，返回秒数
     */
    public static long secondsBetween(String smdate, String bdate) {
        long seconds = 0;
        // Unlike daysBetween, this parses in the default time zone. The division truncates toward
        // zero, so a gap of 1.5 s returns 1 and -1.5 s returns -1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            System.out.println(smdate);
            Date date1 = sdf.parse(smdate);
            Date date2 = sdf.parse(bdate);
            System.out.println(bdate);
            seconds = (date2.getTime() - date1.getTime()) / (1000);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println(e.toString());
        }
        return seconds;
    }
}

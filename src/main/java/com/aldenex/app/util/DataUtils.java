/*
 * Formats and parses dates for display. Every helper builds a new SimpleDateFormat per call, since
 * that class must not be shared between threads. Server strings go through parseServerDate, which
 * tries the full, minute and date-only patterns in turn before giving up.
 */
package com.aldenex.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DataUtils {

    /*服务器返回的日期时间格式*/
    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 按格式取今天的日期，如 getTodayData("yyyy-MM-dd")
     */
    public static String getTodayData(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 把毫秒时间转成指定格式的字符串
     */
    public static String longTimeToString(String format, long time) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 把日期转成指定格式的字符串
     */
    public static String getTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 把指定格式的时间字符串转成毫秒时间，解析失败时返回0
     */
    public static long getStringToDate(String dateStr, String format) {
        try {
            // A null dateStr makes parse throw NullPointerException; both that and a mismatch
            // return 0, which reads as the epoch if the caller passes it on.
            return new SimpleDateFormat(format, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 把服务器的时间字符串（yyyy-MM-dd HH:mm:ss）转成指定的格式，如 "MM-dd HH:mm"
     */
    public static String getDataFromStr(String format, String dateStr) {
        Date date = parseServerDate(dateStr);
        if (date == null) {
            // Unparseable or null input is returned unchanged, so a bad server value is displayed
            // as received.
            return dateStr;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 服务器的时间字符串是星期几，如 "周三"
     */
    public static String getWeek(String dateStr) {
        Date date = parseServerDate(dateStr);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes WEEKS, whose
        // entry 0 is Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parseServerDate(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        String str = dateStr.trim();
        //完整时间、不带秒、只有日期三种形式
        for (String pattern : SERVER_FORMATS) {
            // Order matters: parse accepts a matching prefix and ignores the rest, so the
            // date-only pattern, if tried first, would succeed on full timestamps and drop their
            // time; a date-only string fails the first two patterns and falls through to the
            // third.
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}

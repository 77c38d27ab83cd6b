/*
 * Date helpers built on SimpleDateFormat and Calendar in the device's default time zone; a new
 * formatter is created on each call.
 */
package com.dramemex.chunfeng.commmon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtils {

    /**
     * 当前时间 "HH:mm"（以本机时间为准）
     */
    public static String getNetDate() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 当前月份（1-12）
     */
    public static int getStringMoneth() {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 年月 -> "yyyy-MM"
     */
    public static String formatStringDateShort(int year, int month) {
        // Zero padding turns month 3 into "03" and pads the year to four digits.
        return String.format(Locale.CHINA, "%04d-%02d", year, month);
    }

    /**
     * 年月日 -> "yyyy-MM-dd"
     */
    public static String formatStringDateShort(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * 时间戳(毫秒)按格式转为日期字符串
     */
    public static String stampToDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> 时间戳(毫秒)
     */
    public static long dateToStamp(String date) throws ParseException {
        // Input that does not fit the pattern throws ParseException to the caller.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    /**
     * 聊天/动态时间显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String transTime(long stamp) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Clearing the time fields moves today to the start of the current day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        // Stepping back one day after todayStart is saved gives the start of yesterday for the
        // second comparison.
        today.add(Calendar.DAY_OF_MONTH, -1);
        // Stamps later than now also pass this test and are shown as plain "HH:mm".
        if (stamp >= todayStart) {
            return stampToDate(stamp, "HH:mm");
        } else if (stamp >= today.getTimeInMillis()) {
            return "昨天 " + stampToDate(stamp, "HH:mm");
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(stamp);
        // Only the calendar year is compared, so any earlier day this year gets the "MM-dd HH:mm"
        // form.
        if (time.get(Calendar.YEAR) == year) {
            return stampToDate(stamp, "MM-dd HH:mm");
        }
        return stampToDate(stamp, "yyyy-MM-dd HH:mm");
    }
}

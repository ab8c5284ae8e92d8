/*
 * Turns epoch milliseconds into fixed-pattern text and parses full date-time text back into
 * milliseconds. format and formatMsgList pick a label relative to local midnight today: a time for
 * today, "yesterday" text for the day before, and a date for anything older. Each call creates its
 * own SimpleDateFormat, so no formatter instance is shared between threads. in3min compares two
 * timestamps.
 */
package com.calriza.androidscrm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 *
 * @ClassName DateTimeUtil
 */
public class DateTimeUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String DATE_FORMAT_YM = "yyyy-MM";

    private static final String DATE_FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String TIME_HM_FORMAT = "HH:mm";

    private static final String TIME_SS_FORMAT = "ss";

    private static final String TIME_MS_FORMAT = "mm:ss";

    public static String getDateTimeFull(long millTime) {
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FULL_FORMAT);
        return sdf.format(date);
    }

    public static String getHMTime(long millTime) {
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_HM_FORMAT);
        return sdf.format(date);
    }

    public static String getMSTime(long millTime) {
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MS_FORMAT);
        return sdf.format(date);
    }

    public static String getDate(long millTime) {
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(date);
    }

    public static String getDateYM(long millTime){
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YM);
        return sdf.format(date);
    }

    public static String getSecond(long millTime){
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_SS_FORMAT);
        return sdf.format(date);
    }

    public static String getCurTimeMillis() {
        long curTime = System.currentTimeMillis();
        return String.valueOf(curTime);
    }

    public static String getLongTime(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FULL_FORMAT);
            // Expects "yyyy-MM-dd HH:mm:ss" text, read in the default time zone; any failure,
            // including null input, falls through to "".
            Date newDate = format.parse(date);
            return newDate.getTime() + "";
        } catch (Exception e) {

        }
        return "";
    }

    public static String format(long timeMillis) {

        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        int curHour = currentDate.getHours();
        int curMin = currentDate.getMinutes();
        int curSecond = currentDate.getSeconds();
        // Subtracts the hours, minutes and seconds elapsed today from now, giving today's local
        // midnight to within the current second's milliseconds.
        long start = currentTime - (curHour * 60 * 60 + curMin * 60 + curSecond) * 1000;
        if (timeMillis >= start) {
            return getHMTime(timeMillis);
        } else if (timeMillis >= (start - 24 * 60 * 60 * 1000)) {
            return "昨天";
        } else {
            return getDate(timeMillis);
        }
    }

    public static String formatMsgList(long timeMillis) {
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        int curHour = currentDate.getHours();
        int curMin = currentDate.getMinutes();
        int curSecond = currentDate.getSeconds();
        long start = currentTime - (curHour * 60 * 60 + curMin * 60 + curSecond) * 1000;
        if (timeMillis >= start) {
            return getHMTime(timeMillis);
        } else if (timeMillis >= (start - 24 * 60 * 60 * 1000)) {
            // Older messages get the full date and time instead of just a date, as format gives.
            return "昨天 " + getHMTime(timeMillis);
        } else {
            return getDateTimeFull(timeMillis);
        }
    }

    public static boolean in3min(long timeMillis1, long timeMillis2) {
        long offset = timeMillis2 - timeMillis1;
        // True when the two times are more than three minutes apart in either order: 200,000 ms
        // gives true, exactly 180,000 gives false.
        return Math.abs(offset) > 3 * 60 * 1000;
    }
}

/*
 * Date helpers built on SimpleDateFormat, with format patterns as public constants that callers
 * can pass to formatDate and reverseDate. getInitialTimeForTheDay chains the two: it formats a
 * timestamp as "yyyy-MM-dd" and parses that back, which drops the time of day. getTodayDate goes
 * through getDateFormat, which always uses the "MM-dd-yyyy" pattern.
 */
package com.calriza.androidscrm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 
 */
public class DateUtils
{
    
    /**
     * 一天的毫秒数
     */
    public static final int ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    
    public static final String TIME_MS_FORMAT = "mm:ss";
    
    public static final String FORMAT_A = "MM-dd-yyyy";
    
    public static final String FORMAT_B = "yyyy-MM-dd";
    
    public static final String FORMAT_C = "yyyy/MM/dd";
    
    public static final String FORMAT_D = "yyyy-MM-dd HH:mm:ss";
    
    public static final String FORMAT_E = "HH:mm:ss";
    
    public static final String FORMAT_F = "MM/dd/yyyy";
    
    public static final String FORMAT_FILE = "yyyy_MM_dd_HH_mm_ss";
    
    public static final String FORMAT_G = "MM-dd HH:mm";
    
    /**
     * 按 分:秒 格式显示时间
     * 
     * @param timeMillis
     */
    public static String getMSTime(long timeMillis)
    {
        Date date = new Date(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MS_FORMAT);
        return sdf.format(date);
    }
    
    /**
     * 时间戳转指定格式文本格式的时间
     * 
     * @param timeMillis
     * @param format
     */
    public static String formatDate(long timeMillis, String format)
    {
        Date date = new Date(timeMillis);
        // Any pattern string can be passed; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    
    /**
     * 按指定格式解析时间
     * 
     * @param date
     * @param format
     */
    public static Date reverseDate(String date, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date rtnDate = null;
        try
        {
            rtnDate = sdf.parse(date);
        }
        catch (ParseException e)
        {
            // Unparseable text only prints the stack trace, and the caller gets null back.
            e.printStackTrace();
        }
        return rtnDate;
    }
    
    /**
     * 获取当前的某天的初始时间 yyyy-MM-dd 00:00:00
     * 
     * @param timeMillis
     */
    public static Date getInitialTimeForTheDay(long timeMillis)
    {
        // The format-then-parse round trip yields local midnight of that day, or null if parsing
        // fails.
        String current = formatDate(timeMillis, FORMAT_B);
        return reverseDate(current, FORMAT_B);
    }
    
    /**
     * 获取当前日期，格式 MM-dd-yyyy
     */
    public static String getTodayDate()
    {
        long curTime = System.currentTimeMillis();
        return getDateFormat(curTime);
    }
    
    /**
     * 按 MM-dd-yyyy 格式化日期
     */
    public static String getDateFormat(long millTime)
    {
        Date date = new Date(millTime);
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_A);
        return sdf.format(date);
    }
}

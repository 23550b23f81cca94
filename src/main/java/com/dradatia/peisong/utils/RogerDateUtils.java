/*
 * Static helpers that format millisecond timestamps or the current time as strings in the default
 * locale and time zone, split a count of seconds into hours, minutes and seconds, and parse a
 * date-time string back to milliseconds. Most formatters build a new SimpleDateFormat on each call
 * and store it in the shared static field, which the next call replaces.
 */
package com.dradatia.peisong.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RogerDateUtils {
    /**
     * Shared by the formatting methods and replaced on every call, so no method depends on what a
     * previous call left here.
     */
    private static SimpleDateFormat sf = null;

    /**
     * Splits a count of seconds by integer division: 3725 gives h=1, m=(3725-3600)/60=2 and
     * s=3725-3600-120=5, so the result is "1小时2分钟5秒".
     */
    public static String getDaoJIShi(long time) {
        int h = (int) time / 3600;
        int m = (int) (time - h * 3600) / 60;
        int s = (int) (time - h * 3600 - m * 60);
        return h + "小时" + m + "分钟" + s + "秒";
    }

    /**
     * Same split as getDaoJIShi but joined with commas, so 3725 becomes "1,2,5" for the caller to
     * split.
     */
    public static String getDaoJIShiHome(long time) {
        int h = (int) time / 3600;
        int m = (int) (time - h * 3600) / 60;
        int s = (int) (time - h * 3600 - m * 60);
        return h + "," + m + "," + s;
    }


    /**
     * 得到某时间戳转化对应 的字符串
     *
     * @param timeStamp
     * @param tag       格式
     * @return
     */
    public static String getDateFormatTag(long timeStamp, String tag) {
        // timeStamp is in milliseconds since the epoch; tag uses SimpleDateFormat pattern syntax,
        // and an invalid pattern throws IllegalArgumentException.
        Date d = new Date(timeStamp);
        sf = new SimpleDateFormat(tag, Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 得到某时间戳对应的年月日
     *
     * @param timeStamp
     * @return
     */
    public static String getDateToString(long timeStamp) {
        Date d = new Date(timeStamp);
        sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 得到某时间戳对应的月日
     *
     * @param timeStamp
     * @return
     */
    public static String getDateToStringForMatch(long timeStamp) {
        Date d = new Date(timeStamp);
        sf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 得到某时间戳对应的时间，包括分
     *
     * @param timeStamp
     * @return
     */
    public static String getDateToLongString(long timeStamp) {
        Date d = new Date(timeStamp);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sf.format(d);
    }


    /**
     * 得到当前的月份
     *
     * @return
     */
    public static String getCurrentMonth() {
        Date d = new Date();
        sf = new SimpleDateFormat("MM", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 得到当前的时分秒
     *
     * @return
     */
    public static String getCurrentHMS() {
        Date d = new Date();
        sf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sf.format(d);
    }


    /**
     * 得到当前的小时
     *
     * @return
     */
    public static String getCurrentHour() {
        Date d = new Date();
        sf = new SimpleDateFormat("HH", Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 得到当前的分钟
     *
     * @return
     */
    public static String getCurrentMinus() {
        Date d = new Date();
        sf = new SimpleDateFormat("mm", Locale.getDefault());
        return sf.format(d);
    }

    /***
     * 得到当前的日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDay() {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        //日期偏移天数，整数往后推，负数往前移动
        calendar.add(Calendar.DATE, 0);
        date = calendar.getTime();
        SimpleDateFormat formatter = new
                SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /***
     * 转换时间返回毫秒
     */
    public static String dateToTimeCuo(String str) {
        // Expects yyyy-MM-dd HH:mm:ss in the default time zone; on a parse failure or null input
        // the exception is swallowed and "" is returned, so callers must check for an empty
        // result.
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(str);
            result = String.valueOf(date.getTime());
        } catch (Exception e) {

        }
        return result;
    }
}

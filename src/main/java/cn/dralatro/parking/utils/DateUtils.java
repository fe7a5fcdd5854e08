/*
 * Formats dates and durations for display. Server times arrive as Unix seconds in strings, and
 * both timeStamp2Date variants share one private formatter that multiplies them by 1000 and treats
 * null, blank or "null" input as no value. The duration helpers split a second count into days,
 * hours, minutes and seconds by integer division and remainders.
 */
package cn.dralatro.parking.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具；服务器时间为 Unix 秒
 */
public class DateUtils {

    /**
     * 月份："yyyy-MM"
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * 当前时间，Unix 秒
     */
    public static String timeStamp() {
        // Integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 秒转日期，format 为空时用 "yyyy-MM-dd HH:mm:ss"；seconds 为空时返回 ""
     */
    public static String timeStamp2Date(String seconds, String format) {
        return format(seconds, isEmptyOrNull(format) ? "yyyy-MM-dd HH:mm:ss" : format);
    }

    /**
     * 秒转日期，format 为空时只到日："yyyy-MM-dd"
     */
    public static String timeStamp2Date2(String seconds, String format) {
        return format(seconds, isEmptyOrNull(format) ? "yyyy-MM-dd" : format);
    }

    private static String format(String seconds, String format) {
        if (isEmptyOrNull(seconds)) {
            return "";
        }
        // Creates a new SimpleDateFormat on each call, since that class is not thread-safe. Text
        // that is not numeric throws NumberFormatException. For example, "1700000000" becomes
        // 1700000000000 ms and is shown in the device's default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
    }

    private static boolean isEmptyOrNull(String s) {
        // The exact text "null" is treated like an empty value.
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /**
     * 时长："1天2小时3分4秒"，略去前面为 0 的单位：3725 -> "1小时2分5秒"
     */
    public static String secondToTime(long second) {
        // Each unit is the remainder below the next larger one: 90061 gives d=1, h=1, m=1, s=1,
        // which formats as "1天1小时1分1秒". Once a larger unit is shown, every smaller unit is shown
        // even when it is 0, and seconds always appear.
        long d = second / 86400, h = second % 86400 / 3600, m = second % 3600 / 60, s = second % 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) sb.append(d).append("天");
        if (d > 0 || h > 0) sb.append(h).append("小时");
        if (d > 0 || h > 0 || m > 0) sb.append(m).append("分");
        return sb.append(s).append("秒").toString();
    }

    /**
     * 计费中的时长，时钟形式（小时不满 24 进位）："HH:mm:ss"，3725 -> "01:02:05"，90000 -> "25:00:00"
     */
    public static String secondToTimeNewCharge(long second) {
        // Hours never wrap and %02d only pads, so 360000 gives "100:00:00".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 时长文字，到分钟："1天2小时3分钟"，略去前面为 0 的单位：3725 -> "1小时2分钟"，59 -> "0分钟"
     */
    public static String secondToTimeText(long second) {
        // Seconds are dropped, not rounded, so 119 gives "1分钟". 86400 gives "1天0小时0分钟".
        long d = second / 86400, h = second % 86400 / 3600, m = second % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) sb.append(d).append("天");
        if (d > 0 || h > 0) sb.append(h).append("小时");
        return sb.append(m).append("分钟").toString();
    }
}

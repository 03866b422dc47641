/*
 * Parses two strings in the yyyy-MM-dd HH:mm:ss pattern and returns the first minus the second in
 * milliseconds, either in the format's current zone or in a given TimeZone.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/*******************************************************************************
 * Description: 处理日期转换, 时间戳距当前的时间的时间差, 支持自定义时区
 *******************************************************************************/
public class DateUtils {


    /**
     * Shared by every method here. string2MillisWithTimeZone changes its zone with setTimeZone,
     * and that zone stays in effect for later calls through this format, including getTimeDelta.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取时间戳与当前时间的差值
     *
     * @return 时间戳与当前时间的差值
     */
    public static long getTimeDelta(String cTime, String nowTime) {
        long c = string2Millis(cTime, DEFAULT_FORMAT);
        long n = string2Millis(nowTime, DEFAULT_FORMAT);

        // Positive when cTime is later; for example, cTime one minute after nowTime gives 60000. A
        // string that fails to parse counts as -1 in the subtraction.
        return (c - n);
    }

    /**
     * @param time   日期
     * @param format 时间格式
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取时间戳与当前时间的差值
     *
     * @return 时间戳与当前时间的差值
     */
    public static long getTimeDeltaWithTimeZone(String cTime, String nowTime, TimeZone tz) {
        long c = string2MillisWithTimeZone(cTime
                , DEFAULT_FORMAT
                , tz);
        long n = string2MillisWithTimeZone(nowTime
                , DEFAULT_FORMAT
                , tz);

        return (c - n);
    }

    /**
     * @param time   日期
     * @param format 时间格式
     * @param tz     当前时区
     */
    public static long string2MillisWithTimeZone(String time, DateFormat format, TimeZone tz) {
        try {
            format.setTimeZone(tz);
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

}

/*
 * Converts between millisecond counts, second counts and display strings, and between timestamp
 * strings and epoch milliseconds, using the SimpleDateFormat patterns kept as constants. Each
 * method builds its own SimpleDateFormat, so no formatter state is shared between calls. Most
 * parsing and formatting uses the JVM default zone. The BJ helpers and isBefore use
 * CommonGlobal.sInst.mDefaultTimeZone instead, and formatBJ2Local reads its input as GMT+8.
 * Several formatters choose the input pattern with getSimpleDateFormat, which tries the full
 * timestamp pattern before the date-only one. Parse failures are mostly caught and turned into a
 * fallback: the input string, false, zero or an empty string.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TimeUtil {
    //默认时间格式
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Patterns with yy print a two-digit year and those with yyyy four digits; otherwise the
     * variants differ only in their separators and in which fields they keep.
     */
    public static final String TIME_FORMAT_YY_MM_DD_HH_MM = "yy/MM/dd HH:mm";
    public static final String TIME_FORMAT_MM_DD = "MM/dd";
    public static final String TIME_FORMAT_YY_MM_DD = "yy/MM/dd";
    public static final String TIME_FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String TIME_FORMAT_HOUR_MINUTE_SECOND = "HH:mm:ss";
    public static final String TIME_FORMAT_YMD3 = "yyyy/MM/dd HH:mm:ss";
    public static final String TIME_FORMAT_YMD = "yyyy-MM-dd";
    public static final String TIME_FORMAT_YMD6 = "yyyy/MM/dd HH:mm";
    public static final String TIME_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_YMD2 = "yyyy/MM/dd";
    public static final String TIME_FORMAT_YMD4 = "yyyy.MM.dd";
    public static final String TIME_FORMAT_YY_MM_DD_CH = "yyyy年MM月dd日";
    public static final String TIME_FORMAT_YY_MM_CH = "yyyy年MM月";
    public static final String TIME_FORMAT_YMD5 = "MM/dd HH:mm";
    public static final String TIME_MM_DD = "MM.dd";
    public static final String TIME_YY_MM_DD = "yy.MM.dd";

    /**
     * Rounds half up through Math.round on a float: 1499 gives 1, 1500 gives 2 and -1500 gives -1.
     */
    public static int mill2Second(int mill) {
        return Math.round((float) mill / 1000);
    }

    /**
     * Floors instead of rounding, so 1999 gives 1 and -1 gives -1, not 0.
     */
    public static int mill2FloorSecond(int mill) {
        return (int) Math.floor(mill / 1000.);
    }

    /**
     * Gives minutes and seconds, with the seconds padded to two digits and the minutes unbounded:
     * 9 gives 0:09, 75 gives 1:15 and 3600 gives 60:00. Zero and negative input both give 0:00.
     */
    public static String formatSecondTime(int sec) {
        if (sec < 0 || sec == 0) return "0:00";
        else {
            if (sec < 60) {
                if (sec < 10)
                    return String.format("0:0%d", sec);
                return String.format("0:%d", sec);
            } else {
                int minute = sec / 60;
                int sec1 = sec % 60;
                if (sec1 < 10) {
                    return String.format("%d:0%d", minute, sec1);
                }

                return String.format("%d:%d", minute, sec1);
            }
        }
    }

    /**
     * Uses the same split as formatSecondTime but also pads the minutes to two digits, so 75 gives
     * 01:15. Minutes are not carried into hours, so 6000 gives 100:00.
     */
    public static String formatSecondTimeFourDigit(int sec) {
        if (sec < 0 || sec == 0) return "00:00";
        else {
            if (sec < 60) {
                if (sec < 10)
                    return String.format("00:0%d", sec);
                return String.format("00:%d", sec);
            } else {
                int minute = sec / 60;
                int sec1 = sec % 60;
                return String.format("%02d:%02d", minute, sec1);
            }
        }
    }

    /**
     * Rounds to the nearest second before formatting, so 59500 ms shows as 1:00, while
     * formatFloorTime shows 0:59 for the same value.
     */
    public static String formatRoundTime(int mill) {
        return formatSecondTime(Math.round((float) mill / 1000));
    }

    public static String formatRoundTimeFourDigit(int mill) {
        return formatSecondTimeFourDigit(Math.round((float) mill / 1000));
    }

    /**
     * Gives the same result as mill2Second and formatRoundSecond; all three round half up.
     */
    public static int getRoundTime(int mill) {
        return Math.round((float) mill / 1000);
    }

    //四舍五入取整
    public static int formatRoundSecond(int mill) {
        return Math.round((float) mill / 1000);
    }

    public static String formatFloorTime(int mill) {
        // Drops the partial second, so 999 ms shows 0:00 and the display only moves on once a full
        // second has passed.
        int sec = (int) Math.floor(mill / 1000.);
        Log.i(KidsUtils.makeLogTag(TimeUtil.class), "--formatFloorTime毫秒--" + mill + "--秒--" + sec);

        return formatSecondTime(sec);
    }

    /**
     * Formats the current moment to the minute as a 12-digit string with no separators, in the
     * default zone and locale.
     */
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        String text = format.format(date);
        return text;
    }

    public static String getTodayDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String text = format.format(date);
        return text;
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * and nothing here catches it.
     */
    public static String getTodayDate(String format) {
        Date date = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        String text = formatDate.format(date);
        return text;
    }

    /**
     * Includes milliseconds, separated by a colon like the other time fields.
     */
    public static String getNowExactTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
        String text = format.format(date);
        return text;
    }

    //判断当前需要小于传入的time
    public static boolean isNowBefore(String time) {
        // The time is read as TIME_FORMAT in the JVM default zone.
        return isNowBefore(time, false);
    }

    //isBeijing 代表time是否为北京时间
    public static boolean isNowBefore(String time, boolean isBeijing) {
        // Empty and unparsable input both give false, so callers cannot tell them apart from a
        // time that has already passed.
        if (TextUtils.isEmpty(time)) return false;
        try {
            // With isBeijing the string is parsed in CommonGlobal.sInst.mDefaultTimeZone,
            // otherwise in the default zone through parseTime. The comparison is strict, so a time
            // equal to now gives false.
            long time1 = isBeijing ? parseBJ2Local(TIME_FORMAT, time) : parseTime(TIME_FORMAT, time);
            Calendar cal = Calendar.getInstance();//获取当前时间
            if (isBeijing) cal.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            long time2 = cal.getTimeInMillis();
            return time2 < time1;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    //判断是否startTime < endTime
    public static boolean isBefore(String startTime, String endTime) {
        return isBefore(TIME_FORMAT, startTime, endTime);
    }

    /**
     * Both strings are parsed in the same zone, so only their order decides the result. Equal
     * instants, empty input or a parse failure all give false.
     */
    public static boolean isBefore(String sourceTimeFormat, String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            SimpleDateFormat startSimple = new SimpleDateFormat(sourceTimeFormat);
            startSimple.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
            Date startDate = startSimple.parse(startTime);

            SimpleDateFormat endSimple = new SimpleDateFormat(sourceTimeFormat);
            endSimple.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
            Date endDate = endSimple.parse(endTime);
            long startTimeMillis = startDate.getTime();
            long endTimeMillis = endDate.getTime();
            return startTimeMillis < endTimeMillis;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    //判断当前时间后
    public static boolean isNowAfter(String time, String sourceTimeFormat) {
        if (TextUtils.isEmpty(time)) return false;
        try {
            // The time is parsed in the default zone with sourceTimeFormat, and it is compared
            // with the start of today, not with the current instant.
            long time1 = parseTime(sourceTimeFormat, time);
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(TIME_FORMAT_YMD);
            // Formatting today as yyyy-MM-dd and parsing it back drops the clock time, which
            // leaves midnight of today in the default zone. Any moment yesterday therefore gives
            // true, and any moment earlier today gives false.
            String currentTime = dateFormat1.format(new Date());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat(TIME_FORMAT_YMD);
            long time2 = dateFormat2.parse(currentTime).getTime();

            return time2 > time1;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 当前时间晚于或等于(late同一时间)time的时间
     */
    public static boolean isNowOrAfter(String time, String sourceTimeFormat) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            long time1 = parseTime(sourceTimeFormat, time);
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(TIME_FORMAT_YMD);
            String currentTime = dateFormat1.format(new Date());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat(TIME_FORMAT_YMD);
            long time2 = dateFormat2.parse(currentTime).getTime();

            // Unlike isNowAfter this test is inclusive, so a time exactly at today's midnight
            // gives true.
            return time2 >= time1;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Expects time in TIME_FORMAT and returns the date part only, or the input unchanged if it
     * does not parse.
     */
    public static String formatTimeYMD(String time) {
        return formatTime(TIME_FORMAT_YMD, time);
    }

    public static String formatTimeDay(String time, String timeFormat) {
        // Reformats the first of the known input patterns that parses time into timeFormat. An
        // empty input gives an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // parse(String) accepts a matching prefix and ignores trailing text, so the first pattern
        // that fits wins. Each full timestamp pattern must come before its date-only pattern
        // (TIME_FORMAT before TIME_FORMAT_YMD, TIME_FORMAT_YMD3 before TIME_FORMAT_YMD2), or the
        // time part would be dropped.
        String[] timeFormats = {TIME_FORMAT, TIME_FORMAT_YMD, TIME_FORMAT_YMD3, TIME_FORMAT_YMD2};
        SimpleDateFormat simpleDateFormat;
        Date date = null;
        for (String oldFormat : timeFormats) {
            simpleDateFormat = new SimpleDateFormat(oldFormat);
            try {
                date = simpleDateFormat.parse(time);
                break;
            } catch (ParseException e) {
            }
        }
        // If no pattern matched, the input comes back as it was passed in.
        if (date == null) {
            return time;
        } else {
            SimpleDateFormat newDateFormat = new SimpleDateFormat(timeFormat);
            return newDateFormat.format(date);
        }
    }

    public static String formatTime(String format, String time) {
        // Reads time as TIME_FORMAT and writes it out with the given format.
        return formatTime(format, TIME_FORMAT, time);
    }

    //eg:format = MM/dd HH:mm:ss
    public static String formatTime(String sourceTimeFormat, String format, String time) {
        try {
            // Here format is the pattern used to read time and sourceTimeFormat is the output
            // pattern. A parse failure returns time unchanged.
            long time1 = parseTime(format, time);
            return convertToTime(sourceTimeFormat, time1);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }


    public static long parseTime(String format, String time) throws ParseException {
        // The fixed Locale.CHINA keeps the locale-dependent fields of a pattern independent of the
        // device locale. ParseException is passed on to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        // Parsed in the default zone; the process-wide default zone is left as it is.
        return dateFormat.parse(time).getTime();
    }

    /**
     * Uses whatever default zone is current.
     */
    public static long parseLocalTime(String timeFormat, String time) throws ParseException {
        // Works like parseTime but uses the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.parse(time).getTime();
    }


    //beijing time -> local time
    public static String formatBJ2Local(String format, String sourceTimeFormat, String time) {
        try {
            // Reads time as GMT+8 with sourceTimeFormat, then writes that instant with format in
            // CommonGlobal.sInst.mDefaultTimeZone. For example, 12:00 in GMT+8 becomes 05:00 when
            // that zone is GMT+1. A parse failure returns time unchanged.
            SimpleDateFormat formatBJ = new SimpleDateFormat(sourceTimeFormat);
            formatBJ.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = formatBJ.parse(time);
            return convertBJ2Local(format, date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    public static long parseBJ2Local(String format, String time) throws ParseException {
        // Reads time as a wall-clock time in CommonGlobal.sInst.mDefaultTimeZone and returns its
        // epoch milliseconds. No conversion into the device zone happens here.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
        return dateFormat.parse(time).getTime();
    }


    public static String convertToTime(String format, long time) {
        // Formats in the default zone with Locale.CHINA, matching how parseTime reads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(new Date(time));
    }

    public static String convertBJ2Local(String format, long beijingTime) {
        // Formats the instant in CommonGlobal.sInst.mDefaultTimeZone, so the same millisecond
        // value prints differently from convertToTime whenever that zone differs from the device
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
        return dateFormat.format(new Date(beijingTime));
    }

    public static String getTimeCode(int second) {
        // The argument is divided by 1000, so it is treated as milliseconds: 125000 gives 02:05.
        // Minutes are not carried into hours.
        int minuteFormat = second / 60 / 1000;
        int secondFormat = second / 1000 % 60;
        return String.format("%02d:%02d", minuteFormat, secondFormat);
    }

    public static int convertTimeCode(String timeCode) {
        int value=0;
        try {
            // Reverses getTimeCode, so 02:05 gives 125000. Only the first two colon-separated
            // parts are used, so 1:02:03 gives 62000.
            if (timeCode.contains(":")) {
                String[] pieces = timeCode.split(":");
                int minuteInt = Integer.parseInt(pieces[0]);
                int secondInt = Integer.parseInt(pieces[1]);
                value = minuteInt * 60 * 1000 + secondInt * 1000;
            } else {
                // Without a colon the text is read as a number and truncated, so 1500.7 gives
                // 1500. The value is returned as it is, not multiplied by 1000.
                value = Float.valueOf(timeCode).intValue();
            }
            return value;
        } catch (Exception e) {
        }
        // Null input, a missing part such as 5: or non-numeric text throws inside the try. value
        // is then still 0, because it is only assigned after every parse succeeds.
        return value;
    }


    public static String formatTime(String time) {
        // Uses MM.dd for a time in the current year and yy.MM.dd otherwise.
        return formatTimeV2(time, TIME_MM_DD, TIME_YY_MM_DD);
    }

    public static String formatTimeV2(String time, String monthFormat, String yearFormat) {
        // getSimpleDateFormat picks the input pattern, so time must be in TIME_FORMAT or
        // TIME_FORMAT_YMD. The year test uses the default zone, and a ParseException returns time
        // unchanged.
        SimpleDateFormat newDateFormat = getSimpleDateFormat(time);
        try {
            long timeMillis = newDateFormat.parse(time).getTime();
            if (isCurrentYear(timeMillis)) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat(monthFormat);
                String date1 = dateFormat1.format(new Date(timeMillis));
                return date1;
            } else {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat(yearFormat);
                String date2 = dateFormat2.format(new Date(timeMillis));
                return date2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    public static String formatTime(Date date) {
        // Any exception while formatting leaves the empty string as the result.
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd");
        String time = "";
        try {
            time = sb.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static boolean isCurrentYear(long time) {
        // Both years come from Calendar in the default zone, so an instant near New Year can fall
        // in either year depending on the device zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int calendarYear = calendar.get(Calendar.YEAR);

        return calendarYear == currentYear;
    }


    public static boolean isCurrentYear(String... validTimes) {
        try {
            // Gives true only when every string parses and falls in the current year. No
            // arguments, a null array, or any exception while parsing also give true, because the
            // catch falls through to the final return.
            if (validTimes != null && validTimes.length > 0) {
                boolean result = true;
                for (String time : validTimes) {
                    if (!isCurrentYear(getSimpleDateFormat(time).parse(time).getTime())) {
                        result = false;
                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;

    }

    private static boolean isYMDFormat(String dateStr) {
        // Prints a stack trace each time the string is not a date, so every miss while probing is
        // logged.
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT_YMD);
        boolean result = false;
        try {
            Date date = dateFormat.parse(dateStr);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isYMDHMSFormat(String dateStr) {
        // Stays silent on failure, unlike isYMDFormat. parse(String) accepts a matching prefix, so
        // any string that starts with a full timestamp passes.
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT);
        boolean result = false;
        try {
            Date date = dateFormat.parse(dateStr);
            result = true;
        } catch (Exception e) {
            // nothing  to do
        }
        return result;
    }

    public static String formatTimeYMDPoint(String time) {
        // Rewrites a TIME_FORMAT or TIME_FORMAT_YMD string as yyyy.MM.dd. The catch takes any
        // Exception, so input that fits neither pattern also returns time unchanged.
        SimpleDateFormat newDateFormat = getSimpleDateFormat(time);
        try {
            long timeMillis = newDateFormat.parse(time).getTime();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(TIME_FORMAT_YMD4);
            String date1 = dateFormat1.format(new Date(timeMillis));
            return date1;
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }


    public static String formatTimeByFormat(String time, String format) {
        // Reads time with whichever of the two probed patterns fits and writes it with format. On
        // any exception the input is returned unchanged.
        SimpleDateFormat newDateFormat = getSimpleDateFormat(time);
        try {
            long timeMillis = newDateFormat.parse(time).getTime();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(format);
            String date1 = dateFormat1.format(new Date(timeMillis));
            return date1;
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    private static SimpleDateFormat getSimpleDateFormat(String time) {
        SimpleDateFormat newDateFormat = null;
        // The full pattern is tried first, because the date-only pattern would also accept a full
        // timestamp and drop its time. The result is null when neither pattern matches.
        if (isYMDHMSFormat(time)) {
            newDateFormat = new SimpleDateFormat(TIME_FORMAT);
        } else if (isYMDFormat(time)) {
            newDateFormat = new SimpleDateFormat(TIME_FORMAT_YMD);
        }
        return newDateFormat;
    }

    /**
     * 获取某天是星期几
     */
    public static String getDateOfWeek(String date) {

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value is matched to its
        // name resource below. A parse failure leaves the empty string.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_YMD);

        String strD = "";

        try {

            Date d = sdf.parse(date);

            Calendar cal = Calendar.getInstance();

            cal.setTime(d);

            int wNumber = cal.get(Calendar.DAY_OF_WEEK);

            switch (wNumber) {

                case 1:

                    strD = SkinResourcesUtils.getString(R.string.description_z_ri);

                    break;

                case 2:

                    strD = SkinResourcesUtils.getString(R.string.description_z_yi);

                    break;

                case 3:

                    strD = SkinResourcesUtils.getString(R.string.description_z_er);

                    break;

                case 4:

                    strD = SkinResourcesUtils.getString(R.string.description_z_san);

                    break;

                case 5:

                    strD = SkinResourcesUtils.getString(R.string.description_z_si);

                    break;

                case 6:

                    strD = SkinResourcesUtils.getString(R.string.description_z_wu);

                    break;

                case 7:

                    strD = SkinResourcesUtils.getString(R.string.description_z_liu);

                    break;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return strD;

    }

    /**
     * 获取某天是星期几
     */
    public static int getDateOfWeekV2(String date) {

        // Returns Calendar's DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, or 0 when date is
        // not in yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_YMD);

        try {

            Date d = sdf.parse(date);

            Calendar cal = Calendar.getInstance();

            cal.setTime(d);

            int wNumber = cal.get(Calendar.DAY_OF_WEEK);

            SkinResourcesUtils.getString(R.string.description_ri);

            SkinResourcesUtils.getString(R.string.description_yi_week);

            SkinResourcesUtils.getString(R.string.description_er_week);

            SkinResourcesUtils.getString(R.string.description_san_week);

            SkinResourcesUtils.getString(R.string.description_si_week);

            SkinResourcesUtils.getString(R.string.description_wu_week);

            SkinResourcesUtils.getString(R.string.description_liu_week);

            return wNumber;
        } catch (Exception e) {

            e.printStackTrace();

        }

        return 0;

    }

    public static List<Map<String, String>> getIntervalTime(int days, String start, String end) {
        // Splits the span from start to end into consecutive blocks of days days. Each block is a
        // map with startDay and endDay in yyyy-MM-dd. days must be at least 1, because it is the
        // loop step.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(start);
        SimpleDateFormat simpleDateFormat2 = getSimpleDateFormat(end);

        Date startDate = null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = simpleDateFormat2.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar starCal = Calendar.getInstance();
        starCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // Counts whole days only, so a partial last day does not start a block of its own.
        long distanceDay = daysBetween(starCal, endCal);

        // With days set to 4 and end 9 days after start, i takes 0, 4 and 8. That gives the day
        // ranges 0-3, 4-7 and 8-9, and the last one is cut back to end.
        for (int i = 0; i <= distanceDay; i += days) {
            Calendar d1 = (Calendar) starCal.clone();
            d1.add(Calendar.DATE, i);
            Calendar d2 = (Calendar) starCal.clone();
            d2.add(Calendar.DATE, i + days - 1);

            // The last block can run past end, so its end is clamped to endCal.
            if (d2.compareTo(endCal) > 0) {
                d2 = endCal;
            }
            // Each bound is first written with its own input pattern, then read again by
            // formatTimeByFormat and output as yyyy-MM-dd.
            String startDay = formatTimeByFormat(simpleDateFormat.format(d1.getTime()), TIME_FORMAT_YMD);
            String endDay = formatTimeByFormat(simpleDateFormat2.format(d2.getTime()), TIME_FORMAT_YMD);
            Map<String, String> map = new HashMap<String, String>();
            map.put("startDay", startDay);
            map.put("endDay", endDay);
            list.add(map);
        }
        return list;

    }

    private static long daysBetween(Calendar starCal, Calendar endCal) {
        // Counts whole 24-hour periods, truncated toward zero: 23 hours gives 0 and 49 hours gives
        // 2. An end before the start gives a negative count.
        long day = 0;
        long star = starCal.getTimeInMillis();

        long end = endCal.getTimeInMillis();
        day = (end - star) / (24 * 60 * 60 * 1000);
        return day;
    }

    public static long daysBetween(String star, String end) {
        long day = 0;
        // Each string is parsed with whichever of TIME_FORMAT or TIME_FORMAT_YMD fits it, so a
        // date and a full timestamp can be mixed.
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(star);
        SimpleDateFormat simpleDateFormat2 = getSimpleDateFormat(end);
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(star);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = simpleDateFormat2.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar starCal = Calendar.getInstance();
        starCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        day = daysBetween(starCal, endCal);
        return day;
    }


    public static String getCurrentYearFormatDate(String startTime, String endTime) {
        // Both ends get one shared format: MM.dd when both are in the current year and yy.MM.dd
        // otherwise, so the range reads consistently.
        boolean currentYear = isCurrentYear(startTime, endTime);
        String monthTime = "MM.dd", yearTime = "yy.MM.dd";
        String startDate;
        String endDate;
        if (currentYear) {
            startDate = formatTimeByFormat(startTime, monthTime);
            endDate = formatTimeByFormat(endTime, monthTime);
        } else {
            startDate = formatTimeByFormat(startTime, yearTime);
            endDate = formatTimeByFormat(endTime, yearTime);
        }
        return startDate + "-" + endDate;
    }

    public static String getCurrentYearFormatDateTime(String startTime, String endTime) {
        // Applies the same rule as getCurrentYearFormatDate but keeps the time of day, and joins
        // the two ends with a dash between spaces.
        boolean currentYear = isCurrentYear(startTime, endTime);
        String monthTime = TIME_FORMAT_YMD5, yearTime = "yy/MM/dd HH:mm";
        String startDate;
        String endDate;
        if (currentYear) {
            startDate = formatTimeByFormat(startTime, monthTime);
            endDate = formatTimeByFormat(endTime, monthTime);
        } else {
            startDate = formatTimeByFormat(startTime, yearTime);
            endDate = formatTimeByFormat(endTime, yearTime);
        }
        //09/30 19:30 - 10/08 19:00
        return startDate + " - " + endDate;
    }

    /**
     * 获取之前几天的数据
     */
    public static String getBeforeNumberDate(String timeFormat, int beforeNumber) {
        // Counts back in calendar days from now in the default zone; a negative number moves the
        // date forward instead.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -beforeNumber);
        Date m = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(timeFormat);
        String time = df.format(m);
        return time;
    }

    /**
     * 获取之后几天的数据
     */
    public static String getAfterNumberDate(String timeFormat, int afterNumber) {
        // Mirrors getBeforeNumberDate. The current clock time is kept and shows in the result
        // whenever the pattern includes it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, +afterNumber);
        Date m = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat(timeFormat);
        String time = df.format(m);
        return time;
    }

    public static boolean isNowDay(String time) {
        // time must be a full TIME_FORMAT timestamp; a date-only string does not parse and gives
        // false. Both sides are reduced to yyyy-MM-dd in the default zone and compared as text.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(TIME_FORMAT_YMD);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(TIME_FORMAT);
        try {
            Date date = dateFormat2.parse(time);
            String timeFormat = dateFormat1.format(date);
            String currentTime = dateFormat1.format(new Date());
            return timeFormat.equals(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断两个时间戳是否为同一天
     */
    public static boolean isSameDay(long millisStart, long millisEnd) {
        try {
            // Two instants count as the same day when YEAR and DAY_OF_YEAR match in the default
            // zone. Two instants a minute apart on either side of local midnight are therefore
            // different days.
            Calendar targetCalendar = Calendar.getInstance(TimeZone.getDefault());
            Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());

            targetCalendar.setTimeInMillis(millisStart);
            nowCalendar.setTimeInMillis(millisEnd);

            return (targetCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR))
                    && (targetCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static String getTimeFormat(int hour, int minute, int third) {
        // Pads each field to two digits; values of 100 or more are printed in full.
        return String.format("%02d:%02d:%02d", hour, minute, third);
    }


    //根据传入的日期 判断当年的周几
    public int getWeek(String dateTime) throws ParseException {
        //创建SimpleDateFormat对象
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        //将日期格式的字符串中解析日期
        Date dt = ft.parse(dateTime);
        //创建Calendar对象
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // 根据Calendar类的API，计算星期
        int week = c.get(Calendar.DAY_OF_WEEK);
        // Unlike the other helpers this one needs an instance and lets ParseException escape. The
        // result is Calendar's numbering, 1 for Sunday to 7 for Saturday.
        return week;
    }
    //根据传入的星期 判断当前的周几;value 数值
    public static int getWeekdayValue(int week) {
        // Remaps Calendar's Sunday-first numbering to Monday 1 through Sunday 7. Any value that is
        // not a Calendar weekday constant gives 0.
        switch (week) {
            case Calendar.SUNDAY:
                return 7;//周日
            case Calendar.MONDAY:
                return 1;//周一
            case Calendar.TUESDAY:
                return 2;//周二
            case Calendar.WEDNESDAY:
                return 3;//周三
            case Calendar.THURSDAY:
                return 4;//周四
            case Calendar.FRIDAY:
                return 5;//周五
            case Calendar.SATURDAY:
                return 6;//周六
            default:
                return 0;
        }
    }
}

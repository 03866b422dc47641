/*
 * Converts between date strings, Date, Calendar and millisecond values, and builds display text
 * such as class time ranges, weekday labels, countdowns and remaining-time tips. Static methods on
 * the outer class handle one-off conversions and "now" queries. They read the current instant
 * either from Global.common.serviceDate (server time) or from the device clock shown in
 * ServiceGlobal.common.mDefaultTimeZone. The nested DateUtilsImp is bound to one pattern (mFormat)
 * and offers parse, format, compare and day-offset helpers in it. The static fields date, dateTime
 * and the rest are shared instances of it, and the outer methods call into them. Many parse
 * failures are caught and become an empty string, -1, 0, false or the current time rather than an
 * exception.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Durations in milliseconds. handleTimeRemain divides by DAY, HOUR and MIN in that order to
     * split a span: 90,061,000 ms gives 1 day, remainder 3,661,000, then 1 hour, remainder 61,000,
     * then 1 minute.
     */
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;
    public static final String sDate = "2099-12-31";
    public static final String NO_DATE = "-";
    public static final String DATE_EMPTY = "";
    /**
     * Read once when the class loads, so every formatter built with LOCALE keeps that locale even
     * if the device default changes later.
     */
    private static final Locale LOCALE = Locale.getDefault();

    /**
     * SimpleDateFormat patterns. The CONCISE variants use single M and d, so fields are not
     * zero-padded: 5 March prints "3/5" with FORMAT_MD_CONCISE but "03/05" with FORMAT_MD.
     */
    public static final String FORMAT_Y = "yyyy年";
    public static final String FORMAT_Y_CONCISE = "yy年";
    public static final String FORMAT_MD = "MM/dd";
    public static final String FORMAT_YMD = "yy/MM/dd";
    public static final String FORMAT_MD_POINT = "M.d";
    public static final String FORMAT_GENERAL_YMD = "yyyy/MM/dd";
    public static final String FORMAT_ORIGINAL_YMD = "yyyy-MM-dd";

    public static final String FORMAT_ORIGINAL_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_ORIGINAL_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_HM = "HH:mm";
    public static final String FORMAT_MDHM = "MM/dd HH:mm";
    public static final String FORMAT_YMDHM2 = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_YMDHM = "yy/MM/dd HH:mm";
    public static final String FORMAT_YMD_CHINESE = "yy年MM月dd日";
    public static final String FORMAT_MD_CHINESE = "MM月dd日";

    public static final String FORMAT_YMD_CHINESE2 = "yyyy年MM月dd日";
    public static final String FORMAT_MD_CHINESE_CONCISE = "M月d日";
    public static final String FORMAT_MD_CONCISE = "M/d";
    public static final String FORMAT_YMD_CHINESE2_CONCISE = "yy年M月d日";
    public static final String FORMAT_YMD_CONCISE = "yy/M/d";

    /**
     * Shared helpers, one per pattern. The outer methods mostly use date for yyyy-MM-dd strings
     * and dateTime for yyyy-MM-dd HH:mm:ss strings, and DateUtilsImp itself calls back into date,
     * dateTime2 and dateHHmm for some of its parsing.
     */
    public static DateUtilsImp date = new DateUtilsImp(FORMAT_ORIGINAL_YMD, sDate);
    public static DateUtilsImp dateTime = new DateUtilsImp(FORMAT_ORIGINAL_YMDHMS, sDate + " 00:00:00");
    public static DateUtilsImp dateTime2 = new DateUtilsImp("yyyy-MM-dd HH:mm:ss", sDate + " 00:00:00");

    public static DateUtilsImp dateTime3 = new DateUtilsImp(FORMAT_MDHM, sDate + " 00:00:00");
    public static DateUtilsImp dateTime4 = new DateUtilsImp(FORMAT_YMDHM2, sDate + " 00:00:00");
    public static DateUtilsImp dateTime5 = new DateUtilsImp(FORMAT_GENERAL_YMD, sDate);
    public static DateUtilsImp dateTime6 = new DateUtilsImp(FORMAT_YMDHM, "99-12-31 00:00:00");

    /**
     * dateHHmm parses 24-hour times for getDateTimeformat; datehhmm uses hh, the 12-hour clock, so
     * 13:30 is printed as 01:30 with it.
     */
    public static DateUtilsImp dateHHmm = new DateUtilsImp("HH:mm", "00:00");
    public static DateUtilsImp dateHHmmss = new DateUtilsImp("HH:mm:ss", "00:00");
    public static DateUtilsImp datehhmm = new DateUtilsImp("hh:mm", "00:00");
    public static DateUtilsImp dateYyMmDd = new DateUtilsImp("yyyy/MM/dd", "00:00");
    public static DateUtilsImp dateMD = new DateUtilsImp("MM/dd", "12/31");
    public static DateUtilsImp dateYMD = new DateUtilsImp("yy/MM/dd", "99/12/31");

    public static DateUtilsImp dateHM = new DateUtilsImp("yyyy-MM-dd HH:mm", "2099-12-31 00:00");

    /**
     * One SimpleDateFormat per thread, created on first use by DateUtilsImp.getDateFormat, because
     * a SimpleDateFormat keeps mutable parse state and cannot be shared across threads at the same
     * moment.
     */
    private final static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();
    /**
     * These three instances are shared by every caller. string2Millis changes the zone of whatever
     * format it is given, and getTimeDelta passes it a format of its own.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final DateFormat DEFAULT_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    private static final DateFormat DEFAULT_FORMAT_TIME = new SimpleDateFormat("HH:mm:ss");


    /**
     * Parses and re-prints with the same pattern, which normalises the text: with "yyyy-MM-dd",
     * "2024-3-5" becomes "2024-03-05", and lenient parsing rolls "2024-02-30" over to
     * "2024-03-01". Because parse(String) may stop before the end of the text, trailing content
     * such as a time part is dropped. A ParseException yields "".
     */
    public static String getDateWithFormat(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, LOCALE);
        try {
            return dateFormat.format(dateFormat.parse(dateString));
        } catch (ParseException e) {
        }
        return "";
    }

    /**
     * Empty or null input returns "" before any parsing, and a ParseException also returns "".
     * Both formatters use the device default zone, so only the layout changes: "2024-03-05
     * 09:30:00" with FORMAT_ORIGINAL_YMDHMS to FORMAT_HM gives "09:30".
     */
    public static String getDateWithFormat(String dateString, String srcFormat, String dstFormat) {
        if (TextUtils.isEmpty(dateString)) return "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(srcFormat, LOCALE);
        try {
            Date date = dateFormat.parse(dateString);
            dateFormat = new SimpleDateFormat(dstFormat, LOCALE);
            return dateFormat.format(date);
        } catch (ParseException e) {
        }

        return "";
    }

    /**
     * 北京时间转本地时间
     *
     * @param beijingStr
     * @return
     */
    public static String beijingZoneToLocalZone(String beijingStr) {
        // Defaults the source layout to "yyyy-MM-dd HH:mm" and the output to hours and minutes
        // only, so the date part of the converted value is dropped.
        return beijingZoneToLocalZone(beijingStr, FORMAT_ORIGINAL_YMDHM, FORMAT_HM);
    }

    /**
     * 北京时间转本地时间
     *
     * @param beijingStr
     * @param dstFormat
     * @return
     */
    public static String beijingZoneToLocalZone(String beijingStr, String dstFormat) {
        // Same conversion with a caller-chosen output layout; formatClassDate passes
        // FORMAT_ORIGINAL_YMDHM here to keep the converted date as well as the time.
        return beijingZoneToLocalZone(beijingStr, FORMAT_ORIGINAL_YMDHM, dstFormat);
    }

    /**
     * 北京时间转本地时间
     *
     * @param beijingStr
     * @param srcFormat
     * @param dstFormat
     * @return
     */
    public static String beijingZoneToLocalZone(String beijingStr, String srcFormat, String dstFormat) {
        // Zone A is the GMT+08:00 zone, passed by its display name, and zone B is the ID of
        // ServiceGlobal.common.mDefaultTimeZone; zoneAToZoneB turns both strings back into
        // TimeZone objects.
        return zoneAToZoneB(beijingStr, srcFormat, dstFormat,
                TimeZone.getTimeZone("GMT+08:00").getDisplayName(),
                ServiceGlobal.common.mDefaultTimeZone.getID());
    }

    /**
     * 时区 A 转时区 B
     *
     * @param zoneAStr
     * @param srcFormat
     * @param dstFormat
     * @param zoneA
     * @param zoneB
     * @return
     */
    private static String zoneAToZoneB(String zoneAStr, String srcFormat, String dstFormat, String zoneA, String zoneB) {
        // Net effect of the steps below: the text is parsed in zone A. Formatting
        // in zone A and parsing back in zone A gives the same instant, to the precision of
        // srcFormat. The result is that instant's wall clock in zone B. Example: device zone UTC+8
        // and zone B UTC−8, "2024-03-05 09:00" gives "17:00" with FORMAT_HM.
        if (TextUtils.isEmpty(zoneAStr))
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat(srcFormat, LOCALE);
        SimpleDateFormat sdf2 = new SimpleDateFormat(srcFormat, LOCALE);
        SimpleDateFormat sdf3 = new SimpleDateFormat(srcFormat, LOCALE);

        Date date, date1, date2;
        try {
            // The zone must be set before parsing so the text is read as a zone A wall clock
            // rather than as device time.
            sdf.setTimeZone(TimeZone.getTimeZone(zoneA));
            date = sdf.parse(zoneAStr);//北京时间
            TimeZone tzZoneA = TimeZone.getTimeZone(zoneA);// 时区A，北京时间
            TimeZone tzZoneB = TimeZone.getTimeZone(zoneB);// 时区B

            sdf2.setTimeZone(tzZoneA);
            date1 = sdf2.parse(sdf2.format(date));
            sdf2.setTimeZone(tzZoneB);

            sdf3 = new SimpleDateFormat(srcFormat, LOCALE);
            // sdf3 keeps the device default zone. Parsing zone B's wall-clock text in the device
            // zone gives a Date whose device-zone fields equal zone B's fields, so the plain
            // dstFormat formatter below prints zone B's clock.
            date2 = sdf3.parse(sdf2.format(date1));

            sdf = new SimpleDateFormat(dstFormat, LOCALE);
            return sdf.format(date2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Packs the device-local date as one number: 5 March 2024 gives 2024*10000 + 3*100 + 5 =
     * 20240305. MONTH is zero-based, hence the +1. Numbers built this way sort in date order.
     */
    public static int integerOfToday() {
        Calendar today = Calendar.getInstance();
        return (today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Formats in the device default zone and locale; callers that need the configured zone use
     * millis2String with a format whose zone they set.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);//将毫秒转换成Date
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String dateString = format.format(date);
        return dateString;
    }

    public static String getDateToString(Date d, String format) {
        return new SimpleDateFormat(format).format(d);
    }

    /**
     * On a ParseException the Date made before the try is returned, which holds the moment of the
     * call, so a bad string comes back as "now" rather than null.
     */
    public static Date getStringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = new Date();
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same parse as getStringToDate but returns epoch milliseconds; a ParseException yields the
     * current time in milliseconds.
     */
    public static long getStringToDateTime(String strTime, String
            formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = new Date();
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Reads the device clock in the device zone, unlike getNowTimeString, which by default uses
     * server time.
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Builds a class time range from two "yyyy-MM-dd HH:mm:ss" strings. The date part is "MM/dd"
     * when TimeUtil.isCurrentYear accepts the start time and "yyyy/MM/dd" otherwise, and it is
     * followed by the weekday from TimeUtil in parentheses. With both times the result looks like
     * "03/05(wd) 09:00-10:30". With only a start it ends in "09:00--", with only an end it reads
     * "03/05(wd) --10:30", and with neither it is "-".
     */
    public static String formatClassStartAndEndTime(String classStartTime, String classEndTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2;
        Date sdt = null;
        Date edt = null;
        boolean isCurrentYear = false;
        try {
            // The year check runs inside the try, so an exception from it leaves isCurrentYear
            // false and the full yyyy/MM/dd layout is used.
            isCurrentYear = TimeUtil.isCurrentYear(classStartTime);
            if (!TextUtils.isEmpty(classStartTime)) {
                sdt = sdf.parse(classStartTime);
            }
            if (!TextUtils.isEmpty(classEndTime)) {
                edt = sdf.parse(classEndTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isCurrentYear) {
            sdf2 = new SimpleDateFormat("MM/dd");
        } else {
            sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        }
        // The empty check comes after parsing, and the "-" returned here matches NO_DATE.
        if (TextUtils.isEmpty(classStartTime) && TextUtils.isEmpty(classEndTime)) {
            return "-";
        }
        if (TextUtils.isEmpty(classStartTime)) {//没有开始时间，只有结束时间
            return sdf2.format(edt)
                    + "(" + TimeUtil.getDateOfWeek(TimeUtil.formatTime("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", classEndTime)) + ") --"
                    + sdf1.format(edt);
        }
        if (TextUtils.isEmpty(classEndTime)) {//没有结束时间，只有开始时间
            return sdf2.format(sdt)
                    + "(" + TimeUtil.getDateOfWeek(TimeUtil.formatTime("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", classStartTime))
                    + ") " + sdf1.format(sdt) + "--";
        }
        return sdf2.format(sdt)
                + "(" + TimeUtil.getDateOfWeek(TimeUtil.formatTime("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", classStartTime))
                + ") " + sdf1.format(sdt)
                + "-" + sdf1.format(edt);

    }

    /**
     * Same range layout as formatClassStartAndEndTime but with no weekday and a fixed yyyy/MM/dd
     * date, e.g. "2024/03/05 09:00-10:30". An end-only value reads "2024/03/05 --10:30" and a
     * start-only value "2024/03/05 09:00--".
     */
    public static String formatClassStartAndEndTimeWithNotWrap(String classStartTime, String classEndTime) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sdt = null;
        Date edt = null;
        try {
            if (!TextUtils.isEmpty(classStartTime)) {
                sdt = sdf.parse(classStartTime);
            }
            if (!TextUtils.isEmpty(classEndTime)) {
                edt = sdf.parse(classEndTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(classStartTime) && TextUtils.isEmpty(classEndTime)) {
            return "-";
        }
        if (TextUtils.isEmpty(classStartTime)) {//没有开始时间，只有结束时间
            return sdf2.format(edt) + " --"
                    + sdf1.format(edt);
        }
        if (TextUtils.isEmpty(classEndTime)) {//没有结束时间，只有开始时间
            return sdf2.format(sdt)
                    + " " + sdf1.format(sdt) + "--";
        }
        return sdf2.format(sdt)
                + " " + sdf1.format(sdt)
                + "-" + sdf1.format(edt);

    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so after subtracting 1 the
     * weekDays index 0 corresponds to Calendar.SUNDAY. This overload uses the description_xq*
     * strings, while the Date overload uses description_z_*.
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {SkinResourcesUtils.getString(R.string.description_xqr), SkinResourcesUtils.getString(R.string.description_xqy), SkinResourcesUtils.getString(R.string.description_xqe), SkinResourcesUtils.getString(R.string.description_xq_san), SkinResourcesUtils.getString(R.string.description_xq_si), SkinResourcesUtils.getString(R.string.description_xqw), SkinResourcesUtils.getString(R.string.description_xql)};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            // On a ParseException cal keeps the time of the call, so the label for today's weekday
            // is returned.
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String dateToWeek(Date datetime) {
        return dateToWeek(datetime, false);
    }

    /**
     * With isBeijing the weekday is read in mDefaultTimeZone rather than the device zone. Example:
     * the instant 2024-03-03T17:00Z is Sunday in UTC but Monday 01:00 in a UTC+8 zone, so index 1
     * is used there. A null date returns null before any lookup.
     */
    public static String dateToWeek(Date datetime, boolean isBeijing) {
        if (datetime == null) return null;
        String[] weekDays = {SkinResourcesUtils.getString(R.string.description_z_ri), SkinResourcesUtils.getString(R.string.description_z_yi), SkinResourcesUtils.getString(R.string.description_z_er), SkinResourcesUtils.getString(R.string.description_z_san), SkinResourcesUtils.getString(R.string.description_z_si), SkinResourcesUtils.getString(R.string.description_z_wu), SkinResourcesUtils.getString(R.string.description_z_liu)};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        if (isBeijing) {
            cal = Calendar.getInstance(ServiceGlobal.common.mDefaultTimeZone); // 获得一个日历
        }
        try {
            cal.setTime(datetime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * Indices follow the same order as dateToWeek, 0 for Calendar.SUNDAY up to 6 for SATURDAY;
     * anything outside 0..6 falls back to index 0.
     */
    public static String indexToWeek(int index) {
        int w = 0;
        if (index < 0 || index > 6)
            w = 0;
        else
            w = index;

        String[] weekDays = {SkinResourcesUtils.getString(R.string.description_z_ri), SkinResourcesUtils.getString(R.string.description_z_yi), SkinResourcesUtils.getString(R.string.description_z_er), SkinResourcesUtils.getString(R.string.description_z_san), SkinResourcesUtils.getString(R.string.description_z_si), SkinResourcesUtils.getString(R.string.description_z_wu), SkinResourcesUtils.getString(R.string.description_z_liu)};
        return weekDays[w];
    }

    public static int getIndexWeek(Date datetime) {
        return getIndexWeek(datetime, false);
    }

    /**
     * Returns 0 for Calendar.SUNDAY up to 6 for SATURDAY, the indices indexToWeek accepts, and -1
     * for a null date. isBeijing reads the day in mDefaultTimeZone, as in dateToWeek.
     */
    public static int getIndexWeek(Date datetime, boolean isBeijing) {
        if (datetime == null) return -1;
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        if (isBeijing) {
            cal = Calendar.getInstance(ServiceGlobal.common.mDefaultTimeZone); // 获得一个日历
        }
        try {
            cal.setTime(datetime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return w;
    }

    public static String formatClassDate(String beginDate, String endDate, boolean isNextline) {
        return formatClassDate(beginDate, endDate, isNextline, false);
    }

    public static String formatClassDate(String beginDate, String endDate, boolean isNextline, boolean isBeijing) {
        return formatClassDate(beginDate, endDate, isNextline, isBeijing, false);
    }

    public static String formatClassDate(String beginDate, String endDate, boolean isNextline, boolean isBeijing, boolean showAll) {
        return formatClassDate(beginDate, endDate, isNextline, isBeijing, showAll, true, true);
    }

    public static String formatClassDateWithoutYear(String beginDate, String endDate, boolean isNextline, boolean isBeijing) {
        return formatClassDate(beginDate, endDate, isNextline, isBeijing, false, false, true);
    }

    /**
     * Returns "" unless both strings are non-empty; a ParseException also gives "". The result is
     * "<date>(<weekday>) <start>-<end>", with "\n" instead of the space when isNextline. Example
     * (not Beijing, current year 2024): "2024-03-05 09:00:00" and "2024-03-05 10:30:00" give
     * "03/05(wd) 09:00-10:30". Without isBeijing the times go through dateTime, so both strings
     * need seconds; otherwise getDateWithFormat returns "" and the range shows only "-".
     */
    public static String formatClassDate(String beginDate, String endDate, boolean isNextline, boolean isBeijing, boolean showAll, boolean withYear, boolean showWeek) {
        if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            try {
                Calendar cal;
                if (isBeijing) {
                    // For the Beijing path the begin text is parsed in the device zone with
                    // yyyy-MM-dd HH:mm, and the weekday is then read from a calendar in
                    // mDefaultTimeZone. The non-Beijing path reads only the yyyy-MM-dd prefix
                    // through date.
                    cal = Calendar.getInstance(ServiceGlobal.common.mDefaultTimeZone);
                    SimpleDateFormat localFormat = new SimpleDateFormat(FORMAT_ORIGINAL_YMDHM, LOCALE);
                    Date localDate = localFormat.parse(beginDate);
                    cal.setTime(localDate);
                } else {
                    cal = date.string2Calendar(beginDate);
                }

                String w = "";
                if (showWeek) {
                    w = "(" + date.getWeekFromCalendar(cal) + ")";
                }

                String localStartTime = "";
                String localEndTime = "";
                String localBeginDateTime = "";

                // Beijing input is converted from GMT+08:00 to the configured zone for both the
                // times and the date passed to getDateYMDBefore, so a class that crosses midnight
                // after conversion shows the converted day.
                if (isBeijing) {
                    localStartTime = beijingZoneToLocalZone(beginDate);
                    localEndTime = beijingZoneToLocalZone(endDate);
                    localBeginDateTime = beijingZoneToLocalZone(beginDate, FORMAT_ORIGINAL_YMDHM);
                } else {
                    localStartTime = dateTime.getDateFormat(beginDate, FORMAT_HM);
                    localEndTime = dateTime.getDateFormat(endDate, FORMAT_HM);
                }

                // getDateYMDBefore is called with simple and chinese off, so the date is MM/dd in
                // the current year, and otherwise yyyy/MM/dd (showAll), yy/MM/dd, or MM/dd when
                // withYear is false.
                if (isNextline) {
                    if (isBeijing)
                        return String.format("%s\n%s", date.getDateYMDBefore(localBeginDateTime, "-", false, false, showAll, withYear) + w, String.format("%s-%s", localStartTime, localEndTime));
                    else
                        return String.format("%s\n%s", date.getDateYMDBefore(beginDate, "-", false, false, showAll, withYear) + w, String.format("%s-%s", localStartTime, localEndTime));
                } else {
                    if (isBeijing)
                        return String.format("%s %s", date.getDateYMDBefore(localBeginDateTime, "-", false, false, showAll, withYear) + w, String.format("%s-%s", localStartTime, localEndTime));
                    else
                        return String.format("%s %s", date.getDateYMDBefore(beginDate, "-", false, false, showAll, withYear) + w, String.format("%s-%s", localStartTime, localEndTime));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Builds "subject HH:mm-HH:mm", split by "\n" when isNextline, always ending in "\n". Times go
     * through dateTime, so strings without seconds, or unparsable ones, contribute "" to their
     * side of the dash.
     */
    public static String tranDate2Str(String subject, String beginDate, String endDate, boolean isNextline) {


        String startTime = dateTime.getDateFormat(beginDate, FORMAT_HM);
        String endTime = dateTime.getDateFormat(endDate, FORMAT_HM);

        if (isNextline) {
            return String.format("%s\n%s\n", subject, String.format("%s-%s", startTime, endTime));
        } else {
            return String.format("%s %s\n", subject, String.format("%s-%s", startTime, endTime));
        }
    }

    /**
     * For eLan.ch the AM/PM label comes before desc; for every other language it comes after.
     * creatTime must fit yyyy-MM-dd HH:mm:ss; a failure returns "".
     */
    public static String getTimeDesc(String creatTime, String desc) {
        String start = "";
        try {
            if (Global.setting.language == eLan.ch) {
                start = date.getAMPM(dateTime.string2Calendar(creatTime)) + desc;
            } else {
                start = desc + date.getAMPM(dateTime.string2Calendar(creatTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return start;
    }


    /**
     * Keeps only the time part of a yyyy-MM-dd HH:mm:ss string, e.g. "2024-03-05 09:30:05" gives
     * "09:30:05"; unparsable input gives "".
     */
    public static String getTimeFromDateTime(String creatTime) {
        return dateTime.getDateFormat(creatTime, "HH:mm:ss");
    }

    public static SpannableString handleTimeCountDown(Context context, long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // hour is the total number of hours, not hours within a day. Example: ms = 97,389,000
        // gives hour 27, day 1, hour2 3, minute (97,389,000 - 97,200,000) / 60,000 = 3, second 9.
        long hour = ms / hh;
        long day = hour / 24;
        long hour2 = hour % 24;

        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        // The portrait app shows total hours, e.g. "27:03:09", highlighted in ls_new_color_green;
        // strHour can have more than two digits.
        if (Global.isPortraitApp()) {
            return SpannableStringHelper.decorateAllColorSubStrings(String.format(SkinResourcesUtils.getString(R.string.description_jlskhy_enq_s), strHour + ":" + strMinute + ":" + strSecond), SkinResourcesUtils.getColor(R.color.ls_new_color_green),
                    strHour + ":" + strMinute + ":" + strSecond);
        } else {
            // Landscape with at least one day switches to day, hour-within-day and minute (1, 3,
            // "03" in the example above) and drops seconds; each given substring is coloured
            // ls_color_yellow.
            if (day > 0) {
                return SpannableStringHelper.decorateAllColorSubStrings
                        (String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_d_h_m), day, hour2, strMinute), SkinResourcesUtils.getColor(R.color.ls_color_yellow),
                                String.valueOf(day), String.valueOf(hour2), strMinute);
            } else {
                return SpannableStringHelper.decorateAllColorSubStrings
                        (String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_enq_s), strHour, strMinute, strSecond), SkinResourcesUtils.getColor(R.color.ls_color_yellow),
                                strHour, strMinute, strSecond);
            }
        }

    }

    /**
     * 倒计时
     * @param ms
     * @return
     */
    public static SpannableString handleTimeCountDown(long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // Same split as the Context overload above, e.g. 97,389,000 ms gives 1 day, 3 hours and
        // minute "03" in the day branch, or "27","03","09" otherwise.
        long hour = ms / hh;
        long day = hour / 24;
        long hour2 = hour % 24;

        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        int countDownColor = LiveSkinResourceUtils.getColor(R.color.ls_live_before_class_countdown_color);
        if (day > 0) {
            String stringTime = String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_d_h_m), day, hour2, strMinute);
            // Everything from the first occurrence of the day number to the end of the formatted
            // text is coloured and sized with fitFontSize(28), so the highlighted part starts
            // where that number first appears in the template output.
            String sourceDateStr = stringTime.substring(stringTime.indexOf(String.valueOf(day)));

            return SpannableStringHelper.decorateSubString(
                    String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_d_h_m), day, hour2, strMinute)
                    , sourceDateStr, countDownColor, UIUtils.fitFontSize(28), true);
        } else {
            String stringTime = String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_enq_s), strHour, strMinute, strSecond);
            // Same rule in the under-a-day branch, starting from the first occurrence of the
            // padded hour text.
            String sourceDateStr = stringTime.substring(stringTime.indexOf(String.valueOf(strHour)));

            return SpannableStringHelper.decorateSubString(String.format(SkinResourcesUtils.getString(R.string.description_jlsksfm_enq_s), strHour, strMinute, strSecond)
                    , sourceDateStr, countDownColor, UIUtils.fitFontSize(28), true);
        }

    }

    public static String handleTimeRemain(Context context, String finishDate) {
        // Hour 24 is accepted by lenient parsing and rolls to midnight of the next day, so
        // "2024-03-05 24:00:00" means 2024-03-06 00:00:00, the end of finishDate.
        String curEndDate = finishDate + " 24:00:00";
        long ms = getTimeExpend(curEndDate);
        long day = ms / DateUtils.DAY;
        ms = ms - day * DateUtils.DAY;
        // Example: server now 2024-03-04 22:30:00, finishDate 2024-03-05. ms = 91,800,000, so day
        // 1, then hour 1, then minute 30, while fromToday gives 1. Zero or negative hour and
        // minute print as "0".
        long hour = ms / DateUtils.HOUR;
        ms = ms - hour * DateUtils.HOUR;
        long minute = ms / DateUtils.MIN;
        String hour_const = "0";
        String minute_const = "0";
        if (hour > 0) {
            hour_const = String.valueOf(hour);
        }
        if (minute > 0) {
            minute_const = String.valueOf(minute);
        }

        // 天数取自与今天的日期差，时分取自不足一天的余数
        int fromToday = date.fromToday(finishDate);
        String strDay = fromToday > 0 ? String.format(SkinResourcesUtils.getString(R.string.description_remain_day_enq_s), fromToday) : "";
        String strHour = String.format(SkinResourcesUtils.getString(R.string.description_remain_hour_enq_s), hour_const);
        String strMinue = String.format(SkinResourcesUtils.getString(R.string.description_remain_minute_enq_s), minute_const);
        return String.format(SkinResourcesUtils.getString(R.string.description_send_redo_deadline_tip_enq_s), strDay + strHour + strMinue);
    }

    /**
     * Positive when endTime lies after the server's current time. Both sides are parsed by
     * dateTime in the device zone, and an unparsable endTime falls back to the current time
     * through string2Date.
     */
    public static long getTimeExpend(String endTime) {
        //传入字符串的时间
        Date a = dateTime.string2Date(endTime);
        //现在的时间
        Date b = dateTime.string2Date(Global.common.serviceDate.getServiceDateToString());
        //得到两个时间的时间差
        long diff = a.getTime() - b.getTime();

        return diff;
    }

    /**
     * Start minus end, so a later sstrdate gives a positive result: "2024-03-05 10:00:00" minus
     * "2024-03-05 09:00:00" is 3,600,000. A side that fails to parse contributes -1.
     */
    public static long getTimeDelta(String sstrdate, String estrdate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return string2Millis(sstrdate, df) - string2Millis(estrdate, df);
    }

    /**
     * 将时间字符串转为时间戳
     *
     * @param time
     * @param format
     * @return
     */
    public static long string2Millis(final String time, final DateFormat format) {
        try {
            // This sets the zone on the caller's own DateFormat and leaves it set. A shared
            // format passed here formats in CommonGlobal.sInst.mDefaultTimeZone for every
            // later caller.
            format.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 将时间戳转为时间字符串
     *
     * @param millis
     * @param format
     * @return
     */
    public static String millis2String(final long millis, final DateFormat format) {
        // Prints in whatever zone the given format carries, so the same millisecond value can give
        // different wall clocks for different formats.
        return format.format(new Date(millis));
    }

    /**
     * Device-clock fields in the device zone: month 1..12 after the +1, hour 0..23 from
     * HOUR_OF_DAY.
     */
    public static int[] getCurrentTimeArray() {
        int[] items = new int[6];
        Calendar begin = Calendar.getInstance();
        items[0] = begin.get(Calendar.YEAR);
        items[1] = begin.get(Calendar.MONTH) + 1;
        items[2] = begin.get(Calendar.DAY_OF_MONTH);
        items[3] = begin.get(Calendar.HOUR_OF_DAY);
        items[4] = begin.get(Calendar.MINUTE);
        items[5] = begin.get(Calendar.SECOND);
        return items;
    }

    /**
     * Server time moved by offsetDay days through DateUtilsImp.getCalendarAfterOffset, read in the
     * device zone; the time of day is kept.
     */
    public static int[] getOffsetTimeArray(int offsetDay) {
        int[] items = new int[6];
        Calendar begin = DateUtilsImp.getCalendarAfterOffset(offsetDay);
        items[0] = begin.get(Calendar.YEAR);
        items[1] = begin.get(Calendar.MONTH) + 1;
        items[2] = begin.get(Calendar.DAY_OF_MONTH);
        items[3] = begin.get(Calendar.HOUR_OF_DAY);
        items[4] = begin.get(Calendar.MINUTE);
        items[5] = begin.get(Calendar.SECOND);
        return items;
    }

    /**
     * 获取服务器当前时间
     *
     * @return
     */
    public static String getNowString() {
        return getNowString(false);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowString(boolean isLocal) {
        // isLocal true prints the device clock in ServiceGlobal.common.mDefaultTimeZone; false
        // prints server time through DEFAULT_FORMAT in the zone that shared format currently
        // holds. Both give "yyyy-MM-dd HH:mm:ss".
        if (isLocal) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ORIGINAL_YMDHMS);
            String tempNow = getLocalDateString(sdf);
            LSLogUtils.d("getNowDateString currentTimeMillis(): " + tempNow);
            return tempNow;
        }

        return millis2String(Global.common.serviceDate.getServiceDateToMillis(), DEFAULT_FORMAT);
    }

    /**
     * 获取服务器当前日期
     *
     * @return
     */
    public static String getNowDateString() {
        return getNowDateString(false);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getNowDateString(boolean isLocal) {
        // Same choice as getNowString, giving "yyyy-MM-dd".
        if (isLocal) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(FORMAT_ORIGINAL_YMD);
            String tempNow = getLocalDateString(sdf2);
            LSLogUtils.d("getNowDateString currentTimeMillis(): " + tempNow);
            return tempNow;
        }

        return millis2String(Global.common.serviceDate.getServiceDateToMillis(), DEFAULT_FORMAT_DATE);
    }

    /**
     * 获取服务器当前时间
     *
     * @return
     */
    public static String getNowTimeString() {
        return getNowTimeString(false);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowTimeString(boolean isLocal) {
        // Same choice as getNowString, giving "HH:mm:ss".
        if (isLocal) {
            SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");
            String tempNow = getLocalDateString(sdf3);
            LSLogUtils.d("getNowTimeString currentTimeMillis(): " + tempNow);
            return tempNow;
        }

        return millis2String(Global.common.serviceDate.getServiceDateToMillis(), DEFAULT_FORMAT_TIME);
    }

    /**
     * Sets the zone on the passed format and leaves it set; the three callers each pass a new
     * SimpleDateFormat, so no shared format is changed.
     */
    private static String getLocalDateString(DateFormat sdf) {
        sdf.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
        String temp = sdf.format(new Date(System.currentTimeMillis()));
        LSLogUtils.d("mDefaultTimeZone date : " + temp);
        return temp;
    }

    public static int getNowMonthOfDay() {
        String dateTime = getNowString();
        // Reads the month by position from the server-time string "yyyy-MM-dd HH:mm:ss": the last
        // '-' is at index 7, so substring(5, 7) on "2024-03-05 09:30:00" gives "03", then "3" and
        // 3.
        String month = dateTime.substring(dateTime.lastIndexOf("-") - 2, dateTime.lastIndexOf("-"));
        if (!TextUtils.isEmpty(month)) {
            if (month.substring(0, 1).equals("0"))
                month = month.substring(1, 2);
            return Integer.valueOf(month);
        }
        return 0;
    }

    public static int getNowDay() {
        String dateTime = getNowString();
        // The two characters after the last '-' are the day: "2024-03-05 09:30:00" gives "05",
        // then 5.
        String day = dateTime.substring(dateTime.lastIndexOf("-") + 1, dateTime.lastIndexOf("-") + 3);
        if (!TextUtils.isEmpty(day)) {
            if (day.substring(0, 1).equals("0"))
                day = day.substring(1, 2);
            return Integer.valueOf(day);
        }
        return 0;
    }

    public static int getNowHourOfDay() {
        return getNowHourOfDay(false);
    }

    /**
     * isLocal reads the device clock in mDefaultTimeZone. Otherwise the hour is taken by position:
     * the first ':' in "2024-03-05 09:30:00" is at index 13, so substring(11, 13) gives "09", then
     * 9 (24-hour clock).
     */
    public static int getNowHourOfDay(boolean isLocal) {
        if (isLocal) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            return calendar.get(Calendar.HOUR_OF_DAY);
        }

        String dateTime = getNowString();
        String Hour = dateTime.substring(dateTime.indexOf(":") - 2, dateTime.indexOf(":"));
        if (!TextUtils.isEmpty(Hour)) {
            if (Hour.substring(0, 1).equals("0"))
                Hour = Hour.substring(1, 2);
            return Integer.parseInt(Hour);
        }
        return 0;
    }

    public static int getNowMinuteOfDay() {
        return getNowMinuteOfDay(false);
    }

    /**
     * The non-local path takes the two characters before the last ':', so "2024-03-05 09:30:00"
     * gives "30", then 30.
     */
    public static int getNowMinuteOfDay(boolean isLocal) {
        if (isLocal) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            return calendar.get(Calendar.MINUTE);
        }

        String dateTime = getNowString();
        String Minu = dateTime.substring(dateTime.lastIndexOf(":") - 2, dateTime.lastIndexOf(":"));
        if (!TextUtils.isEmpty(Minu)) {
            if (Minu.substring(0, 1).equals("0"))
                Minu = Minu.substring(1, 2);
            return Integer.parseInt(Minu);
        }
        return 0;
    }

    public static String getTimeDescOfDay() {
        // The default here is isLocal true, unlike the getNow* methods, which default to server
        // time.
        return getTimeDescOfDay(true);
    }

    /**
     * For eLan.en the template gets hour, minute, AM/PM; for every other language it gets AM/PM,
     * hour, minute. Hour is 0..23 from HOUR_OF_DAY, and the AM/PM label comes from parsing the
     * same moment's string through dateTime. A ParseException returns "".
     */
    public static String getTimeDescOfDay(boolean isLocal) {
        String start = "";
        try {
            if (Global.setting.language == eLan.en) {
                start = String.format(SkinResourcesUtils.getString(R.string.description_start_time_of_day_enq_3s), getNowHourOfDay(isLocal), getNowMinuteOfDay(isLocal),
                        date.getAMPM(dateTime.string2Calendar(getNowString(isLocal))));
            } else {
                start = String.format(SkinResourcesUtils.getString(R.string.description_start_time_of_day_enq_3s), date.getAMPM(dateTime.string2Calendar(getNowString(isLocal))),
                        getNowHourOfDay(isLocal), getNowMinuteOfDay(isLocal));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start;
    }

    /**
     * Hours are not wrapped at 24 and milliseconds below a second are dropped: 90,061,000 ms gives
     * hour 25, minute 1, second 1, so "25:01:01".
     */
    public static String millis2FormatString(long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;

        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        return strHour + ":" + strMinute + ":" + strSecond;
        //毫秒暂不考虑
    }

    /**
     * Combines a 12-hour "hh:mm" time with an AM/PM label; for eLan.ch the label comes first,
     * otherwise the time, two spaces, then the label. A date other than today gets a prefix:
     * description_z_tian when isYesterday holds, otherwise the weekday from dateToWeek. Today and
     * yesterday are judged against server time using only the yyyy-MM-dd prefix of create_time.
     */
    public static String getNoticeTime(String create_time) {
        String time = DateUtils.dateTime.getDateFormat(create_time, "hh:mm");
        String AMPM = null;
        try {
            AMPM = DateUtils.dateTime.getAMPM(DateUtils.dateTime.string2Calendar(create_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder time_info = new StringBuilder();
        try {
            String time_zh = "";
            if (!DateUtilsImp.isToday(create_time)) {
                if (DateUtilsImp.isYesterday(create_time)) {
                    time_zh = SkinResourcesUtils.getString(R.string.description_z_tian);
                } else {
                    time_zh = DateUtils.dateToWeek(create_time);
                }
            }
            if (!TextUtils.isEmpty(time_zh)) {
                time_info.append(time_zh + "  ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        time_info.append(Global.setting.language == eLan.ch ? AMPM : time + "  ");
        time_info.append(Global.setting.language == eLan.ch ? time : AMPM);
        return time_info.toString();
    }

    //时区名
    public static String getAppTimezoneName() {
        String timeZoneName = "";
        if (Global.isTytyUSA()) {
            if (Global.setting.isDifTimezone) {
                timeZoneName = SkinResourcesUtils.getString(R.string.title_pst_time);
            }
        } else {
            if (Global.setting.isDifTimezone) {
                timeZoneName = SkinResourcesUtils.getString(R.string.title_beijing_time);
            }
        }
        return timeZoneName;
    }

    public static String getLocalTimezoneName() {
        // Uses the zone's display name for the default locale, wrapped in parentheses.
        return "(" + ServiceGlobal.common.mDefaultTimeZone.getDisplayName() + ")";
    }

    /**
     * Numbering differs from Calendar.DAY_OF_WEEK: 1 maps to description_z_yi and 7 to
     * description_z_ri, the same numbers getTodayOfWeek returns. So
     * getWeekDay(getTodayOfWeek(cal)) gives the same label as getWeekFromCalendar(cal). Any other
     * value gives description_mt_tian.
     */
    public static String getWeekDay(int i) {
        switch (i) {
            case 1:
                return SkinResourcesUtils.getString(R.string.description_z_yi);
            case 2:
                return SkinResourcesUtils.getString(R.string.description_z_er);
            case 3:
                return SkinResourcesUtils.getString(R.string.description_z_san);
            case 4:
                return SkinResourcesUtils.getString(R.string.description_z_si);
            case 5:
                return SkinResourcesUtils.getString(R.string.description_z_wu);
            case 6:
                return SkinResourcesUtils.getString(R.string.description_z_liu);
            case 7:
                return SkinResourcesUtils.getString(R.string.description_z_ri);
            default:
                return SkinResourcesUtils.getString(R.string.description_mt_tian);
        }
    }

    /**
     * True only when updateTime's calendar date is strictly before endTime's: "2024-03-04" against
     * "2024-03-05" is true, and equal dates are false. Fields come from deprecated Date getters in
     * the device zone, and a side that fails to parse keeps the date of the call.
     */
    public static boolean isAgo(String updateTime, String endTime) {
        if (TextUtils.isEmpty(updateTime)) {
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date a = new Date();
        Date b = new Date();
        try {
            a = sdf.parse(updateTime);
            b = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (a.getYear() < b.getYear()) {
            return true;
        } else if (a.getYear() > b.getYear()) {
            return false;
        } else {
            if (a.getMonth() < b.getMonth()) {
                return true;
            } else if (a.getMonth() > b.getMonth()) {
                return false;
            } else {
                if (a.getDate() < b.getDate()) {
                    return true;
                } else if (a.getDate() > b.getDate()) {
                    return false;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 将时间转为中文
     *
     * @param createdAt
     * @return
     */
    public static String getTimeStampToCh(String createdAt) {
        // "2024-03-05 09:30:00" becomes "2024年03月05日"; a ParseException returns "".
        try {
            SimpleDateFormat oldSdf = new SimpleDateFormat(FORMAT_ORIGINAL_YMDHMS, Locale.getDefault());
            SimpleDateFormat newSdf = new SimpleDateFormat(FORMAT_YMD_CHINESE2, Locale.getDefault());
            return newSdf.format(oldSdf.parse(createdAt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断日期 date 是否大于 当前日期
     *
     * @param date
     * @return
     */
    public static boolean isAfterToday(String date) {
        // The date parses to midnight in the device zone and is compared with the current instant.
        // Today's date therefore returns false and tomorrow's true. Null, empty or unparsable
        // input returns false.
        if (date == null || date.length() == 0) {
            return false;
        }

        int result = 0;
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_ORIGINAL_YMD, Locale.CHINA);
        Date d1;
        try {
            d1 = df.parse(date);
            if (d1 != null) {
                Date d2 = new Date();
                result = d1.compareTo(d2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return result > 0;

    }

    /**
     * Counts whole years from device-local date fields. Born 2000-03-05: on 2024-03-04 the result
     * is 24 - 1 = 23, and on 2024-03-05 it is 24. A birth year equal to or after the current year
     * gives 0.
     */
    public static int BirthdayToAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // 当前日期
        Calendar nowCal = Calendar.getInstance();
        int yearNow = nowCal.get(Calendar.YEAR);
        int monthNow = nowCal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = nowCal.get(Calendar.DAY_OF_MONTH);
        int age;
        int ageYear;
        int ageMonth;
        int ageDay;

        ageYear = yearNow - yearBirth;
        ageMonth = monthNow - monthBirth;
        ageDay = dayOfMonthNow - dayOfMonthBirth;
        if (ageYear > 0) {
            if (ageMonth < 0) {
                age = ageYear - 1;
            } else if (ageMonth == 0) {
                if (ageDay < 0) {
                    age = ageYear - 1;
                } else {
                    age = ageYear;
                }
            } else {
                age = ageYear;
            }
        } else {
            age = 0;// 同年 则为0岁
        }
        return age;
    }

    /**
     * Same weekday lookup as dateToWeek(String) but with the description_z_* strings, and ""
     * instead of today's label when parsing fails.
     */
    public static String getWeekFromDate(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar
                .getInstance();
        try {
            cal.setTime(f.parse(date));
            String[] weekDays = {SkinResourcesUtils.getString(R.string.description_z_ri), SkinResourcesUtils.getString(R.string.description_z_yi), SkinResourcesUtils.getString(R.string.description_z_er), SkinResourcesUtils.getString(R.string.description_z_san), SkinResourcesUtils.getString(R.string.description_z_si), SkinResourcesUtils.getString(R.string.description_z_wu), SkinResourcesUtils.getString(R.string.description_z_liu)};

            int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
            if (w < 0)
                return "";
            return weekDays[w];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the string resource id for the weekday rather than its text, in the same
     * Sunday-first order, and -1 when parsing fails.
     */
    public static int getWeekFromDateID(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar
                .getInstance();
        try {
            cal.setTime(f.parse(date));
            int[] weekDays = {R.string.description_z_ri, R.string.description_z_yi, R.string.description_z_er, R.string.description_z_san, R.string.description_z_si, R.string.description_z_wu, R.string.description_z_liu};

            int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
            if (w < 0)
                return -1;
            return weekDays[w];
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public enum dateType {
        oneDay,
        oneWeek,
        oneMonth,
        oneYear,
        twentyYear
    }

    /**
     * Steps back one unit of type from date in the device zone. Calendar.add clamps the day of
     * month, so 2024-03-31 minus oneMonth is 2024-02-29. A null type takes the final branch and
     * steps back one day, like oneDay.
     */
    public static Date getLastPeroid(dateType type, Date date) {
        Calendar cal = Calendar.getInstance();
        if (dateType.oneDay == type) {
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            return cal.getTime();
        } else if (dateType.oneWeek == type) {
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, -7);
            return cal.getTime();
        } else if (dateType.oneMonth == type) {
            cal.setTime(date);
            cal.add(Calendar.MONTH, -1);
            return cal.getTime();
        } else if (dateType.oneYear == type) {
            cal.setTime(date);
            cal.add(Calendar.YEAR, -1);
            return cal.getTime();
        } else if (dateType.twentyYear == type) {
            cal.setTime(date);
            cal.add(Calendar.YEAR, -20);
            return cal.getTime();
        }

        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime();
    }

    /**
     * 获取指定日期以前的天数
     *
     * @param wholeDates
     * @param date
     * @return
     */
    public static int getRestDayCountBeforeDate(List<String> wholeDates, String date) {
        // Counts entries on or before date, compared as instants by DateUtils.date. Duplicates
        // count each time, an unparsable entry is not counted, and a null or empty list gives 0.
        int count = 0;
        if (wholeDates == null || wholeDates.isEmpty()) return count;
        for (String d : wholeDates) {
            if (DateUtils.date.isBeforeEqual(d, date)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Helper bound to one SimpleDateFormat pattern, mFormat, built fresh on each call, so an
     * instance can be shared across threads. Methods named with isLocal, BJ2Local or date2String
     * apply a configured mDefaultTimeZone; the rest work in the device zone. Some methods use
     * fixed patterns or the outer shared instances instead of mFormat. The static members isToday,
     * isYesterday, getDateFormat and getCalendarAfterOffset need no instance.
     */
    public static class DateUtilsImp {
        private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(FORMAT_ORIGINAL_YMDHMS);
            }
        };

        private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(FORMAT_ORIGINAL_YMD);
            }
        };

        /**
         * The only per-instance state; every parse or format "in this helper's pattern" reads it.
         */
        private String mFormat;

        public DateUtilsImp(String format) {
            mFormat = format;
        }

        public DateUtilsImp(String format, String last) {
            mFormat = format;
        }

        public String getDateYMDBefore(String date, String dateString_empty) {
            return getDateYMDBefore(date, dateString_empty, false);
        }

        public String getDateYMDBefore(String date, String dateString_empty, boolean chinese) {
            return getDateYMDBefore(date, dateString_empty, false, chinese);
        }

        public String getDateYMDBefore(String date, String dateString_empty, boolean simple, boolean chinese) {
            return getDateYMDBefore(date, dateString_empty, simple, chinese, false);
        }

        public String getDateYMDBefore(String date, String dateString_empty, boolean simple, boolean chinese, boolean showAll) {
            return getDateYMDBefore(date, dateString_empty, simple, chinese, showAll, true);
        }

        /**
         * Empty input returns dateString_empty. Parsing always goes through the outer
         * DateUtils.date (yyyy-MM-dd), whatever this instance's pattern. That parse retries
         * yyyy-MM-dd HH:mm and then falls back to the current time. The year is compared with the
         * device clock's year.
         */
        public String getDateYMDBefore(String date, String dateString_empty, boolean simple, boolean chinese, boolean showAll, boolean withYear) {

            if (TextUtils.isEmpty(date)) {
                return dateString_empty;
            }

            Date now = new Date();
            Date dateDis = DateUtils.date.string2Date(date);

            SimpleDateFormat y1 = new SimpleDateFormat("yyyy", LOCALE);
            String y1Str = y1.format(now);
            String y2Str = y1.format(dateDis);

            SimpleDateFormat y1m2;
            SimpleDateFormat shortFormat;

            // simple picks the unpadded layouts: M/d or M月d日 in the current year, yy/M/d or
            // yy年M月d日 otherwise.
            if (simple) {
                if (y1Str.equals(y2Str)) {
                    shortFormat = chinese ? new SimpleDateFormat(FORMAT_MD_CHINESE_CONCISE, LOCALE) : new SimpleDateFormat(FORMAT_MD_CONCISE, LOCALE);
                } else {
                    shortFormat = chinese ? new SimpleDateFormat(FORMAT_YMD_CHINESE2_CONCISE, LOCALE) : new SimpleDateFormat(FORMAT_YMD_CONCISE, LOCALE);
                }
                return shortFormat.format(dateDis);

            } else {
                String dateString;
                // Example with now in 2024: "2024-03-05" gives "03/05", or "03月05日" when chinese.
                if (y1Str.equals(y2Str)) {
                    y1m2 = chinese ? new SimpleDateFormat(FORMAT_MD_CHINESE, LOCALE) : new SimpleDateFormat("MM/dd", LOCALE);
                    dateString = y1m2.format(dateDis);
                } else {
                    // Chinese output for another year is always yyyy年MM月dd日, ignoring withYear and
                    // showAll.
                    if (chinese) {
                        y1m2 = new SimpleDateFormat(FORMAT_YMD_CHINESE2, LOCALE);
                        return y1m2.format(dateDis);
                    } else {
                        // Plain output for another year: withYear false gives MM/dd, showAll gives
                        // yyyy/MM/dd, otherwise yy/MM/dd, so "2023-12-31" prints "23/12/31".
                        String newFormat = "yy/MM/dd";
                        if (withYear) {
                            newFormat = showAll ? "yyyy/MM/dd" : "yy/MM/dd";
                        } else {
                            newFormat = "MM/dd";
                        }
                        y1m2 = new SimpleDateFormat(newFormat, LOCALE);
                        dateString = y1m2.format(dateDis);
                    }
                }

                return dateString;
            }
        }

        /**
         * 判断两个日期是否为同一年，date2 为空时与今年比较
         *
         * @param date1 date2
         * @return
         */
        public boolean isSimpleYear(String date1, String date2) {

            // Both dates are reduced to their "yyyy年" year text and compared as strings. An empty
            // or null date2 stands for the device clock's current year, and both strings are
            // parsed by the outer DateUtils.date.
            Date d2;
            String sDate2 = "";
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy" + "年", LOCALE);
            if (TextUtils.isEmpty(date2)) {
                d2 = new Date();
                sDate2 = df2.format(d2);
            } else {
                d2 = DateUtils.date.string2Date(date2);
                sDate2 = df2.format(d2);
            }

            Date d1 = date.string2Date(date1);
            SimpleDateFormat df = new SimpleDateFormat("yyyy" + "年", LOCALE);
            String sDate1 = df.format(d1);

            return sDate1.equals(sDate2);

        }

        /**
         * isLocal prints both years in mDefaultTimeZone. This matters near New Year: the instant
         * 2023-12-31T20:00Z belongs to 2024 in a UTC+8 zone.
         */
        public boolean isSimpleYear(String date1, String date2, boolean isLocal) {

            Date d2;
            String sDate2 = "";
            if (TextUtils.isEmpty(date2)) {
                d2 = new Date();
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy" + "年", LOCALE);
                if (isLocal) {
                    df2.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
                }
                sDate2 = df2.format(d2);
            } else {
                d2 = DateUtils.date.string2Date(date2);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy" + "年", LOCALE);
                if (isLocal) {
                    df2.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
                }
                sDate2 = df2.format(d2);
            }

            Date d1 = date.string2Date(date1);
            SimpleDateFormat df = new SimpleDateFormat("yyyy" + "年", LOCALE);
            if (isLocal) {
                df.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            }
            String sDate1 = df.format(d1);

            return sDate1.equals(sDate2);

        }

        /**
         * "2024-03-05" gives "2024年"; unparsable input gives the current year through
         * string2Date's fallback.
         */
        public String getDateYformat(String date) {

            Date d1 = DateUtils.date.string2Date(date);
            SimpleDateFormat df = new SimpleDateFormat("yyyy" + "年", LOCALE);
            String sDate1 = df.format(d1);
            return sDate1;
        }

        /**
         * "2024-03-05" gives "03月05日".
         */
        public String getDateMDformat(String date) {
            Date d1 = DateUtils.date.string2Date(date);
            SimpleDateFormat df = new SimpleDateFormat("MM" + "月" + "dd" + "日", LOCALE);
            String sDate1 = df.format(d1);
            return sDate1;
        }

        public String getDateTimeformat(String date) {
            // Parsing goes through dateHHmm. Text that fits neither HH:mm nor the yyyy-MM-dd HH:mm
            // fallback becomes the current time, so the current HH:mm is returned.
            Date d1 = dateHHmm.string2Date(date);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", LOCALE);
            String sDate1 = df.format(d1);
            return sDate1;
        }


        /**
         * Parses in the device zone and prints in mDefaultTimeZone. With a device fixed at UTC+8
         * and a configured zone of UTC, "09:30" prints "01:30".
         */
        public String getDateTimeFormatWithLocal(String date) {
            Date d1 = dateHHmm.string2Date(date);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", LOCALE);
            df.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            return df.format(d1);
        }

        public String getDateYMDBefore(String date) {
            // Defaults the empty placeholder to "-", matching NO_DATE.
            return getDateYMDBefore(date, "-", false);
        }

        public String getDateYMDBefore(String date, boolean chinese) {
            return getDateYMDBefore(date, "-", chinese);
        }

        public String getDateMDHMBefore(String date, String dateString_empty) {
            return getDateMDHMBefore(date, dateString_empty, false);
        }

        /**
         * Parses through dateTime2, which retries yyyy-MM-dd HH:mm and then falls back to now. The
         * same-year test uses the device zone and gives "MM/dd HH:mm"; any other year gives
         * "yy/MM/dd HH:mm". isLocal prints the result in CommonGlobal.sInst.mDefaultTimeZone, but
         * the year test still uses the device zone.
         */
        public String getDateMDHMBefore(String date, String dateString_empty, boolean isLocal) {
            String dateString = "";

            if (TextUtils.isEmpty(date)) {
                return dateString_empty;
            }

            Date now = new Date();
            Date dateDis = DateUtils.dateTime2.string2Date(date);

            SimpleDateFormat dfYear = new SimpleDateFormat(
                    "yyyy", LOCALE);

            SimpleDateFormat dfDate = null;

            if (dfYear.format(now).equals(
                    dfYear.format(dateDis))) {
                dfDate = new SimpleDateFormat("MM/dd HH:mm", LOCALE);
            } else {
                dfDate = new SimpleDateFormat("yy/MM/dd HH:mm", LOCALE);
            }

            if (isLocal) {
                dfDate.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
            }

            dateString = dfDate.format(dateDis);
            return dateString;
        }

        public String getDateMDHMBefore(String date) {
            return getDateMDHMBefore(date, "-");
        }

        /**
         * @param pattern
         * @return
         */
        public String getDateFormat(String date, String pattern) {
            // Reads date in mFormat and prints it in pattern: dateTime.getDateFormat("2024-03-05
            // 09:30:00", "HH:mm") gives "09:30". Empty or unparsable input gives "".
            return DateUtils.getDateWithFormat(date, mFormat, pattern);
        }

        /**
         * 将日期按照格式转换成字符串
         *
         * @param date
         * @param pattern
         * @return
         */
        public String getStringByDate(Date date, String pattern) {
            String dateStr = "";
            try {
                // Any exception, such as the IllegalArgumentException SimpleDateFormat throws for
                // a bad pattern, leaves "".
                dateStr = new SimpleDateFormat(pattern, LOCALE).format(date);
            } catch (Exception e) {
            }
            return dateStr;
        }

        public String getStringByDateBJ2Local(Date date, String pattern) {
            String dateStr = "";

            try {
                // Prints in CommonGlobal.sInst.mDefaultTimeZone using the default locale at call
                // time; any exception leaves "".
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
                dateFormat.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
                dateStr = dateFormat.format(date);

            } catch (Exception e) {
            }
            return dateStr;
        }

        /**
         * datestr 是否包含在今天以前，包括今天做对比
         *
         * @param dateStr
         * @return
         */
        public boolean isBeforeEqualToday(String dateStr) throws NullPointerException {
            // Compares against getToday(), the server date in this helper's pattern; on the date
            // helper "2024-03-05" is true when the server date is 2024-03-05.
            return isBeforeEqual(dateStr, getToday());
        }

        /**
         * 判断dateStr是否在今天以前
         *
         * @param dateStr
         * @return
         * @throws NullPointerException
         */
        public boolean isBeforeToday(String dateStr) throws NullPointerException {

            // Strict version: the server's current date itself returns false.
            return isEarlier(dateStr, getToday());
        }

        /**
         * 判断当前时间是否在指定日期之前
         *
         * @throws NullPointerException
         */
        public boolean isAfterToday(String dateStr) throws NullPointerException {
            // Compares today's 23:59:59 from the device clock, printed in mFormat, against
            // dateStr. With yyyy-MM-dd that string is just today's date, so only dates after today
            // return true.
            return isEarlier(getTodayMidNight(), dateStr);
        }

        /**
         * @param dateStr 判断date字符串是否是按照mFormat构造的字符串
         * @return
         */
        public boolean isValidDate(String dateStr) {
            // Acceptance follows lenient SimpleDateFormat parsing of a leading match. Trailing
            // text is ignored and out-of-range fields roll over, so "2024-13-45" is accepted for
            // yyyy-MM-dd. Null and ParseException return false.
            if (dateStr == null) {
                return false;
            }
            SimpleDateFormat formater = new SimpleDateFormat(mFormat);
            Date date;
            try {
                date = formater.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            if (date != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 判断datestr1 和datestr2 表示的日期是否相同
         *
         * @throws NullPointerException
         */
        public boolean isEqual(String datestr1, String datestr2) throws NullPointerException {
            SimpleDateFormat df = new SimpleDateFormat(mFormat);
            boolean equal;
            try {
                // Compares parsed instants, not text: under yyyy-MM-dd, "2024-3-5" equals
                // "2024-03-05". A ParseException returns false.
                equal = df.parse(datestr1).equals(df.parse(datestr2));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            if (equal) {
                return true;
            }
            return false;
        }

        /**
         * 判断给定时间是否在指定时间之前，并包含指定日期本身
         *
         * @param datestr1
         * @param datestr2
         * @return
         * @throws NullPointerException
         */
        public boolean isBeforeEqual(String datestr1, String datestr2) throws NullPointerException {
            // Both strings are parsed in the same configured zone and compared as instants; equal
            // instants count as before. Any exception, a parse failure included, returns false.
            SimpleDateFormat df = new SimpleDateFormat(mFormat);
            try {
                df.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
                Date date1 = df.parse(datestr1);
                Date date2 = df.parse(datestr2);
                if (date1.before(date2) || date1.equals(date2)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        public boolean isEarlier(String datestr1, String datestr2) throws NullPointerException {
            // Strict form of isBeforeEqual: equal instants return false, as does any exception.
            SimpleDateFormat df = new SimpleDateFormat(mFormat);
            Date date1, date2;
            try {
                df.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
                date1 = df.parse(datestr1);
                date2 = df.parse(datestr2);
                if (date1.before(date2)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        /**
         * 判断今天是否在date1和date2之间
         *
         * @param date1
         * @param date2
         * @return
         */
        public boolean isContainToday(String date1, String date2) {
            // Both ends are inclusive and today is the server date: "2024-03-01" to "2024-03-05"
            // contains 2024-03-05.
            if (isBeforeEqual(date1, getToday()) && isBeforeEqual(getToday(), date2)) {
                return true;
            }
            return false;
        }

        /**
         * 获取两个日期之间相差的天数
         *
         * @param date1
         * @param date2
         * @return
         */
        public int betweenDays(String date1, String date2) {
            // Gives date2 minus date1 in whole days, truncated toward zero. Each side adds its
            // DST_OFFSET so a daylight-saving change between them does not shorten
            // midnight-to-midnight by an hour and lose a day. "2024-03-01" to "2024-03-05" gives
            // 4, reversed -4. A ParseException gives 0.
            SimpleDateFormat df = new SimpleDateFormat(mFormat);
            try {
                Date d1 = df.parse(date1);
                Date d2 = df.parse(date2);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d1);
                long time1 = cal.getTimeInMillis() + cal.get(Calendar.DST_OFFSET);
                cal.setTime(d2);
                long time2 = cal.getTimeInMillis() + cal.get(Calendar.DST_OFFSET);
                long between_days = (time2 - time1) / (1000 * 3600 * 24);
                int betweenInt = Integer.parseInt(String.valueOf(between_days));
                return betweenInt;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }

        public int fromToday(String date) {
            // Days from the server's date to date after normalising it in mFormat, so a later date
            // is positive: today 2024-03-04 and "2024-03-05" give 1.
            return betweenDays(getToday(), DateUtils.getDateWithFormat(date, mFormat));
        }

        /**
         * 获取当前日期与给定日期之间的差
         *
         * @param dateStr
         * @return
         */
        public int differDays(String dateStr) throws NullPointerException {
            // Today comes from the device clock, printed and re-parsed in mFormat, which truncates
            // it to the pattern (midnight for yyyy-MM-dd) before subtracting. Null input and a
            // ParseException return 0.
            if (dateStr == null) {
                return 0;
            }
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            String todayStr = format.format(date);
            try {
                Date today = format.parse(todayStr);
                Date givenDay = format.parse(dateStr);

                Calendar cal = Calendar.getInstance();
                cal.setTime(today);
                long time1 = cal.getTimeInMillis();
                cal.setTime(givenDay);
                long time2 = cal.getTimeInMillis();
                long between_days = (time2 - time1) / (1000 * 3600 * 24);

                int result = Integer.parseInt(String.valueOf(between_days));
                return result;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }


        /**
         * Unlike string2Date this passes the ParseException to the caller; the Calendar is in the
         * device zone.
         */
        public Calendar string2Calendar(String dateStr) throws ParseException {
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            Date date = format.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal;
        }

        /**
         * Reads the text as a wall clock in CommonGlobal.sInst.mDefaultTimeZone, but returns a
         * device-zone Calendar. With the zone at UTC+8 and the device at UTC, "2024-03-05 09:00"
         * reads back as 01:00 from the calendar's fields.
         */
        public Calendar string2CalendarBj2Local(String dateStr) throws ParseException {
            SimpleDateFormat format = new SimpleDateFormat(mFormat);
            format.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
            Date date = format.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal;
        }

        /**
         * The formatter uses the device zone, so a Calendar built in another zone is printed as
         * the device wall clock of the same instant.
         */
        public String calander2String(Calendar cal) {
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            Date date = cal.getTime();
            return format.format(date);
        }

        public String calander2String(Calendar cal, boolean isLocal) {
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            if (isLocal) {
                format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            }
            Date date = cal.getTime();
            return format.format(date);
        }


        /**
         * 将dateStr转换成给定的格式字符串
         */
        public String string2String(DateUtilsImp dateUtil, String dateStr) {
            // Parses with dateUtil's pattern and prints with this one's in ServiceGlobal's zone.
            // With equal zones, date.string2String(dateTime, "2024-03-05 09:30:00") gives
            // "2024-03-05".
            Date date = dateUtil.string2Date(dateStr);
            return date2String(date);
        }

        /**
         * 给定日期date转换成给定格式的字符串
         *
         * @param date
         * @return
         */
        public String date2String(Date date) {
            // Always prints in ServiceGlobal.common.mDefaultTimeZone; date2String(date, false)
            // keeps the device zone instead.
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            return format.format(date);
        }

        public String date2String(Date date, boolean isLocal) {
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            if (isLocal) {
                format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            }
            return format.format(date);
        }

        public String date2String(Date date, String pattern) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, LOCALE);
            format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
            return format.format(date);
        }

        /**
         * Defaults to the device zone.
         */
        public Date string2Date(String dateStr) {
            return string2Date(dateStr, false);
        }

        /**
         * 将日期字符串转换成Date，解析失败时返回当前时间
         *
         * @param dateStr
         * @return
         */
        public Date string2Date(String dateStr, boolean isLocal) {
            // When mFormat has no '/', slashes in the input become '-', so "2024/03/05" parses
            // under yyyy-MM-dd. Failing that, it retries yyyy-MM-dd HH:mm, and then falls back to
            // the current time.
            if (!mFormat.contains("/")) {
                dateStr = dateStr.replace("/", "-");
            }
            SimpleDateFormat format = new SimpleDateFormat(mFormat, LOCALE);
            Date date;
            try {
                if (isLocal) {
                    format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
                }
                date = format.parse(dateStr);
            } catch (ParseException e) {
                try {
                    String pat2 = "yyyy-MM-dd HH:mm";
                    format = new SimpleDateFormat(pat2, LOCALE);
                    if (isLocal) {
                        format.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
                    }
                    date = format.parse(dateStr);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    date = new Date();
                }
            }
            return date;
        }

        @Deprecated
        public String getDate(int offset) {
            // Server time moved by offset days and printed in the device zone, where
            // getDateAfterOffset prints in ServiceGlobal's zone.
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            if (0 != offset) {
                cal.add(Calendar.DAY_OF_MONTH, offset);
            }
            return calander2String(cal);
        }

        /**
         * 获取指定给定天后的日期字符串
         *
         * @param offset
         * @return
         */
        public String getDateAfterOffset(int offset) {
            // Server time plus offset days, printed by date2String in
            // ServiceGlobal.common.mDefaultTimeZone.
            Calendar calendar = getCalendarAfterOffset(offset);
            String dataStr = date2String(calendar.getTime());
            return dataStr;
        }

        /**
         * 获取指定给定天后的日期Calendar数据
         *
         * @param offset
         * @return
         */
        public static Calendar getCalendarAfterOffset(int offset) {
            // Adding to DAY_OF_YEAR carries across year ends, so offset 1 on 31 December gives 1
            // January of the next year; the time of day is kept.
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            cal.add(Calendar.DAY_OF_YEAR, offset);
            return cal;
        }

        /**
         * 获取一周前的今天
         *
         * @return
         */
        public String getLastWeekToday() {
            // Seven days before the server's current time, in this helper's pattern.
            return getDate(-7);
        }

        public String getWeekFirstDay() {
            // Works from the device clock and counts Sunday as day 7, so the result is always the
            // Monday of the current week. Sunday 2024-03-10 steps back 6 days to 2024-03-04.
            Calendar cal = Calendar.getInstance();
            int todayOfWeek = getTodayOfWeek(cal, "");
            cal.add(Calendar.DAY_OF_MONTH, 0 - todayOfWeek + 1);//获取本周的第一天为周一
            return calander2String(cal);
        }

        /**
         * Monday is 1 through Sunday 7, with 0 for any other DAY_OF_WEEK value; the date argument
         * is not read.
         */
        public int getTodayOfWeek(Calendar cal, String date) {
            int today = cal.get(Calendar.DAY_OF_WEEK);
            switch (today) {
                case Calendar.SUNDAY:
                    return 7;
                case Calendar.MONDAY:
                    return 1;
                case Calendar.TUESDAY:
                    return 2;
                case Calendar.WEDNESDAY:
                    return 3;
                case Calendar.THURSDAY:
                    return 4;
                case Calendar.FRIDAY:
                    return 5;
                case Calendar.SATURDAY:
                    return 6;
                default:
                    return 0;
            }
        }

        /**
         * 获取该日为一周内的第几天
         *
         * @param date
         * @return
         */
        public String getTodayOfWeek(String date) throws ParseException {
            // Returns the weekday label, not a number; a ParseException reaches the caller.
            Calendar cal = string2Calendar(date);
            return getWeekFromCalendar(cal);
        }

        /**
         * 获取该calender为一周内的第几天
         *
         * @param cal
         * @return
         */
        public String getWeekFromCalendar(Calendar cal) {
            // DAY_OF_WEEK is read in cal's own zone, which is why formatClassDate builds its
            // calendar in mDefaultTimeZone for Beijing input.
            int today = cal.get(Calendar.DAY_OF_WEEK);
            switch (today) {
                case Calendar.SUNDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_ri);
                case Calendar.MONDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_yi);
                case Calendar.TUESDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_er);
                case Calendar.WEDNESDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_san);
                case Calendar.THURSDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_si);
                case Calendar.FRIDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_wu);
                case Calendar.SATURDAY:
                    return SkinResourcesUtils.getString(R.string.description_z_liu);
                default:
                    return SkinResourcesUtils.getString(R.string.description_z_yi);
            }
        }

        /**
         * Same Sunday-first lookup as the outer dateToWeek(Date) but always in the device zone;
         * null returns null.
         */
        public String getWeekFromDate(Date datetime) {
            if (datetime == null) return null;
            String[] weekDays = {SkinResourcesUtils.getString(R.string.description_z_ri), SkinResourcesUtils.getString(R.string.description_z_yi), SkinResourcesUtils.getString(R.string.description_z_er), SkinResourcesUtils.getString(R.string.description_z_san), SkinResourcesUtils.getString(R.string.description_z_si), SkinResourcesUtils.getString(R.string.description_z_wu), SkinResourcesUtils.getString(R.string.description_z_liu)};
            Calendar cal = Calendar.getInstance(); // 获得一个日历
            try {
                cal.setTime(datetime);

            } catch (Exception e) {
                e.printStackTrace();
            }

            int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
            if (w < 0)
                w = 0;
            return weekDays[w];
        }

        /**
         * 获取一个月后再偏移offset天的日期
         *
         * @param offset
         * @return
         */
        public String getNextMonthDate(int offset) {
            Calendar cal = Calendar.getInstance();
            // Calendar.add clamps to month length, so 31 January 2024 plus one month is 29
            // February 2024 before offset is applied.
            cal.add(Calendar.MONTH, 1);
            if (0 != offset) {
                cal.add(Calendar.DAY_OF_MONTH, offset);
            }
            return calander2String(cal);
        }

        /**
         * Device clock moved by offset months, clamped to month length, in this helper's pattern.
         */
        public String getOffsetMonthDate(int offset) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, offset);
            return calander2String(cal);
        }

        public String getDateAfterMonth(int offset) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, offset);
            // One day before the date offset months away: from 2024-03-05, offset 1 gives
            // 2024-04-04.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            return calander2String(cal);
        }

        public String getDateOffsetDay(String date, int offset) {
            Calendar cal = null;
            try {
                // A null date starts from the device clock; unparsable text gives "". With the
                // date helper, "2024-02-28" plus 2 gives "2024-03-01" because 2024 has 29
                // February.
                if (date != null) {
                    cal = string2Calendar(date);
                } else {
                    cal = Calendar.getInstance();
                }
                if (0 != offset) {
                    cal.add(Calendar.DAY_OF_MONTH, offset);
                }
                return calander2String(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }

        public String getDateOffsetDayWithHM(String date, String time, int offset) {
            Calendar cal = null;
            try {
                // date and time are parsed with the same mFormat, so both must fit it in full.
                // Only hour and minute are taken from time, after the day shift; seconds stay as
                // parsed from date.
                cal = string2Calendar(date);
                Calendar timeCal = string2Calendar(time);
                if (0 != offset) {
                    cal.add(Calendar.DAY_OF_MONTH, offset);
                }
                cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                return calander2String(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }

        public String getDateOffsetMonth(String date, int offset) {
            Calendar cal = null;
            try {
                if (date != null) {
                    cal = string2Calendar(date);
                } else {
                    cal = Calendar.getInstance();
                }
                if (0 != offset) {
                    // Month steps clamp the day: "2024-01-31" plus 1 gives "2024-02-29".
                    cal.add(Calendar.MONTH, offset);
                }
                return calander2String(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * month is zero-based, as Calendar.MONTH is: (2024, 2, 5) gives "2024-03-05" with the date
         * helper. The current time of day stays in the calendar.
         */
        public String dateStringPickerSet(int year, int month, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return calander2String(cal);

        }

        public String getFirstDayOfLastMonth() {
            // From server time, January wraps to December of the previous year: 2024-01-15 gives
            // 2023-12-01. Hour, minute and second are cleared, and the value is printed in
            // ServiceGlobal's zone.
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            if (month == 0) {
                year = year - 1;
                month = 11;
            } else {
                month = month - 1;
            }
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return date2String(cal.getTime());
        }

        /**
         * 获取上个月的今日
         *
         * @return
         */
        public String getTodayOfLastMonth() {
            Date date = getTodayOfLastMonthCalendar().getTime();
            return date2String(date);
        }

        /**
         * 获取上个月的今日
         *
         * @return
         */
        public Calendar getTodayOfLastMonthCalendar() {
            // Moves to the first of the previous month and then adds min(today's day, that month's
            // length) - 1 days. 2024-03-31 gives 2024-02-29 and 2024-03-15 gives 2024-02-15. Uses
            // the device clock.
            Calendar cal = Calendar.getInstance();
            int currentMonthOfDay = cal.get(Calendar.DAY_OF_MONTH);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            if (month == 0) {
                year = year - 1;
                month = 11;
            } else {
                month = month - 1;
            }
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.add(Calendar.DAY_OF_YEAR, Math.min(currentMonthOfDay, cal.getActualMaximum(Calendar.DAY_OF_MONTH)) - 1);
            return cal;
        }


        public String getAMPM(Calendar cal) {
            // Hour 0 (00:xx) takes the description_s_wu branch; other hours follow AM_PM.
            int apm = cal.get(Calendar.AM_PM);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour == 0) {
                return SkinResourcesUtils.getString(R.string.description_s_wu);
            }
            switch (apm) {
                case Calendar.AM:
                    return SkinResourcesUtils.getString(R.string.description_s_wu);
                case Calendar.PM:
                    return SkinResourcesUtils.getString(R.string.description_x_wu);
                default:
                    return SkinResourcesUtils.getString(R.string.description_s_wu);
            }
        }


        /**
         * 判断给定日期是否为今天
         *
         * @param gregorianCalendar
         * @return
         */
        public static boolean isToday(String gregorianCalendar) throws ParseException {
            return isToday(gregorianCalendar, false);
        }

        /**
         * Today is the server instant in the device zone, or in mDefaultTimeZone when isLocal.
         * Only the yyyy-MM-dd prefix of the string is parsed, through the thread-local format, and
         * they match when year and day-of-year agree. A ParseException reaches the caller.
         */
        public static boolean isToday(String gregorianCalendar, boolean isLocal) throws ParseException {
            Calendar today;
            if (isLocal) {
                today = Calendar.getInstance(ServiceGlobal.common.mDefaultTimeZone);
            } else {
                today = Calendar.getInstance();
            }
            today.setTime(new Date(Global.common.serviceDate.getServiceDateToMillis()));
            Calendar other = Calendar.getInstance();
            other.setTime(getDateFormat().parse(gregorianCalendar));
            return (other.get(Calendar.YEAR) == today.get(Calendar.YEAR)) ? (other.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0) : false;
        }

        /**
         * True only when both fall in the same calendar year and the parsed date's day-of-year is
         * one less than the server date's, in the device zone.
         */
        public static boolean isYesterday(String gregorianCalendar) throws ParseException {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(Global.common.serviceDate.getServiceDateToMillis()));
            Calendar other = Calendar.getInstance();
            other.setTime(getDateFormat().parse(gregorianCalendar));
            return (other.get(Calendar.YEAR) == today.get(Calendar.YEAR))
                    ? (other.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1)
                    : false;

        }

        public static SimpleDateFormat getDateFormat() {
            // Each thread creates its own format on first call and reuses it after.
            if (null == DateLocal.get()) {
                DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", LOCALE));
            }
            return DateLocal.get();
        }

        /**
         * Server time with hour, minute and second cleared, printed in this helper's pattern in
         * ServiceGlobal's zone; on the date helper it is the server's yyyy-MM-dd.
         */
        public String getToday() {
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return date2String(cal.getTime());
        }

        /**
         * Same as getToday after adding one day.
         */
        public String getTomorrow() {
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            cal.add(Calendar.DAY_OF_YEAR, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return date2String(cal.getTime());
        }

        /**
         * Server time as is, printed in this helper's pattern and ServiceGlobal's zone.
         */
        public String getTodayCurrentTime() {
            Calendar cal = Calendar.getInstance();
            Date currentServiceDate = new Date(CommonGlobal.sInst.serviceDate.getServiceDateToMillis());
            cal.setTimeInMillis(currentServiceDate.getTime());
            return date2String(cal.getTime());
        }

        /**
         * 23:59:59 of today by the device clock, printed in ServiceGlobal's zone; isAfterToday
         * compares against it.
         */
        public String getTodayMidNight() {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            return date2String(cal.getTime());
        }

        public String getFirstDayOfMonth() {
            // Device clock set to midnight, then moved back (day of month - 1) days: 2024-03-15
            // gives 2024-03-01.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            int monthOfDay = cal.get(Calendar.DAY_OF_MONTH);
            cal.add(Calendar.DAY_OF_YEAR, 0 - monthOfDay + 1);
            return date2String(cal.getTime());
        }

        public String addTodayFlag(String date) {
            // Defaults the output layout to yyyy/MM/dd.
            return addTodayFlag(date, FORMAT_GENERAL_YMD);
        }

        public String addTodayFlag(String date, String format) {
            // Matching is by exact text against getToday(), so date must use this helper's pattern
            // in the same padding. A match is wrapped in the description_j_tian_enq_s template.
            if (getToday().equals(date)) {
                return String.format(SkinResourcesUtils.getString(R.string.description_j_tian_enq_s), getDateFormat(date, format));
            }
            return getDateFormat(date, format);
        }

        /**
         * 获取服务器当前时间
         *
         * @return
         */
        public String getNowString() {
            return getNowString(false);
        }

        /**
         * 获取当前时间
         *
         * @return
         */
        public String getNowString(boolean isLocal) {
            // isLocal prints the device clock in ServiceGlobal.common.mDefaultTimeZone; otherwise
            // server time is printed in the device zone, in this helper's pattern either way.
            SimpleDateFormat dateFormater = new SimpleDateFormat(mFormat, LOCALE);
            if (isLocal) {
                SimpleDateFormat sdf2 = new SimpleDateFormat(mFormat, LOCALE);
                sdf2.setTimeZone(ServiceGlobal.common.mDefaultTimeZone);
                String date = sdf2.format(new Date(System.currentTimeMillis()));
                return date;
            } else {
                return DateUtils.millis2String(Global.common.serviceDate.getServiceDateToMillis(), dateFormater);
            }
        }

        /**
         * 返回yyyy年MM月dd日的格式
         *
         * @param todayDate
         * @return
         */
        public String getDateYMDBefore2(String todayDate) {//非今年:yyyy年MM月dd日; 否则：MM月dd日
            // Same-year test against the device clock, parsing through the outer DateUtils.date.
            // Pieces are joined with the description_nian, description_yue and description_ri
            // strings, and empty input returns "-".
            if (TextUtils.isEmpty(todayDate)) {
                return "-";
            }
            Date now = new Date();
            Date dateDis = DateUtils.date.string2Date(todayDate);

            SimpleDateFormat dfYear = new SimpleDateFormat("yyyy", LOCALE);
            SimpleDateFormat dfMonth = new SimpleDateFormat("MM", LOCALE);
            SimpleDateFormat dfDay = new SimpleDateFormat("dd", LOCALE);

            String nowYear = dfYear.format(now);
            String targetYear = dfYear.format(dateDis);
            String targetMonth = dfMonth.format(dateDis);
            String targetDay = dfDay.format(dateDis);

            if (TextUtils.equals(nowYear, targetYear)) {
                return targetMonth + SkinResourcesUtils.getString(R.string.description_yue) + targetDay + SkinResourcesUtils.getString(R.string.description_ri);
            } else {
                return targetYear + SkinResourcesUtils.getString(R.string.description_nian) + targetMonth + SkinResourcesUtils.getString(R.string.description_yue) + targetDay + SkinResourcesUtils.getString(R.string.description_ri);
            }

        }
    }

    /**
     * Source-level marker annotation with no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}

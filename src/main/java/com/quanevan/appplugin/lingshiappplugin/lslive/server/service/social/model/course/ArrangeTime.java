/*
 * Holds one lesson slot: a weekday, start and end times, a duration and an optional lecture date.
 * It offers ordering, equality checks, string keys and a weekday lookup. compareTo and
 * getWeekdayBitOperation both join lectureDate and startTime into yyyy-MM-dd HH:mm:ss text and
 * read it through parseOr. When that text does not match, parseOr returns a fallback time instead
 * of throwing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 老师上课时间
 */
public class ArrangeTime implements Serializable, Comparable<ArrangeTime> {

    public int weekday;//1-7 周一 到 周天

    public String startTime;//上课开始时间 格式 HH:mm:ss
    public String endTime;//上课结束时间 格式 HH:mm:ss

    public String duration;//上课时长

    public String lectureDate;//上课日期 格式 yyyy-MM-dd

    public ArrangeTime() {
    }

    public ArrangeTime(int weekday, String startTime, String endTime, String duration) {
        this.weekday = weekday;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public ArrangeTime(int weekday, String startTime, String endTime, String duration, String lectureDate) {
        this.weekday = weekday;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.lectureDate = lectureDate;
    }

    /**
     * 以lectureDate + startTime为时间的判定标准
     *
     * @param other 另一个对象
     */
    @Override
    public int compareTo(ArrangeTime other) {
        Date ownTime, otherTime;
        // One timestamp is the fallback for both sides, so two entries that fail to parse compare
        // as equal. An entry with a null lectureDate is one such case, because it is read as "null
        // 08:00:00".
        Date now = new Date();
        ownTime = this.parseOr(String.format("%s %s", this.lectureDate, this.startTime), now, TimeZone.getDefault());
        otherTime = this.parseOr(String.format("%s %s", other.lectureDate, other.startTime), now, TimeZone.getDefault());
        return ownTime.compareTo(otherTime);
    }

    /**
     * Each call builds a new formatter, so no formatter is shared between calls. The zone decides
     * which instant the wall-clock text maps to.
     */
    private Date parseOr(String dataStr, Date fallback, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(zone);
        try {
            return format.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * 通过String的时间数据转换成时间戳的数据，解析失败时返回当前时间
     * 预期String数据格式 ： yyyy-MM-dd HH:mm:ss
     *
     * @param dataStr String的时间数据
     * @return {@link Date}
     */
    public Date string2Date(String dataStr) {
        // No zone is set here, so unlike parseOr the text is read in the formatter's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = format.parse(dataStr);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * 按星期、开始时间和结束时间判断是否相同
     *
     * @param other 另一个对象
     * @return 是否相同
     */
    public boolean compareTo1(ArrangeTime other) {
        // The three fields are compared as one space-joined string, so null fields match each
        // other as the text "null". lectureDate and duration are ignored, so entries on different
        // dates with the same weekday and times match.
        String ownStr = String.format("%s %s %s",
                this.weekday,
                this.startTime,
                this.endTime);
        String otherStr = String.format("%s %s %s",
                other.weekday,
                other.startTime,
                other.endTime);
        return ownStr.equals(otherStr);
    }

    /**
     * 按上课日期、开始时间和结束时间判断是否相同
     *
     * @param other 另一个对象
     * @return 是否相同
     */
    public boolean compareTo2(ArrangeTime other) {
        // This is the same check keyed on lectureDate, so a different weekday field does not
        // change the result.
        String ownStr = String.format("%s %s %s",
                this.lectureDate,
                this.startTime,
                this.endTime);
        String otherStr = String.format("%s %s %s",
                other.lectureDate,
                other.startTime,
                other.endTime);
        return ownStr.equals(otherStr);
    }

    /**
     * 由开始时间和结束时间组成的key
     *
     * @return 数据处理后的key
     */
    public String getStringKey() {
        // Example: start 08:00:00 and end 09:00:00 give "08:00:00-09:00:00".
        return String.format("%s-%s", this.startTime, this.endTime);
    }

    /**
     * 由开始时间、结束时间和上课日期组成的key
     *
     * @return 数据处理后的key
     */
    public String getStringKeyWithData() {
        // A null lectureDate makes the key end in "-null".
        return String.format("%s-%s-%s", this.startTime, this.endTime, this.lectureDate);
    }

    /**
     * 格式化上课时间
     *
     * @return 格式化的String数据
     */
    public String getStringDescription() {
        String description = null;
        // Dated entries get a fifth field; undated ones print four.
        if (this.lectureDate == null) {
            description = String.format("%s %s %s %s",
                    weekday,
                    startTime,
                    endTime,
                    duration);
        } else {
            description = String.format("%s %s %s %s %s",
                    weekday,
                    startTime,
                    endTime,
                    duration,
                    lectureDate);
        }

        return description;
    }

    /**
     * 星期为8时转为-7
     */
    public void checkWeekDayValid() {
        // Only 8 is rewritten; any other value, in range or not, stays as it is.
        if (this.weekday == 8) {
            this.weekday = -7;
        }
    }

    /**
     * 返回上课日期是星期几
     * 1-周一 ... 7-周日
     *
     * @return 上课时间
     */
    public int getWeekdayBitOperation() {
        Calendar calendar = Calendar.getInstance();
        // The date is parsed and read in the same zone, mDefaultTimeZone.
        calendar.setTimeZone(CommonGlobal.sInst.mDefaultTimeZone);
        // If the date or time is missing or malformed, the fallback is now, which gives today's
        // weekday in that zone.
        Date date = parseOr(String.format("%s %s", this.lectureDate, this.startTime), new Date(), CommonGlobal.sInst.mDefaultTimeZone);
        calendar.setTime(date);

        //日历一周中：周日-1 周一-2 ... 周六-7
        int tmpDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        //周日(0)转为(7)
        if (tmpDay == 0) {
            tmpDay = 7;
        }
        // Example: a Wednesday reads DAY_OF_WEEK 4, giving 3. A Sunday reads 1, giving 0 and then
        // 7.
        return tmpDay;
    }
}

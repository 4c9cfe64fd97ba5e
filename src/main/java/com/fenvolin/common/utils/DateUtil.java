/*
 * Formats the current time and parses text in one fixed pattern. It also checks whether a date
 * falls on today, or in today's week with Monday as the first day, in the default time zone. Each
 * call makes its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.fenvolin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the update dialog stores them: "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String getTodayDetailDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /** The moment of text, or now where it is no date. */
    public static Date dateParseToTime(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of landing here.
            return new Date();
        }
    }

    public static boolean isSameDay(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Year and day of year together; day of year alone would also match the same day in
        // another year.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** In the week (Monday to Sunday) of today. */
    public static boolean isSameWeekWithToday(Date date) {
        Calendar week = Calendar.getInstance(Locale.CHINA);
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.setTime(date);
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.setFirstDayOfWeek(Calendar.MONDAY);
        // getWeekYear rather than YEAR: the days of a week that spans New Year carry different
        // calendar years but share one week-year and week number.
        return week.getWeekYear() == today.getWeekYear()
                && week.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR);
    }
}

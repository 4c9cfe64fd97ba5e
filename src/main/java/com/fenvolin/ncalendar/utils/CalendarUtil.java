/*
 * Joda LocalDate arithmetic for paged calendars: which days a month or week page shows, whether a
 * date falls in a page, and how many pages lie between two dates, plus month-edge timestamps and
 * parsing. getWeekStart anchors the page methods, so pass one firstDayOfWeek to every call for a
 * calendar or pages and counts disagree.
 */
package com.fenvolin.ncalendar.utils;

import java.util.ArrayList;
import java.util.List;

import app.calendar.type.PagerType;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * 日历日期工具
 */
public class CalendarUtil {

    /**
     * firstDayOfWeek value of a week that starts on Monday; any other value starts on Sunday.
     */
    public static final int MONDAY = 301;

    /**
     * 月初 00:00 的时间戳
     */
    public static long getMonthStartTime(int year, int month) {
        // Midnight in the JVM's default time zone; a month outside 1 to 12 throws.
        return new LocalDate(year, month, 1).toDate().getTime();
    }

    /**
     * 月末最后一天 00:00 的时间戳
     */
    public static long getMonthEndTime(int year, int month) {
        // Midnight of the last day, not the month's end: 2024, 2 gives 29 February 00:00.
        return new LocalDate(year, month, 1).dayOfMonth().withMaximumValue().toDate().getTime();
    }

    /**
     * 字符串转日期, "2024-1-5" or "2024-01-05"
     */
    public static LocalDate getLocalDate(String date) {
        // Single letters accept padded or unpadded fields; a string that doesn't fit throws.
        return DateTimeFormat.forPattern("y-M-d").parseLocalDate(date);
    }

    /**
     * 两个日期之间的所有日期（含首尾），从早到晚
     */
    public static List<LocalDate> getDateList(LocalDate start, LocalDate end) {
        List<LocalDate> list = new ArrayList<>();
        // Reversed arguments give the same ascending list; equal dates give one.
        LocalDate from = start.isAfter(end) ? end : start;
        LocalDate to = start.isAfter(end) ? start : end;
        for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
            list.add(date);
        }
        return list;
    }

    /**
     * First day of the week that holds the date.
     */
    public static LocalDate getWeekStart(LocalDate date, int firstDayOfWeek) {
        // Joda numbers Monday 1 to Sunday 7.
        int offset = firstDayOfWeek == MONDAY ? date.getDayOfWeek() - 1 : date.getDayOfWeek() % 7;
        // Monday start: Sunday (7) steps back 6; Sunday start: 7 % 7 is 0. A Wednesday (3) steps
        // back 2 or 3.
        return date.minusDays(offset);
    }

    /**
     * 一页显示的日期：月页 6 周 42 天（从 1 号所在周开始），周页 7 天
     */
    public static List<LocalDate> getPageDates(LocalDate pageDate, PagerType pagerType, int firstDayOfWeek) {
        // 1 September 2024 is a Sunday, so a Monday-start month page begins 26 August and runs 42
        // days to 6 October.
        LocalDate start = getWeekStart(pagerType == PagerType.MONTH ? pageDate.withDayOfMonth(1) : pageDate, firstDayOfWeek);
        // Six weeks hold any month: at most 6 leading days plus 31 is 37.
        int count = pagerType == PagerType.MONTH ? 42 : 7;
        List<LocalDate> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(start.plusDays(i));
        }
        return list;
    }

    /**
     * Whether the date belongs to the page of pageDate: the same month, or the same week.
     */
    public static boolean isInPage(LocalDate date, LocalDate pageDate, PagerType pagerType, int firstDayOfWeek) {
        if (pagerType == PagerType.MONTH) {
            // Leading and trailing days of neighbouring months shown on a month page return false.
            return date.getYear() == pageDate.getYear() && date.getMonthOfYear() == pageDate.getMonthOfYear();
        }
        return getWeekStart(date, firstDayOfWeek).equals(getWeekStart(pageDate, firstDayOfWeek));
    }

    /**
     * Pages from the page of start to the page of end: months, or weeks.
     */
    public static int getIntervalPages(LocalDate start, LocalDate end, PagerType pagerType, int firstDayOfWeek) {
        if (pagerType == PagerType.MONTH) {
            // November 2023 to February 2024: 12 + 2 - 11 = 3; an earlier end gives a negative
            // count.
            return (end.getYear() - start.getYear()) * 12 + end.getMonthOfYear() - start.getMonthOfYear();
        }
        // Both ends are week starts, so the day gap is a multiple of 7 and the division is exact.
        return Days.daysBetween(getWeekStart(start, firstDayOfWeek), getWeekStart(end, firstDayOfWeek)).getDays() / 7;
    }
}

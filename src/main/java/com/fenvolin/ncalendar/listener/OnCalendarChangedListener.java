package com.fenvolin.ncalendar.listener;

import app.calendar.type.ChangeSource;

import com.fenvolin.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * 日历变化回调：翻页、点击、回到今天
 */
public interface OnCalendarChangedListener {

    /**
     * @param localDate the checked date of the shown page, null when the page has none
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, ChangeSource changeSource);
}

/*
 * Turns BaseCalendar into a month-paged calendar by supplying a MonthPagerAdapter built around
 * this view and reporting PagerType.MONTH as its pager type.
 */
package com.fenvolin.ncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.adapter.CalendarPagerAdapter;
import app.calendar.adapter.MonthPagerAdapter;
import app.calendar.type.PagerType;

/**
 * 月日历
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected CalendarPagerAdapter createPagerAdapter(Context context) {
        // A new adapter on each call, handed this calendar.
        return new MonthPagerAdapter(context, this);
    }

    @Override
    protected PagerType getPagerType() {
        return PagerType.MONTH;
    }
}

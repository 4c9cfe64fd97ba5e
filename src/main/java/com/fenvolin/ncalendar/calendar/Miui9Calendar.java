/*
 * Adds nothing to MonthCalendar; it keeps only the two-argument constructor that layout inflation
 * calls.
 */
package com.fenvolin.ncalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 待办日程的月日历：单选，翻页选中当月 1 号（本月为今天）
 */
public class Miui9Calendar extends MonthCalendar {

    public Miui9Calendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

package com.fenvolin.ncalendar.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

/**
 * 绘制日历的一天
 */
public interface CalendarPainter {

    /**
     * @param isCurrentPage false for the last or next month's days shown on a month page
     */
    void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean isCurrentPage, boolean isToday, boolean isChecked);
}

/*
 * Draws one day cell: a filled circle behind a checked day, the day number centered, and a small
 * dot below any marked date. setMarkedDates parses the caller's strings through
 * CalendarUtil.getLocalDate into markedDates and asks the calendar to redraw, and onDrawDay then
 * looks each drawn date up in that list. Both paints are shared by every cell, so each draw sets
 * their color first.
 */
package com.fenvolin.ncalendar.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.calendar.attrs.CalendarAttrs;

import com.fenvolin.ncalendar.calendar.BaseCalendar;
import com.fenvolin.ncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

/**
 * 日历绘制：日期数字、选中圆、今天的颜色，标记日期下方画一个圆点
 */
public class NewInnerPainter implements CalendarPainter {

    private final BaseCalendar calendar;
    private final CalendarAttrs attrs;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Searched with equals for every drawn day; a repeated date only matches again.
     */
    private final List<LocalDate> markedDates = new ArrayList<>();

    public NewInnerPainter(Context context, BaseCalendar calendar) {
        this.calendar = calendar;
        this.attrs = calendar.getAttrs();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(attrs.solarTextSize);
    }

    /**
     * 设置标记的日期 ("yyyy-MM-dd") and redraws the calendar
     */
    public void setMarkedDates(List<String> dates) {
        // Replaces rather than appends; a string that fails to parse throws after the clear,
        // leaving only the dates before it and skipping the redraw.
        markedDates.clear();
        for (String date : dates) {
            markedDates.add(CalendarUtil.getLocalDate(date));
        }
        calendar.update();
    }

    public boolean isMarked(LocalDate localDate) {
        return markedDates.contains(localDate);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean isCurrentPage, boolean isToday, boolean isChecked) {
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // 40% of the shorter side: a 100 by 80 cell gives 32.
        float radius = Math.min(rectF.width(), rectF.height()) * 0.4f;
        if (isChecked) {
            circlePaint.setColor(attrs.checkedCircleColor);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
        if (isChecked) {
            textPaint.setColor(Color.WHITE);
        } else if (isToday) {
            textPaint.setColor(attrs.todaySolarTextColor);
        } else {
            textPaint.setColor(isCurrentPage ? attrs.solarTextColor : attrs.otherMonthTextColor);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline sits below center by half the glyph box: top -30 and bottom 8 put it at
        // centerY + 11.
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), centerX, centerY - (fm.top + fm.bottom) / 2, textPaint);
        if (isMarked(localDate)) {
            // White so the dot shows on the checked circle; it sits 0.65 radius below center, 20.8
            // for radius 32.
            circlePaint.setColor(isChecked ? Color.WHITE : attrs.pointColor);
            canvas.drawCircle(centerX, centerY + radius * 0.65f, attrs.pointSize, circlePaint);
        }
    }
}

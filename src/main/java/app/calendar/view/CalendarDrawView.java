package app.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.calendar.type.PagerType;

import com.fenvolin.ncalendar.calendar.BaseCalendar;
import com.fenvolin.ncalendar.painter.CalendarPainter;
import com.fenvolin.ncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

/**
 * 一页日历 drawn by the calendar's painter, 7 days a row; a tap checks the day under it.
 */
public class CalendarDrawView extends View {

    private final BaseCalendar calendar;
    private final LocalDate pageDate;
    private final PagerType pagerType;
    private final List<LocalDate> dates;
    private final GestureDetector gestureDetector;

    public CalendarDrawView(Context context, BaseCalendar calendar, LocalDate pageDate, PagerType pagerType) {
        super(context);
        this.calendar = calendar;
        this.pageDate = pageDate;
        this.pagerType = pagerType;
        this.dates = CalendarUtil.getPageDates(pageDate, pagerType, calendar.getAttrs().firstDayOfWeek);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < dates.size(); i++) {
                    if (getDayRect(i).contains(e.getX(), e.getY())) {
                        CalendarDrawView.this.calendar.onClickDate(dates.get(i), CalendarDrawView.this.pageDate);
                        break;
                    }
                }
                return true;
            }
        });
    }

    private RectF getDayRect(int index) {
        float width = getWidth() / 7f;
        float height = (float) getHeight() / (dates.size() / 7);
        int row = index / 7;
        int column = index % 7;
        return new RectF(column * width, row * height, (column + 1) * width, (row + 1) * height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CalendarPainter painter = calendar.getCalendarPainter();
        LocalDate today = new LocalDate();
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            painter.onDrawDay(canvas, getDayRect(i), date,
                    CalendarUtil.isInPage(date, pageDate, pagerType, calendar.getAttrs().firstDayOfWeek),
                    date.equals(today), calendar.getCheckedDates().contains(date));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

package app.calendar.adapter;

import android.content.Context;

import app.calendar.type.PagerType;

import com.fenvolin.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public class MonthPagerAdapter extends CalendarPagerAdapter {

    public MonthPagerAdapter(Context context, BaseCalendar calendar) {
        super(context, calendar);
    }

    @Override
    public PagerType getCalendarType() {
        return PagerType.MONTH;
    }

    @Override
    public LocalDate getPageDate(int position) {
        // Offset is counted from the current index; for example, position 3 with index 5 passes -2
        // to plusMonths.
        return getInitializeDate().plusMonths(position - getCurrentIndex());
    }
}

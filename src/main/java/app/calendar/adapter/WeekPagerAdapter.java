package app.calendar.adapter;

import android.content.Context;

import app.calendar.type.PagerType;

import com.fenvolin.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public class WeekPagerAdapter extends CalendarPagerAdapter {

    public WeekPagerAdapter(Context context, BaseCalendar calendar) {
        super(context, calendar);
    }

    @Override
    public PagerType getCalendarType() {
        return PagerType.WEEK;
    }

    @Override
    public LocalDate getPageDate(int position) {
        // One page step is 7 days passed to plusDays; for example, position 7 with current index 5 gives
        // 14.
        return getInitializeDate().plusDays((position - getCurrentIndex()) * 7);
    }
}

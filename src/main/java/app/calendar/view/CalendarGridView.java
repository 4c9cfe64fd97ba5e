package app.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import app.calendar.adapter.CalendarViewAdapter;
import app.calendar.attrs.CalendarAttrs;
import app.calendar.drawable.DayTextDrawable;
import app.calendar.type.PagerType;

import com.fenvolin.ncalendar.calendar.BaseCalendar;
import com.fenvolin.ncalendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

/**
 * 一页日历 built of one view per day (a DayTextDrawable each) in a 7-column grid.
 */
public class CalendarGridView extends GridView {

    private final BaseCalendar calendar;
    private final LocalDate pageDate;
    private final PagerType pagerType;
    private final List<LocalDate> dates;

    public CalendarGridView(Context context, BaseCalendar calendar, LocalDate pageDate, PagerType pagerType) {
        super(context);
        this.calendar = calendar;
        this.pageDate = pageDate;
        this.pagerType = pagerType;
        this.dates = CalendarUtil.getPageDates(pageDate, pagerType, calendar.getAttrs().firstDayOfWeek);
        setNumColumns(7);
        setSelector(android.R.color.transparent);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            View view = new View(context);
            view.setBackground(new DayTextDrawable(calendar.getAttrs().solarTextSize));
            views.add(view);
        }
        setAdapter(new CalendarViewAdapter(views));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarGridView.this.calendar.onClickDate(dates.get(position), CalendarGridView.this.pageDate);
            }
        });
    }

    /**
     * Shows the day of the position in its view: checked, today, this page's or another month's.
     */
    public void bindView(int position, View view) {
        LocalDate date = dates.get(position);
        CalendarAttrs attrs = calendar.getAttrs();
        DayTextDrawable drawable = (DayTextDrawable) view.getBackground();
        drawable.setText(String.valueOf(date.getDayOfMonth()));
        int color;
        if (calendar.getCheckedDates().contains(date)) {
            color = attrs.checkedCircleColor;
        } else if (date.equals(new LocalDate())) {
            color = attrs.todaySolarTextColor;
        } else if (CalendarUtil.isInPage(date, pageDate, pagerType, attrs.firstDayOfWeek)) {
            color = attrs.solarTextColor;
        } else {
            color = attrs.otherMonthTextColor;
        }
        drawable.paint.setColor(color == 0 ? Color.BLACK : color);
        view.invalidate();
    }
}

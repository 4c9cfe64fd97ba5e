package app.calendar.listener;

import java.util.List;

import app.calendar.type.ChangeSource;

import com.fenvolin.ncalendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * 多选日历变化回调
 */
public interface OnCalendarMultipleChangedListener {

    /**
     * @param currPagerCheckedList checked dates of the shown page
     * @param totalCheckedList     every checked date, earliest first
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList,
                          List<LocalDate> totalCheckedList, ChangeSource changeSource);
}

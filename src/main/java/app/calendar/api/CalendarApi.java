/*
 * Declares the calls a calendar exposes: reading its attributes, an update call, and registering
 * listeners for single-date changes, multiple-date changes and clicks on disabled dates.
 */
package app.calendar.api;

import app.calendar.attrs.CalendarAttrs;
import com.fenvolin.ncalendar.listener.OnCalendarChangedListener;
import app.calendar.listener.OnCalendarMultipleChangedListener;
import app.calendar.listener.OnDisableDateClickListener;

public interface CalendarApi {

    CalendarAttrs getAttrs();

    void update();

    void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener);

    void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener onCalendarMultipleChangedListener);

    void setOnClickDisableDateListener(OnDisableDateClickListener onClickDisableDateListener);
}

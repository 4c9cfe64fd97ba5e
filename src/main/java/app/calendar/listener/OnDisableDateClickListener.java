package app.calendar.listener;

import org.joda.time.LocalDate;

/**
 * 点击日历范围以外的日期
 */
public interface OnDisableDateClickListener {

    void onClickDisableDate(LocalDate localDate);
}

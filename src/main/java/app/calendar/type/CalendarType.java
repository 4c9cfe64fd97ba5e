/*
 * Lists the week, month and stretched-month calendar kinds, each with an integer code that
 * fromValue maps back.
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 日历的类型
 * 周、月、月拉伸
 *
 */
public enum CalendarType implements Serializable {

    WEEK(100),

    MONTH(101),

    MONTH_STRETCH(102);

    public int value;

    CalendarType(int value) {
        this.value = value;
    }

    public static CalendarType fromValue(int value) {
        switch (value) {
            case 100:
                return CalendarType.WEEK;
            case 101:
                return CalendarType.MONTH;
            case 102:
                return CalendarType.MONTH_STRETCH;
            default:
                // Codes other than 100, 101 and 102 give null, so callers must check the result.
                return null;
        }
    }

    public int getValue() {
        return value;
    }

}

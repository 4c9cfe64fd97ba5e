/*
 * Names the two date-clearing modes, FULL_CLEAR and FULL_REMOVE_FIRST.
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 清除日期的类型
 */
public enum ClearMode implements Serializable {

    FULL_CLEAR,

    FULL_REMOVE_FIRST

}

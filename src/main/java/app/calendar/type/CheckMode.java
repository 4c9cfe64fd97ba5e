/*
 * Selection modes: single with a default date checked, single without one, or multiple.
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 日历的样式类型
 * 单选带默认选择、单选不带默认选择、多选
 *
 */
public enum CheckMode implements Serializable {

    SINGLE_DEFAULT_CHECKED,

    SINGLE_DEFAULT_UNCHECKED,

    MULTIPLE

}

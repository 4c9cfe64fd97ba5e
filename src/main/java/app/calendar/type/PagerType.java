/*
 * Marks a calendar page as either a month page or a week page.
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 页面状态
 *
 */
public enum PagerType implements Serializable {

    MONTH,

    WEEK

}

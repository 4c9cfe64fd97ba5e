/*
 * Tags a calendar change by its cause: initialize, click, page, click-page or API.
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 改变时的类型
 *
 */
public enum ChangeSource implements Serializable {

    INITIALIZE,

    CLICK,

    PAGE,

    CLICK_PAGE,

    API

}

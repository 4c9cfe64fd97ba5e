/*
 * Selects whether a page is built as a drawn view (DRAW) or as a grid view (ADAPTER).
 */
package app.calendar.type;

import java.io.Serializable;

/**
 * 代码创建View的方式
 *
 */
public enum BuildType implements Serializable {

    DRAW,

    ADAPTER

}

/*
 * Serializable display settings for one day: colours, text size, enabled flag and label.
 */
package app.calendar.model;

import java.io.Serializable;

public class DateStyle implements Serializable {

    public int backgroundColor;

    public int textColor;

    public int textSize;

    public boolean enabled;

    public String label;

}

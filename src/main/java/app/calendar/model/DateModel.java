/*
 * Serializable record for one day: its date, display style, lunar and holiday text, and tag.
 */
package app.calendar.model;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class DateModel implements Serializable {

    public DateStyle style;

    public LocalDate date;

    public String lunar;

    public String holiday;

    public String tag;

}

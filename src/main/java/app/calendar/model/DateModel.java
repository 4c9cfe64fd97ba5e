package app.calendar.model;

import java.io.Serializable;

import m.b.a.m_2;

/**
 * Serialization needs date, style and the strings to hold Serializable values.
 */
public class DateModel implements Serializable {

    public DateStyle style;

    public m_2 date;

    public String lunar;

    public String holiday;

    public String tag;

}

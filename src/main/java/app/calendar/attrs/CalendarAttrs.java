package app.calendar.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.calendar.type.BuildType;

import com.fenvolin.ncalendar.R;

/**
 * 日历属性, read from the NCalendar attributes of the calendar's layout tag.
 */
public class CalendarAttrs {

    /**
     * 300 the week starts on Sunday, 301 on Monday
     */
    public int firstDayOfWeek;

    public BuildType buildType;

    public float solarTextSize;

    public int solarTextColor;

    public int todaySolarTextColor;

    public int otherMonthTextColor;

    public int checkedCircleColor;

    public int pointColor;

    public float pointSize;

    public CalendarAttrs(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.NCalendar);
        firstDayOfWeek = ta.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        buildType = ta.getInt(R.styleable.NCalendar_calendarBuildType, 0) == 1 ? BuildType.ADAPTER : BuildType.DRAW;
        solarTextSize = ta.getDimension(R.styleable.NCalendar_solarTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        solarTextColor = ta.getColor(R.styleable.NCalendar_solarTextColor, Color.parseColor("#333333"));
        todaySolarTextColor = ta.getColor(R.styleable.NCalendar_todaySolarTextColor, Color.parseColor("#2B6CF5"));
        otherMonthTextColor = ta.getColor(R.styleable.NCalendar_otherMonthTextColor, Color.parseColor("#C8C8C8"));
        checkedCircleColor = ta.getColor(R.styleable.NCalendar_checkedCircleColor, Color.parseColor("#2B6CF5"));
        pointColor = ta.getColor(R.styleable.NCalendar_pointColor, Color.parseColor("#F5472B"));
        pointSize = ta.getDimension(R.styleable.NCalendar_pointSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
        ta.recycle();
    }
}

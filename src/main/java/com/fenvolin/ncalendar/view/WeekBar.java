/*
 * Draws a row of weekday labels on top of the text view's own drawing. The constructor reads the
 * first day of the week from the NCalendar styled attributes once. Each onDraw then splits the
 * width inside the padding into equal columns, one per weekDays entry, and centres one label in
 * each.
 */
package com.fenvolin.ncalendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvolin.ncalendar.R;
import com.fenvolin.ncalendar.utils.CalendarUtil;

public class WeekBar extends AppCompatTextView {
  public int firstDayOfWeek;
  public String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
  public TextPaint textPaint;

  public WeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
    // The fallback applies when the attribute is absent, and onDraw only checks for
    // CalendarUtil.MONDAY, so any other value keeps the array order.
    firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
    typedArray.recycle();
    textPaint = getPaint();
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    int w = this.getMeasuredWidth() - paddingRight - paddingLeft;
    int h = this.getMeasuredHeight() - paddingTop - paddingBottom;
    for (int i = 0; i < weekDays.length; i++) {
      // Multiplying before dividing spreads the integer remainder: with w 701 and seven columns,
      // column 0 spans 0 to 100 and column 6 spans 600 to 701, both offset by paddingLeft.
      Rect rect = new Rect(i * w / weekDays.length + paddingLeft, paddingTop, (i + 1) * w /
          weekDays.length + paddingLeft, paddingTop + h);
      Paint.FontMetrics fm = textPaint.getFontMetrics();
      float centerX = rect.centerX();
      // fm.top is negative and fm.bottom positive, both measured from the baseline, so subtracting
      // their average puts the middle of the glyph box on the column centre.
      int baseline = (int) (rect.centerY() - fm.top / 2 - fm.bottom / 2);
      String text;
      // 301: the week starts on Monday, so each column shows the next day and the last wraps to Sunday
      if (firstDayOfWeek == CalendarUtil.MONDAY) {
        text = weekDays[i + 1 > weekDays.length - 1 ? 0 : i + 1];
      } else {
        text = weekDays[i];
      }
      canvas.drawText(text, centerX, baseline, textPaint);
    }
  }
}

/*
 * Draws one text string centred in its bounds over a white fill. It uses a single anti-aliased,
 * centre-aligned paint whose size is set at construction, and alpha and colour filter go straight
 * to that paint.
 */
package app.calendar.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DayTextDrawable extends Drawable {
    public Paint paint;
    public String text;

    public DayTextDrawable(float textSize) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(textSize);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public final float getBaselineOffset(float centerY) {
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        // Centres the font's top-to-bottom box on centerY, so with top -40, bottom 10 and centerY
        // 100 the baseline is 100 - 25 + 40 = 115.
        return centerY - (fm.bottom - fm.top) / 2.0f - fm.top;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, rect.centerX(), getBaselineOffset(rect.centerY()), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

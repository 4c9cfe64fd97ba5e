/*
 * An AppCompatImageView that clips everything it draws to the RCHelper shape. The constructor
 * hands the helper this view's attribute indexes, onSizeChanged rebuilds the path, and draw wraps
 * all of the drawing between the helper's save and a restore.
 */
package com.fenvolin.common.widget.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvolin.common.R;

/**
 * 圆角 / 圆形 ImageView
 */
public class RCImageView extends AppCompatImageView {
    private final RCHelper helper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the radii are read before the view can be sized.
     */
    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCImageView);
        // The helper recycles ta, so nothing reads it after this call.
        helper.init(ta, R.styleable.RCImageView_round_as_circle, R.styleable.RCImageView_round_corner,
                R.styleable.RCImageView_round_corner_top_left, R.styleable.RCImageView_round_corner_top_right,
                R.styleable.RCImageView_round_corner_bottom_right, R.styleable.RCImageView_round_corner_bottom_left);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw also covers the background and foreground. Restoring
        // to the saved count keeps the clip from reaching anything the parent draws later.
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}

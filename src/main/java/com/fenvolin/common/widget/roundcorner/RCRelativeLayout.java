/*
 * A RelativeLayout whose drawing, children included, is clipped to the RCHelper shape. The
 * constructor passes this layout's attribute indexes to the helper, onSizeChanged rebuilds the
 * path, and draw runs all drawing inside the helper's save and a restore.
 */
package com.fenvolin.common.widget.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenvolin.common.R;

/**
 * 圆角 RelativeLayout：背景和子 View 都按圆角裁剪
 */
public class RCRelativeLayout extends RelativeLayout {
    private final RCHelper helper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        // The helper recycles ta, so nothing reads it after this call.
        helper.init(ta, R.styleable.RCRelativeLayout_round_as_circle, R.styleable.RCRelativeLayout_round_corner,
                R.styleable.RCRelativeLayout_round_corner_top_left, R.styleable.RCRelativeLayout_round_corner_top_right,
                R.styleable.RCRelativeLayout_round_corner_bottom_right, R.styleable.RCRelativeLayout_round_corner_bottom_left);
        // 没有背景时也走 draw()，子 View 才会被裁剪
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt on every size change, so the clip follows the layout's bounds.
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw paints the background, calls onDraw, and then dispatches drawing to the children,
        // so one clip around it covers all three. restoreToCount removes the clip before the
        // parent continues drawing.
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}

/*
 * Holds the clip shape shared by the round-corner views. init reads the radii once from the view's
 * styled attributes, onSizeChanged builds the path for the new bounds, and clip applies it to a
 * canvas. init must run before the first size change, because the path is built from the radii
 * kept at that moment.
 */
package com.fenvolin.common.widget.roundcorner;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 圆角裁剪：从 RCAttrs 样式读圆角半径（或整圆），绘制前按圆角路径裁剪画布
 */
class RCHelper {
    /**
     * Eight values: an x radius and a y radius per corner, in the order addRoundRect expects
     * (top-left, top-right, bottom-right, bottom-left).
     */
    private final float[] radii = new float[8];
    private boolean roundAsCircle;
    private final Path clipPath = new Path();
    private final RectF area = new RectF();

    /**
     * index 依次为 round_as_circle、round_corner、左上、右上、右下、左下 在该样式中的下标
     */
    void init(TypedArray ta, int circle, int corner, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        roundAsCircle = ta.getBoolean(circle, false);
        int all = ta.getDimensionPixelSize(corner, 0);
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // A corner without its own attribute falls back to round_corner. Example: round_corner
            // 8px with top_left 16px gives 16,16,8,8,8,8,8,8.
            radii[i * 2] = radii[i * 2 + 1] = ta.getDimensionPixelSize(corners[i], all);
        }
        // The TypedArray passed in is recycled here, so callers must not read it afterwards.
        ta.recycle();
    }

    void onSizeChanged(int w, int h) {
        area.set(0, 0, w, h);
        clipPath.reset();
        if (roundAsCircle) {
            // Circle mode ignores the radii. Example: a 200×100 view gets a circle of radius 50
            // centred at (100, 50).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
    }

    /**
     * 返回 save 的层级，绘制完调用 canvas.restoreToCount
     */
    int clip(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clipPath);
        return count;
    }
}

/*
 * Overrides two LinearSmoothScroller hooks: the scroll speed and the final offset.
 */
package app.recyclerview.drag;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

// 放慢滚动速度, 并把目标项对齐到起始位置
public class SlowSmoothScroller extends LinearSmoothScroller {

	public SlowSmoothScroller(Context context) {
		super(context);
	}

	@Override
	public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// At 480 dpi this gives 150 / 480 = 0.3125 ms per pixel.
		return 150.0F / displayMetrics.densityDpi;
	}

	@Override
	public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
		// snapPreference is ignored, so a view starting at 300 in a box starting at 0 scrolls by
		// -300.
		return boxStart - viewStart;
	}
}

package app.recyclerview.drag;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 滚动
 *
 */

public final class SmoothLinearScroller extends LinearSmoothScroller {
	/**
	 * Overrides nothing, so all behaviour comes from LinearSmoothScroller unchanged.
	 */
	public SmoothLinearScroller(Context context) {
		super(context);
	}
}

package app.recyclerview.drag;

import android.content.Context;

import e.u.a.j_2;

/**
 * 滚动
 *
 */

public final class SmoothLinearScroller extends j_2 {
	/**
	 * Overrides nothing, so all behaviour comes from j_2 unchanged.
	 */
	public SmoothLinearScroller(Context context) {
		super(context);
	}
}

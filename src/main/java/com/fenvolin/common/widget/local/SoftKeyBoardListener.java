/*
 * Hooks a global-layout listener on the activity's decor view and compares the visible window
 * height on each layout pass with the last height it kept. The first pass only records the
 * baseline. After that, a large drop reports keyBoardShow and a large rise reports keyBoardHide,
 * and each report moves the baseline.
 */
package com.fenvolin.common.widget.local;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from the height of the window's visible part.
 */
public class SoftKeyBoardListener {

    /**
     * The last kept visible height. 0 means no layout pass has been seen yet.
     */
    private int rootViewVisibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // A change of more than 200 px is the keyboard
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // Example: with a baseline of 1800 and 1000 now visible, 800 > 200, so
                // keyBoardShow(800) is called and the baseline becomes 1000. Smaller changes leave
                // the baseline unchanged.
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is held only by the layout listener it registers. Nothing is returned, so
        // the caller keeps no handle to it.
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}

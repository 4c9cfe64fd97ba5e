/*
 * Bottom sheet dialog: the constructor inflates the layout once, makes it the content, and pins
 * the window to the bottom at full width and content height; callers find their views through
 * getContentView.
 */
package com.fenvolin.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.fenvolin.user.R;

/**
 * A dialog showing one layout as a full-width sheet at the bottom of the screen; the caller wires
 * the views of getContentView().
 */
public class LayoutDialog extends Dialog {

    private final View contentView;

    public LayoutDialog(Activity activity, @LayoutRes int layoutRes) {
        super(activity, R.style.slideDialog);
        // No parent, so the layout's root size is ignored; the window size set below decides it.
        contentView = LayoutInflater.from(activity).inflate(layoutRes, null, false);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getContentView() {
        return contentView;
    }
}

/*
 * Wraps the dialog_common_custom layout, whose FrameLayout root is both the binding's root and its
 * only exposed container, frContainer. Callers inflate or bind once and then add their own content
 * into that frame.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class DialogCommonCustomBinding implements ViewBinding {
    public final FrameLayout frContainer;
    private final FrameLayout rootView;

    private DialogCommonCustomBinding(FrameLayout rootView, FrameLayout frContainer) {
        this.rootView = rootView;
        this.frContainer = frContainer;
    }

    public static DialogCommonCustomBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The root itself serves as the container, so no findViewById lookup happens; a root that
        // is not a FrameLayout fails here with ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;
        return new DialogCommonCustomBinding(frameLayout, frameLayout);
    }

    public static DialogCommonCustomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogCommonCustomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attaching happens separately
        // below.
        View inflate = layoutInflater.inflate(R.layout.dialog_common_custom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

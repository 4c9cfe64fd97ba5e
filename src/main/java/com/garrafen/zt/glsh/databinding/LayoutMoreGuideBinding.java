/*
 * Binds the layout_more_guide layout, whose ConstraintLayout root has no child views bound.
 * inflate builds the view and bind wraps it.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

import java.util.Objects;

public final class LayoutMoreGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutMoreGuideBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMoreGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutMoreGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.layout_more_guide, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutMoreGuideBinding bind(@NonNull View rootView) {
        // There are no child lookups, so a null argument is the only check. It throws
        // NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new LayoutMoreGuideBinding((ConstraintLayout) rootView);
    }
}

/*
 * Binds the layout_todo_empty layout, with a FrameLayout root holding the tv_empty TextView.
 * inflate builds the view and bind looks up the one child.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class LayoutTodoEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvEmpty;

    private LayoutTodoEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTodoEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTodoEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.layout_todo_empty, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutTodoEmptyBinding bind(@NonNull View rootView) {
        // tv_empty is the only required child. If it is missing, the exception names it directly.
        TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
        if (tvEmpty != null) {
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new LayoutTodoEmptyBinding((FrameLayout) rootView, tvEmpty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_empty)));
    }
}

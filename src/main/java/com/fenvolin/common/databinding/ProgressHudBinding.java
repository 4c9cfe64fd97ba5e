/*
 * Binds progress_hud: a LinearLayout root with a message TextView and a spinner ImageView. bind
 * resolves message and then spinnerImageView, throwing with the first missing id; the inflate
 * overloads build the tree and call bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressHudBinding implements ViewBinding {
    public final TextView message;
    private final LinearLayout rootView;
    public final ImageView spinnerImageView;

    private ProgressHudBinding(LinearLayout rootView, TextView message, ImageView spinnerImageView) {
        this.rootView = rootView;
        this.message = message;
        this.spinnerImageView = spinnerImageView;
    }

    public static ProgressHudBinding bind(View view) {
        // id is reassigned before the second lookup so that a missing spinnerImageView is reported
        // by its own resource name rather than by message's.
        int id = R.id.message;
        TextView message = (TextView) view.findViewById(id);
        if (message != null) {
            id = R.id.spinnerImageView;
            ImageView spinnerImageView = (ImageView) view.findViewById(id);
            if (spinnerImageView != null) {
                return new ProgressHudBinding((LinearLayout) view, message, spinnerImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProgressHudBinding inflate(LayoutInflater layoutInflater) {
        // This overload passes a null parent and never attaches, so LayoutInflater drops the
        // root's layout_ attributes; the three-argument form is needed when a parent's layout
        // params matter.
        return inflate(layoutInflater, null, false);
    }

    public static ProgressHudBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.progress_hud, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

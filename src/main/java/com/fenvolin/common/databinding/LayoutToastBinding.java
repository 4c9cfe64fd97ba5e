/*
 * Binds layout_toast: a LinearLayout root with an icon ImageView and a message TextView. bind
 * resolves both, icon first, and throws naming the first one missing; the inflate overloads build
 * the tree and delegate to bind.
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

public final class LayoutToastBinding implements ViewBinding {
    public final ImageView ivIcon;
    private final LinearLayout rootView;
    public final TextView tvMessage;

    private LayoutToastBinding(LinearLayout rootView, ImageView ivIcon, TextView tvMessage) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    public static LayoutToastBinding bind(View view) {
        // If iv_icon is missing, the check fails before tv_message is looked up, so the message
        // reports iv_icon even when both are absent.
        int id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) view.findViewById(id);
        if (ivIcon != null) {
            id = R.id.tv_message;
            TextView tvMessage = (TextView) view.findViewById(id);
            if (tvMessage != null) {
                return new LayoutToastBinding((LinearLayout) view, ivIcon, tvMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutToastBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutToastBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true but viewGroup is null, addView throws NullPointerException
        // after inflation; the one-argument overload never reaches that branch.
        View inflate = layoutInflater.inflate(R.layout.layout_toast, viewGroup, false);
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

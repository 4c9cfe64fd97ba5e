/*
 * Binds framgment_dialog_token: a ConstraintLayout root plus an image view, a text view and a
 * tv_sure text, found by id in bind and held as final fields. Both inflate overloads end in bind,
 * so inflating and binding share the same missing-view check.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class FramgmentDialogTokenBinding implements ViewBinding {
    public final ImageView iv1;
    private final ConstraintLayout rootView;
    public final TextView tv1;
    public final TextView tvSure;

    private FramgmentDialogTokenBinding(ConstraintLayout rootView, ImageView iv1, TextView tv1, TextView tvSure) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.tv1 = tv1;
        this.tvSure = tvSure;
    }

    public static FramgmentDialogTokenBinding bind(View view) {
        // The order is iv1, tv1, tv_sure; because id is overwritten before each lookup, the thrown
        // message names the view that was not found, for example R.id.tv_sure when the first two
        // exist.
        int id = R.id.iv1;
        ImageView iv1 = (ImageView) view.findViewById(id);
        if (iv1 != null) {
            id = R.id.tv1;
            TextView tv1 = (TextView) view.findViewById(id);
            if (tv1 != null) {
                id = R.id.tv_sure;
                TextView tvSure = (TextView) view.findViewById(id);
                if (tvSure != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, after
                    // all three children were already found.
                    return new FramgmentDialogTokenBinding((ConstraintLayout) view, iv1, tv1, tvSure);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FramgmentDialogTokenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FramgmentDialogTokenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.framgment_dialog_token, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

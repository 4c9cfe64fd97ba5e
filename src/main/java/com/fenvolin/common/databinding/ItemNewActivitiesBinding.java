/*
 * Binds item_new_activities, whose FrameLayout root holds a single ImageView found by iv_guide.
 * inflate creates the view, optionally adds it to a parent and hands it to bind, which throws if
 * the image is absent.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNewActivitiesBinding implements ViewBinding {
    public final ImageView ivGuide;
    private final FrameLayout rootView;

    private ItemNewActivitiesBinding(FrameLayout rootView, ImageView ivGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
    }

    public static ItemNewActivitiesBinding bind(View view) {
        // There is only one lookup, so id never changes and any failure message names iv_guide.
        int id = R.id.iv_guide;
        ImageView ivGuide = (ImageView) view.findViewById(id);
        if (ivGuide != null) {
            return new ItemNewActivitiesBinding((FrameLayout) view, ivGuide);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNewActivitiesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemNewActivitiesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false and attaching later keeps the returned view the FrameLayout itself; with
        // true, LayoutInflater would return the parent and bind would cast the wrong view.
        View inflate = layoutInflater.inflate(R.layout.item_new_activities, viewGroup, false);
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

/*
 * Binds the dialog_new_activities_alert layout: a LinearLayout root holding an indicator row, a
 * close image and a ViewPager. bind looks the three up in a fixed order and fails on the first one
 * absent; the inflate overloads create the view and delegate to bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class DialogNewActivitiesAlertBinding implements ViewBinding {
    public final LinearLayout llIndicator;
    public final ImageView newActivitiesClose;
    private final LinearLayout rootView;
    public final ViewPager vpImages;

    private DialogNewActivitiesAlertBinding(LinearLayout rootView, LinearLayout llIndicator, ImageView newActivitiesClose, ViewPager vpImages) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.newActivitiesClose = newActivitiesClose;
        this.vpImages = vpImages;
    }

    public static DialogNewActivitiesAlertBinding bind(View view) {
        // Lookups run ll_indicator, new_activities_close, then vp_images; id tracks the one being
        // tried, so a tree lacking only vp_images reports vp_images even though the first two were
        // found.
        int id = R.id.ll_indicator;
        LinearLayout llIndicator = (LinearLayout) view.findViewById(id);
        if (llIndicator != null) {
            id = R.id.new_activities_close;
            ImageView newActivitiesClose = (ImageView) view.findViewById(id);
            if (newActivitiesClose != null) {
                id = R.id.vp_images;
                ViewPager vpImages = (ViewPager) view.findViewById(id);
                if (vpImages != null) {
                    // The cast assumes the outer element is a LinearLayout; binding some other
                    // view throws ClassCastException even when all three children exist.
                    return new DialogNewActivitiesAlertBinding((LinearLayout) view, llIndicator, newActivitiesClose, vpImages);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogNewActivitiesAlertBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater drops the root's layout_ attributes, so sizes set on
        // the root element apply only through the overload that takes a parent.
        return inflate(layoutInflater, null, false);
    }

    public static DialogNewActivitiesAlertBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_new_activities_alert, viewGroup, false);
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

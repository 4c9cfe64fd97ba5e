/*
 * Wraps the item_model layout, exposing a container LinearLayout and a group label under a
 * LinearLayout root. bind validates both children and inflate funnels through bind, so every
 * instance comes back with all fields set or not at all.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class ItemModelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llContainer;
    public final TextView tvGroup;

    private ItemModelBinding(LinearLayout rootView, LinearLayout llContainer, TextView tvGroup) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvGroup = tvGroup;
    }

    public static ItemModelBinding bind(View view) {
        // viewId tracks the ID currently being looked up; when ll_container is found but tv_group
        // is missing, the thrown message names tv_group.
        int viewId = R.id.ll_container;
        LinearLayout llContainer = view.findViewById(viewId);
        if (llContainer != null) {
            viewId = R.id.tv_group;
            TextView tvGroup = view.findViewById(viewId);
            if (tvGroup != null) {
                return new ItemModelBinding((LinearLayout) view, llContainer, tvGroup);
            }
        }
        // An exception is thrown instead of returning null, so callers never need to null-check
        // the result.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

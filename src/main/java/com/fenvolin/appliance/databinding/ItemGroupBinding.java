/*
 * Wraps the item_group layout, giving typed access to a LinearLayout root, an inner tab container
 * and a tab name label. inflate builds the view and passes it to bind, which checks both children
 * before constructing the object.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class ItemGroupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llTab;
    public final TextView tvTabName;

    private ItemGroupBinding(LinearLayout rootView, LinearLayout llTab, TextView tvTabName) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.tvTabName = tvTabName;
    }

    public static ItemGroupBinding bind(View view) {
        // ll_tab is checked before tv_tab_name, so if both are absent the exception names ll_tab.
        int viewId = R.id.ll_tab;
        LinearLayout llTab = view.findViewById(viewId);
        if (llTab != null) {
            viewId = R.id.tv_tab_name;
            TextView tvTabName = view.findViewById(viewId);
            if (tvTabName != null) {
                // The root is cast to LinearLayout, so this layout's top element must be one or
                // the cast throws.
                return new ItemGroupBinding((LinearLayout) view, llTab, tvTabName);
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group, parent, false);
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

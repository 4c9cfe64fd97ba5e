/*
 * Binds the item_type_title layout, with a LinearLayout root holding the ll_tab LinearLayout and
 * the tv_tab_name TextView. inflate builds the view, and bind finds the children.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemTypeTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final TextView tvTabName;

    private ItemTypeTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab, @NonNull TextView tvTabName) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.tvTabName = tvTabName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.item_type_title, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTypeTitleBinding bind(@NonNull View rootView) {
        // id follows the child being looked up, so the thrown message names the first missing
        // view.
        int id = R.id.ll_tab;
        LinearLayout llTab = rootView.findViewById(R.id.ll_tab);
        if (llTab != null) {
            id = R.id.tv_tab_name;
            TextView tvTabName = rootView.findViewById(R.id.tv_tab_name);
            if (tvTabName != null) {
                // The root view must be a LinearLayout, or the cast fails.
                return new ItemTypeTitleBinding((LinearLayout) rootView, llTab, tvTabName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

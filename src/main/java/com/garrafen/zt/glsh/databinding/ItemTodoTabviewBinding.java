/*
 * Binds the item_todo_tabview layout, which has a LinearLayout root holding the ll_tab
 * LinearLayout and the tv_tab_name TextView. The inflate methods build the view and pass it to
 * bind, which looks up each child and keeps the references.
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

public final class ItemTodoTabviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final TextView tvTabName;

    private ItemTodoTabviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab, @NonNull TextView tvTabName) {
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
    public static ItemTodoTabviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTodoTabviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.item_todo_tabview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTodoTabviewBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up, so the exception names the first child that is missing.
        int id = R.id.ll_tab;
        LinearLayout llTab = rootView.findViewById(R.id.ll_tab);
        if (llTab != null) {
            id = R.id.tv_tab_name;
            TextView tvTabName = rootView.findViewById(R.id.tv_tab_name);
            if (tvTabName != null) {
                // The root view must be a LinearLayout, or this cast throws ClassCastException.
                return new ItemTodoTabviewBinding((LinearLayout) rootView, llTab, tvTabName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

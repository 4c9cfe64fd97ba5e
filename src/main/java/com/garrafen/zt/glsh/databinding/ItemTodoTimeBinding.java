/*
 * Binds the item_todo_time layout, which has a LinearLayout root holding the iv_img ImageView and
 * three TextViews: tv_group, tv_time and tv_title. inflate builds the view and bind looks up each
 * child.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemTodoTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    private ItemTodoTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull TextView tvGroup, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvGroup = tvGroup;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTodoTimeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTodoTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.item_todo_time, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTodoTimeBinding bind(@NonNull View rootView) {
        // The children are checked in order: iv_img, tv_group, tv_time, tv_title. id is updated
        // before each lookup, so if tv_time is missing, the message names tv_time even though the
        // earlier two were found.
        int id = R.id.iv_img;
        ImageView ivImg = rootView.findViewById(R.id.iv_img);
        if (ivImg != null) {
            id = R.id.tv_group;
            TextView tvGroup = rootView.findViewById(R.id.tv_group);
            if (tvGroup != null) {
                id = R.id.tv_time;
                TextView tvTime = rootView.findViewById(R.id.tv_time);
                if (tvTime != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        // The root must be a LinearLayout, or the cast throws ClassCastException.
                        return new ItemTodoTimeBinding((LinearLayout) rootView, ivImg, tvGroup, tvTime, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds dialog_simple_select, a ConstraintLayout root containing a rounded container, a
 * RecyclerView, title and cancel texts, and two divider views. bind checks all six children in
 * sequence before constructing the holder, so no instance exists with a null field. The inflate
 * overloads produce the tree and pass it to bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogSimpleSelectBinding implements ViewBinding {
    /**
     * Typed as RCRelativeLayout, so the cast in bind requires the layout to declare that class or
     * a subclass for rl_container.
     */
    public final RCRelativeLayout rlContainer;
    private final ConstraintLayout rootView;
    public final RecyclerView rvItems;
    public final TextView tvCancel;
    public final TextView tvTitle;
    /**
     * Both dividers are plain View references, so their lookups need no cast and any view type
     * with those ids satisfies bind.
     */
    public final View vDivider;
    public final View vDividerBottom;

    private DialogSimpleSelectBinding(ConstraintLayout rootView, RCRelativeLayout rlContainer, RecyclerView rvItems, TextView tvCancel, TextView tvTitle, View vDivider, View vDividerBottom) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.rvItems = rvItems;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vDividerBottom = vDividerBottom;
    }

    /**
     * Each nested if guards one child, in the order rl_container, rv_items, tv_cancel, tv_title,
     * v_divider, v_divider_bottom, and the first null stops the chain. For example, if only
     * tv_title is missing, id was last set to R.id.tv_title and the message names it.
     */
    public static DialogSimpleSelectBinding bind(View view) {
        int id = R.id.rl_container;
        RCRelativeLayout rlContainer = (RCRelativeLayout) view.findViewById(id);
        if (rlContainer != null) {
            id = R.id.rv_items;
            RecyclerView rvItems = (RecyclerView) view.findViewById(id);
            if (rvItems != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) view.findViewById(id);
                if (tvCancel != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) view.findViewById(id);
                    if (tvTitle != null) {
                        id = R.id.v_divider;
                        View vDivider = view.findViewById(id);
                        if (vDivider != null) {
                            id = R.id.v_divider_bottom;
                            View vDividerBottom = view.findViewById(id);
                            if (vDividerBottom != null) {
                                return new DialogSimpleSelectBinding((ConstraintLayout) view, rlContainer, rvItems, tvCancel, tvTitle, vDivider, vDividerBottom);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogSimpleSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogSimpleSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching later through addView instead of passing true keeps this return value the
        // ConstraintLayout root that bind casts.
        View inflate = layoutInflater.inflate(R.layout.dialog_simple_select, viewGroup, false);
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

/*
 * Wraps the fragment_appliance layout, exposing its app bar, coordinator, top background views,
 * top bar, refresh layout, three recycler lists and two text views as typed public fields under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up all
 * fourteen children in a fixed order and either returns a fully populated instance or throws at
 * the first one missing. Instances hold no other state, so one can be created per inflated view
 * and read from freely.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvolin.appliance.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentApplianceBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot, whose return type is narrowed to ConstraintLayout so
     * callers need no cast.
     */
    private final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final CoordinatorLayout cl;
    public final ConstraintLayout clTopBg;
    public final ImageView ivAlpha;
    public final ImageView ivText;
    public final ImageView ivTopBg;
    public final LinearLayout llMy;
    public final LinearLayout llTopBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rv;
    public final RecyclerView rvModel;
    public final RecyclerView rvTab;
    public final TextView tvFunction;
    public final TextView tvTitle;

    /**
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * each argument for null.
     */
    private FragmentApplianceBinding(ConstraintLayout rootView, AppBarLayout appBar, CoordinatorLayout cl, ConstraintLayout clTopBg, ImageView ivAlpha, ImageView ivText, ImageView ivTopBg, LinearLayout llMy, LinearLayout llTopBar, SmartRefreshLayout refreshLayout, RecyclerView rv, RecyclerView rvModel, RecyclerView rvTab, TextView tvFunction, TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cl = cl;
        this.clTopBg = clTopBg;
        this.ivAlpha = ivAlpha;
        this.ivText = ivText;
        this.ivTopBg = ivTopBg;
        this.llMy = llMy;
        this.llTopBar = llTopBar;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.rvModel = rvModel;
        this.rvTab = rvTab;
        this.tvFunction = tvFunction;
        this.tvTitle = tvTitle;
    }

    /**
     * Each lookup runs only when every earlier one succeeded, so the order of the nested checks
     * decides which ID is reported when several are missing: with both rv and tv_title absent, the
     * method stops at rv.
     */
    public static FragmentApplianceBinding bind(View view) {
        int viewId = R.id.appBar;
        AppBarLayout appBar = view.findViewById(viewId);
        if (appBar != null) {
            viewId = R.id.cl;
            CoordinatorLayout cl = view.findViewById(viewId);
            if (cl != null) {
                viewId = R.id.cl_top_bg;
                ConstraintLayout clTopBg = view.findViewById(viewId);
                if (clTopBg != null) {
                    viewId = R.id.iv_alpha;
                    ImageView ivAlpha = view.findViewById(viewId);
                    if (ivAlpha != null) {
                        viewId = R.id.iv_text;
                        ImageView ivText = view.findViewById(viewId);
                        if (ivText != null) {
                            viewId = R.id.iv_top_bg;
                            ImageView ivTopBg = view.findViewById(viewId);
                            if (ivTopBg != null) {
                                viewId = R.id.ll_my;
                                LinearLayout llMy = view.findViewById(viewId);
                                if (llMy != null) {
                                    viewId = R.id.ll_top_bar;
                                    LinearLayout llTopBar = view.findViewById(viewId);
                                    if (llTopBar != null) {
                                        viewId = R.id.refresh_layout;
                                        SmartRefreshLayout refreshLayout = view.findViewById(viewId);
                                        if (refreshLayout != null) {
                                            viewId = R.id.rv;
                                            RecyclerView rv = view.findViewById(viewId);
                                            if (rv != null) {
                                                viewId = R.id.rv_model;
                                                RecyclerView rvModel = view.findViewById(viewId);
                                                if (rvModel != null) {
                                                    viewId = R.id.rv_tab;
                                                    RecyclerView rvTab = view.findViewById(viewId);
                                                    if (rvTab != null) {
                                                        viewId = R.id.tv_function;
                                                        TextView tvFunction = view.findViewById(viewId);
                                                        if (tvFunction != null) {
                                                            viewId = R.id.tv_title;
                                                            TextView tvTitle = view.findViewById(viewId);
                                                            if (tvTitle != null) {
                                                                // The root is cast without a check; a view whose
                                                                // root is not a ConstraintLayout fails here with
                                                                // ClassCastException even when all children were
                                                                // found.
                                                                return new FragmentApplianceBinding((ConstraintLayout) view, appBar, cl, clTopBg, ivAlpha, ivText, ivTopBg, llMy, llTopBar, refreshLayout, rv, rvModel, rvTab, tvFunction, tvTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; viewId then holds that lookup's ID, and
        // getResourceName turns it into its full resource name for the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentApplianceBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflater has no container to generate layout parameters for the
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentApplianceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the parent supply layout
        // parameters for the root without adding it yet; the root is added just below, and only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_appliance, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only once the root is already
        // inside parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

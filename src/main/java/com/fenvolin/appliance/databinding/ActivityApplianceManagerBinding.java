/*
 * Wraps the activity_appliance_manager layout so callers reach its scroll root, one linear
 * container and two recycler lists through typed fields instead of repeated lookups. Callers go
 * through inflate, which always ends in bind, or call bind directly on a view already inflated
 * from that layout. bind checks every required child before the object is built, so a constructed
 * instance never holds a null field.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class ActivityApplianceManagerBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final LinearLayout llMy;
    public final RecyclerView rv;
    public final RecyclerView rvModel;

    private ActivityApplianceManagerBinding(NestedScrollView rootView, LinearLayout llMy, RecyclerView rv, RecyclerView rvModel) {
        this.rootView = rootView;
        this.llMy = llMy;
        this.rv = rv;
        this.rvModel = rvModel;
    }

    public static ActivityApplianceManagerBinding bind(View view) {
        // viewId is reassigned before each lookup so that, when a lookup returns null, it still
        // holds the ID that failed; for example, if ll_my is found but rv is not, the message
        // names rv.
        int viewId = R.id.ll_my;
        LinearLayout llMy = view.findViewById(viewId);
        if (llMy != null) {
            viewId = R.id.rv;
            RecyclerView rv = view.findViewById(viewId);
            if (rv != null) {
                viewId = R.id.rv_model;
                RecyclerView rvModel = view.findViewById(viewId);
                if (rvModel != null) {
                    return new ActivityApplianceManagerBinding((NestedScrollView) view, llMy, rv, rvModel);
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityApplianceManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityApplianceManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_appliance_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}

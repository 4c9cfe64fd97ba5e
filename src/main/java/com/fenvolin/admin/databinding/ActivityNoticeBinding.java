/*
 * Binds R.layout.activity_notice. inflate creates the tree, and bind finds refresh_layout and then
 * rv_notice under a ConstraintLayout root. An instance exists only when both views were found. A
 * missing id stops the lookup at once and is reported by its resource name in a
 * NullPointerException.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.admin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNoticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvNotice;

  private ActivityNoticeBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView rvNotice) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNotice = rvNotice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNoticeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the root that depend on a parent's
    // LayoutParams are ignored during inflation.
    return inflate(inflater, null, false);
  }

  public static ActivityNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so the returned root is the layout root, which bind
    // expects. attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoticeBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; on any other root type, bind
      // throws ClassCastException after both lookups succeed.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, refreshLayout, rvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

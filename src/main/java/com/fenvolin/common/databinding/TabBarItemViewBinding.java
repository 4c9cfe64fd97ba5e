/*
 * Gives typed access to the tab bar item layout, so callers reach its icon and tab label without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required child and builds the holder. bind also works alone on a tree inflated
 * elsewhere. The root is held twice, as the private root and as clRoot, so getRoot and clRoot
 * return the same ConstraintLayout.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class TabBarItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIconNormal;

  @NonNull
  public final TextView tvTabName;

  private TabBarItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIconNormal,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIconNormal = ivIconNormal;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching, so attaching happens below only on request.
    View root = inflater.inflate(R.layout.tab_bar_item_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as clRoot, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_icon_normal;
      ImageView ivIconNormal = rootView.findViewById(id);
      if (ivIconNormal == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      return new TabBarItemViewBinding((ConstraintLayout) rootView, clRoot, ivIconNormal,
          tvTabName);
    }
    // For example, if tv_tab_name is absent, id still holds R.id.tv_tab_name, and its full name in
    // package:type/entry form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the full tab bar layout: normal and selected icons, a Space, the tab label
 * and the unread label. The inflate overloads build the tree and delegate to bind, and bind can
 * also be used on an existing tree. bind checks the five children in a fixed order and fails on
 * the first one that is absent. Only then does it build the holder, so a binding never holds a
 * null child. clRoot and getRoot both return the root ConstraintLayout.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class TabBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIconNormal;

  @NonNull
  public final ImageView ivIconSelected;

  @NonNull
  public final Space sLevel;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvUnread;

  private TabBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivIconNormal, @NonNull ImageView ivIconSelected, @NonNull Space sLevel,
      @NonNull TextView tvTabName, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIconNormal = ivIconNormal;
    this.ivIconSelected = ivIconSelected;
    this.sLevel = sLevel;
    this.tvTabName = tvTabName;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.tab_bar_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // even if every child is present.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in the order of the constructor arguments, so when several ids are
      // missing, only iv_icon_normal, the earliest, is named in the error.
      id = R.id.iv_icon_normal;
      ImageView ivIconNormal = rootView.findViewById(id);
      if (ivIconNormal == null) {
        break missingId;
      }

      id = R.id.iv_icon_selected;
      ImageView ivIconSelected = rootView.findViewById(id);
      if (ivIconSelected == null) {
        break missingId;
      }

      id = R.id.s_level;
      // The Space is found by id like the other children and must exist too, though it only takes
      // up room in the layout.
      Space sLevel = rootView.findViewById(id);
      if (sLevel == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      return new TabBarViewBinding((ConstraintLayout) rootView, clRoot, ivIconNormal,
          ivIconSelected, sLevel, tvTabName, tvUnread);
    }
    // id holds whichever lookup failed last before the break, so the message names the exact
    // missing view, not the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

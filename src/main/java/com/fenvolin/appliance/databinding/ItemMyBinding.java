/*
 * Wraps the item_my layout and exposes its five child views as final fields. inflate builds the
 * tree and passes it to bind. bind looks up each child by ID, throws naming the first one missing,
 * and otherwise builds the binding around the ConstraintLayout root.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;
import com.fenvolin.appliance.widget.CircleProgress;

public final class ItemMyBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout only after all five lookups succeed, so any
   * other root type gives ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final CircleProgress cp;

  public final FrameLayout fl;

  public final ImageView ivDownload;

  public final ImageView ivModel;

  public final TextView tvModel;

  private ItemMyBinding(ConstraintLayout rootView, CircleProgress cp, FrameLayout fl,
      ImageView ivDownload, ImageView ivModel, TextView tvModel) {
    this.rootView = rootView;
    this.cp = cp;
    this.fl = fl;
    this.ivDownload = ivDownload;
    this.ivModel = ivModel;
    this.tvModel = tvModel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is consulted only for layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Lookups run cp, fl, iv_download, iv_model, then tv_model, so if fl and tv_model are both
    // absent the exception names fl.
    missingId: {
      id = R.id.cp;
      CircleProgress cp = rootView.findViewById(id);
      if (cp == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = rootView.findViewById(id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      return new ItemMyBinding((ConstraintLayout) rootView, cp, fl, ivDownload, ivModel, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

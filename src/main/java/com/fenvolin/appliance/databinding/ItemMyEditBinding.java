/*
 * Wraps the item_my_edit layout, exposing the root itself as cs alongside three looked-up
 * children. bind takes the root as cs without a search, then finds iv_model, iv_reduce and
 * tv_model in turn, throwing with the first absent ID. inflate supplies the tree.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class ItemMyEditBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the passed view, so cs and getRoot()
   * return one instance.
   */
  public final ConstraintLayout cs;

  public final ImageView ivModel;

  public final ImageView ivReduce;

  public final TextView tvModel;

  private ItemMyEditBinding(ConstraintLayout rootView, ConstraintLayout cs, ImageView ivModel,
      ImageView ivReduce, TextView tvModel) {
    this.rootView = rootView;
    this.cs = cs;
    this.ivModel = ivModel;
    this.ivReduce = ivReduce;
    this.tvModel = tvModel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMyEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMyEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyEditBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException even when all three children exist. cs needs no null check because it
      // is the passed view itself.
      ConstraintLayout cs = (ConstraintLayout) rootView;

      id = R.id.iv_model;
      ImageView ivModel = rootView.findViewById(id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      return new ItemMyEditBinding((ConstraintLayout) rootView, cs, ivModel, ivReduce, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

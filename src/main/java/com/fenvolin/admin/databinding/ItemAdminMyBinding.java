/*
 * Binds R.layout.item_admin_my, giving typed access to one ImageView and one TextView under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds iv_model and then
 * tv_model, and throws a NullPointerException naming the first one missing.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAdminMyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivModel;

  public final TextView tvModel;

  private ItemAdminMyBinding(ConstraintLayout rootView, ImageView ivModel, TextView tvModel) {
    this.rootView = rootView;
    this.ivModel = ivModel;
    this.tvModel = tvModel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAdminMyBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied against any parent during
    // inflation.
    return inflate(inflater, null, false);
  }

  public static ItemAdminMyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdminMyBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so if iv_model is found but tv_model is not, the break
    // leaves id equal to R.id.tv_model.
    missingId: {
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

      // The cast needs the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemAdminMyBinding((ConstraintLayout) rootView, ivModel, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

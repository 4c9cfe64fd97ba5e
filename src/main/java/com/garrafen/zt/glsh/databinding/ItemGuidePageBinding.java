/*
 * Binds the item_guide_page layout by looking up the ivGuide image and the tvConfirm text view by
 * id under the root and holding them in final fields. Both inflate overloads lead to bind, which
 * returns a holder only when both views are present and throws otherwise.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemGuidePageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivGuide;

  public final TextView tvConfirm;

  private ItemGuidePageBinding(ConstraintLayout rootView, ImageView ivGuide, TextView tvConfirm) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGuidePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGuidePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When the parent is null, as with the one-argument overload, the root gets no layout
    // parameters from a parent and is not attached.
    View root = inflater.inflate(R.layout.item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGuidePageBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ItemGuidePageBinding((ConstraintLayout) rootView, ivGuide, tvConfirm);
    }
    // If iv_guide is missing, tv_confirm is never looked up and the message names iv_guide, even
    // if tv_confirm is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

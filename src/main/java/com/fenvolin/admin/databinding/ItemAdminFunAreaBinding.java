/*
 * Binds R.layout.item_admin_fun_area, whose root is a LinearLayout holding an ImageView and a
 * TextView that are found by id. bind looks up iv_fun_btn and tv_fun_btn and uses the root itself
 * for llHomeFunBtns, so only those two ids can fail. A missing one throws a NullPointerException
 * naming it.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAdminFunAreaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivFunBtn;

  public final LinearLayout llHomeFunBtns;

  public final TextView tvFunBtn;

  private ItemAdminFunAreaBinding(LinearLayout rootView, ImageView ivFunBtn,
      LinearLayout llHomeFunBtns, TextView tvFunBtn) {
    this.rootView = rootView;
    this.ivFunBtn = ivFunBtn;
    this.llHomeFunBtns = llHomeFunBtns;
    this.tvFunBtn = tvFunBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdminFunAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdminFunAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root; attaching happens
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_admin_fun_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdminFunAreaBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_fun_btn;
      ImageView ivFunBtn = rootView.findViewById(id);
      if (ivFunBtn == null) {
        break missingId;
      }

      // Assigned straight from the root with no lookup or null check, so llHomeFunBtns and
      // getRoot() return the same object. id still holds R.id.iv_fun_btn at this point, and a root
      // that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llHomeFunBtns = (LinearLayout) rootView;

      id = R.id.tv_fun_btn;
      TextView tvFunBtn = rootView.findViewById(id);
      if (tvFunBtn == null) {
        break missingId;
      }

      return new ItemAdminFunAreaBinding((LinearLayout) rootView, ivFunBtn, llHomeFunBtns,
          tvFunBtn);
    }
    // id names tv_fun_btn or iv_fun_btn here, depending on which lookup failed; getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_todo layout, keeping the ivImg image and the tvGroup, tvTime and tvTitle text
 * views in final fields for callers to fill. inflate creates the tree, optionally adds it to a
 * given parent, and passes the root to bind. bind finds the four views in order and builds the
 * holder only when none of them is missing.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemTodoBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type throws ClassCastException
   * and no holder is created.
   */
  private final LinearLayout rootView;

  public final ImageView ivImg;

  public final TextView tvGroup;

  public final TextView tvTime;

  public final TextView tvTitle;

  private ItemTodoBinding(LinearLayout rootView, ImageView ivImg, TextView tvGroup, TextView tvTime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvGroup = tvGroup;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTodoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTodoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo, parent, false);
    // The parent must be non-null here; with the one-argument overload the flag is false, so this
    // branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTodoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTodoBinding((LinearLayout) rootView, ivImg, tvGroup, tvTime, tvTitle);
    }
    // For example, when only tv_time is absent, ivImg and tvGroup have already been found, id
    // holds R.id.tv_time, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a RelativeLayout holding a single child view, veHight. The inflate
 * overloads pass the tree to bind, which needs that child by id before building the holder.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class ToobarHeadStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View veHight;

  private ToobarHeadStatusBinding(@NonNull RelativeLayout rootView, @NonNull View veHight) {
    this.rootView = rootView;
    this.veHight = veHight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToobarHeadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToobarHeadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params here, and attaching is done separately below only when
    // requested.
    View root = inflater.inflate(R.layout.toobar_head_status, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToobarHeadStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ve_hight;
      // The result is typed as a plain View, so any view type carrying ve_hight is accepted.
      View veHight = rootView.findViewById(id);
      if (veHight == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, but only
      // after ve_hight is found.
      return new ToobarHeadStatusBinding((RelativeLayout) rootView, veHight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_admin_search layout, keeping just its ConstraintLayout root and no named
 * children. Both inflate overloads end in bind, which rejects a null view and casts the root.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAdminSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private LayoutAdminSearchBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutAdminSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdminSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it receives the view through addView and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_admin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdminSearchBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new LayoutAdminSearchBinding((ConstraintLayout) rootView);
  }
}

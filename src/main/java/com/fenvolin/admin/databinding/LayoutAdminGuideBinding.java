/*
 * Binds the layout_admin_guide layout, which exposes no child views: the binding only keeps its
 * ConstraintLayout root for getRoot. inflate builds the view without attaching it, adds it to the
 * parent when asked, then calls bind.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAdminGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private LayoutAdminGuideBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutAdminGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAdminGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_admin_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAdminGuideBinding bind(View rootView) {
    // Nothing else in bind dereferences the view, so without this check a null would pass the cast
    // and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdminGuideBinding((ConstraintLayout) rootView);
  }
}

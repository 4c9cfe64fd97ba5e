/*
 * Wraps layout_funtion_guide, which exposes no child views, only its ConstraintLayout root.
 * inflate builds the tree and bind wraps it, leaving getRoot as the sole access point.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class LayoutFuntionGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private LayoutFuntionGuideBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutFuntionGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFuntionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_funtion_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFuntionGuideBinding bind(View rootView) {
    // With no children to look up, this explicit check is the only place a null view is rejected,
    // and its message is the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new LayoutFuntionGuideBinding((ConstraintLayout) rootView);
  }
}

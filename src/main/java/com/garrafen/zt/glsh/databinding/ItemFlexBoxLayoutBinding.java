/*
 * Binds the item_flex_box_layout layout, whose only named view is the tvTitle text view, to a
 * holder that is created by inflating the layout or by binding an existing root, and that throws
 * an exception rather than holding a null field.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemFlexBoxLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so binding a root of any other type throws
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView tvTitle;

  private ItemFlexBoxLayoutBinding(ConstraintLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFlexBoxLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFlexBoxLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flex_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlexBoxLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFlexBoxLayoutBinding((ConstraintLayout) rootView, tvTitle);
    }
    // This is reached only when tv_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

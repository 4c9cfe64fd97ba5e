/*
 * Gives typed access to a LinearLayout toolbar with a close icon, a back icon and a title. Both
 * inflate overloads pass the tree to bind, which looks up the three children by id and builds the
 * holder only when all are present. bind also works on a toolbar inflated by other means.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class ToolbarHeadH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView tbBack;

  @NonNull
  public final TextView tbTitle;

  private ToolbarHeadH5Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView tbBack, @NonNull TextView tbTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tbBack = tbBack;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeadH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeadH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the explicit addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.toolbar_head_h5, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeadH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_close is looked up first, so it is the id named when several children are missing.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tb_back;
      ImageView tbBack = rootView.findViewById(id);
      if (tbBack == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TextView tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ToolbarHeadH5Binding((LinearLayout) rootView, ivClose, tbBack, tbTitle);
    }
    // id still holds the failed lookup's value, and its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

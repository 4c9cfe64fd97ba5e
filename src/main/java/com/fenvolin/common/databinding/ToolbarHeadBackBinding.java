/*
 * Gives typed access to a LinearLayout toolbar with a back icon, a title, and two more icons named
 * QRCode and slide. The inflate overloads build the tree and hand it to bind, which checks the
 * four child ids in order and fails on the first one missing. llLayout is the root itself, so
 * llLayout and getRoot return the same object. bind can also wrap a toolbar that is already
 * inflated.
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

public final class ToolbarHeadBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ImageView slide;

  @NonNull
  public final ImageView tbBack;

  @NonNull
  public final TextView tbTitle;

  private ToolbarHeadBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView QRCode,
      @NonNull LinearLayout llLayout, @NonNull ImageView slide, @NonNull ImageView tbBack,
      @NonNull TextView tbTitle) {
    this.rootView = rootView;
    this.QRCode = QRCode;
    this.llLayout = llLayout;
    this.slide = slide;
    this.tbBack = tbBack;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeadBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeadBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its parent's layout params without attaching it
    // yet.
    View root = inflater.inflate(R.layout.toolbar_head_back, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeadBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // QR_code is checked before anything else, so it is the one reported when it and other
      // children are all missing.
      id = R.id.QR_code;
      ImageView QRCode = rootView.findViewById(id);
      if (QRCode == null) {
        break missingId;
      }

      // The root is cast after QR_code is found, so a non-LinearLayout root throws
      // ClassCastException only when that first lookup succeeds.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.slide;
      ImageView slide = rootView.findViewById(id);
      if (slide == null) {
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

      return new ToolbarHeadBackBinding((LinearLayout) rootView, QRCode, llLayout, slide, tbBack,
          tbTitle);
    }
    // The message carries the resource name of the id that failed, e.g. one ending in id/tb_back
    // when only the back icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two text views of the QR-code result success layout. inflate builds
 * the tree from R.layout.activity_qrcode_result_success and passes the root to bind. bind looks up
 * tv_back and then tv_scan, and fails with a NullPointerException that names the first one absent.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityQrcodeResultSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvScan;

  private ActivityQrcodeResultSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBack, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any attaching is done afterwards, so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.activity_qrcode_result_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeResultSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ActivityQrcodeResultSuccessBinding((ConstraintLayout) rootView, tvBack, tvScan);
    }
    // If both ids are missing, only tv_back is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

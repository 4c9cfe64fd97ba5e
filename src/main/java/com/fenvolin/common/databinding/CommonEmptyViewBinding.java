/*
 * Binds the empty-state layout: an image plus two text views, held as final fields on a
 * LinearLayout root. inflate creates the tree, and bind looks up iv_image, tv_retry and
 * tv_retry_detail in that order. It returns the holder only when all three exist; otherwise it
 * throws with the name of the first missing id.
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

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryDetail;

  private CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvRetry, @NonNull TextView tvRetryDetail) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvRetryDetail = tvRetryDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and the caller must add it to a container
   * itself.
   */
  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: a layout with iv_image and tv_retry but no tv_retry_detail reaches the third break
    // with id set to R.id.tv_retry_detail, so that name is reported.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_detail;
      TextView tvRetryDetail = rootView.findViewById(id);
      if (tvRetryDetail == null) {
        break missingId;
      }

      // Root must be a LinearLayout or the cast throws.
      return new CommonEmptyViewBinding((LinearLayout) rootView, ivImage, tvRetry, tvRetryDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

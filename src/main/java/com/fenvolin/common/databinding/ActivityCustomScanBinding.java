/*
 * Wraps the custom scan screen's layout in a holder of final references to its eight child views,
 * found once by id so callers avoid repeated lookups. inflate builds the view tree and hands it to
 * bind. bind looks each id up in a fixed order and builds the holder only if all are present;
 * otherwise it throws, naming the first missing resource.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.common.R;
import com.king.zxing.ViewfinderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityCustomScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException once all ids are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBarPalcehoder;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCustomScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFlash, @NonNull LinearLayout llTopBar,
      @NonNull PreviewView previewView, @NonNull TextView tvPhoto, @NonNull TextView tvTitle,
      @NonNull View vStatusBarPalcehoder, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llFlash = llFlash;
    this.llTopBar = llTopBar;
    this.previewView = previewView;
    this.tvPhoto = tvPhoto;
    this.tvTitle = tvTitle;
    this.vStatusBarPalcehoder = vStatusBarPalcehoder;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching. Attachment is done separately below, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_scan, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if tv_photo is absent, id holds R.id.tv_photo at the break and the exception
    // message names that resource; later ids are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = rootView.findViewById(id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_status_bar_palcehoder;
      View vStatusBarPalcehoder = rootView.findViewById(id);
      if (vStatusBarPalcehoder == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityCustomScanBinding((ConstraintLayout) rootView, ivBack, llFlash, llTopBar,
          previewView, tvPhoto, tvTitle, vStatusBarPalcehoder, viewfinderView);
    }
    // getResourceName gives the full package:type/entry name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

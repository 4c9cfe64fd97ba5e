/*
 * Gives typed access to an error layout with a refresh button and a clickable LinearLayout. The
 * inflate overloads pass the tree to bind, which requires both children by id before building the
 * holder. webviewError is the root itself, so it and getRoot return the same LinearLayout.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class WebviewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout webviewError;

  @NonNull
  public final LinearLayout webviewOnclick;

  private WebviewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull LinearLayout webviewError, @NonNull LinearLayout webviewOnclick) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.webviewError = webviewError;
    this.webviewOnclick = webviewOnclick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout params, and attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.webview_error, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      // btn_refresh is checked first, so it is named in the error when both children are missing.
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The root needs no lookup, but the cast throws ClassCastException if the root is not a
      // LinearLayout, and only after btn_refresh is found.
      LinearLayout webviewError = (LinearLayout) rootView;

      id = R.id.webview_onclick;
      LinearLayout webviewOnclick = rootView.findViewById(id);
      if (webviewOnclick == null) {
        break missingId;
      }

      return new WebviewErrorBinding((LinearLayout) rootView, btnRefresh, webviewError,
          webviewOnclick);
    }
    // The message holds the full resource name of the missing id, e.g. one ending in
    // id/webview_onclick if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

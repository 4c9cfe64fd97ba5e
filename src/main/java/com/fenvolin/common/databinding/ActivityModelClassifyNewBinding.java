/*
 * Holds references to one screen layout's close container, the nested binding of an included
 * toolbar, and its web view, each resolved once by id. bind checks fl_close, then toolbar, then wv
 * in that order, and throws naming the first missing id. inflate only builds the view tree and
 * calls bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.local.X5WebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityModelClassifyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  /**
   * Created by ToolbarHeadBackBinding.bind from the view with id R.id.toolbar, so its own children
   * are looked up under that view.
   */
  @NonNull
  public final ToolbarHeadBackBinding toolbar;

  @NonNull
  public final X5WebView wv;

  private ActivityModelClassifyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flClose, @NonNull ToolbarHeadBackBinding toolbar,
      @NonNull X5WebView wv) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.toolbar = toolbar;
    this.wv = wv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelClassifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelClassifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_classify_new, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelClassifyNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before wv is checked, so a missing wv is reported only after the toolbar binding has
      // been built.
      ToolbarHeadBackBinding binding_toolbar = ToolbarHeadBackBinding.bind(toolbar);

      id = R.id.wv;
      X5WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to layouts whose root has that type.
      return new ActivityModelClassifyNewBinding((RelativeLayout) rootView, flClose,
          binding_toolbar, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

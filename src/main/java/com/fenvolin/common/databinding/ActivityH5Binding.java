/*
 * Holds the H5 screen's root, a nested binding for its included toolbar, and the web view, each
 * resolved once by id. inflate delegates to bind, which looks up the toolbar and then the web
 * view, and throws naming the first id not found.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.local.X5WebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by ToolbarHeadH5Binding.bind from the view found under R.id.toolbar, so its children are
   * resolved relative to that view.
   */
  @NonNull
  public final ToolbarHeadH5Binding toolbar;

  @NonNull
  public final X5WebView wv;

  private ActivityH5Binding(@NonNull RelativeLayout rootView, @NonNull ToolbarHeadH5Binding toolbar,
      @NonNull X5WebView wv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wv = wv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created before wv is looked up, so it runs even when wv turns out to
      // be missing.
      ToolbarHeadH5Binding binding_toolbar = ToolbarHeadH5Binding.bind(toolbar);

      id = R.id.wv;
      X5WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityH5Binding((RelativeLayout) rootView, binding_toolbar, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_tv_special_info, whose whole layout is a single TextView, so getRoot and
 * tvSpecialInfo return the same view. inflate creates it unattached, optionally adds it to the
 * parent, and passes it to bind.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutTvSpecialInfoBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Same object as rootView, held under the name used by callers that want the text.
   */
  public final TextView tvSpecialInfo;

  private LayoutTvSpecialInfoBinding(TextView rootView, TextView tvSpecialInfo) {
    this.rootView = rootView;
    this.tvSpecialInfo = tvSpecialInfo;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LayoutTvSpecialInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTvSpecialInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tv_special_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTvSpecialInfoBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root itself is the special-info text, there is no id lookup and no missing-view
    // error path. A root of another view type throws ClassCastException here.
    TextView tvSpecialInfo = (TextView) rootView;

    return new LayoutTvSpecialInfoBinding((TextView) rootView, tvSpecialInfo);
  }
}

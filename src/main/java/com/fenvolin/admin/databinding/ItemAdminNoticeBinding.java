/*
 * Binds the item_admin_notice layout, a LinearLayout root holding a notice title, a time text and
 * a divider, and exposes them as final fields. inflate creates the view unattached, adds it to the
 * parent only when asked, and hands it to bind. bind looks up the three children in order and
 * builds the binding only when all are found.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAdminNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvNoticeTitle;

  public final TextView tvTime;

  public final View vDivider;

  private ItemAdminNoticeBinding(LinearLayout rootView, TextView tvNoticeTitle,
      TextView tvTime, View vDivider) {
    this.rootView = rootView;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdminNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdminNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdminNoticeBinding bind(View rootView) {
    int id;
    // The checks run title, then time, then divider, so if both the title and the divider are
    // absent, only the title is reported.
    missingId: {
      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemAdminNoticeBinding((LinearLayout) rootView, tvNoticeTitle, tvTime, vDivider);
    }
    // getResourceName turns the int id into its package:id/name form, so a missing divider alone
    // gives a message ending in id/v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

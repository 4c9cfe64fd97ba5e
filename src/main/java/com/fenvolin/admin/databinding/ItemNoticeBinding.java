/*
 * Binds the item_notice layout, exposing an inner LinearLayout plus the notice and time text views
 * of a LinearLayout root. inflate builds the view unattached, adds it to the parent when the flag
 * is set, then passes it to bind. bind resolves ll_notice, tv_notice and tv_time in that order and
 * throws on the first one not found.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llNotice;

  public final TextView tvNotice;

  public final TextView tvTime;

  private ItemNoticeBinding(LinearLayout rootView, LinearLayout llNotice,
      TextView tvNotice, TextView tvTime) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets it size the root's layout params; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed, so a non-LinearLayout root surfaces as
      // ClassCastException only when every child exists.
      return new ItemNoticeBinding((LinearLayout) rootView, llNotice, tvNotice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

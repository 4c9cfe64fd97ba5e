/*
 * Wraps the inflated item_admin_news layout so its image, title, time and top-tag text views and
 * its divider are looked up once and kept in final fields. Both inflate overloads end in bind,
 * which also serves callers that already hold an inflated view. bind either finds all five
 * children or throws, so a built instance never holds a null field.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.admin.R;
import com.fenvolin.common.widget.roundcorner.RCImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemAdminNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RCImageView ivNewsImg;

  public final TextView tvNewsTitle;

  public final TextView tvTime;

  public final TextView tvTopTag;

  public final View vDivider;

  private ItemAdminNewsBinding(LinearLayout rootView, RCImageView ivNewsImg,
      TextView tvNewsTitle, TextView tvTime, TextView tvTopTag, View vDivider) {
    this.rootView = rootView;
    this.ivNewsImg = ivNewsImg;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTime = tvTime;
    this.tvTopTag = tvTopTag;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdminNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdminNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the new root, which bind needs, so attaching is done by hand afterwards. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_admin_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdminNewsBinding bind(View rootView) {
    // Records the id being looked up, so after a break it still names the first missing view for
    // the error message.
    int id;
    // A failed lookup breaks out of this labeled block straight to the shared throw below,
    // skipping the constructor.
    missingId: {
      id = R.id.iv_news_img;
      RCImageView ivNewsImg = rootView.findViewById(id);
      if (ivNewsImg == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      TextView tvTopTag = rootView.findViewById(id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAdminNewsBinding((LinearLayout) rootView, ivNewsImg, tvNewsTitle, tvTime,
          tvTopTag, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_message row, whose ConstraintLayout root also acts as the notification container
 * and holds an icon plus subtitle, time, title and type-title texts. inflate produces the root
 * without attaching it, optionally adds it to the parent, then calls bind. bind takes the
 * container from the root itself and finds the five children by id, throwing with the first absent
 * id's name if any lookup fails.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root, not from an id lookup, so it cannot
   * trigger the missing-view error.
   */
  public final ConstraintLayout clNotificationContainer;

  public final ImageView ivNotification;

  public final TextView tvSubtitle;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvTypeTitle;

  private ItemMessageBinding(ConstraintLayout rootView,
      ConstraintLayout clNotificationContainer, ImageView ivNotification,
      TextView tvSubtitle, TextView tvTime, TextView tvTitle,
      TextView tvTypeTitle) {
    this.rootView = rootView;
    this.clNotificationContainer = clNotificationContainer;
    this.ivNotification = ivNotification;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the notification container.
      ConstraintLayout clNotificationContainer = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view message. A null root passes the cast and
      // fails at this first findViewById.
      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, clNotificationContainer,
          ivNotification, tvSubtitle, tvTime, tvTitle, tvTypeTitle);
    }
    // Reached only through a break; id then holds the first of iv_notification, tv_subtitle,
    // tv_time, tv_title or tv_type_title that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

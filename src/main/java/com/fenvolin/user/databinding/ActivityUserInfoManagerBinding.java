/*
 * Binds the user info manager layout's password-edit row, its phone row and the phone text, so
 * callers can use typed fields. inflate builds R.layout.activity_user_info_manager and passes its
 * root to bind. bind checks ll_password_edit, ll_phone and tv_phone in that order. All three must
 * exist, or a NullPointerException names the first one absent.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityUserInfoManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPasswordEdit;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvPhone;

  private ActivityUserInfoManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPasswordEdit, @NonNull LinearLayout llPhone,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llPasswordEdit = llPasswordEdit;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires; the
    // optional attach happens next.
    View root = inflater.inflate(R.layout.activity_user_info_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ll_password_edit;
      LinearLayout llPasswordEdit = rootView.findViewById(id);
      if (llPasswordEdit == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // All three views were found; the root must be a ConstraintLayout, or this cast throws.
      return new ActivityUserInfoManagerBinding((ConstraintLayout) rootView, llPasswordEdit,
          llPhone, tvPhone);
    }
    // id still holds the value set just before the failing lookup, for example tv_phone when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

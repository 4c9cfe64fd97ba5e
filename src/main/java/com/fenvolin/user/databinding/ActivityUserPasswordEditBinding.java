/*
 * Binds the password change layout: three EditTexts for the old password, the new password and its
 * confirmation, four LinearLayout rows, and the tv_edit text view. inflate builds
 * R.layout.activity_user_password_edit and hands the root to bind. bind resolves the eight ids in
 * field order and builds the instance only after that. The fields are public and final, so a
 * caller reaches the three EditTexts through the same binding for as long as it keeps it. A
 * missing id ends binding with a NullPointerException that names it.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityUserPasswordEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordConfirm;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llNewPasswordConfirm;

  @NonNull
  public final LinearLayout llOldPassword;

  @NonNull
  public final TextView tvEdit;

  /**
   * Only bind calls this, after every view has been confirmed non-null.
   */
  private ActivityUserPasswordEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordConfirm,
      @NonNull EditText etOldPassword, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llNewPassword, @NonNull LinearLayout llNewPasswordConfirm,
      @NonNull LinearLayout llOldPassword, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.etOldPassword = etOldPassword;
    this.llEdit = llEdit;
    this.llNewPassword = llNewPassword;
    this.llNewPasswordConfirm = llNewPasswordConfirm;
    this.llOldPassword = llOldPassword;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root that bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_user_password_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPasswordEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checked first, so if several views are absent the exception names et_new_password before
      // any other.
      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirm;
      EditText etNewPasswordConfirm = rootView.findViewById(id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_new_password;
      LinearLayout llNewPassword = rootView.findViewById(id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.ll_new_password_confirm;
      LinearLayout llNewPasswordConfirm = rootView.findViewById(id);
      if (llNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.ll_old_password;
      LinearLayout llOldPassword = rootView.findViewById(id);
      if (llOldPassword == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eight views exist.
      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityUserPasswordEditBinding((ConstraintLayout) rootView, etNewPassword,
          etNewPasswordConfirm, etOldPassword, llEdit, llNewPassword, llNewPasswordConfirm,
          llOldPassword, tvEdit);
    }
    // Reached only by a break, when id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the twenty views that bind resolves from the user info layout: one
 * RCImageView, ten LinearLayouts and nine TextViews. Both inflate overloads build
 * R.layout.activity_user_info and pass its root to bind. bind looks the ids up in field order and
 * calls the private constructor only once all of them are present. Callers then reach the views
 * through these fields and the root through getRoot. A missing view aborts binding with a
 * NullPointerException that names its resource.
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

import com.fenvolin.common.widget.roundcorner.RCImageView;
import com.fenvolin.user.R;

/**
 * There are no setters, and every field is public and final, so one instance always describes one
 * inflated tree.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's result is assigned to this type, so the layout's iv_avatar view must be an
   * RCImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llIdcard;

  @NonNull
  public final LinearLayout llIdcardType;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llUserAccount;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llUserType;

  @NonNull
  public final LinearLayout llWorkAccount;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvIdcard;

  @NonNull
  public final TextView tvIdcardType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvWorkAccount;

  @NonNull
  public final TextView tvWx;

  /**
   * Stores the arguments exactly as given; all null checks happen in bind before this constructor
   * is called.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivAvatar, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llIdcard,
      @NonNull LinearLayout llIdcardType, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llUserAccount, @NonNull LinearLayout llUserName,
      @NonNull LinearLayout llUserType, @NonNull LinearLayout llWorkAccount,
      @NonNull LinearLayout llWx, @NonNull TextView tvEmail, @NonNull TextView tvIdcard,
      @NonNull TextView tvIdcardType, @NonNull TextView tvPhone, @NonNull TextView tvUserAccount,
      @NonNull TextView tvUserName, @NonNull TextView tvUserType, @NonNull TextView tvWorkAccount,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.llEmail = llEmail;
    this.llIdcard = llIdcard;
    this.llIdcardType = llIdcardType;
    this.llPhone = llPhone;
    this.llUserAccount = llUserAccount;
    this.llUserName = llUserName;
    this.llUserType = llUserType;
    this.llWorkAccount = llWorkAccount;
    this.llWx = llWx;
    this.tvEmail = tvEmail;
    this.tvIdcard = tvIdcard;
    this.tvIdcardType = tvIdcardType;
    this.tvPhone = tvPhone;
    this.tvUserAccount = tvUserAccount;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.tvWorkAccount = tvWorkAccount;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not applied
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the inflater returns the layout root and not the parent, because bind
    // must receive the root.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first missing id in that order is the
      // one reported.
      id = R.id.iv_avatar;
      RCImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_idcard;
      LinearLayout llIdcard = rootView.findViewById(id);
      if (llIdcard == null) {
        break missingId;
      }

      id = R.id.ll_idcard_type;
      LinearLayout llIdcardType = rootView.findViewById(id);
      if (llIdcardType == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_user_account;
      LinearLayout llUserAccount = rootView.findViewById(id);
      if (llUserAccount == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.ll_user_type;
      LinearLayout llUserType = rootView.findViewById(id);
      if (llUserType == null) {
        break missingId;
      }

      id = R.id.ll_work_account;
      LinearLayout llWorkAccount = rootView.findViewById(id);
      if (llWorkAccount == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      // From here the TextViews are checked; any missing LinearLayout above would already have
      // stopped binding.
      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_idcard;
      TextView tvIdcard = rootView.findViewById(id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tv_idcard_type;
      TextView tvIdcardType = rootView.findViewById(id);
      if (tvIdcardType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      TextView tvUserAccount = rootView.findViewById(id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_work_account;
      TextView tvWorkAccount = rootView.findViewById(id);
      if (tvWorkAccount == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned non-null; a root that is not a ConstraintLayout
      // fails this cast.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, ivAvatar, llAvatar, llEmail,
          llIdcard, llIdcardType, llPhone, llUserAccount, llUserName, llUserType, llWorkAccount,
          llWx, tvEmail, tvIdcard, tvIdcardType, tvPhone, tvUserAccount, tvUserName, tvUserType,
          tvWorkAccount, tvWx);
    }
    // getResourceName turns the int id into a package:type/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

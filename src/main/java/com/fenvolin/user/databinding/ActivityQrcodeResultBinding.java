/*
 * Holds direct references to the views of the QR-code result layout, so callers read fields
 * instead of looking views up. Both inflate overloads build the view tree from
 * R.layout.activity_qrcode_result and pass its root to bind. bind resolves each required id once,
 * in a fixed order, and hands the results to the private constructor. The status bar is an
 * included layout, so bind wraps its view in a ToobarHeadStatusBinding rather than storing it raw.
 * A missing id ends binding with a NullPointerException that names the resource.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.common.databinding.ToobarHeadStatusBinding;
import com.fenvolin.user.R;

/**
 * Instances are made only through bind, and every public field is final and set once, so a binding
 * stays tied to the one view tree it was built from.
 */
public final class ActivityQrcodeResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final ImageButton imageviewBack;

  @NonNull
  public final LinearLayout llHealthyContent;

  @NonNull
  public final LinearLayout llHealthyState;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llTripState;

  @NonNull
  public final LinearLayout llUserCard;

  /**
   * A nested binding rather than a View, so the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final ToobarHeadStatusBinding statusBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHealthyState;

  @NonNull
  public final TextView tvTripState;

  @NonNull
  public final TextView tvUserDepartment;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Performs no checks of its own, because bind has already confirmed every argument is non-null
   * before calling it.
   */
  private ActivityQrcodeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTemperature, @NonNull ImageButton imageviewBack,
      @NonNull LinearLayout llHealthyContent, @NonNull LinearLayout llHealthyState,
      @NonNull LinearLayout llTemperature, @NonNull LinearLayout llTripState,
      @NonNull LinearLayout llUserCard, @NonNull ToobarHeadStatusBinding statusBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvHealthyState, @NonNull TextView tvTripState,
      @NonNull TextView tvUserDepartment, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.etTemperature = etTemperature;
    this.imageviewBack = imageviewBack;
    this.llHealthyContent = llHealthyContent;
    this.llHealthyState = llHealthyState;
    this.llTemperature = llTemperature;
    this.llTripState = llTripState;
    this.llUserCard = llUserCard;
    this.statusBar = statusBar;
    this.tvConfirm = tvConfirm;
    this.tvHealthyState = tvHealthyState;
    this.tvTripState = tvTripState;
    this.tvUserDepartment = tvUserDepartment;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the inflater returns the layout root rather than the parent, which is
    // the view bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_qrcode_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.et_temperature;
      EditText etTemperature = rootView.findViewById(id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageButton imageviewBack = rootView.findViewById(id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.ll_healthy_content;
      LinearLayout llHealthyContent = rootView.findViewById(id);
      if (llHealthyContent == null) {
        break missingId;
      }

      id = R.id.ll_healthy_state;
      LinearLayout llHealthyState = rootView.findViewById(id);
      if (llHealthyState == null) {
        break missingId;
      }

      id = R.id.ll_temperature;
      LinearLayout llTemperature = rootView.findViewById(id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.ll_trip_state;
      LinearLayout llTripState = rootView.findViewById(id);
      if (llTripState == null) {
        break missingId;
      }

      id = R.id.ll_user_card;
      LinearLayout llUserCard = rootView.findViewById(id);
      if (llUserCard == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }
      // Runs only after the included view is found, so a missing status bar is reported here under
      // the status_bar id.
      ToobarHeadStatusBinding binding_statusBar = ToobarHeadStatusBinding.bind(statusBar);

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_healthy_state;
      TextView tvHealthyState = rootView.findViewById(id);
      if (tvHealthyState == null) {
        break missingId;
      }

      id = R.id.tv_trip_state;
      TextView tvTripState = rootView.findViewById(id);
      if (tvTripState == null) {
        break missingId;
      }

      id = R.id.tv_user_department;
      TextView tvUserDepartment = rootView.findViewById(id);
      if (tvUserDepartment == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityQrcodeResultBinding((ConstraintLayout) rootView, etTemperature,
          imageviewBack, llHealthyContent, llHealthyState, llTemperature, llTripState, llUserCard,
          binding_statusBar, tvConfirm, tvHealthyState, tvTripState, tvUserDepartment, tvUserName,
          tvUserPhone);
    }
    // Reachable only through a break, so id holds the first id whose lookup returned null; if
    // et_temperature is present but imageview_back is absent, the message names imageview_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

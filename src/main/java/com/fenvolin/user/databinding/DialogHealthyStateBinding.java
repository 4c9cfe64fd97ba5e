/*
 * Binds the healthy-state dialog layout, whose root is a LinearLayout holding the cancel,
 * tv_abnormal and tv_normal text views. inflate builds R.layout.dialog_healthy_state and passes
 * the root to bind. bind finds the three views in that order and builds the instance only when all
 * of them exist. A missing view ends binding with a NullPointerException that names its id.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class DialogHealthyStateBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings in this package, this root is a
   * LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvNormal;

  private DialogHealthyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView tvAbnormal, @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvAbnormal = tvAbnormal;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the dialog's own root, which bind needs; attaching to
    // a non-null parent happens next if requested.
    View root = inflater.inflate(R.layout.dialog_healthy_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthyStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView tvAbnormal = rootView.findViewById(id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = rootView.findViewById(id);
      if (tvNormal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogHealthyStateBinding((LinearLayout) rootView, cancel, tvAbnormal, tvNormal);
    }
    // If cancel is present but tv_normal is missing, the message names tv_normal, the id set
    // before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

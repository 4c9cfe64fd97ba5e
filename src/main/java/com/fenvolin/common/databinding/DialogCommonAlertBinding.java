/*
 * Binds the common alert dialog layout, whose root is an RCRelativeLayout, to final fields for its
 * nine child views. These are a custom content container, an icon, the button row, text views for
 * title, content and the two buttons, and two divider views. inflate creates the tree and calls
 * bind. bind resolves each id in a fixed order and either builds the holder or throws naming the
 * first id it could not find.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;
import com.fenvolin.common.widget.roundcorner.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RCRelativeLayout type rather than
   * plain View, so callers get that type without casting.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final FrameLayout frCustomContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * vBtnDivider and vBtnLine are plain Views, so only basic View calls apply to them without a
   * cast.
   */
  @NonNull
  public final View vBtnDivider;

  @NonNull
  public final View vBtnLine;

  private DialogCommonAlertBinding(@NonNull RCRelativeLayout rootView,
      @NonNull FrameLayout frCustomContainer, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView tvContent,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle,
      @NonNull View vBtnDivider, @NonNull View vBtnLine) {
    this.rootView = rootView;
    this.frCustomContainer = frCustomContainer;
    this.ivIcon = ivIcon;
    this.llBtnContainer = llBtnContainer;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.vBtnDivider = vBtnDivider;
    this.vBtnLine = vBtnLine;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * the inflater itself never attaches.
   */
  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookup order decides which error appears when several ids are missing: if both tv_title and
    // v_btn_line are absent, the break happens at tv_title and only that name is reported.
    missingId: {
      id = R.id.fr_custom_container;
      FrameLayout frCustomContainer = rootView.findViewById(id);
      if (frCustomContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = rootView.findViewById(id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_btn_divider;
      View vBtnDivider = rootView.findViewById(id);
      if (vBtnDivider == null) {
        break missingId;
      }

      id = R.id.v_btn_line;
      View vBtnLine = rootView.findViewById(id);
      if (vBtnLine == null) {
        break missingId;
      }

      // The cast to RCRelativeLayout happens only after all nine views are found, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new DialogCommonAlertBinding((RCRelativeLayout) rootView, frCustomContainer, ivIcon,
          llBtnContainer, tvContent, tvNegative, tvPositive, tvTitle, vBtnDivider, vBtnLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

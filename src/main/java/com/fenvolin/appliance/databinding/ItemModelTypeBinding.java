/*
 * Wraps the item_model_type layout so that callers reach its twenty-four child views through final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves every
 * child by ID in a fixed order and throws on the first one absent. The object holds nothing but
 * these references, all set once at construction, with getRoot returning the LinearLayout at the
 * top.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;
import com.fenvolin.appliance.widget.CircleProgress;

public final class ItemModelTypeBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the passed view to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Fields form four groups of six types, indexed 1 to 4, and each suffix matches the ID suffix
   * bind looks up, for example cp1 from R.id.cp_1 and tvModel4 from R.id.tv_model_4.
   */
  public final CircleProgress cp1;

  public final CircleProgress cp2;

  public final CircleProgress cp3;

  public final CircleProgress cp4;

  public final ConstraintLayout cs1;

  public final ConstraintLayout cs2;

  public final ConstraintLayout cs3;

  public final ConstraintLayout cs4;

  public final FrameLayout fl1;

  public final FrameLayout fl2;

  public final FrameLayout fl3;

  public final FrameLayout fl4;

  public final ImageView ivDownload1;

  public final ImageView ivDownload2;

  public final ImageView ivDownload3;

  public final ImageView ivDownload4;

  public final ImageView ivModel1;

  public final ImageView ivModel2;

  public final ImageView ivModel3;

  public final ImageView ivModel4;

  public final TextView tvModel1;

  public final TextView tvModel2;

  public final TextView tvModel3;

  public final TextView tvModel4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemModelTypeBinding(LinearLayout rootView, CircleProgress cp1, CircleProgress cp2,
      CircleProgress cp3, CircleProgress cp4, ConstraintLayout cs1, ConstraintLayout cs2,
      ConstraintLayout cs3, ConstraintLayout cs4, FrameLayout fl1, FrameLayout fl2,
      FrameLayout fl3, FrameLayout fl4, ImageView ivDownload1, ImageView ivDownload2,
      ImageView ivDownload3, ImageView ivDownload4, ImageView ivModel1, ImageView ivModel2,
      ImageView ivModel3, ImageView ivModel4, TextView tvModel1, TextView tvModel2,
      TextView tvModel3, TextView tvModel4) {
    this.rootView = rootView;
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.cp3 = cp3;
    this.cp4 = cp4;
    this.cs1 = cs1;
    this.cs2 = cs2;
    this.cs3 = cs3;
    this.cs4 = cs4;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.ivDownload1 = ivDownload1;
    this.ivDownload2 = ivDownload2;
    this.ivDownload3 = ivDownload3;
    this.ivDownload4 = ivDownload4;
    this.ivModel1 = ivModel1;
    this.ivModel2 = ivModel2;
    this.ivModel3 = ivModel3;
    this.ivModel4 = ivModel4;
    this.tvModel1 = tvModel1;
    this.tvModel2 = tvModel2;
    this.tvModel3 = tvModel3;
    this.tvModel4 = tvModel4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static ItemModelTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemModelTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding it, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_model_type, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching, so at a break id still holds the ID of the
   * view that was not found. The order of the twenty-four lookups decides which ID is reported
   * when several are absent: if both cs_2 and tv_model_1 are missing, cs_2 is named because it is
   * checked earlier.
   */
  public static ItemModelTypeBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // so the return at its end is the only normal exit.
    missingId: {
      id = R.id.cp_1;
      CircleProgress cp1 = rootView.findViewById(id);
      if (cp1 == null) {
        break missingId;
      }

      id = R.id.cp_2;
      CircleProgress cp2 = rootView.findViewById(id);
      if (cp2 == null) {
        break missingId;
      }

      id = R.id.cp_3;
      CircleProgress cp3 = rootView.findViewById(id);
      if (cp3 == null) {
        break missingId;
      }

      id = R.id.cp_4;
      CircleProgress cp4 = rootView.findViewById(id);
      if (cp4 == null) {
        break missingId;
      }

      id = R.id.cs_1;
      ConstraintLayout cs1 = rootView.findViewById(id);
      if (cs1 == null) {
        break missingId;
      }

      id = R.id.cs_2;
      ConstraintLayout cs2 = rootView.findViewById(id);
      if (cs2 == null) {
        break missingId;
      }

      id = R.id.cs_3;
      ConstraintLayout cs3 = rootView.findViewById(id);
      if (cs3 == null) {
        break missingId;
      }

      id = R.id.cs_4;
      ConstraintLayout cs4 = rootView.findViewById(id);
      if (cs4 == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl_3;
      FrameLayout fl3 = rootView.findViewById(id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.fl_4;
      FrameLayout fl4 = rootView.findViewById(id);
      if (fl4 == null) {
        break missingId;
      }

      id = R.id.iv_download_1;
      ImageView ivDownload1 = rootView.findViewById(id);
      if (ivDownload1 == null) {
        break missingId;
      }

      id = R.id.iv_download_2;
      ImageView ivDownload2 = rootView.findViewById(id);
      if (ivDownload2 == null) {
        break missingId;
      }

      id = R.id.iv_download_3;
      ImageView ivDownload3 = rootView.findViewById(id);
      if (ivDownload3 == null) {
        break missingId;
      }

      id = R.id.iv_download_4;
      ImageView ivDownload4 = rootView.findViewById(id);
      if (ivDownload4 == null) {
        break missingId;
      }

      id = R.id.iv_model_1;
      ImageView ivModel1 = rootView.findViewById(id);
      if (ivModel1 == null) {
        break missingId;
      }

      id = R.id.iv_model_2;
      ImageView ivModel2 = rootView.findViewById(id);
      if (ivModel2 == null) {
        break missingId;
      }

      id = R.id.iv_model_3;
      ImageView ivModel3 = rootView.findViewById(id);
      if (ivModel3 == null) {
        break missingId;
      }

      id = R.id.iv_model_4;
      ImageView ivModel4 = rootView.findViewById(id);
      if (ivModel4 == null) {
        break missingId;
      }

      id = R.id.tv_model_1;
      TextView tvModel1 = rootView.findViewById(id);
      if (tvModel1 == null) {
        break missingId;
      }

      id = R.id.tv_model_2;
      TextView tvModel2 = rootView.findViewById(id);
      if (tvModel2 == null) {
        break missingId;
      }

      id = R.id.tv_model_3;
      TextView tvModel3 = rootView.findViewById(id);
      if (tvModel3 == null) {
        break missingId;
      }

      id = R.id.tv_model_4;
      TextView tvModel4 = rootView.findViewById(id);
      if (tvModel4 == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new ItemModelTypeBinding((LinearLayout) rootView, cp1, cp2, cp3, cp4, cs1, cs2, cs3,
          cs4, fl1, fl2, fl3, fl4, ivDownload1, ivDownload2, ivDownload3, ivDownload4, ivModel1,
          ivModel2, ivModel3, ivModel4, tvModel1, tvModel2, tvModel3, tvModel4);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
    // message ending in id/cp_3 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this needs no throws clause and reaches the caller of inflate or bind
    // directly, so a layout mismatch fails at bind time instead of on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the title bar layout: a back icon, an options LinearLayout, a title
 * container and the title text. Both inflate overloads feed the tree into bind, which looks up the
 * four children by id and builds the holder only when all exist. Unlike the tab bar bindings, no
 * public field points at the root, which is reached only through getRoot. A caller can use bind
 * directly on a title bar view that is already in a hierarchy.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvTitle;

  private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llOptions, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llOptions = llOptions;
    this.rlTitleContainer = rlTitleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params while the attach
    // step stays under this method's control.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_back is checked first, so if it and later ids are all missing, the error names iv_back
      // alone.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.rl_titleContainer;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new TitleBarBinding((ConstraintLayout) rootView, ivBack, llOptions, rlTitleContainer,
          tvTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message, e.g.
    // one ending in id/tv_title when the title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

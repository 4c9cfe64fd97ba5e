/*
 * Holds typed references to the views of the fragment_todo layout, so callers reach them without
 * findViewById. inflate builds the layout detached, adds the root to parent itself only when
 * attachToParent is true, and then hands the root to bind. bind looks up each required id in a
 * fixed order and wraps the top_content view in its own ItemHeaderViewBinding. It builds the
 * instance only when every view is found, and the first absent id ends the lookup with a
 * NullPointerException that names that resource.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

/**
 * Binding for fragment_todo. The header included as top_content is exposed as a nested binding.
 */
public final class FragmentTodoBinding implements ViewBinding {
  /**
   * This is the layout's root view, returned by getRoot, and it is reached only through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The included header is held as a nested binding rather than a raw View, so its own child views
   * are reached through it.
   */
  @NonNull
  public final ItemHeaderViewBinding topContent;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  private FragmentTodoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivAlpha, @NonNull ImageView ivDate, @NonNull ImageView ivHeadBg,
      @NonNull LinearLayout llTopBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull ItemHeaderViewBinding topContent,
      @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivAlpha = ivAlpha;
    this.ivDate = ivDate;
    this.ivHeadBg = ivHeadBg;
    this.llTopBar = llTopBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.topContent = topContent;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false and handled below, so bind always receives the inflated
    // root; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the one that
    // failed. For example, if iv_date is absent, app_bar and iv_alpha are found first, and the
    // break exits with id = R.id.iv_date.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_alpha;
      ImageView ivAlpha = rootView.findViewById(id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_content;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before tv_start and tv_title are checked.
      ItemHeaderViewBinding binding_topContent = ItemHeaderViewBinding.bind(topContent);

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded; the cast requires the view
      // passed to bind to be a ConstraintLayout.
      return new FragmentTodoBinding((ConstraintLayout) rootView, appBar, ivAlpha, ivDate, ivHeadBg,
          llTopBar, refreshLayout, rvList, binding_topContent, tvStart, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

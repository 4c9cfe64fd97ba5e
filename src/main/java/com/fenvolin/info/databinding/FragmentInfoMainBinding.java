/*
 * Holds typed references to the views of the fragment_info_main layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up every view by id and builds the instance only when all of them are found. The layout's
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.fenvolin.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.info.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_info_main. Every view is required, so a built instance never holds null.
 */
public final class FragmentInfoMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final ConstraintLayout clTopBg;

  public final ImageView ivAlpha;

  public final ImageView ivTopBg;

  public final LinearLayout llIndicator;

  public final LinearLayout llTopBar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvNews;

  public final TextView tvTitle;

  private FragmentInfoMainBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ConstraintLayout clTopBg, ImageView ivAlpha, ImageView ivTopBg, LinearLayout llIndicator,
      LinearLayout llTopBar, SmartRefreshLayout refreshLayout, RecyclerView rvNews,
      TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clTopBg = clTopBg;
    this.ivAlpha = ivAlpha;
    this.ivTopBg = ivTopBg;
    this.llIndicator = llIndicator;
    this.llTopBar = llTopBar;
    this.refreshLayout = refreshLayout;
    this.rvNews = rvNews;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not applied, so the caller must place it with
   * its own params.
   */
  public static FragmentInfoMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInfoMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false even when attaching and then added by hand, so the binding always wraps
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_info_main, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInfoMainBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    // Example: if rv_news is absent, every earlier lookup succeeds and id is R.id.rv_news.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bg;
      ConstraintLayout clTopBg = rootView.findViewById(id);
      if (clTopBg == null) {
        break missingId;
      }

      id = R.id.iv_alpha;
      ImageView ivAlpha = rootView.findViewById(id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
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

      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentInfoMainBinding((ConstraintLayout) rootView, appBar, clTopBg, ivAlpha,
          ivTopBg, llIndicator, llTopBar, refreshLayout, rvNews, tvTitle);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

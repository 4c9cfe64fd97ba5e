/*
 * Holds typed references to twenty-two child views of R.layout.fragment_admin under a
 * ConstraintLayout root, among them a Banner, a SmartRefreshLayout, a NestedScrollView, two
 * RecyclerViews and a ViewFlipper. The inflate overloads create the tree and pass the root to
 * bind. bind finds each id in the order the fields are declared, and either builds an instance or
 * throws for the first id it does not find. The private constructor leaves bind as the only way to
 * create an instance, so an instance never holds a null field.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.admin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class FragmentAdminBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; every field below was found by searching from this
   * view.
   */
  private final ConstraintLayout rootView;

  public final Banner banner;

  public final ConstraintLayout clEmpty;

  public final ImageView ivEmpty;

  public final ImageView ivMore;

  public final ImageView ivNoticePoint;

  public final ImageView ivScan;

  public final ImageView ivTopBanner;

  public final LinearLayout llMore;

  public final LinearLayout llNews;

  public final LinearLayout llNotice;

  public final LinearLayout llRvHomeGridView;

  public final LinearLayout llSearch;

  public final LinearLayout llTopBar;

  /**
   * Found through R.id.refresh_layout, the same id name the activity_news and activity_notice
   * layouts use. Lookups stay separate because each search covers only this root.
   */
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found through R.id.rv_home_gridView, while llRvHomeGridView uses R.id.ll_rv_home_gridView. The
   * mixed-case ids must match the R class exactly or bind does not compile.
   */
  public final RecyclerView rvHomeGridView;

  public final RecyclerView rvNews;

  public final NestedScrollView scrollView;

  public final TextView tvEmptyTips;

  public final TextView tvRefresh;

  public final TextView tvSettingNetwork;

  public final TextView tvTitle;

  /**
   * Found through R.id.vf_notice; a ViewFlipper shows one child at a time.
   */
  public final ViewFlipper vfNotice;

  /**
   * The argument order matches the field order and the call in bind. Swapping two arguments of the
   * same type, such as the four TextViews or the five ImageViews, would still compile but would
   * bind the wrong views.
   */
  private FragmentAdminBinding(ConstraintLayout rootView, Banner banner,
      ConstraintLayout clEmpty, ImageView ivEmpty, ImageView ivMore, ImageView ivNoticePoint,
      ImageView ivScan, ImageView ivTopBanner, LinearLayout llMore, LinearLayout llNews,
      LinearLayout llNotice, LinearLayout llRvHomeGridView, LinearLayout llSearch,
      LinearLayout llTopBar, SmartRefreshLayout refreshLayout, RecyclerView rvHomeGridView,
      RecyclerView rvNews, NestedScrollView scrollView, TextView tvEmptyTips, TextView tvRefresh,
      TextView tvSettingNetwork, TextView tvTitle, ViewFlipper vfNotice) {
    this.rootView = rootView;
    this.banner = banner;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.ivNoticePoint = ivNoticePoint;
    this.ivScan = ivScan;
    this.ivTopBanner = ivTopBanner;
    this.llMore = llMore;
    this.llNews = llNews;
    this.llNotice = llNotice;
    this.llRvHomeGridView = llRvHomeGridView;
    this.llSearch = llSearch;
    this.llTopBar = llTopBar;
    this.refreshLayout = refreshLayout;
    this.rvHomeGridView = rvHomeGridView;
    this.rvNews = rvNews;
    this.scrollView = scrollView;
    this.tvEmptyTips = tvEmptyTips;
    this.tvRefresh = tvRefresh;
    this.tvSettingNetwork = tvSettingNetwork;
    this.tvTitle = tvTitle;
    this.vfNotice = vfNotice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout params are not built against any parent during
   * inflation.
   */
  public static FragmentAdminBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAdminBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root that bind expects. When
    // attachToParent is true, the root is added by hand with addView, and parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws after the root has already joined parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-two ids. The final cast requires the root
   * itself to be a ConstraintLayout, or ClassCastException is thrown.
   */
  public static FragmentAdminBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id on the first view not found. For
    // example, if banner and cl_empty are found but iv_empty is missing, id equals R.id.iv_empty
    // and the remaining nineteen ids are not checked.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_notice_point;
      ImageView ivNoticePoint = rootView.findViewById(id);
      if (ivNoticePoint == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = rootView.findViewById(id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = rootView.findViewById(id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_rv_home_gridView;
      LinearLayout llRvHomeGridView = rootView.findViewById(id);
      if (llRvHomeGridView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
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

      id = R.id.rv_home_gridView;
      RecyclerView rvHomeGridView = rootView.findViewById(id);
      if (rvHomeGridView == null) {
        break missingId;
      }

      // R.id.rv_news is also used by activity_news and activity_dim_search. The search here covers
      // only this root, so views from those layouts cannot be returned.
      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_setting_network;
      TextView tvSettingNetwork = rootView.findViewById(id);
      if (tvSettingNetwork == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vf_notice;
      ViewFlipper vfNotice = rootView.findViewById(id);
      if (vfNotice == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null.
      return new FragmentAdminBinding((ConstraintLayout) rootView, banner, clEmpty, ivEmpty,
          ivMore, ivNoticePoint, ivScan, ivTopBanner, llMore, llNews, llNotice, llRvHomeGridView,
          llSearch, llTopBar, refreshLayout, rvHomeGridView, rvNews, scrollView, tvEmptyTips,
          tvRefresh, tvSettingNetwork, tvTitle, vfNotice);
    }
    // getResourceName turns the id into its package:type/entry name for the message. If the id
    // does not exist in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing during bind means callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

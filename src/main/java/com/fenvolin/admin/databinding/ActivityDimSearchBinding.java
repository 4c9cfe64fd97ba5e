/*
 * Wraps the views of R.layout.activity_dim_search in one object, so callers reach sixteen child
 * views as typed final fields instead of looking each one up. The inflate overloads build the view
 * tree and pass its root to bind. bind finds every child by id in a fixed order and either returns
 * a filled instance or throws for the first id it cannot find. The constructor is private, so bind
 * is the only way to create an instance, and an instance never holds a null field.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvolin.admin.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDimSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is typed ConstraintLayout because bind
   * casts the root to that type before building the instance.
   */
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.et_search, the first id bind checks; if it is absent, no other lookup runs.
   */
  public final EditText etSearch;

  public final FlexboxLayout flInfos;

  public final ImageView ivSearchDelete;

  public final LinearLayout llEmptySearchHistory;

  public final LinearLayout llEmptySearchResult;

  public final LinearLayout llMy;

  public final LinearLayout llNews;

  public final LinearLayout llNotice;

  public final LinearLayout llSearch;

  public final LinearLayout llSearchDetail;

  public final LinearLayout llSearchHistory;

  public final LinearLayout llTopBar;

  /**
   * Found through R.id.rv; this is a separate lookup from rvNews and rvNotice, which use their own
   * ids.
   */
  public final RecyclerView rv;

  public final RecyclerView rvNews;

  public final RecyclerView rvNotice;

  public final TextView tvCancel;

  /**
   * Only bind calls this, and only after every argument has passed its null check. Several
   * arguments share a type (eleven LinearLayouts, three RecyclerViews), so reordering them here or
   * in the call would still compile but would bind the wrong views.
   */
  private ActivityDimSearchBinding(ConstraintLayout rootView, EditText etSearch,
      FlexboxLayout flInfos, ImageView ivSearchDelete, LinearLayout llEmptySearchHistory,
      LinearLayout llEmptySearchResult, LinearLayout llMy, LinearLayout llNews,
      LinearLayout llNotice, LinearLayout llSearch, LinearLayout llSearchDetail,
      LinearLayout llSearchHistory, LinearLayout llTopBar, RecyclerView rv, RecyclerView rvNews,
      RecyclerView rvNotice, TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flInfos = flInfos;
    this.ivSearchDelete = ivSearchDelete;
    this.llEmptySearchHistory = llEmptySearchHistory;
    this.llEmptySearchResult = llEmptySearchResult;
    this.llMy = llMy;
    this.llNews = llNews;
    this.llNotice = llNotice;
    this.llSearch = llSearch;
    this.llSearchDetail = llSearchDetail;
    this.llSearchHistory = llSearchHistory;
    this.llTopBar = llTopBar;
    this.rv = rv;
    this.rvNews = rvNews;
    this.rvNotice = rvNotice;
    this.tvCancel = tvCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so during inflation the root gets no layout params from a parent; use the
   * three-argument overload when a parent's params matter.
   */
  public static ActivityDimSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the layout root rather than the
   * parent, and bind needs that root. The parent is then attached by hand with addView when
   * attachToParent is true. parent must be non-null in that case, or addView throws
   * NullPointerException.
   */
  public static ActivityDimSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dim_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view: findViewById searches the view and its descendants. The final cast needs
   * the root to be a ConstraintLayout, or ClassCastException is thrown.
   */
  public static ActivityDimSearchBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the exact view that was not
    // found, and later ids are never checked. For example, if et_search is found but fl_infos is
    // not, the block exits with id equal to R.id.fl_infos.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_infos;
      FlexboxLayout flInfos = rootView.findViewById(id);
      if (flInfos == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = rootView.findViewById(id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_empty_search_history;
      LinearLayout llEmptySearchHistory = rootView.findViewById(id);
      if (llEmptySearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_empty_search_result;
      LinearLayout llEmptySearchResult = rootView.findViewById(id);
      if (llEmptySearchResult == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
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

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_detail;
      LinearLayout llSearchDetail = rootView.findViewById(id);
      if (llSearchDetail == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityDimSearchBinding((ConstraintLayout) rootView, etSearch, flInfos,
          ivSearchDelete, llEmptySearchHistory, llEmptySearchResult, llMy, llNews, llNotice,
          llSearch, llSearchDetail, llSearchHistory, llTopBar, rv, rvNews, rvNotice, tvCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means no instance with a null field is ever returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

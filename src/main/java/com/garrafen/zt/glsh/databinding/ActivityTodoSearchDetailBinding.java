/*
 * View binding for activity_todo_search_detail: bind looks up the SmartRefreshLayout and the
 * RecyclerView by id and builds the binding only when both exist, otherwise throwing with the
 * missing view's resource name. The root must be a ConstraintLayout.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

/**
 * Binding for activity_todo_search_detail: the refresh layout and the result list inside it.
 */
public final class ActivityTodoSearchDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located anywhere under the root; whether rvList actually sits inside it is not checked.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private ActivityTodoSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout params are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_todo_search_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoSearchDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The refresh layout is checked first, so when both are missing its id is the one reported.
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

      // The cast runs only after both views are found; any other root class throws
      // ClassCastException.
      return new ActivityTodoSearchDetailBinding((ConstraintLayout) rootView, refreshLayout,
          rvList);
    }
    // getResourceName yields the package-qualified name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

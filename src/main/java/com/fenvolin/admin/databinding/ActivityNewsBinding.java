/*
 * Gives typed access to the two views of R.layout.activity_news, a SmartRefreshLayout and a
 * RecyclerView, under a ConstraintLayout root. inflate builds the tree and hands its root to bind.
 * bind finds refresh_layout and then rv_news, and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.fenvolin.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.admin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvNews;

  private ActivityNewsBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView rvNews) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNews = rvNews;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs. Attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each lookup makes a break leave it on the missing view. For example, id is
    // R.id.rv_news when only refresh_layout was found.
    missingId: {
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

      return new ActivityNewsBinding((ConstraintLayout) rootView, refreshLayout, rvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

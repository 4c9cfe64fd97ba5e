/*
 * Wraps the fragment_todo_main layout so callers reach its title, search image, top bar,
 * MagicIndicator and ViewPager through typed final fields instead of repeated lookups. Callers
 * either inflate the layout, with an optional parent, or pass an already inflated root to bind.
 * Both paths end in bind, which finds each required view by id and then builds the holder in one
 * step. A failed lookup stops the binding and throws, so every returned instance has all its
 * fields non-null.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrafen.zt.glsh.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTodoMainBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot. Because bind casts the view it receives to
   * ConstraintLayout, the layout's top element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivSearch;

  public final LinearLayout llTopBar;

  public final MagicIndicator mgIndicator;

  public final TextView tvTitle;

  public final ViewPager viewpager;

  private FragmentTodoMainBinding(ConstraintLayout rootView, ImageView ivSearch,
      LinearLayout llTopBar, MagicIndicator mgIndicator, TextView tvTitle, ViewPager viewpager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llTopBar = llTopBar;
    this.mgIndicator = mgIndicator;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTodoMainBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the inflater does not create layout parameters for the root's XML
    // attributes, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  public static FragmentTodoMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only to shape the root's layout parameters. Attaching is done
    // separately with addView, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_todo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTodoMainBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.mg_indicator;
      MagicIndicator mgIndicator = rootView.findViewById(id);
      if (mgIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTodoMainBinding((ConstraintLayout) rootView, ivSearch, llTopBar,
          mgIndicator, tvTitle, viewpager);
    }
    // At this point id still holds the lookup that failed. For example, when iv_search is found
    // but ll_top_bar is not, the message ends with the full resource name of ll_top_bar, in the
    // form package:id/ll_top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_main: inflate the layout or take an existing root, then bind finds the
 * tab bar and pager by id and fails fast, naming the first missing one. The root must be a
 * LinearLayout.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.common.widget.TabBar;
import com.garrafen.zt.glsh.R;

/**
 * Holds the pager of the five main tabs and the tab bar below it, the two children of
 * activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabBar tabBar;

  public final ViewPager2 viewpager;

  private ActivityMainBinding(LinearLayout rootView, TabBar tabBar, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // No parent: the root's own layout params from XML are dropped.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand so bind always gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tab_bar;
      TabBar tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, tabBar, viewpager);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

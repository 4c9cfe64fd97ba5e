/*
 * Holds typed references to the nine named views of the fragment_todo_time layout: two arrow
 * images, the Miui9Calendar, the WeekBar, the RecyclerView, the RelativeLayout rl, and three text
 * views including tvTody. inflate builds the view tree from the layout and passes its root to
 * bind, and bind can also be used on a tree inflated elsewhere. bind looks each view up by id in a
 * fixed order. It returns a binding only when all nine are found, and otherwise throws, so no
 * partially filled binding ever exists.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.ncalendar.calendar.Miui9Calendar;
import com.fenvolin.ncalendar.view.WeekBar;
import com.garrafen.zt.glsh.R;

public final class FragmentTodoTimeBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout, because bind casts the passed view to that type and
   * getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ImageView ivArrowLeft;

  public final ImageView ivArrowRight;

  public final Miui9Calendar miui9Calendar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rl;

  public final TextView tvMonth;

  public final TextView tvTody;

  public final TextView tvYear;

  public final WeekBar weekbar;

  private FragmentTodoTimeBinding(LinearLayout rootView, ImageView ivArrowLeft,
      ImageView ivArrowRight, Miui9Calendar miui9Calendar, RecyclerView recyclerView,
      RelativeLayout rl, TextView tvMonth, TextView tvTody, TextView tvYear, WeekBar weekbar) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.miui9Calendar = miui9Calendar;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvMonth = tvMonth;
    this.tvTody = tvTody;
    this.tvYear = tvYear;
    this.weekbar = weekbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTodoTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTodoTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied with addView rather than by the inflater. If the parent is null
    // while attachToParent is true, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_todo_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTodoTimeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported, even when later
      // ones are also absent.
      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = rootView.findViewById(id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.miui9Calendar;
      Miui9Calendar miui9Calendar = rootView.findViewById(id);
      if (miui9Calendar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_tody;
      TextView tvTody = rootView.findViewById(id);
      if (tvTody == null) {
        break missingId;
      }

      id = R.id.tv_Year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.weekbar;
      WeekBar weekbar = rootView.findViewById(id);
      if (weekbar == null) {
        break missingId;
      }

      return new FragmentTodoTimeBinding((LinearLayout) rootView, ivArrowLeft, ivArrowRight,
          miui9Calendar, recyclerView, rl, tvMonth, tvTody, tvYear, weekbar);
    }
    // For example, with both arrows and miui9Calendar found but recyclerView absent, id equals
    // R.id.recyclerView here, the exception names that resource, and the remaining five lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

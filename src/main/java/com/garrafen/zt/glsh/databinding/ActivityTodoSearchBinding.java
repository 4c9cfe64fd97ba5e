/*
 * View binding for activity_todo_search: inflate or wrap a root, and bind looks up thirteen views
 * by id in field order, building the binding only when all are found. Any miss throws with the
 * first missing view's resource name, so every public field is non-null once built. The root must
 * be a ConstraintLayout, and monthCalendar is the month-paged MonthCalendar.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.ncalendar.calendar.MonthCalendar;
import com.garrafen.zt.glsh.R;

/**
 * Binding for activity_todo_search: keyword, systems strip, the four type tabs, the month calendar
 * with its arrows and the search button.
 */
public final class ActivityTodoSearchBinding implements ViewBinding {
  /**
   * Held for getRoot; it needs no id lookup, since the root view itself is passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id alone; the assignment cast fails if the layout puts another view class under
   * month_calendar.
   */
  @NonNull
  public final MonthCalendar monthCalendar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDo;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llToRead;

  @NonNull
  public final LinearLayout llTodo;

  /**
   * Only its presence is checked; adapter and layout manager are up to the caller.
   */
  @NonNull
  public final RecyclerView rvTypeTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvYear;

  /**
   * Private: bind is the only way in, and it passes only views it has checked.
   */
  private ActivityTodoSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MonthCalendar monthCalendar,
      @NonNull EditText etSearch,
      @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivMore,
      @NonNull LinearLayout llDo,
      @NonNull LinearLayout llRead,
      @NonNull LinearLayout llToRead,
      @NonNull LinearLayout llTodo,
      @NonNull RecyclerView rvTypeTitle,
      @NonNull TextView tvMonth,
      @NonNull TextView tvSearch,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.monthCalendar = monthCalendar;
    this.etSearch = etSearch;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivMore = ivMore;
    this.llDo = llDo;
    this.llRead = llRead;
    this.llToRead = llToRead;
    this.llTodo = llTodo;
    this.rvTypeTitle = rvTypeTitle;
    this.tvMonth = tvMonth;
    this.tvSearch = tvSearch;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching is done below so bind sees the inflated root.
    View root = inflater.inflate(R.layout.activity_todo_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The order of lookups only decides which id gets reported when several are absent.
      id = R.id.month_calendar;
      // findViewById searches rootView and all its descendants, so nesting depth doesn't matter;
      // with duplicate ids the first match found is taken.
      MonthCalendar monthCalendar = rootView.findViewById(id);
      if (monthCalendar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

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

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_do;
      LinearLayout llDo = rootView.findViewById(id);
      if (llDo == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = rootView.findViewById(id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.ll_to_read;
      LinearLayout llToRead = rootView.findViewById(id);
      if (llToRead == null) {
        break missingId;
      }

      id = R.id.ll_todo;
      LinearLayout llTodo = rootView.findViewById(id);
      if (llTodo == null) {
        break missingId;
      }

      id = R.id.rv_type_title;
      RecyclerView rvTypeTitle = rootView.findViewById(id);
      if (rvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Cast last, after every lookup; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityTodoSearchBinding((ConstraintLayout) rootView, monthCalendar, etSearch,
          ivArrowLeft, ivArrowRight, ivMore, llDo, llRead, llToRead, llTodo, rvTypeTitle, tvMonth,
          tvSearch, tvYear);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

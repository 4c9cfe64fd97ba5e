/*
 * Collects the twenty-one named views of the item_header_view layout into one holder of final
 * fields: a nested ConstraintLayout, an ImageView, two LinearLayouts, five RelativeLayouts, a
 * RecyclerView and eleven TextViews. Callers get a holder either by inflating the layout through
 * an inflate overload or by handing an already inflated root to bind. bind performs every lookup
 * in a fixed order before the constructor runs, so a holder is created only once all twenty-one
 * views exist. The first absent id aborts the whole binding with an exception.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemHeaderViewBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot, whereas clFunctionContent is a
   * descendant found by id. Both must be ConstraintLayouts: the root because bind casts it, and
   * the child because of its declared field type.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clFunctionContent;

  public final ImageView ivMore;

  public final LinearLayout llSearch;

  public final LinearLayout llTodayAdd;

  public final RelativeLayout rlDone;

  public final RelativeLayout rlRead;

  public final RelativeLayout rlThing;

  public final RelativeLayout rlToRead;

  public final RelativeLayout rlTodo;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so it shows no items until a
   * caller supplies them.
   */
  public final RecyclerView rvTypeTitle;

  public final TextView tvDone;

  public final TextView tvMonthAdd;

  public final TextView tvRead;

  public final TextView tvThing;

  public final TextView tvThingTip;

  public final TextView tvToRead;

  public final TextView tvToReadTip;

  public final TextView tvTodayAdd;

  public final TextView tvTodo;

  public final TextView tvTodoTip;

  public final TextView tvWeekAdd;

  /**
   * The constructor is private, so bind is the only way to get a holder, and bind calls it only
   * after every argument has been checked for null.
   */
  private ItemHeaderViewBinding(ConstraintLayout rootView, ConstraintLayout clFunctionContent,
      ImageView ivMore, LinearLayout llSearch, LinearLayout llTodayAdd, RelativeLayout rlDone,
      RelativeLayout rlRead, RelativeLayout rlThing, RelativeLayout rlToRead,
      RelativeLayout rlTodo, RecyclerView rvTypeTitle, TextView tvDone, TextView tvMonthAdd,
      TextView tvRead, TextView tvThing, TextView tvThingTip, TextView tvToRead,
      TextView tvToReadTip, TextView tvTodayAdd, TextView tvTodo, TextView tvTodoTip,
      TextView tvWeekAdd) {
    this.rootView = rootView;
    this.clFunctionContent = clFunctionContent;
    this.ivMore = ivMore;
    this.llSearch = llSearch;
    this.llTodayAdd = llTodayAdd;
    this.rlDone = rlDone;
    this.rlRead = rlRead;
    this.rlThing = rlThing;
    this.rlToRead = rlToRead;
    this.rlTodo = rlTodo;
    this.rvTypeTitle = rvTypeTitle;
    this.tvDone = tvDone;
    this.tvMonthAdd = tvMonthAdd;
    this.tvRead = tvRead;
    this.tvThing = tvThing;
    this.tvThingTip = tvThingTip;
    this.tvToRead = tvToRead;
    this.tvToReadTip = tvToReadTip;
    this.tvTodayAdd = tvTodayAdd;
    this.tvTodo = tvTodo;
    this.tvTodoTip = tvTodoTip;
    this.tvWeekAdd = tvWeekAdd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderViewBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView afterwards,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderViewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, not after it, because the break skips everything below
      // the null check, and the code after the block reads id to build the message.
      id = R.id.cl_function_content;
      ConstraintLayout clFunctionContent = rootView.findViewById(id);
      if (clFunctionContent == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_today_add;
      LinearLayout llTodayAdd = rootView.findViewById(id);
      if (llTodayAdd == null) {
        break missingId;
      }

      id = R.id.rl_done;
      RelativeLayout rlDone = rootView.findViewById(id);
      if (rlDone == null) {
        break missingId;
      }

      id = R.id.rl_read;
      RelativeLayout rlRead = rootView.findViewById(id);
      if (rlRead == null) {
        break missingId;
      }

      id = R.id.rl_thing;
      RelativeLayout rlThing = rootView.findViewById(id);
      if (rlThing == null) {
        break missingId;
      }

      id = R.id.rl_to_read;
      RelativeLayout rlToRead = rootView.findViewById(id);
      if (rlToRead == null) {
        break missingId;
      }

      id = R.id.rl_todo;
      RelativeLayout rlTodo = rootView.findViewById(id);
      if (rlTodo == null) {
        break missingId;
      }

      id = R.id.rv_type_title;
      RecyclerView rvTypeTitle = rootView.findViewById(id);
      if (rvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_month_add;
      TextView tvMonthAdd = rootView.findViewById(id);
      if (tvMonthAdd == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_thing;
      TextView tvThing = rootView.findViewById(id);
      if (tvThing == null) {
        break missingId;
      }

      id = R.id.tv_thing_tip;
      TextView tvThingTip = rootView.findViewById(id);
      if (tvThingTip == null) {
        break missingId;
      }

      id = R.id.tv_to_read;
      TextView tvToRead = rootView.findViewById(id);
      if (tvToRead == null) {
        break missingId;
      }

      id = R.id.tv_to_read_tip;
      TextView tvToReadTip = rootView.findViewById(id);
      if (tvToReadTip == null) {
        break missingId;
      }

      id = R.id.tv_today_add;
      TextView tvTodayAdd = rootView.findViewById(id);
      if (tvTodayAdd == null) {
        break missingId;
      }

      id = R.id.tv_todo;
      TextView tvTodo = rootView.findViewById(id);
      if (tvTodo == null) {
        break missingId;
      }

      id = R.id.tv_todo_tip;
      TextView tvTodoTip = rootView.findViewById(id);
      if (tvTodoTip == null) {
        break missingId;
      }

      id = R.id.tv_week_add;
      TextView tvWeekAdd = rootView.findViewById(id);
      if (tvWeekAdd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two arguments of the same type, such as two TextViews, would still compile but
      // would bind the wrong views.
      return new ItemHeaderViewBinding((ConstraintLayout) rootView, clFunctionContent, ivMore,
          llSearch, llTodayAdd, rlDone, rlRead, rlThing, rlToRead, rlTodo, rvTypeTitle, tvDone,
          tvMonthAdd, tvRead, tvThing, tvThingTip, tvToRead, tvToReadTip, tvTodayAdd, tvTodo,
          tvTodoTip, tvWeekAdd);
    }
    // For example, if the first nine lookups succeed and rv_type_title is absent, id equals
    // R.id.rv_type_title here, and the eleven TextView lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_new_todo layout, holding the plain View line and six text views in final fields
 * once each is found by id under the root. Both inflate overloads create the view tree and pass
 * its root to bind, which also works on trees inflated elsewhere. bind succeeds only when all
 * seven lookups return a view and throws on the first one that does not, so no holder is ever
 * created with a null field.
 */
package com.garrafen.zt.glsh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrafen.zt.glsh.R;

public final class ItemNewTodoBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout at runtime, since bind casts the root it receives to that
   * type.
   */
  private final LinearLayout rootView;

  /**
   * 线
   */
  public final View line;

  /**
   * 确认
   */
  public final TextView tvConfirm;

  /**
   * 创建
   */
  public final TextView tvCreateTime;

  /**
   * 部门
   */
  public final TextView tvDept;

  /**
   * 用户
   */
  public final TextView tvLaunchUser;

  /**
   * 系统名称
   */
  public final TextView tvSystemName;

  public final TextView tvTitle;

  private ItemNewTodoBinding(LinearLayout rootView, View line, TextView tvConfirm,
      TextView tvCreateTime, TextView tvDept, TextView tvLaunchUser, TextView tvSystemName,
      TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvConfirm = tvConfirm;
    this.tvCreateTime = tvCreateTime;
    this.tvDept = tvDept;
    this.tvLaunchUser = tvLaunchUser;
    this.tvSystemName = tvSystemName;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNewTodoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewTodoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching even when a parent is given. The parent only shapes
    // the root's layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_new_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewTodoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // line is looked up as a plain View, so a view of any type with this id passes the check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      TextView tvDept = rootView.findViewById(id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_launch_user;
      TextView tvLaunchUser = rootView.findViewById(id);
      if (tvLaunchUser == null) {
        break missingId;
      }

      id = R.id.tv_system_name;
      TextView tvSystemName = rootView.findViewById(id);
      if (tvSystemName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewTodoBinding((LinearLayout) rootView, line, tvConfirm, tvCreateTime, tvDept,
          tvLaunchUser, tvSystemName, tvTitle);
    }
    // For example, with line and tv_confirm found but tv_create_time absent, the exception names
    // tv_create_time and the four remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

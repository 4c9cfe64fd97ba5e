/*
 * Holds typed references to every child view of the fragment_user layout so callers avoid repeated
 * id lookups. The inflate overloads build the layout from a LayoutInflater, attach it to a parent
 * if asked, and pass the root to bind. bind resolves all twenty-one child views by id and builds
 * the instance through the private constructor. A missing id stops binding with an exception that
 * names that resource, so a binding that exists always has every field set.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

/**
 * One instance belongs to one inflated view tree, and every field is final. Re-inflating the
 * layout needs a fresh call to inflate or bind.
 */
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llAccountSafe;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llFunctionDesc;

  @NonNull
  public final LinearLayout llLastInfo;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMyAccount;

  @NonNull
  public final LinearLayout llToRead;

  @NonNull
  public final LinearLayout llTodo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVersionInfo;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLastInfoCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToReadCount;

  @NonNull
  public final TextView tvTodoCount;

  @NonNull
  public final TextView tvVersionInfo;

  private FragmentUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCode, @NonNull ImageView ivScan, @NonNull LinearLayout llAccountSafe,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llFunctionDesc,
      @NonNull LinearLayout llLastInfo, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llMyAccount, @NonNull LinearLayout llToRead,
      @NonNull LinearLayout llTodo, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llVersionInfo, @NonNull TextView tvCache, @NonNull TextView tvGroup,
      @NonNull TextView tvLastInfoCount, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvToReadCount, @NonNull TextView tvTodoCount,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivScan = ivScan;
    this.llAccountSafe = llAccountSafe;
    this.llClearCache = llClearCache;
    this.llFunctionDesc = llFunctionDesc;
    this.llLastInfo = llLastInfo;
    this.llLogout = llLogout;
    this.llMyAccount = llMyAccount;
    this.llToRead = llToRead;
    this.llTodo = llTodo;
    this.llUserInfo = llUserInfo;
    this.llVersionInfo = llVersionInfo;
    this.tvCache = tvCache;
    this.tvGroup = tvGroup;
    this.tvLastInfoCount = tvLastInfoCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvToReadCount = tvToReadCount;
    this.tvTodoCount = tvTodoCount;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout root rather than
    // the parent. Passing the parent still lets the inflater create matching LayoutParams. If
    // attachToParent is true, parent must be non-null, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the attach step has no effect on the lookups below.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup leave early. Because id is reassigned just before
    // each lookup, after a break it holds exactly the id that failed. Lookups run in field order,
    // so if both iv_code and tv_name are missing, iv_code is the one reported.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and all its descendants, so a view may sit at any depth in
      // the layout.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_account_safe;
      LinearLayout llAccountSafe = rootView.findViewById(id);
      if (llAccountSafe == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = rootView.findViewById(id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_function_desc;
      LinearLayout llFunctionDesc = rootView.findViewById(id);
      if (llFunctionDesc == null) {
        break missingId;
      }

      id = R.id.ll_last_info;
      LinearLayout llLastInfo = rootView.findViewById(id);
      if (llLastInfo == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_my_account;
      LinearLayout llMyAccount = rootView.findViewById(id);
      if (llMyAccount == null) {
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

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_version_info;
      LinearLayout llVersionInfo = rootView.findViewById(id);
      if (llVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_last_info_count;
      TextView tvLastInfoCount = rootView.findViewById(id);
      if (tvLastInfoCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_read_count;
      TextView tvToReadCount = rootView.findViewById(id);
      if (tvToReadCount == null) {
        break missingId;
      }

      id = R.id.tv_todo_count;
      TextView tvTodoCount = rootView.findViewById(id);
      if (tvTodoCount == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root that is not a ConstraintLayout fails here
      // with a ClassCastException, not the missing-view error.
      return new FragmentUserBinding((ConstraintLayout) rootView, ivAvatar, ivCode, ivScan,
          llAccountSafe, llClearCache, llFunctionDesc, llLastInfo, llLogout, llMyAccount, llToRead,
          llTodo, llUserInfo, llVersionInfo, tvCache, tvGroup, tvLastInfoCount, tvName, tvTitle,
          tvToReadCount, tvTodoCount, tvVersionInfo);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "com.fenvolin.user:id/tv_name", which makes the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

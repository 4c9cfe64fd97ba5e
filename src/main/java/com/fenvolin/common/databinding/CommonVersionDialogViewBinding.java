/*
 * Holds the views of a version dialog layout: two text views, a button and a close image on a
 * LinearLayout root. bind resolves content, title, updateBtn and update_close in that order and
 * throws naming the first one absent. inflate builds the tree, optionally attaches it to the
 * parent, and then hands it to bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class CommonVersionDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Typed as Button, so the view under R.id.updateBtn must be a Button or a subclass; the generic
   * findViewById assignment casts it.
   */
  @NonNull
  public final Button updateBtn;

  @NonNull
  public final ImageView updateClose;

  private CommonVersionDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView title, @NonNull Button updateBtn,
      @NonNull ImageView updateClose) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.updateBtn = updateBtn;
    this.updateClose = updateClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVersionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVersionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_version_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVersionDialogViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is updated before each lookup so that on any break it still holds the id that failed; for
    // example, a missing update_close leaves id at R.id.update_close.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_close;
      ImageView updateClose = rootView.findViewById(id);
      if (updateClose == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new CommonVersionDialogViewBinding((LinearLayout) rootView, content, title, updateBtn,
          updateClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

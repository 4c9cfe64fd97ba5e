/*
 * Maps the dialog_common_loading layout to typed fields: bind resolves the image and title views
 * under a LinearLayout root, and both inflate overloads end in bind. The object keeps those
 * references and never searches the tree again.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonLoadingBinding implements ViewBinding {
    public final ImageView loadingImage;
    private final LinearLayout rootView;
    public final TextView tvTitle;

    private DialogCommonLoadingBinding(LinearLayout rootView, ImageView loadingImage, TextView tvTitle) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.tvTitle = tvTitle;
    }

    public static DialogCommonLoadingBinding bind(View view) {
        // id is reassigned before each lookup so the exception names the exact missing resource;
        // if loading_image exists but tv_title does not, id holds R.id.tv_title at the throw.
        int id = R.id.loading_image;
        ImageView loadingImage = (ImageView) view.findViewById(id);
        if (loadingImage != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) view.findViewById(id);
            if (tvTitle != null) {
                return new DialogCommonLoadingBinding((LinearLayout) view, loadingImage, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogCommonLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogCommonLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attach false, viewGroup still supplies layout params, and the inflated root rather
        // than the parent is returned, which bind needs; a null viewGroup with attachToParent true
        // fails at addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_common_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

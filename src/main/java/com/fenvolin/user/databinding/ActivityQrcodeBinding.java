/*
 * Binds the QR code screen's layout root and its nine required views, two images, two linear
 * layouts, two relative layouts and three text views, to typed fields. Inflating the layout and
 * binding an existing view both end in bind. bind searches the root's subtree for each ID in a
 * fixed order and throws on the first miss, so any binding it returns holds all nine references
 * non-null. getRoot hands back the same root view that bind was given.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final LinearLayout llErrorContent;

    @NonNull
    public final LinearLayout llQrcodeContent;

    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final TextView tvErrorRefresh;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, and it stores the references as
     * given.
     */
    private ActivityQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                  @NonNull ImageView ivQrcode, @NonNull LinearLayout llErrorContent,
                                  @NonNull LinearLayout llQrcodeContent, @NonNull RelativeLayout rlCode,
                                  @NonNull RelativeLayout rlTopBar, @NonNull TextView tvErrorRefresh,
                                  @NonNull TextView tvRefresh, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivQrcode = ivQrcode;
        this.llErrorContent = llErrorContent;
        this.llQrcodeContent = llQrcodeContent;
        this.rlCode = rlCode;
        this.rlTopBar = rlTopBar;
        this.tvErrorRefresh = tvErrorRefresh;
        this.tvRefresh = tvRefresh;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated layout itself, which bind needs,
        // and the optional attach is done explicitly below.
        View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
        if (attachToParent) {
            // Passing attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The check order decides which ID is reported when several views are absent, because
            // only the first missing one in this sequence surfaces.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            // findViewById searches rootView and its descendants, so the views may sit at any
            // depth under the root, and a null result means the ID is absent from that subtree.
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = rootView.findViewById(id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ll_error_content;
            LinearLayout llErrorContent = rootView.findViewById(id);
            if (llErrorContent == null) {
                break missingId;
            }

            id = R.id.ll_qrcode_content;
            LinearLayout llQrcodeContent = rootView.findViewById(id);
            if (llQrcodeContent == null) {
                break missingId;
            }

            id = R.id.rl_code;
            RelativeLayout rlCode = rootView.findViewById(id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = rootView.findViewById(id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tv_error_refresh;
            TextView tvErrorRefresh = rootView.findViewById(id);
            if (tvErrorRefresh == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout, and any other root type
            // throws ClassCastException here.
            return new ActivityQrcodeBinding((ConstraintLayout) rootView, ivBack, ivQrcode,
                    llErrorContent, llQrcodeContent, rlCode, rlTopBar, tvErrorRefresh, tvRefresh,
                    tvTitle);
        }
        // id still holds the last lookup attempted, so the message names exactly the view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

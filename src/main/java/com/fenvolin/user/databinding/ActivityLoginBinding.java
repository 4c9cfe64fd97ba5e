/*
 * Binds the login layout's root and its eight required views, two edit fields, two images and four
 * text views, to typed fields. Callers either inflate the layout or hand an existing view to bind.
 * Both paths look up every view by ID in a fixed order and throw on the first missing one, so a
 * returned binding never carries a null field. The private constructor leaves bind as the only way
 * to build an instance.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUser;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLoginProtocol;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvVisitorMode;

    /**
     * Only bind calls this, after every lookup has succeeded, and it stores the references as
     * given.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
                                 @NonNull EditText etUser, @NonNull ImageView ivCheck,
                                 @NonNull ImageView ivTopBg, @NonNull TextView tvLogin,
                                 @NonNull TextView tvLoginProtocol, @NonNull TextView tvRegister,
                                 @NonNull TextView tvVisitorMode) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.etUser = etUser;
        this.ivCheck = ivCheck;
        this.ivTopBg = ivTopBg;
        this.tvLogin = tvLogin;
        this.tvLoginProtocol = tvLoginProtocol;
        this.tvRegister = tvRegister;
        this.tvVisitorMode = tvVisitorMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated layout itself, which bind needs,
        // and the optional attach is done explicitly below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Passing attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The check order decides which ID is reported when several views are absent, because
            // only the first missing one in this sequence surfaces.
            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_user;
            EditText etUser = rootView.findViewById(id);
            if (etUser == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_login_protocol;
            TextView tvLoginProtocol = rootView.findViewById(id);
            if (tvLoginProtocol == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = rootView.findViewById(id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_visitor_mode;
            TextView tvVisitorMode = rootView.findViewById(id);
            if (tvVisitorMode == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout, and any other root type
            // throws ClassCastException here.
            return new ActivityLoginBinding((ConstraintLayout) rootView, etPassword, etUser, ivCheck,
                    ivTopBg, tvLogin, tvLoginProtocol, tvRegister, tvVisitorMode);
        }
        // id still holds the last lookup attempted, so the message names exactly the view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the authorization layout's root and its three required views, the agree and cancel buttons
 * and a user text view, to typed fields. Both inflate overloads end in bind, which looks up each
 * view by ID and fails on the first one missing, so a returned binding always holds every field
 * non-null.
 */
package com.fenvolin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.user.R;

public final class ActivityAuthorizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAgreeAuth;

    @NonNull
    public final Button btnCancelAuth;

    @NonNull
    public final TextView tvUser;

    private ActivityAuthorizationBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Button btnAgreeAuth, @NonNull Button btnCancelAuth,
                                         @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.btnAgreeAuth = btnAgreeAuth;
        this.btnCancelAuth = btnCancelAuth;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated layout itself, which bind needs,
        // and the optional attach is done explicitly below.
        View root = inflater.inflate(R.layout.activity_authorization, parent, false);
        if (attachToParent) {
            // Passing attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btn_agree_auth;
            Button btnAgreeAuth = rootView.findViewById(id);
            if (btnAgreeAuth == null) {
                break missingId;
            }

            id = R.id.btn_cancel_auth;
            Button btnCancelAuth = rootView.findViewById(id);
            if (btnCancelAuth == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = rootView.findViewById(id);
            if (tvUser == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout, and any other root type
            // throws ClassCastException here.
            return new ActivityAuthorizationBinding((ConstraintLayout) rootView, btnAgreeAuth,
                    btnCancelAuth, tvUser);
        }
        // id still holds the last lookup attempted, so the message names exactly the view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

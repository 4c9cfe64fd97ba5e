/*
 * Binds permission_dialogsingle_title_with_two_btns: a LinearLayout root holding title, content,
 * ok and cancel TextViews. bind finds them in the order cancel, content, ok, title and throws on
 * the first one absent. The holder is built, with the root cast to LinearLayout, only when all
 * four exist, and both inflate overloads route through bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class PermissionDialogsingleTitleWithTwoBtnsBinding implements ViewBinding {
    /**
     * rootView is private and reached through getRoot, whose return type is narrowed to
     * LinearLayout so callers need no cast.
     */
    private final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvOk;
    public final TextView tvTitle;

    private PermissionDialogsingleTitleWithTwoBtnsBinding(LinearLayout rootView, TextView tvCancel, TextView tvContent, TextView tvOk, TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    public static PermissionDialogsingleTitleWithTwoBtnsBinding bind(View view) {
        // The search begins with tv_cancel, so a layout missing both tv_cancel and tv_title
        // reports tv_cancel; id holds only the most recent attempt.
        int id = R.id.tv_cancel;
        TextView tvCancel = (TextView) view.findViewById(id);
        if (tvCancel != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) view.findViewById(id);
            if (tvContent != null) {
                id = R.id.tv_ok;
                TextView tvOk = (TextView) view.findViewById(id);
                if (tvOk != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) view.findViewById(id);
                    if (tvTitle != null) {
                        return new PermissionDialogsingleTitleWithTwoBtnsBinding((LinearLayout) view, tvCancel, tvContent, tvOk, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PermissionDialogsingleTitleWithTwoBtnsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PermissionDialogsingleTitleWithTwoBtnsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attach false, the returned view is the inflated LinearLayout and not viewGroup,
        // which keeps the cast in bind valid; attaching, if requested, happens next through
        // addView.
        View inflate = layoutInflater.inflate(R.layout.permission_dialogsingle_title_with_two_btns, viewGroup, false);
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

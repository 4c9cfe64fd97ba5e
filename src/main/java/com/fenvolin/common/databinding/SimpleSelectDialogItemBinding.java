/*
 * Binds simple_select_dialog_item: a LinearLayout root with a name TextView and a divider View.
 * bind requires both and looks up tv_name first; the inflate overloads create the row and delegate
 * to bind.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleSelectDialogItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;
    /**
     * Held as a plain View, so the layout may use any view type for v_divider without breaking
     * bind.
     */
    public final View vDivider;

    private SimpleSelectDialogItemBinding(LinearLayout rootView, TextView tvName, View vDivider) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    public static SimpleSelectDialogItemBinding bind(View view) {
        int id = R.id.tv_name;
        TextView tvName = (TextView) view.findViewById(id);
        if (tvName != null) {
            id = R.id.v_divider;
            View vDivider = view.findViewById(id);
            if (vDivider != null) {
                return new SimpleSelectDialogItemBinding((LinearLayout) view, tvName, vDivider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SimpleSelectDialogItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SimpleSelectDialogItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies layout params while attach stays false; addView runs only when
        // attachToParent is true, and the returned binding wraps the row root rather than the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.simple_select_dialog_item, viewGroup, false);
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

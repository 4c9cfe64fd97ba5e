/*
 * Binds module_layout_dialog_image3: a LinearLayout root with four RelativeLayout containers, a
 * nested LinearLayout and four TextViews for camera, cancel, file and photo. bind checks nine ids
 * in a fixed sequence and builds the holder only when all are present. The inflate overloads
 * create the view tree and pass it to bind, and getRoot returns the same LinearLayout that bind
 * cast.
 */
package com.fenvolin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.common.R;

import androidx.viewbinding.ViewBinding;

public final class ModuleLayoutDialogImage3Binding implements ViewBinding {
    public final RelativeLayout dgBtn1;
    public final RelativeLayout dgBtn2;
    public final RelativeLayout dgBtn3;
    public final RelativeLayout dgBtn4;
    public final LinearLayout linear1;
    private final LinearLayout rootView;
    public final TextView tvCamera;
    public final TextView tvCancel;
    public final TextView tvFile;
    public final TextView tvPhoto;

    /**
     * The constructor only stores references, and it runs after every lookup in bind has
     * succeeded, so no field of a constructed instance is null.
     */
    private ModuleLayoutDialogImage3Binding(LinearLayout rootView, RelativeLayout dgBtn1, RelativeLayout dgBtn2, RelativeLayout dgBtn3, RelativeLayout dgBtn4, LinearLayout linear1, TextView tvCamera, TextView tvCancel, TextView tvFile, TextView tvPhoto) {
        this.rootView = rootView;
        this.dgBtn1 = dgBtn1;
        this.dgBtn2 = dgBtn2;
        this.dgBtn3 = dgBtn3;
        this.dgBtn4 = dgBtn4;
        this.linear1 = linear1;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvFile = tvFile;
        this.tvPhoto = tvPhoto;
    }

    public static ModuleLayoutDialogImage3Binding bind(View view) {
        // Lookups go from dg_btn_1 to dg_btn_4, then linear1, tv_camera, tv_cancel, tv_file and
        // tv_photo; id follows each step, so the exception names the first id for which
        // findViewById returned null.
        int id = R.id.dg_btn_1;
        RelativeLayout dgBtn1 = (RelativeLayout) view.findViewById(id);
        if (dgBtn1 != null) {
            id = R.id.dg_btn_2;
            RelativeLayout dgBtn2 = (RelativeLayout) view.findViewById(id);
            if (dgBtn2 != null) {
                id = R.id.dg_btn_3;
                RelativeLayout dgBtn3 = (RelativeLayout) view.findViewById(id);
                if (dgBtn3 != null) {
                    id = R.id.dg_btn_4;
                    RelativeLayout dgBtn4 = (RelativeLayout) view.findViewById(id);
                    if (dgBtn4 != null) {
                        id = R.id.linear1;
                        LinearLayout linear1 = (LinearLayout) view.findViewById(id);
                        if (linear1 != null) {
                            id = R.id.tv_camera;
                            // Example: if all four containers and linear1 exist but tv_camera does
                            // not, the chain stops here with id equal to R.id.tv_camera, and
                            // tv_cancel, tv_file and tv_photo are never searched.
                            TextView tvCamera = (TextView) view.findViewById(id);
                            if (tvCamera != null) {
                                id = R.id.tv_cancel;
                                TextView tvCancel = (TextView) view.findViewById(id);
                                if (tvCancel != null) {
                                    id = R.id.tv_file;
                                    TextView tvFile = (TextView) view.findViewById(id);
                                    if (tvFile != null) {
                                        id = R.id.tv_photo;
                                        TextView tvPhoto = (TextView) view.findViewById(id);
                                        if (tvPhoto != null) {
                                            // Casting the root to LinearLayout is the last step,
                                            // so a wrong root type raises ClassCastException only
                                            // after all nine children were found.
                                            return new ModuleLayoutDialogImage3Binding((LinearLayout) view, dgBtn1, dgBtn2, dgBtn3, dgBtn4, linear1, tvCamera, tvCancel, tvFile, tvPhoto);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ModuleLayoutDialogImage3Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ModuleLayoutDialogImage3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the LinearLayout root that bind casts, while
        // viewGroup still supplies layout params; the addView below attaches only on request and
        // fails if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.module_layout_dialog_image3, viewGroup, false);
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

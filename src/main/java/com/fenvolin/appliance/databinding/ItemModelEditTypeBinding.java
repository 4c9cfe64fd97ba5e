/*
 * Wraps the item_model_edit_type layout, which holds four parallel slots numbered 1 to 4, each
 * made of a ConstraintLayout, an add ImageView, a model ImageView and a model TextView. inflate
 * produces the view tree and passes it to bind, which resolves all sixteen children in a fixed
 * order before constructing the object. Callers read the slots through public final fields. The
 * class keeps no link between fields sharing a suffix, so matching slot numbers is left to the
 * caller.
 */
package com.fenvolin.appliance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.appliance.R;

public final class ItemModelEditTypeBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * The sixteen public fields are assigned once in the constructor and never change, so a
     * binding stays tied to the view tree it was created from.
     */
    public final ConstraintLayout cs1;
    public final ConstraintLayout cs2;
    public final ConstraintLayout cs3;
    public final ConstraintLayout cs4;
    public final ImageView ivAdd1;
    public final ImageView ivAdd2;
    public final ImageView ivAdd3;
    public final ImageView ivAdd4;
    public final ImageView ivModel1;
    public final ImageView ivModel2;
    public final ImageView ivModel3;
    public final ImageView ivModel4;
    public final TextView tvModel1;
    public final TextView tvModel2;
    public final TextView tvModel3;
    public final TextView tvModel4;

    /**
     * Argument order must match bind's final call exactly; since most arguments share a type,
     * swapping two of them would still compile and bind the wrong view.
     */
    private ItemModelEditTypeBinding(LinearLayout rootView, ConstraintLayout cs1, ConstraintLayout cs2, ConstraintLayout cs3, ConstraintLayout cs4, ImageView ivAdd1, ImageView ivAdd2, ImageView ivAdd3, ImageView ivAdd4, ImageView ivModel1, ImageView ivModel2, ImageView ivModel3, ImageView ivModel4, TextView tvModel1, TextView tvModel2, TextView tvModel3, TextView tvModel4) {
        this.rootView = rootView;
        this.cs1 = cs1;
        this.cs2 = cs2;
        this.cs3 = cs3;
        this.cs4 = cs4;
        this.ivAdd1 = ivAdd1;
        this.ivAdd2 = ivAdd2;
        this.ivAdd3 = ivAdd3;
        this.ivAdd4 = ivAdd4;
        this.ivModel1 = ivModel1;
        this.ivModel2 = ivModel2;
        this.ivModel3 = ivModel3;
        this.ivModel4 = ivModel4;
        this.tvModel1 = tvModel1;
        this.tvModel2 = tvModel2;
        this.tvModel3 = tvModel3;
        this.tvModel4 = tvModel4;
    }

    /**
     * The lookups run grouped by kind rather than by slot: all four containers, then the add
     * images, then the model images, then the labels. The reported ID follows that order, so if
     * cs_3 and iv_add_1 are both missing, the message names cs_3.
     */
    public static ItemModelEditTypeBinding bind(View view) {
        int viewId = R.id.cs_1;
        ConstraintLayout cs1 = view.findViewById(viewId);
        if (cs1 != null) {
            viewId = R.id.cs_2;
            ConstraintLayout cs2 = view.findViewById(viewId);
            if (cs2 != null) {
                viewId = R.id.cs_3;
                ConstraintLayout cs3 = view.findViewById(viewId);
                if (cs3 != null) {
                    viewId = R.id.cs_4;
                    ConstraintLayout cs4 = view.findViewById(viewId);
                    if (cs4 != null) {
                        // Reaching this point means all four containers exist; from here on, a
                        // miss reports an image or text ID.
                        viewId = R.id.iv_add_1;
                        ImageView ivAdd1 = view.findViewById(viewId);
                        if (ivAdd1 != null) {
                            viewId = R.id.iv_add_2;
                            ImageView ivAdd2 = view.findViewById(viewId);
                            if (ivAdd2 != null) {
                                viewId = R.id.iv_add_3;
                                ImageView ivAdd3 = view.findViewById(viewId);
                                if (ivAdd3 != null) {
                                    viewId = R.id.iv_add_4;
                                    ImageView ivAdd4 = view.findViewById(viewId);
                                    if (ivAdd4 != null) {
                                        viewId = R.id.iv_model_1;
                                        ImageView ivModel1 = view.findViewById(viewId);
                                        if (ivModel1 != null) {
                                            viewId = R.id.iv_model_2;
                                            ImageView ivModel2 = view.findViewById(viewId);
                                            if (ivModel2 != null) {
                                                viewId = R.id.iv_model_3;
                                                ImageView ivModel3 = view.findViewById(viewId);
                                                if (ivModel3 != null) {
                                                    viewId = R.id.iv_model_4;
                                                    ImageView ivModel4 = view.findViewById(viewId);
                                                    if (ivModel4 != null) {
                                                        // The text views come last, so a missing label is
                                                        // reported only once all eight images were found.
                                                        viewId = R.id.tv_model_1;
                                                        TextView tvModel1 = view.findViewById(viewId);
                                                        if (tvModel1 != null) {
                                                            viewId = R.id.tv_model_2;
                                                            TextView tvModel2 = view.findViewById(viewId);
                                                            if (tvModel2 != null) {
                                                                viewId = R.id.tv_model_3;
                                                                TextView tvModel3 = view.findViewById(viewId);
                                                                if (tvModel3 != null) {
                                                                    viewId = R.id.tv_model_4;
                                                                    TextView tvModel4 = view.findViewById(viewId);
                                                                    if (tvModel4 != null) {
                                                                        // A ClassCastException is raised here if the root of
                                                                        // the inflated view is not a LinearLayout, even
                                                                        // after every child lookup passed.
                                                                        return new ItemModelEditTypeBinding((LinearLayout) view, cs1, cs2, cs3, cs4, ivAdd1, ivAdd2, ivAdd3, ivAdd4, ivModel1, ivModel2, ivModel3, ivModel4, tvModel1, tvModel2, tvModel3, tvModel4);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID from the one failed lookup, because each branch sets it just
        // before calling findViewById and the nesting stops at the first null.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemModelEditTypeBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the result is detached and its root gets no
        // parent-generated layout parameters.
        return inflate(inflater, null, false);
    }

    public static ItemModelEditTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added by hand below, so
        // inflating and attaching stay separate steps.
        View root = inflater.inflate(R.layout.item_model_edit_type, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

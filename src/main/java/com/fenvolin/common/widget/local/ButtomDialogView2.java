/*
 * A title-less Dialog that shows the upload-choice layout at the bottom of the screen, full width,
 * and passes each of its four buttons to one OnDialogClickListener. Back presses and outside
 * touches do not close it, so closing is left to whoever handles the clicks, including onCancel.
 */
package com.fenvolin.common.widget.local;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvolin.common.databinding.ModuleLayoutDialogImage3Binding;

/**
 * The bottom sheet for picking what to upload: take a photo, choose a photo, choose a file, or
 * cancel.
 */
public class ButtomDialogView2 extends Dialog {

    private OnDialogClickListener listener;

    public ButtomDialogView2(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, because a window feature cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ModuleLayoutDialogImage3Binding binding = ModuleLayoutDialogImage3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each button does nothing until a listener is set. dgBtn3 maps to the file choice and
        // dgBtn4 to cancel.
        binding.dgBtn1.setOnClickListener(v -> { if (listener != null) listener.onTakePhoto(); });
        binding.dgBtn2.setOnClickListener(v -> { if (listener != null) listener.onChoosePhoto(); });
        binding.dgBtn4.setOnClickListener(v -> { if (listener != null) listener.onCancel(); });
        binding.dgBtn3.setOnClickListener(v -> { if (listener != null) listener.onChooseFile(); });
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame. MATCH_PARENT spans the screen width, and WRAP_CONTENT keeps the sheet
            // only as tall as its buttons.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onCancel();

        void onChooseFile();
    }
}

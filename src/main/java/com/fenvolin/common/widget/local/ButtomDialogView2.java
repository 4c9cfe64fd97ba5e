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
 * The bottom sheet for picking what to upload: take a photo (onclick1), choose a photo (onclick2),
 * cancel (onclick3), choose a file (onclick4).
 */
public class ButtomDialogView2 extends Dialog {

    private OnDialogClickListener listener;

    public ButtomDialogView2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ModuleLayoutDialogImage3Binding binding = ModuleLayoutDialogImage3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.dgBtn1.setOnClickListener(v -> { if (listener != null) listener.onclick1(); });
        binding.dgBtn2.setOnClickListener(v -> { if (listener != null) listener.onclick2(); });
        binding.dgBtn4.setOnClickListener(v -> { if (listener != null) listener.onclick3(); });
        binding.dgBtn3.setOnClickListener(v -> { if (listener != null) listener.onclick4(); });
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onclick1();

        void onclick2();

        void onclick3();

        void onclick4();
    }
}

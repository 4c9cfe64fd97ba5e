/*
 * Shows a titled rationale dialog with OK and Cancel buttons. OK only calls clickOk, whose handler
 * has to dismiss the dialog itself. The back key also cancels, which runs any OnCancelListener but
 * never calls click.onCancel.
 */
package com.fenvolin.common.utils.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.fenvolin.common.databinding.PermissionDialogsingleTitleWithTwoBtnsBinding;

/**
 * 申请权限前的说明弹窗：确定交给 DialogClick，取消则 cancel()（触发 OnCancelListener）
 */
public class PermissionCornerDialog extends Dialog {

    private final String content;
    private final DialogClick click;

    public PermissionCornerDialog(Context context, String content, DialogClick click) {
        super(context);
        this.content = content;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PermissionDialogsingleTitleWithTwoBtnsBinding binding =
                PermissionDialogsingleTitleWithTwoBtnsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own background
            // drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvTitle.setText("权限申请");
        binding.tvContent.setText(content);
        binding.tvOk.setOnClickListener(v -> click.clickOk(this));
        binding.tvCancel.setOnClickListener(v -> {
            cancel();
            click.onCancel();
        });
    }

    public interface DialogClick {
        void clickOk(Dialog dialog);

        default void onCancel() {
        }
    }
}

package com.fenvolin.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolin.common.databinding.DialogCommonAlertBinding;

/**
 * 通用提示弹窗：标题、内容、确认/取消两个按钮
 */
public class CommonAlertDialog extends BaseDialog {

    private String title;
    private String content;
    private String positive;
    private String negative;
    private OnButtonClickListener listener;

    public CommonAlertDialog() {
    }

    CommonAlertDialog(String title, String content, String positive, String negative,
                      OnButtonClickListener listener) {
        this.title = title;
        this.content = content;
        this.positive = positive;
        this.negative = negative;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogCommonAlertBinding binding = DialogCommonAlertBinding.inflate(inflater, container, false);
        binding.ivIcon.setVisibility(View.GONE);
        binding.frCustomContainer.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        if (!TextUtils.isEmpty(positive)) {
            binding.tvPositive.setText(positive);
        }
        if (TextUtils.isEmpty(negative)) {
            // 只有一个按钮时不显示取消和分隔线
            binding.tvNegative.setVisibility(View.GONE);
            binding.vBtnDivider.setVisibility(View.GONE);
        } else {
            binding.tvNegative.setText(negative);
        }
        binding.tvPositive.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositiveClick(v);
            }
        });
        binding.tvNegative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick(v);
            }
        });
        return binding.getRoot();
    }

    /**
     * Java 接口：Kotlin 调用方可以用 View 或 View? 重写
     */
    public interface OnButtonClickListener {
        void onPositiveClick(View v);

        void onNegativeClick(View v);
    }
}

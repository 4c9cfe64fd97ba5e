/*
 * Inflates the title bar layout into this FrameLayout and drives its parts: the back icon, the
 * centred title text and a row of option views on the right. The constructor reads titleBarMode,
 * showBack and title from XML. Without them it uses the theme mode and shows the back icon.
 * setTitleBarMode recolours the background, the title and the back icon together, so the two looks
 * never mix.
 */
package com.fenvolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenvolin.common.R;
import com.fenvolin.common.databinding.TitleBarBinding;

/**
 * 页面标题栏：返回键、居中标题、右侧操作项。
 * 模式 1：主题色背景、白色标题和返回键；模式 2：白色背景、黑色标题和返回键
 */
public class TitleBar extends FrameLayout {
    public static final int MODE_THEME = 1;
    public static final int MODE_WHITE = 2;

    /**
     * 返回键，点击事件由页面设置
     */
    public ImageView mIvBack;
    private final TitleBarBinding binding;
    private OnOptionItemClickListener onOptionItemClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout, and
        // binding.getRoot() is that child rather than this view.
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        mIvBack = binding.ivBack;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleBarMode(ta.getInt(R.styleable.TitleBar_titleBarMode, MODE_THEME));
        showBack(ta.getBoolean(R.styleable.TitleBar_showBack, true));
        String title = ta.getString(R.styleable.TitleBar_title);
        ta.recycle();
        // With no title attribute, the text set in the layout file is left as it is.
        if (title != null) {
            setTitle(title);
        }
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void showBack(boolean show) {
        binding.ivBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarMode(int mode) {
        // Only MODE_WHITE is tested. MODE_THEME and any unknown number get the theme background, a
        // white title and the white back icon.
        boolean white = mode == MODE_WHITE;
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(getContext(), white ? R.color.white : R.color.theme));
        binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), white ? R.color.text_title_black : R.color.white));
        binding.ivBack.setImageResource(white ? R.drawable.common_icon_return_black : R.drawable.common_icon_return_white);
    }

    /**
     * 在右侧加一个操作项，点击时回调 OnOptionItemClickListener(view, 下标)
     */
    public TitleBar addOption(View view) {
        // The index is the child count before adding, so the first option reports 0 and the second
        // 1. It is captured once, when the option is added.
        int index = binding.llOptions.getChildCount();
        binding.llOptions.addView(view);
        view.setOnClickListener(v -> {
            // The listener is read at click time, so setOnOptionItemClickListener may be called
            // before or after addOption.
            if (onOptionItemClickListener != null) {
                onOptionItemClickListener.onOptionItemClick(v, index);
            }
        });
        return this;
    }

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        onOptionItemClickListener = listener;
    }

    public interface OnOptionItemClickListener {
        void onOptionItemClick(View view, int index);
    }
}

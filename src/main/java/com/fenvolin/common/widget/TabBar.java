/*
 * A horizontal row of tabs built from titles, each an inflated item with an icon and a text.
 * selectedIndex decides which item gets the focus icon, the selected text color and the selected
 * state. refresh repaints all items from that index and the icon arrays, so titles and icons can
 * be set in either order. With a ViewPager2 attached, a click moves the pager without animation,
 * and a page change moves the selection; both go through select.
 */
package com.fenvolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvolin.common.R;
import com.fenvolin.common.databinding.TabBarItemViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部 Tab：每个 Tab 一个图标加文字，选中时用选中图标和选中文字颜色；与 ViewPager2 双向联动
 */
public class TabBar extends LinearLayout {
    private final int textNormalColor;
    private final int textSelectedColor;
    private final List<TabBarItemViewBinding> items = new ArrayList<>();
    private int[] focusIcons = new int[0];
    private int[] normalIcons = new int[0];
    /**
     * Can lie outside the items, for instance before titles are set; then no item shows as
     * selected.
     */
    private int selectedIndex;
    private ViewPager2 viewPager;
    private OnTabClickListener onTabClickListener;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
        // Falls back to the text_normal_gray and theme colors; the TypedArray is recycled once
        // both are read.
        textNormalColor = ta.getColor(R.styleable.TabBar_textNormalColor,
                ContextCompat.getColor(context, R.color.text_normal_gray));
        textSelectedColor = ta.getColor(R.styleable.TabBar_textSelecedtColor,
                ContextCompat.getColor(context, R.color.theme));
        ta.recycle();
    }

    /**
     * @param focus  选中图标，与标题一一对应
     * @param normal 未选中图标
     */
    public TabBar setIcons(int[] focus, int[] normal) {
        focusIcons = focus;
        normalIcons = normal;
        refresh();
        return this;
    }

    public TabBar setTabTitles(String[] titles) {
        // Rebuilds every item, dropping the old views and their listeners, while selectedIndex is
        // kept.
        removeAllViews();
        items.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            TabBarItemViewBinding item = TabBarItemViewBinding.inflate(inflater, this, true);
            item.tvTabName.setText(titles[i]);
            // An effectively final copy, so each lambda captures its own position.
            int index = i;
            item.getRoot().setOnClickListener(v -> onTabClick(v, index));
            items.add(item);
        }
        refresh();
        return this;
    }

    /**
     * 点击 Tab 切换页面，页面切换时更新选中的 Tab
     */
    public TabBar setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        // Swipes and setCurrentItem both reach select here, and the current page is selected right
        // away so the bar matches a pager already moved.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
        return this;
    }

    public TabBar setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    private void onTabClick(View view, int index) {
        if (onTabClickListener != null) {
            // The listener runs before select, so the clicked view still carries its old selected
            // state.
            onTabClickListener.onTabClick(view, index);
        }
        select(index);
        // The pager is moved only when needed; its onPageSelected then calls select again with the
        // same index, which changes nothing.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            TabBarItemViewBinding item = items.get(i);
            boolean selected = i == selectedIndex;
            int[] icons = selected ? focusIcons : normalIcons;
            // Both arrays fill the same ivIconNormal view; a tab past the array length keeps
            // whatever icon it had.
            if (i < icons.length) {
                item.ivIconNormal.setImageResource(icons[i]);
            }
            item.tvTabName.setTextColor(selected ? textSelectedColor : textNormalColor);
            // The selected state lets state-list drawables in the item layout follow the
            // selection.
            item.getRoot().setSelected(selected);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }
}

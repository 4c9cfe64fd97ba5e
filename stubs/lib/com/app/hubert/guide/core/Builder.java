package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's builder: shows its pages one after another over the activity, a tap
 * moving on; a labelled guide shows once unless alwaysShow is set.
 */
public class Builder {

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences("newbie_guide", Context.MODE_PRIVATE);
        if (pages.isEmpty() || (!alwaysShow && sp.getBoolean(String.valueOf(label), false))) {
            return;
        }
        sp.edit().putBoolean(String.valueOf(label), true).apply();
        showPage((ViewGroup) activity.getWindow().getDecorView(), 0);
    }

    private void showPage(ViewGroup decor, int index) {
        FrameLayout layer = new FrameLayout(activity);
        // Dims the whole screen with no hole over the highlighted views, unlike NewbieGuide, which
        // cuts one around each.
        layer.setBackgroundColor(Color.argb(0xb0, 0, 0, 0));
        for (HighLight highLight : pages.get(index).getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide == null) {
                continue;
            }
            Rect rect = new Rect();
            highLight.getView().getGlobalVisibleRect(rect);
            View tip = LayoutInflater.from(activity).inflate(guide.layout, layer, false);
            RelativeGuide.MarginInfo margin = new RelativeGuide.MarginInfo();
            margin.gravity = Gravity.START | Gravity.TOP;
            margin.leftMargin = rect.left;
            // With TOP, the tip's top edge sits padding above the view's top, so the tip overlaps
            // the view (top 400 and padding 20 give 380). Any other gravity puts the tip below the
            // view, including LEFT and RIGHT, which NewbieGuide places beside it.
            margin.topMargin = guide.gravity == Gravity.TOP ? rect.top - guide.padding : rect.bottom + guide.padding;
            guide.offsetMargin(margin, layer, tip);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margin.gravity);
            params.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, margin.bottomMargin);
            layer.addView(tip, params);
        }
        layer.setOnClickListener(v -> {
            decor.removeView(layer);
            if (index + 1 < pages.size()) {
                showPage(decor, index + 1);
            }
        });
        decor.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for NewbieGuide's highlight: a view and the guide beside it (the overlay dims the
 * whole screen, whatever the shape).
 */
public class HighLight {

    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    private final View view;
    private final RelativeGuide relativeGuide;

    HighLight(View view, RelativeGuide relativeGuide) {
        this.view = view;
        this.relativeGuide = relativeGuide;
    }

    public View getView() {
        return view;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}

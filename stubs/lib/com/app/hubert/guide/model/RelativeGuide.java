package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for NewbieGuide's relative guide: a layout shown above or below (gravity) the
 * highlighted view, padding away from it; offsetMargin lets a subclass move it.
 */
public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}

package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's page: the views it highlights, each with its guide layout.
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Shape, round and padding are dropped, unlike NewbieGuide, which draws the highlight with
     * them.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, relativeGuide));
        return this;
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, relativeGuide);
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}

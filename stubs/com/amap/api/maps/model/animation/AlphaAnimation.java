/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float from, to;

    public AlphaAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    void prepare(Marker marker) {
    }

    @Override
    void apply(Marker marker, float fraction) {
        marker.setAlpha(from + (to - from) * fraction);
    }
}

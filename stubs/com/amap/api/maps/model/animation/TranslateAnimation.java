/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/** Moves a marker from where it stands towards the target, as far as the interpolated fraction says. */
public class TranslateAnimation extends Animation {
    private final LatLng target;
    private LatLng start;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    void prepare(Marker marker) {
        start = marker.getPosition();
    }

    @Override
    void apply(Marker marker, float fraction) {
        marker.setPosition(new LatLng(start.latitude + (target.latitude - start.latitude) * fraction,
                start.longitude + (target.longitude - start.longitude) * fraction));
    }
}

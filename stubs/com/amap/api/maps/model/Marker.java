/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private float rotateAngle;
    private float alpha = 1f;
    private boolean visible = true;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        rotateAngle = options.rotateAngle;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        map.redraw();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.redraw();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null) return false;
        animation.start(this);
        return true;
    }

    /**
     * Empty in this stub, unlike the AMap SDK, which opens the marker's info window here.
     */
    public void showInfoWindow() {
    }

    public void remove() {
        map.remove(this);
    }
}

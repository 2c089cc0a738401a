/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private static CameraUpdate of(java.util.function.BiFunction<CameraPosition, int[], CameraPosition> f) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return f.apply(current, new int[]{width, height});
            }
        };
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return of((c, size) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return of((c, size) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return of((c, size) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return of((c, size) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return of((c, size) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return of((c, size) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            double x1 = Projection.worldX(sw.longitude), x2 = Projection.worldX(ne.longitude);
            double y1 = Projection.worldY(ne.latitude), y2 = Projection.worldY(sw.latitude);
            double cx = (x1 + x2) / 2, cy = (y1 + y2) / 2;
            double longitude = cx / 256 * 360 - 180;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy / 256))));
            float zoom = c.zoom;
            int w = size[0] - left - right, h = size[1] - top - bottom;
            if (w > 0 && h > 0) {
                double fit = Math.min(w / Math.max(x2 - x1, 1e-9), h / Math.max(y2 - y1, 1e-9));
                zoom = (float) Math.min(20, Math.log(fit) / Math.log(2));
            }
            return new CameraPosition(new LatLng(latitude, longitude), zoom, c.tilt, c.bearing);
        });
    }
}

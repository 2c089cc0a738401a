/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private interface Change {
        CameraPosition apply(CameraPosition c, int width, int height);
    }

    private static CameraUpdate of(Change change) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return change.apply(current, width, height);
            }
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return of((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return of((c, w, h) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return of((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return of((c, w, h) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return of((c, width, height) -> {
            double x1 = GoogleMap.worldX(bounds.southwest.longitude), x2 = GoogleMap.worldX(bounds.northeast.longitude);
            double y1 = GoogleMap.worldY(bounds.northeast.latitude), y2 = GoogleMap.worldY(bounds.southwest.latitude);
            double cy = (y1 + y2) / 2;
            LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy / 256)))),
                    (x1 + x2) / 2 / 256 * 360 - 180);
            float zoom = c.zoom;
            // Before layout the view's width and height are zero, so this stub keeps the current
            // zoom, whereas Google Maps throws IllegalStateException for this update until the map
            // has been laid out.
            int w = width - 2 * padding, h = height - 2 * padding;
            if (w > 0 && h > 0) {
                double fit = Math.min(w / Math.max(x2 - x1, 1e-9), h / Math.max(y2 - y1, 1e-9));
                zoom = (float) Math.min(21, Math.log(fit) / Math.log(2));
            }
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}

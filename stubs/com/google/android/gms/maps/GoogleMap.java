/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map a MapView holds: it keeps its camera, markers and polylines and draws them plainly. */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private Location myLocation;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            redraw();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    GoogleMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera != null ? camera : new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Called by a marker or polyline that removes itself. */
    public void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        redraw();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        redraw();
    }

    /**
     * This stub jumps to the new camera at once, whereas Google Maps moves it there with an
     * animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The type is ignored in this stub, whereas Google Maps switches between normal, satellite,
     * terrain and hybrid maps.
     */
    public void setMapType(int type) {
    }

    /**
     * Ignored in this stub, whereas Google Maps turns indoor floor plans on or off.
     */
    public void setIndoorEnabled(boolean enabled) {
    }

    /** The own location comes from the platform's location providers. */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        if (manager == null) return;
        manager.removeUpdates(locationListener);
        if (!enabled) {
            myLocation = null;
            return;
        }
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            manager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) view.post(callback::onMapLoaded);
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), w, h);
        view.post(() -> callback.onSnapshotReady(bitmap));
    }

    public void redraw() {
        view.postInvalidate();
    }

    void stop() {
        setMyLocationEnabled(false);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    private PointF toScreen(LatLng p, int width, int height) {
        double scale = Math.pow(2, camera.zoom);
        return new PointF((float) ((worldX(p.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0),
                (float) ((worldY(p.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0));
    }

    /** Draws the camera's view: a plain ground, the polylines, the markers and the own location. */
    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(232, 234, 237));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : new ArrayList<>(polylines)) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            PointF last = null;
            for (LatLng point : line.getPoints()) {
                PointF p = toScreen(point, width, height);
                if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : new ArrayList<>(markers)) {
            if (marker.getPosition() == null) continue;
            PointF p = toScreen(marker.getPosition(), width, height);
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.getAnchorU(), p.y - bitmap.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        if (myLocation != null) {
            PointF p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), width, height);
            paint.setColor(Color.rgb(66, 133, 244));
            canvas.drawCircle(p.x, p.y, 14, paint);
        }
    }
}

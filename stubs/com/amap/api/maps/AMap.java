/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map a MapView holds: it keeps its camera, markers and polylines and draws them plainly on its view. */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private float maxZoom = 20;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean showText = true;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private AMapLocationClient ownLocation;
    private Location myLocation;
    private boolean loaded;
    private OnMapLoadedListener loadedListener;
    /** The camera's moves before the view had a size, made again once it has one (a track's bounds fit it then). */
    private final List<CameraUpdate> beforeLoaded = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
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
        if (!loaded) beforeLoaded.add(update);
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight());
        // Only the upper zoom limit is kept here, so zoomBy can lower the zoom without end, and a
        // later setMaxZoomLevel leaves the current camera as it is; the SDK holds the zoom between
        // its minimum and maximum levels.
        camera = new CameraPosition(next.target, Math.min(next.zoom, maxZoom), next.tilt, next.bearing);
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** The camera takes its place at once; the callback hears of the end once the duration has passed. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) handler.postDelayed(callback::onFinish, durationMs);
    }

    public void stopAnimation() {
        handler.removeCallbacksAndMessages(null);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), w, h);
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    /**
     * The z-index is ignored, as this map draws no text; the SDK places its labels by it.
     */
    public void setMapTextZIndex(int zIndex) {
    }

    public void showMapText(boolean show) {
        // The flag is stored but draw never reads it and paints no labels either way; in the SDK
        // it hides or shows them.
        showText = show;
    }

    /**
     * The language is ignored; the SDK switches its labels between Chinese and English.
     */
    public void setMapLanguage(String language) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        myLocationStyle.myLocationType(type);
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** The blue dot follows the given location source, or else the platform's location. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            if (locationSource != null) {
                locationSource.activate(this::showMyLocation);
            } else if (ownLocation == null) {
                ownLocation = new AMapLocationClient(view.getContext());
                ownLocation.setLocationListener(location -> {
                    if (location.getErrorCode() == 0) showMyLocation(location);
                });
                ownLocation.startLocation();
            }
        } else {
            if (locationSource != null) locationSource.deactivate();
            if (ownLocation != null) {
                ownLocation.onDestroy();
                ownLocation = null;
            }
        }
    }

    private void showMyLocation(Location location) {
        boolean first = myLocation == null;
        myLocation = location;
        // With the show type only the first fix moves the camera, while any other type follows
        // each fix; no type turns the map, unlike the SDK's rotate types.
        if (first || myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                    camera.zoom, camera.tilt, camera.bearing);
        }
        redraw();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        if (loaded && listener != null) handler.post(listener::onMapLoaded);
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        for (CameraUpdate update : beforeLoaded) moveCamera(update);
        beforeLoaded.clear();
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    void destroy() {
        stopAnimation();
        setMyLocationEnabled(false);
    }

    public void redraw() {
        view.postInvalidate();
    }

    /** Draws the camera's view: a plain ground, the polylines, the markers and the own location. */
    void draw(Canvas canvas, int width, int height) {
        // The satellite type only changes the ground colour, where the SDK shows imagery.
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? Color.rgb(96, 112, 88) : Color.rgb(236, 234, 226));
        Projection projection = new Projection(camera, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : new ArrayList<>(polylines)) {
            if (!line.isVisible()) continue;
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Point last = null;
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : new ArrayList<>(markers)) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
            paint.setAlpha((int) (255 * marker.getAlpha()));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() * marker.getAnchorU(),
                        p.y - bitmap.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        if (myLocation != null && myLocationStyle.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setAlpha(255);
            paint.setColor(Color.rgb(33, 120, 240));
            canvas.drawCircle(p.x, p.y, 14, paint);
        }
    }
}

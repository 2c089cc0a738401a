/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera, worked out against the current camera and the view's size. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}

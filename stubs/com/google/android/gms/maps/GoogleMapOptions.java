/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {
    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}

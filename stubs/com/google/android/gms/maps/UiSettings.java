/* Stand-in for Google Maps (com.google.android.gms.maps), written from the app's calls: a plain map, no tiles, no server. */
package com.google.android.gms.maps;

/** The map's controls, kept as set; the plain map shows none. */
public class UiSettings {
    private boolean myLocationButton = true;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
}

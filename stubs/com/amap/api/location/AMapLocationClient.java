/* Stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls: fixes come from the platform LocationManager, addresses from the search stand-in's places. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the platform LocationManager for fixes at the option's interval (or once) and hands each on
 * as an AMapLocation, with the address parts of the nearest of the places the search stand-in knows.
 */
public class AMapLocationClient {
    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager == null ? new ArrayList<>() : manager.getProviders(true);
            if (providers.isEmpty()) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled");
                return;
            }
            started = true;
            // Each provider's last known fix reaches the listeners at once, inside this call. With
            // once-location set, the first such fix stops the client and ends the loop. The SDK
            // instead reports its fixes through the listener after startLocation has returned.
            for (String provider : providers) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) deliver(last);
                if (!started) return;
                if (option.onceLocation) {
                    manager.requestSingleUpdate(provider, platformListener, Looper.getMainLooper());
                } else {
                    manager.requestLocationUpdates(provider, option.interval, 0, platformListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            started = false;
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(platformListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void fail(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            Places.Place place = Places.nearest(fix.getLatitude(), fix.getLongitude());
            location.setCountry(place.country);
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            location.setAddress(place.address);
            location.setCityCode(place.cityCode);
        }
        if (option.onceLocation) stopLocation();
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
    }
}

/*
 * Gets the device position through one of two providers chosen by a build-channel flag and hands
 * it to a caller's Consumer as an MLocationInfo. On the AMap path each consumer gets its own
 * client, kept in a map until stopLocation removes and destroys it, and results keep arriving
 * every few seconds. On the Google path a fused-provider callback delivers one result and then
 * unregisters itself, with nothing stored in the map. A separate method turns coordinates into an
 * address line with the platform Geocoder.
 */
package com.syrenor.mactivepro.manager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class MLocationManager {
    private static final String TAG = "MLocationManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static MLocationManager instance;
    /**
     * Held for the life of the singleton; only the context from the first getInstance call is ever
     * stored.
     */
    private final Context context;
    /**
     * Keyed by the consumer object itself, so stopLocation must be given the same instance that
     * was passed to requestLocation.
     */
    private HashMap<Consumer<MLocationInfo>, AMapLocationClient> locationClientHashMap = new HashMap<>();

    private MLocationManager(Context context) {
        this.context = context;
    }


    /**
     * Later calls ignore their context argument once the instance exists.
     */
    public static MLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MLocationManager.class) {
                if (instance == null) {
                    instance = new MLocationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from either path, such as AMap client creation failing, is printed and
     * dropped, so the consumer is simply never called.
     */
    public void requestLocation(Consumer<MLocationInfo> consumer) {
        try {
            // True selects AMap, false the Google fused provider.
            if (ChannelBuildConstant.gaodeOrGoogle) {
                requestGaodeLocation(consumer);
            } else {
                requestGoogleLocation(consumer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new client on every call, keyed by consumer. Calling again with the same consumer
     * stops and destroys its previous client before the new one replaces it.
     */
    private void requestGaodeLocation(Consumer<MLocationInfo> consumer) throws Exception {
        stopLocation(consumer);
        AMapLocationClient locationClient = new AMapLocationClient(context);
        locationClientHashMap.put(consumer, locationClient);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Runs for each fix the client reports; the client keeps locating at the interval below
        // until stopped, so the consumer can be called many times.
        locationClient.setLocationListener(aMapLocation -> {
            if (null == aMapLocation) {
                return;
            }
            // A nonzero error code is only logged; the consumer hears nothing about the failure.
            if (aMapLocation.getErrorCode() != 0) {
                NJJLog.i(TAG, " requestLocation getErrorCode:" + aMapLocation.getErrorCode());
                return;
            }
            NJJLog.i(TAG, " requestLocation getLatitude:" + aMapLocation.getLatitude() + " getLongitude:" + aMapLocation.getLongitude());
            NJJLog.i(TAG, " requestLocation getAddress:" + aMapLocation.getAddress());

            // City and district are joined with no separator, so city "X" and district "Y" give
            // "XY"; a null part appears as the text null.
            String jlAddress = aMapLocation.getCity() + aMapLocation.getDistrict();
            MLocationInfo mLocationInfo = new MLocationInfo(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(),
                    aMapLocation.getAltitude(),
                    aMapLocation.getCity(),
                    jlAddress);
            if (consumer != null) {
                consumer.accept(mLocationInfo);
            }
        });
        //设置AMapLocationClientOption对象
        if (LanguageUtil.isZh(context.getResources())) {
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        } else {
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000L);
        locationOption.setSensorEnable(true);

        //是否返回地址信息
        locationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void requestGoogleLocation(Consumer<MLocationInfo> consumer) {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // Callbacks run on the main thread because of the main looper passed below.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    return;
                }
                // The newest fix in the batch; earlier ones in the same result are ignored.
                Location location = locationResult.getLastLocation();
                if (location == null) {
                    return;
                }
                NJJLog.i(TAG, " getLatitude():" + location.getLatitude() + " getLongitude():" + location.getLongitude() + " getAltitude():" + location.getAltitude());
                // No reverse geocoding here: the address is the string resource filled with
                // longitude first, then latitude, and city stays null.
                String address = String.format(context.getString(R.string.str_coordinate_address), String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                MLocationInfo mLocationInfo = new MLocationInfo(location.getLatitude(),
                        location.getLongitude(),
                        location.getAltitude(),
                        null,
                        address);
                // After this delivery the callback removes itself, so this path yields at most one
                // result per request.
                if (consumer != null) {
                    consumer.accept(mLocationInfo);
                }
                // 只取一次定位结果
                fusedLocationProviderClient.removeLocationUpdates(this);
            }
        }, Looper.getMainLooper());
    }

    /**
     * Reverse-geocodes with the platform Geocoder in the default locale, asking for one match; the
     * call is synchronous and I/O errors propagate to the caller.
     */
    public String getAddressFromLocation(double latitude, double longitude) throws Exception {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
        // Null or empty results fall back to a fixed English placeholder rather than throwing.
        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);
            return address.getAddressLine(0);
        } else {
            return "Unknown Address";
        }
    }

    /**
     * Stops and destroys the AMap client registered for this consumer; for an unknown consumer or
     * one served by the Google path it does nothing.
     */
    public void stopLocation(Consumer<MLocationInfo> consumer) {
        AMapLocationClient locationClient = locationClientHashMap.remove(consumer);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}

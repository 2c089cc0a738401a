/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the places of places.json, no server. */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

/** Reverse geocoding: the address of the shipped place nearest to the point. */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Answers.answer(() -> new RegeocodeResult(query, new RegeocodeAddress(addressOf(query.point))), (result, code) -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }

    private static String addressOf(LatLonPoint p) {
        return Places.nearest(p.getLatitude(), p.getLongitude()).address;
    }
}

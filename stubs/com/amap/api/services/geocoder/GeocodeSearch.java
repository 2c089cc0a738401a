/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the platform Geocoder, no server. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;
import java.util.Locale;

/** Reverse geocoding: the platform Geocoder's address line where it has one, else the point's coordinates. */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Answers.answer(() -> new RegeocodeResult(query, new RegeocodeAddress(addressOf(query.point))), (result, code) -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }

    private String addressOf(LatLonPoint p) throws Exception {
        if (Geocoder.isPresent()) {
            List<Address> found = new Geocoder(context).getFromLocation(p.getLatitude(), p.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        }
        return String.format(Locale.US, "%.6f, %.6f", p.getLatitude(), p.getLongitude());
    }
}

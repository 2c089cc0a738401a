/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the platform Geocoder, no server. */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** Tips for typed text: the places the platform Geocoder finds for it (none where it has no geocoder). */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private static final int MAX_TIPS = 10;
    /** The code of an answer the geocoder could not give. */
    private static final int CODE_NO_ANSWER = 1804;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** On API 33 and later through the platform's asynchronous geocoding, before that on a thread of its own. */
    public void requestInputtipsAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        String text = query.keyword == null || query.keyword.trim().isEmpty() ? null
                : query.city == null || query.city.isEmpty() ? query.keyword : query.keyword + ", " + query.city;
        if (text == null || !Geocoder.isPresent()) {
            main.post(() -> deliver(new ArrayList<>(), AMapException.CODE_AMAP_SUCCESS));
        } else if (Build.VERSION.SDK_INT >= 33) {
            new Geocoder(context).getFromLocationName(text, MAX_TIPS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    main.post(() -> deliver(toTips(found), AMapException.CODE_AMAP_SUCCESS));
                }

                @Override
                public void onError(String message) {
                    main.post(() -> deliver(new ArrayList<>(), CODE_NO_ANSWER));
                }
            });
        } else {
            Answers.answer(() -> toTips(new Geocoder(context).getFromLocationName(text, MAX_TIPS)), this::deliver);
        }
    }

    private void deliver(List<Tip> tips, int code) {
        if (listener != null) listener.onGetInputtips(tips == null ? new ArrayList<>() : tips, code);
    }

    private List<Tip> toTips(List<Address> found) {
        List<Tip> tips = new ArrayList<>();
        if (found == null) return tips;
        for (Address a : found) {
            Tip tip = new Tip();
            tip.setName(a.getFeatureName() != null ? a.getFeatureName() : query.keyword);
            tip.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
            if (a.hasLatitude() && a.hasLongitude()) tip.setPostion(new LatLonPoint(a.getLatitude(), a.getLongitude()));
            tips.add(tip);
        }
        return tips;
    }
}

/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the platform Geocoder, no server. */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** Tips for typed text: the places the platform Geocoder finds for it (none where it has no geocoder). */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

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

    public void requestInputtipsAsyn() {
        Answers.answer(this::search, (tips, code) -> {
            if (listener != null) listener.onGetInputtips(tips == null ? new ArrayList<>() : tips, code);
        });
    }

    private List<Tip> search() throws Exception {
        List<Tip> tips = new ArrayList<>();
        if (query.keyword == null || query.keyword.trim().isEmpty() || !Geocoder.isPresent()) return tips;
        String text = query.city == null || query.city.isEmpty() ? query.keyword : query.keyword + ", " + query.city;
        List<Address> found = new Geocoder(context).getFromLocationName(text, 10);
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

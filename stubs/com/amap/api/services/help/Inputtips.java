/* Stand-in for the AMap search SDK (com.amap.api.services), written from the app's calls: answers come from the query itself and the places of places.json, no server. */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/** Tips for typed text: the shipped places whose name or address holds it, those of the query's city first. */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private static final int MAX_TIPS = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Answers.answer(() -> toTips(Places.find(query.keyword, query.city)), (tips, code) -> {
            if (listener != null) listener.onGetInputtips(tips == null ? new ArrayList<>() : tips, code);
        });
    }

    private static List<Tip> toTips(List<Places.Place> found) {
        List<Tip> tips = new ArrayList<>();
        for (Places.Place place : found.subList(0, Math.min(MAX_TIPS, found.size()))) {
            Tip tip = new Tip();
            tip.setName(place.name);
            tip.setAddress(place.address);
            tip.setPostion(new LatLonPoint(place.latitude, place.longitude));
            tips.add(tip);
        }
        return tips;
    }
}

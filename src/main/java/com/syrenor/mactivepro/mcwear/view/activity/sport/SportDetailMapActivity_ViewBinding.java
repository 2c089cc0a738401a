/*
 * Connects SportDetailMapActivity's view fields to views in a layout. The constructor looks up
 * each id under the source view and casts it to the field's type. The one-argument form uses the
 * activity window's decor view as the root. unbind sets every one of these fields back to null.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;

public class SportDetailMapActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private SportDetailMapActivity target;

    public SportDetailMapActivity_ViewBinding(SportDetailMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportDetailMapActivity_ViewBinding(SportDetailMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view has another type, and names the
        // field in the message.
        target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
        target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTime'", TextView.class);
        target.mRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_runDistance, "field 'mRunDistance'", TextView.class);
        target.mKcal = Utils.findRequiredViewAsType(source, R.id.tv_title_kcal, "field 'mKcal'", TextView.class);
        target.mPace = Utils.findRequiredViewAsType(source, R.id.tv_title_pace, "field 'mPace'", TextView.class);
        target.mRunTime = Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'mRunTime'", TextView.class);
        target.mLowpace = Utils.findRequiredViewAsType(source, R.id.tv_lowpace, "field 'mLowpace'", TextView.class);
        target.mHighpace = Utils.findRequiredViewAsType(source, R.id.tv_highpace, "field 'mHighpace'", TextView.class);
    }

    @Override
    public void unbind() {
        SportDetailMapActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sportContent = null;
        target.mapView = null;
        target.rlMap = null;
        target.tools_Bar = null;
        target.mTime = null;
        target.mRunDistance = null;
        target.mKcal = null;
        target.mPace = null;
        target.mRunTime = null;
        target.mLowpace = null;
        target.mHighpace = null;
    }
}

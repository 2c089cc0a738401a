/*
 * Looks up FindWatchGaoDeFragment's map view by id when built. unbind nulls that field, which the
 * fragment's null checks on mapView then detect.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syrenor.mactivepro.R;

public class FindWatchGaoDeFragment_ViewBinding implements Unbinder {
    private FindWatchGaoDeFragment target;

    @UiThread
    public FindWatchGaoDeFragment_ViewBinding(FindWatchGaoDeFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if R.id.mapView is absent or is not a MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        FindWatchGaoDeFragment target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}

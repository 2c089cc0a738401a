package com.syrenor.mactivepro.ui.activity.map;

import static com.syrenor.mactivepro.libble.protocol.WatchProtocolTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.adapter.MapTipAdapter;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;

import standin.watch.StandInWatch;

/** J29: navigation on the watch, each guidance step sent as the navigation screen builds it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Key into watch.settings under which the tests find the navigation payload the app writes.
     */
    private static final int MAP = 0x86;

    private static Tip tip(String name, double latitude, double longitude) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setPostion(new LatLonPoint(latitude, longitude));
        return tip;
    }

    /**
     * Stamps both wall-clock time and elapsed-realtime nanos with the current clock, so each fix
     * is a complete, current location. A fix made after the clock has advanced carries later
     * stamps.
     */
    public static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The phone's location on, by GPS, with the app allowed to read it. */
    public static ShadowLocationManager locationOn(Application app) {
        // Both location permissions are granted and the GPS provider is enabled; the returned
        // shadow is what tests use to simulate fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return location;
    }

    /** Types into a field of the search screen and takes the first place it suggests. */
    private static void pick(SearchMapActivity search, int field, String text) {
        EditText edit = search.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
        RecyclerView tips = search.findViewById(R.id.rv_map_tip);
        MapTipAdapter shown = (MapTipAdapter) tips.getAdapter();
        // the tips for this text, not a late answer to another (each search runs on a thread of its own)
        StandInServer.await(() -> shown.getItemCount() > 0 && shown.getData().get(0).getName().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)));
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null. A fixed 700 by
        // 1400 box is enough to hold the first row.
        tips.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        tips.layout(0, 0, 700, 1400);
        // Clicking the first row's ll_map view is how a suggestion is chosen and written into the
        // field.
        tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_map).performClick();
        StandInServer.await(() -> shown.getItemCount() > 0);    // the search for the name it filled in answers before the next field's
    }

    @Test
    public void placesTypedOnTheSearchScreenAreFoundAndGuidedOnTheWatch() {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:2A", "UW-Search");
        ShadowLocationManager location = locationOn(app);
        ActivityController<SearchMapActivity> searchScreen = Robolectric.buildActivity(SearchMapActivity.class).setup();
        SearchMapActivity search = searchScreen.get();
        assertFalse(search.findViewById(R.id.fb_start_nav).isShown() || search.findViewById(R.id.fb_sync_info).isShown());   // no route yet
        // Matching in pick ignores case, so the lowercase "trafalgar" still accepts a first tip
        // named "Trafalgar Square", which the end tip is checked against below.
        pick(search, R.id.et_start, "King's Cross");
        pick(search, R.id.et_end, "trafalgar");
        StandInServer.await(() -> search.findViewById(R.id.ll_start_nav).getVisibility() == View.VISIBLE);    // the route planned
        // onClick is called directly with each button as the argument, in this order. The intent
        // it starts carries a "tip" bundle holding the chosen start and end tips.
        search.onClick(search.findViewById(R.id.fb_start_nav));
        search.onClick(search.findViewById(R.id.fb_sync_info));        // sent to the watch as text
        Intent guide = shadowOf(search).getNextStartedActivity();
        Tip end = guide.getBundleExtra("tip").getParcelable("endTip");
        assertEquals("Trafalgar Square", end.getName());

        // The navigation screen is built from the very intent the search screen started, so it
        // gets the same bundle a real hand-off would.
        ActivityController<NavMapActivity> navigation = Robolectric.buildActivity(NavMapActivity.class, guide).setup();
        // The finally block destroys both screens even when an assertion fails.
        try {
            idle();
            location.simulateLocation(fix(51.5308, -0.1238));          // at King's Cross
            idle();
            assertEquals(1, watch.settings.get(MAP)[0]);                 // navigating
        } finally {
            navigation.destroy();
            searchScreen.destroy();
        }
    }

    @Test
    public void eachGuidanceStepReachesTheWatchAndArrivalEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:29", "UW-Nav");
        ShadowLocationManager location = locationOn(app);

        // A walk (navType 1) synced as text, as SearchMapActivity hands it on: 400 m due north.
        Bundle tips = new Bundle();
        tips.putParcelable("startTip", tip("Start", 51.5, -0.12));
        // One degree of latitude is taken as 111195 m, so 400 / 111195 ≈ 0.0036 degrees puts the
        // end 400 m due north at the same longitude.
        tips.putParcelable("endTip", tip("End", 51.5 + 400 / 111195.0, -0.12));
        tips.putInt("navType", 1);
        tips.putBoolean("isSync", true);
        tips.putBoolean("isGraphNay", false);
        Robolectric.buildActivity(NavMapActivity.class, new Intent(app, NavMapActivity.class).putExtra("tip", tips)).setup();
        idle();

        // This fix is 100 m north of the start, which leaves 400 − 100 = 300 m, the distance
        // asserted below.
        location.simulateLocation(fix(51.5 + 100 / 111195.0, -0.12));
        idle();
        // The payload is read as single bytes followed by a little-endian four-byte int.
        ByteBuffer step = ByteBuffer.wrap(watch.settings.get(MAP)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1, step.get());          // navigating
        assertEquals(0, step.get());          // no exit: the next road's name
        assertEquals(9, step.get());          // straight on
        assertEquals(300, step.getInt());     // metres left in this step

        // Advances the clock two seconds, so the next fix carries later time stamps than the first
        // one.
        SystemClock.sleep(2000);
        // At 395 m north only 5 m of the 400 m walk remain.
        location.simulateLocation(fix(51.5 + 395 / 111195.0, -0.12));
        idle();
        // Only the first seven bytes are checked, and all must be zero.
        assertArrayEquals(new byte[7], Arrays.copyOf(watch.settings.get(MAP), 7));    // arrived: the end
    }
}

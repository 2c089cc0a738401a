package com.syrenor.mactivepro.ui.activity.map;

import static com.syrenor.mactivepro.libble.protocol.WatchProtocolTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import standin.watch.StandInWatch;

/** J29: navigation on the watch, each guidance step sent as the navigation screen builds it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final int MAP = 0x86;

    private static Tip tip(String name, double latitude, double longitude) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setPostion(new LatLonPoint(latitude, longitude));
        return tip;
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    @Test
    public void eachGuidanceStepReachesTheWatchAndArrivalEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:29", "UW-Nav");

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // A walk (navType 1) synced as text, as SearchMapActivity hands it on: 400 m due north.
        Bundle tips = new Bundle();
        tips.putParcelable("startTip", tip("Start", 51.5, -0.12));
        tips.putParcelable("endTip", tip("End", 51.5 + 400 / 111195.0, -0.12));
        tips.putInt("navType", 1);
        tips.putBoolean("isSync", true);
        tips.putBoolean("isGraphNay", false);
        Robolectric.buildActivity(NavMapActivity.class, new Intent(app, NavMapActivity.class).putExtra("tip", tips)).setup();
        idle();

        location.simulateLocation(fix(51.5 + 100 / 111195.0, -0.12));
        idle();
        ByteBuffer step = ByteBuffer.wrap(watch.settings.get(MAP)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1, step.get());          // navigating
        assertEquals(0, step.get());          // no exit: the next road's name
        assertEquals(9, step.get());          // straight on
        assertEquals(300, step.getInt());     // metres left in this step

        SystemClock.sleep(2000);
        location.simulateLocation(fix(51.5 + 395 / 111195.0, -0.12));
        idle();
        assertArrayEquals(new byte[7], Arrays.copyOf(watch.settings.get(MAP), 7));    // arrived: the end
    }
}

package com.syrenor.mactivepro.sport.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportGaodeDetailMapActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.indoor.StepService;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;
import com.syrenor.mactivepro.ui.activity.map.NavigationTest;
import com.syrenor.mactivepro.ui.service.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.watch.StandInWatch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

/** J28: the phone-GPS run, fed by the platform's location, to its saved record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class GpsRunTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user's phone, its location on, with the step counter the run screen binds. */
    private ShadowLocationManager phone() {
        User user = new User();
        user.setUid(5);
        BaseData.saveUser(user);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));   // the voice prompts
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The host hands the bound step counter to the screen.
        Intent steps = new Intent(app, StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(steps, new ComponentName(app, StepService.class),
                Robolectric.buildService(StepService.class, steps).create().get().onBind(steps));
        return location;
    }

    /** RunGo's countdown, then the running screen it opens. */
    private static GaodeRunningActivity countdown(Intent intent) {
        RunGoActivity go = Robolectric.buildActivity(RunGoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(go).getNextStartedActivity();
        assertEquals(GaodeRunningActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GaodeRunningActivity.class, next).setup().get();
    }

    /** A fix every 2 s, 10 m further north each time, from the nth 10 m to the one before the last. */
    private static void runNorth(ShadowLocationManager location, int from, int to) {
        for (int i = from; i < to; i++) {
            location.simulateLocation(NavigationTest.fix(51.5 + i * 10 / 111195.0, -0.12));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void aRunFedLocationsShowsItsDistanceAndPaceAndEndsOnItsRecord() {
        ShadowLocationManager location = phone();

        // The countdown on RunGo (outdoor run, 140) opens the running screen.
        GaodeRunningActivity run = countdown(new Intent(app, RunGoActivity.class).putExtra("KEY_TYPE", 140));

        // A fix every 4 s, 10 m further north each time, for a minute.
        for (int i = 0; i <= 15; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(51.5 + i * 10 / 111195.0);
            fix.setLongitude(-0.12);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }

        // The path runs 150 m (the filter's first fixes kept as its start) in 65 s: 433 s a km.
        assertEquals("00:01:05", ((TextView) run.findViewById(R.id.tv_title_time)).getText().toString());
        assertEquals("0.15", ((TextView) run.findViewById(R.id.tv_runDistance)).getText().toString());
        assertEquals("07'13''", ((TextView) run.findViewById(R.id.tv_title_pace)).getText().toString());

        // Paused, then stopped: the run is saved and its record opens on the detail map.
        run.onViewClicked(run.findViewById(R.id.ll_suspend_btn));
        run.runStop();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(run).getNextStartedActivity();
        assertEquals(SportGaodeDetailMapActivity.class.getName(), detail.getComponent().getClassName());
        SportDetailData record = (SportDetailData) detail.getSerializableExtra("RunDetailsInfo");
        assertEquals(150, record.getDistance());
        assertEquals(65, record.getDuration());
        assertEquals(DbHelper.getInstance().getNewSportDataByUid(5).get(0).getStartTime(), record.getStartTime());
        Robolectric.buildActivity(SportGaodeDetailMapActivity.class, detail).setup();
    }

    @Test
    public void aRunTheWatchStartsRunsOnThePhoneWhichSendsItTheDataAndSavesItAtTheWatchsEnd() {
        ShadowLocationManager location = phone();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:36", "UW-Run");
        try {
            watch.startRun(140);               // its outdoor-run button: it asks for the phone's GPS, then starts
            DeviceTabTest.idle();
            Intent go = shadowOf(app).getNextStartedActivity();
            assertTrue(go.getBooleanExtra("IS_GPS_START", false));
            GaodeRunningActivity run = countdown(go);
            runNorth(location, 0, 25);
            watch.pauseRun();
            DeviceTabTest.idle();
            assertEquals(View.VISIBLE, run.findViewById(R.id.iv_start_btn).getVisibility());    // the screen paused
            watch.goOnRun();
            DeviceTabTest.idle();
            assertEquals(View.VISIBLE, run.findViewById(R.id.ll_suspend_btn).getVisibility());
            runNorth(location, 25, 50);

            // The last data the watch was sent: over 400 m, so valid (type, heart rate, valid, seconds, steps, kcal, metres).
            ByteBuffer data = ByteBuffer.wrap(watch.settings.get(0x7D)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(1, data.get(2));
            assertTrue(data.getInt(15) > 400);
            watch.endRun();
            DeviceTabTest.idle();
            Intent detail = shadowOf(run).getNextStartedActivity();
            assertEquals(SportGaodeDetailMapActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(data.getInt(15), ((SportDetailData) detail.getSerializableExtra("RunDetailsInfo")).getDistance());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aRunUnder400mEndedOnTheWatchIsNotSaved() {
        ShadowLocationManager location = phone();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:37", "UW-Run");
        try {
            watch.startRun(140);
            DeviceTabTest.idle();
            GaodeRunningActivity run = countdown(shadowOf(app).getNextStartedActivity());
            runNorth(location, 0, 20);
            watch.endRun();
            DeviceTabTest.idle();
            assertTrue(run.isFinishing());
            assertNull(shadowOf(run).getNextStartedActivity());
            assertTrue(DbHelper.getInstance().getNewSportDataByType(5L, run.newStartTime / 1000).isEmpty());   // as the screen finds its record
            assertArrayEquals(new byte[]{6, (byte) 140}, watch.settings.get(0x7C));     // the phone ended it too
        } finally {
            service.destroy();
        }
    }
}

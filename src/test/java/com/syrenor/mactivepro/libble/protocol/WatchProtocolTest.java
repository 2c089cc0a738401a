/*
 * Tests the watch protocol under Robolectric the way the app's screens and services use it.
 * DeviceTabTest.connect scans and binds a StandInWatch; commands then go out through ProtocolUtil,
 * BleManager and WeatherUtil and are read back from the watch's settings map, keyed by command
 * byte, or from its messages list. Other tests feed raw frames straight into
 * ReceiveDataImpl.handleReceiveData, or start AppService so it can react to watch events (shutter,
 * find phone, location, voice, mood, news) and to phone events (calls, texts, notifications).
 * BLESDKLocalData, CallBackManager, DbHelper and SPUtils are singletons that outlive each test, so
 * listeners are unregistered and switched settings are restored. setUp always saves a user first,
 * and idle runs the main looper before results are checked.
 */
package com.syrenor.mactivepro.libble.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.os.Environment;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.base.UUIDConfig;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.ble.notification.NJJNoticeService;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.ReceiveDataImpl;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.TimeUtil;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.activity.device.AppListActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.HealthScreensTest;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.mvp.model.MoodModel;
import com.syrenor.mactivepro.Launcher;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.manager.MLocationManager;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;
import com.syrenor.mactivepro.ui.activity.map.NavigationTest;
import com.syrenor.mactivepro.ui.activity.TakePhotoActivity;
import com.syrenor.mactivepro.ui.activity.WeatherSettingActivity;
import com.syrenor.mactivepro.ui.service.AppService;
import com.syrenor.mactivepro.util.WeatherUtil;

import androidx.fragment.app.FragmentActivity;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import standin.watch.StandInWatch;

/** Binding, connecting and commanding the stand-in watch through ProtocolUtil, as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class WatchProtocolTest {

    /**
     * The uid saved in setUp; database rows are filtered by it, and the stored night's user id is
     * checked against it.
     */
    private static final long USER = 7;
    private StandInWatch watch;

    @Before
    public void setUp() {
        User user = new User();    // the app's watch service runs for a signed-in user
        user.setUid(USER);
        BaseData.saveUser(user);
    }

    /** Runs the main looper until the scan's and the watch's answers have all arrived. */
    public static void idle() {
        // Shared with DeviceTabTest, so these tests pump the looper the same way the device-tab
        // tests do.
        DeviceTabTest.idle();
    }

    /** The scan and the binding of BindDeviceActivity and ConnectPresenter. */
    private void scanAndBind() {
        // The advertised name "UW-Test" is what bindsTheWatchItFindsAndTalksToIt later expects
        // from getDeviceName.
        watch = DeviceTabTest.connect("C0:5A:00:00:00:07", "UW-Test");
    }

    @Test
    public void bindsTheWatchItFindsAndTalksToIt() {
        scanAndBind();

        assertEquals("UW-Test", BLESDKLocalData.getInstance().getDeviceName());   // from the advertised local name
        assertTrue(ProtocolUtil.getInstance().isNJYWatch());
        assertTrue(ProtocolUtil.getInstance().isConnected());
        assertEquals(watch.mac, BLESDKLocalData.getInstance().getMacAddress());
        assertNotNull(watch.settings.get(0x43));               // the time, set on connecting
        // The version string the watch reported once connected, as stored in BLESDKLocalData.
        assertEquals("RY-1.0.3", BLESDKLocalData.getInstance().getDeviceVersion());

        // A one-element array lets the anonymous listener write a result; -1 means no level was
        // ever reported.
        int[] battery = {-1};
        BatteryCallBack.ICallBack listener = new BatteryCallBack.ICallBack() {
            public void onSuccess(int level) {
                battery[0] = level;
            }

            public void onFail() {
            }
        };
        // The listener is registered before the request so it cannot miss the answer, and removed
        // after idle so the singleton holds no callback from this test.
        CallBackManager.getInstance().registerBatteryCallBack(listener);
        // The level is set on the watch before asking, so the answer carries 64.
        watch.battery = 64;
        ProtocolUtil.getInstance().getBatteryLevel();
        idle();
        CallBackManager.getInstance().unregisterBatteryCallBack(listener);
        assertEquals(64, battery[0]);

        watch.disconnect();                                    // out of reach for a moment
        idle();
        assertTrue(watch.isConnected());                       // the app reconnects it
    }

    @Test
    public void aSyncCutShortByADisconnectFails() {
        scanAndBind();
        // Records callbacks in order, so the assert also proves that onSyncEnd never followed the
        // failure.
        List<String> heard = new ArrayList<>();
        SyncDataCallBack.ICallBack listener = new SyncDataCallBack.ICallBack() {
            public void onSyncEnd() {
                heard.add("end");
            }

            public void onProgress(int progress) {
            }

            public void onFail(String errorMsg) {
                heard.add("fail");
            }
        };
        CallBackManager.getInstance().registerSyncDataCallBack(listener);
        ProtocolUtil.getInstance().syncDeviceData();
        // Disconnecting before idle means no answer to the sync request is processed; the listener
        // must then hear only onFail.
        watch.disconnect();                                    // before the watch has answered
        idle();
        CallBackManager.getInstance().unregisterSyncDataCallBack(listener);
        assertEquals(Arrays.asList("fail"), heard);
    }

    @Test
    public void aWatchWhoseAddressEndsInFFBinds() {
        watch = DeviceTabTest.connect("C0:5A:00:00:00:FF", "UW-Test");    // its advertisement ends in FF
        assertTrue(ProtocolUtil.getInstance().isConnected());
    }

    @Test
    public void anEcgResultWithNoMeasurementCachedIsKept() {
        // An empty cache stands for no measurement in progress; the result frame must still be
        // stored as JSON that parses back to EcgData.
        BLESDKLocalData.getInstance().setRealTimeEcg("");
        // Frame layout shared with the malformed-frame test: 0xAB, the command, a fixed byte, a
        // payload length, the payload, then a checksum equal to the payload sum, here 2 + 72 = 74.
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x78, 4, 2, 2, 72, 74});    // finished: 72
        EcgData ecg = GsonUtils.parserJsonToArrayBean(BLESDKLocalData.getInstance().getRealTimeEcg(), EcgData.class);
        assertEquals("72", ecg.getEcgval());
    }

    @Test
    public void aSevenDaySyncSharesTheDaysDistanceOutOverItsHours() {
        // 121 bytes: a four-byte head, 116 payload bytes (the length in frame[3]) from index 4 to
        // 119, and a checksum at 120.
        byte[] frame = new byte[121];
        frame[1] = 75;
        frame[3] = 116;
        // Values are little-endian: 0xB8 | 0x0B << 8 = 3000, 0x50 | 0x46 << 8 = 18000, 0xE8 | 3 <<
        // 8 = 1000, 0xD0 | 7 << 8 = 2000. Hourly counts take two bytes each, so 08:00 sits at 40
        // and 09:00 at 42.
        frame[8] = (byte) 0xB8; frame[9] = 0x0B;       // 3000 steps in the day
        frame[12] = 0x50; frame[13] = 0x46;            // 18000 tenths: 1800 m
        frame[40] = (byte) 0xE8; frame[41] = 3;        // 1000 steps at 08:00
        frame[42] = (byte) 0xD0; frame[43] = 7;        // 2000 steps at 09:00
        // The byte sum wraps modulo 256, giving the one-byte checksum of bytes 4..119.
        for (int i = 4; i < 120; i++) frame[120] += frame[i];
        List<String> distances = new ArrayList<>();
        HistoryStepCallBack.ICallBack listener = list -> list.forEach(hour -> distances.add(hour.getDistance()));
        CallBackManager.getInstance().registerHistoryStepCallBack(listener);
        ReceiveDataImpl.INSTANCE.handleReceiveData(frame);
        idle();
        CallBackManager.getInstance().unregisterHistoryStepCallBack(listener);
        // Each hour gets the day's distance in proportion to its steps: 1800 × 1000 / 3000 = 600
        // and 1800 × 2000 / 3000 = 1200; only the two hours with steps are delivered.
        assertEquals(Arrays.asList("600", "1200"), distances);
    }

    @Test
    public void settingsWrittenToTheWatchReadBack() {
        scanAndBind();
        ProtocolUtil.getInstance().setTimeFormat(true);
        ProtocolUtil.getInstance().findMe();
        idle();
        // The test expects setTimeFormat(true) to be stored as 1 in the first byte of the watch's
        // 0x44 setting.
        assertEquals(1, watch.settings.get(0x44)[0]);
        assertTrue(watch.ringing);
    }

    @Test
    public void aReadWaitedForOffTheMainThreadReturnsTheValueRead() throws Exception {
        scanAndBind();
        // readData waits for the watch's reply, so it runs on its own thread while this thread
        // keeps stepping the main looper one task at a time until the future completes.
        FutureTask<String> read = new FutureTask<>(() -> BleManager.getInstance()
                .readData(watch.mac, UUIDConfig.SERVICE_BATTERY_UUID, UUIDConfig.WRITE_BATTERY_UUID));
        new Thread(read).start();
        while (!read.isDone()) {
            DeviceTabTest.idle(1);
        }
        // The expected value is the battery byte decoded as a UTF-8 string.
        assertEquals(new String(new byte[]{(byte) watch.battery}, StandardCharsets.UTF_8), read.get());
    }

    @Test
    public void malformedAndShortFramesAreDropped() {
        // Each dropped frame would otherwise have set the level to 50, so the baseline shows that
        // none of them got through.
        int before = BLESDKLocalData.getInstance().getBatteryLevel();
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4});                  // too short
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 9, 50, 50});       // length past the end
        // Length 1 with payload 50 needs checksum 50; 51 fails the check.
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 1, 50, 51});       // bad checksum
        // Length and checksum are valid here, so this one is rejected only because its payload is
        // too short for command 0x79.
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x79, 4, 1, 1, 1});         // too short for its command
        idle();
        assertEquals(before, BLESDKLocalData.getInstance().getBatteryLevel());
        // The same head with a matching checksum is accepted, so the earlier rejections were
        // caused by the faults alone.
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 1, 50, 50});
        idle();
        assertEquals(50, BLESDKLocalData.getInstance().getBatteryLevel());
    }
    @Test
    public void appServiceStoresASyncOfTheWatchRecordsInTheDatabase() {
        // syncStandInWatch fills the watch's history through this lambda and returns the watch
        // once AppService has stored the sync.
        watch = HealthScreensTest.syncStandInWatch(synced -> {    // the Home tab's pull to refresh
            synced.hourSteps[8] = 1500;
            synced.hourCalories[8] = 420;
            // Half-hour slot 16 is 16 × 30 min = 08:00, the same time the hourly step slot 8
            // gives, as the later time asserts check.
            synced.halfHourHeart[16] = 71;
            synced.halfHourOxygen[16] = 98;
            synced.halfHourSystolic[16] = 121;
            synced.halfHourDiastolic[16] = 79;
            synced.sleepStart = System.currentTimeMillis() / 1000 - 6 * 3600;
            // Pairs of stage and minutes: 15 awake, 60 light, 90 deep, 10 awake, 30 light. The
            // asserts expect deep = 90 and light = 60 + 30 = 90, with waking excluded.
            synced.sleepSegments = new int[]{0, 15, 1, 60, 2, 90, 0, 10, 1, 30};
            // Only the asserted fields are mapped here: type 0 becomes sport type 1, 3000 steps,
            // 150 calories, 2400 distance; the start is two hours ago.
            synced.sports.add(new int[]{0, 120, (int) (System.currentTimeMillis() / 1000) - 7200, 1800, 3000, 150, 2400});
        });

        DbHelper db = DbHelper.getInstance();
        long today = TimeUtil.INSTANCE.getCurrentDate();
        List<StepData> steps = db.getSportDataByTime(200, today, today + 86399, USER);
        assertEquals(1, steps.size());
        assertEquals("1500", steps.get(0).getStepNum());
        assertEquals(today + 8 * 3600, steps.get(0).getTimeMill());
        assertEquals(watch.mac, steps.get(0).getMac());
        List<HeartData> hearts = db.getSportDataByTime(201, today, today + 86399, USER);
        assertEquals("71", hearts.get(0).getHeartRate());
        assertEquals(today + 8 * 3600, hearts.get(0).getTimeMill());
        // Types 62 and 63 select the blood-oxygen and blood-pressure rows; the casts show the
        // list's element type.
        assertEquals("98", ((BloodOxyData) db.getSportDataByTime(62, today, today + 86399, USER).get(0)).getBloodOxy());
        BloodPressure pressure = (BloodPressure) db.getSportDataByTime(63, today, today + 86399, USER).get(0);
        assertEquals("121", pressure.getSystolicPressure());
        assertEquals("79", pressure.getDiastolicPressure());
        List<SleepInfo> nights = db.getSleepInfo();
        SleepInfo night = nights.get(nights.size() - 1);
        assertEquals(90, (int) night.getDeep_sleep_time());
        assertEquals(90, (int) night.getLight_sleep_time());   // the waking at the start is not counted
        assertEquals(USER, (long) night.getUserId());
        List<SportDetailData> sports = db.getNewSportDataByUid(USER);
        assertEquals(1, sports.size());
        SportDetailData sport = sports.get(0);
        assertEquals(1, sport.getSportType());                 // the watch's sport 0 is the app's 1
        assertEquals(3000, sport.getStep());
        assertEquals(2400, sport.getDistance());
        assertEquals(150, sport.getCalories(), 0);
    }

    @Test
    public void theMainScreenStartsTheWatchService() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity must have queued a start of AppService as the next started
        // service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theWatchShutterOpensTheCameraScreen() {
        scanAndBind();
        // Granting READ_MEDIA_VIDEO lets the shutter event go on to start the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // A started activity in front; the camera launch is read back from its shadow, so it has
        // to go through this activity.
        FragmentActivity front = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            watch.pressShutter();
            idle();
        } finally {
            service.destroy();
        }
        Intent camera = shadowOf(front).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    @Config(shadows = {Launcher.Permissions.class, Launcher.Camera.class, Launcher.Photo.class})
    public void theWatchShutterSavesAPhotoOnceTheCameraIsAllowed() throws Exception {
        scanAndBind();
        Application app = RuntimeEnvironment.getApplication();
        // Prepares the camera that Launcher's shadows provide before TakePhotoActivity opens it.
        Launcher.camera(app);
        ActivityController<TakePhotoActivity> camera = Robolectric.buildActivity(TakePhotoActivity.class).setup();
        try {
            Launcher.surfaces(camera.get().getWindow().getDecorView());   // the viewfinder's surface, as the screen gives it
            StartTest.allow(camera.get());                                // it asks for the camera, which the user allows
            Object viewfinder = camera.get().getSupportFragmentManager().findFragmentById(R.id.container);
            // The viewfinder opens its session on the camera's own thread, so the test polls its
            // private field until it is set.
            StandInServer.await(() -> ReflectionHelpers.getField(viewfinder, "session") != null);   // open, on the camera's thread
            watch.pressShutter();
            idle();
            File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            StandInServer.await(() -> pictures.list().length == 1);        // saved on the camera's thread
            byte[] photo = Files.readAllBytes(pictures.listFiles()[0].toPath());
            // Masking with 0xFF undoes Java's signed bytes: (byte) 0xFF would otherwise widen to
            // -1 and the comparison would fail.
            assertEquals(0xFFD8, (photo[0] & 0xFF) << 8 | photo[1] & 0xFF);   // a JPEG
        } finally {
            camera.destroy();
        }
    }

    @Test
    public void theWatchFindsThePhoneByItsRinging() {
        scanAndBind();
        Application app = RuntimeEnvironment.getApplication();
        Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Registering a 6000 ms duration for the default alarm URI lets the shadow MediaPlayer
        // prepare and play that sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarm), new ShadowMediaPlayer.MediaInfo(6000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        List<MediaPlayer> players = new ArrayList<>();
        // Captures every MediaPlayer created from now on, so the one the service starts can be
        // checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            watch.findPhone();
            idle();
            // Finding the phone is expected to raise the music stream to its maximum volume before
            // playing.
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertTrue(players.get(0).isPlaying());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theWatchAskingWhereItIsIsToldThePlace() {
        scanAndBind();
        ReflectionHelpers.setStaticField(MLocationManager.class, "instance", null);    // it keeps the first application it was given
        NavigationTest.locationOn(RuntimeEnvironment.getApplication()).simulateLocation(NavigationTest.fix(51.508, -0.1281));   // at Trafalgar Square
        ActivityController<FragmentActivity> front = Robolectric.buildActivity(FragmentActivity.class).setup();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            watch.askLocation();
            idle();
            // The watch's 0x87 setting holds the place name, sent as UTF-8 text.
            assertEquals("LondonWestminster", new String(watch.settings.get(0x87), StandardCharsets.UTF_8));
        } finally {
            service.destroy();
            front.destroy();
        }
    }

    @Test
    public void aVoiceQuestionFromTheWatchIsAnsweredOnIt() throws Exception {
        scanAndBind();
        // The server is stopped in finally, with the service, so later tests do not reach a
        // running one.
        StandInServer server = new StandInServer();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            StartTest.register(server, "vic@example.com", "secret");     // the chat answers a logged-in user
            // 500 zero bytes stand in for recorded audio; the server answer reports the byte
            // count, which the regex allows as any number.
            watch.askVoiceAssistant(new byte[500]);
            // the words the server heard, then the chat's answer to them, in one part each: part 0 of 1
            StandInServer.await(() -> watch.settings.get(0x8C) != null && new String(watch.settings.get(0x8C), StandardCharsets.UTF_8).contains("You asked: "));
            byte[] answer = watch.settings.get(0x8C);
            assertEquals(0, answer[0]);
            assertEquals(1, answer[1]);
            // The first two bytes are the part index and part count, so the text starts at offset
            // 2.
            assertTrue(new String(answer, 2, answer.length - 2, StandardCharsets.UTF_8).matches("You asked: audio of \\d+ bytes received"));
        } finally {
            service.destroy();
            server.stop();
        }
    }

    @Test
    public void aMoodRecordedOnTheWatchIsKeptOnTheServer() throws Exception {
        scanAndBind();
        StandInServer server = new StandInServer();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            StartTest.register(server, "moe@example.com", "secret");
            // Taken before the recording, so a stored time within 2 s of it means the watch's mood
            // was stamped at the moment it was recorded.
            long now = System.currentTimeMillis() / 1000;
            watch.recordMood(3);
            List<MoodData> answers = new ArrayList<>();
            OnResponseCallBack<MoodData> read = new OnResponseCallBack<MoodData>() {
                public void onSucceed(MoodData moods) {
                    answers.add(moods);
                }

                public void onFailed(int code, String message) {
                    throw new AssertionError(message);
                }
            };
            // the upload has no callback: read the mood list until it is there
            for (int attempt = 0; attempt < 50 && (answers.isEmpty() || answers.get(answers.size() - 1).getTotal() == 0); attempt++) {
                // Copied into a local so the lambda can compare against the count from before this
                // read.
                int asked = answers.size();
                new MoodModel().getMoodRecoding(1, read);
                StandInServer.await(() -> answers.size() > asked);
            }
            MoodData.Records mood = answers.get(answers.size() - 1).getRecords().get(0);
            assertEquals(3, mood.getType());
            assertEquals(now, mood.getTimeStamp(), 2);
        } finally {
            service.destroy();
            server.stop();
        }
    }

    @Test
    public void theWeeksForecastReachesTheWatchUpToItsFirstUnreadableDay() {
        scanAndBind();
        // The second day's "--" maximum cannot be read, so only the first day should be sent.
        SPUtils.getInstance().putString("com.syrenor.mactivepro.mcwear.get_fota_info_action", "{\"daily\":["
                + "{\"fxDate\":\"2026-12-17\",\"tempMax\":\"31\",\"tempMin\":\"24\",\"iconDay\":\"305\",\"humidity\":\"80\","
                + "\"pressure\":\"1003\",\"uvIndex\":\"7\",\"vis\":\"25\",\"precip\":\"1.8\",\"windDirDay\":\"\",\"windScaleDay\":\"3-4\"},"
                + "{\"fxDate\":\"2026-12-18\",\"tempMax\":\"--\"}]}");
        WeatherUtil.syncWeekWeather();
        idle();

        byte[] week = watch.settings.get(0x52);
        // The first byte is the day count; bytes 3, 4 and 5 carry the first day's maximum, minimum
        // and humidity from the JSON: 31, 24, 80.
        assertEquals(1, week[0]);                              // the second day could not be read
        assertEquals(31, week[3]);
        assertEquals(24, week[4]);
        assertEquals(80, week[5]);
    }

    @Test
    public void noWeatherIsSentWithTheWeatherSwitchOff() {
        scanAndBind();
        // Current weather and an empty week are both available, so an empty 0x53 and 0x52 can only
        // come from the switch.
        SPUtils.getInstance().putString("com.syrenor.mactivepro.location", "{\"temp\":\"20\",\"daily\":[{\"tempMax\":\"25\",\"tempMin\":\"15\",\"icon\":\"100\"}]}");
        SPUtils.getInstance().putString("com.syrenor.mactivepro.mcwear.get_fota_info_action", "{\"daily\":[]}");
        Switch weather = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get().findViewById(R.id.sc_switch);
        // Turning the switch off on the settings screen is what must stop both sends.
        weather.setChecked(false);
        try {
            WeatherUtil.syncWeather();
            WeatherUtil.syncWeekWeather();
            idle();
            assertNull(watch.settings.get(0x53));
            assertNull(watch.settings.get(0x52));
        } finally {
            weather.setChecked(true);       // the app's settings outlive the test
            // SPUtils persists, so the stored location is cleared along with the switch being
            // restored.
            SPUtils.getInstance().putString("com.syrenor.mactivepro.location", "");
        }
    }

    @Test
    public void theWatchAskingForNewsIsSentTheServersTitles() throws Exception {
        scanAndBind();
        StandInServer server = new StandInServer();
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            StartTest.register(server, "nia@example.com", "secret");     // the news is for a logged-in user
            watch.askNews();
            StandInServer.await(() -> watch.settings.get(0x8F) != null);
            byte[] title = watch.settings.get(0x8F);                      // count, item, category, full size, title
            // The title follows a five-byte head, and is decoded from offset 5 to the end.
            assertEquals("Walk more", new String(title, 5, title.length - 5, StandardCharsets.UTF_8));
        } finally {
            service.destroy();
            server.stop();
        }
    }

    @Test
    public void anIncomingCallAndATextReachTheWatchWhenChosen() throws Exception {
        scanAndBind();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppListActivity> screen = Robolectric.buildActivity(AppListActivity.class).setup();
        // Turns on only the SMS row, so calls are still not chosen for the first broadcast.
        smsSwitch(screen.get()).performClick();                            // "SMS messages" on, allowed
        StartTest.allow(screen.get());
        // The screen is closed so the choice is saved before the phone events arrive.
        screen.pause().stop().destroy();
        Intent ringing = new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550100");
        // a text from +31641600986 saying "How are you?", as the radio hands it over
        byte[] pdu = new java.math.BigInteger("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07", 16).toByteArray();
        app.sendBroadcast(ringing);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu}));
        idle();
        // Only the text reaches the watch; the ringing call is dropped because calls were not
        // chosen.
        assertEquals(1, watch.messages.size());                // the text; calls were not chosen
        assertTrue(watch.messages.get(0), watch.messages.get(0).endsWith("|+31641600986|How are you?"));

        // Choosing calls as well, by writing the same list the screen keeps, lets the next ringing
        // through.
        PreferencesHelper.saveData("SEND_MESSAGE_APPLIST",
                Arrays.asList("com.syrenor.mactivepro.mcwear.incall", "com.syrenor.mactivepro.mcwear.sms"));
        app.sendBroadcast(ringing);
        idle();
        assertEquals(2, watch.messages.size());
        // A call arrives with the caller's number as both its title and its text.
        assertTrue(watch.messages.get(1), watch.messages.get(1).endsWith("|+15550100|+15550100"));
    }

    @Test
    @Config(shadows = Launcher.Permissions.class)          // the launcher's phone: one permission state
    public void theSmsSwitchAllowedIsOnWhenTheScreenOpensAgain() throws Exception {
        ActivityController<AppListActivity> screen = Robolectric.buildActivity(AppListActivity.class).setup();
        smsSwitch(screen.get()).performClick();
        // Both names are declared in one statement: the list, and its first laid-out row.
        View list = screen.get().findViewById(R.id.applist_listview1), row = ((android.widget.ListView) list).getChildAt(0);
        // A layout check: the toolbar ends above the list, and a row's icon takes less than half
        // the row's width.
        assertTrue(screen.get().findViewById(R.id.tools_Bar).getBottom() <= list.getTop() && row.findViewById(R.id.img_appicon).getWidth() < row.getWidth() / 2);
        StartTest.allow(screen.get());
        screen.pause().stop().destroy();
        // A freshly built screen must read the saved, allowed choice and show the switch as on.
        assertTrue(smsSwitch(Robolectric.buildActivity(AppListActivity.class).setup().get()).isChecked());
    }

    /** The switch of the notifications screen's "SMS messages" row. */
    private static CompoundButton smsSwitch(AppListActivity screen) {
        android.widget.ListView top = screen.findViewById(R.id.applist_listview1);
        // The adapter is set asynchronously, so the rows are only read after it appears.
        StandInServer.await(() -> top.getAdapter() != null);
        for (int i = 0; i < top.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, and matched on the localized "SMS
            // messages" label.
            View row = top.getAdapter().getView(i, null, top);
            if (screen.getString(R.string.push_sms_message).equals(((TextView) row.findViewById(R.id.applist_item_name)).getText().toString())) {
                return row.findViewById(R.id.sc_switch);
            }
        }
        // Reached only when no row has that label; callers would then throw on the null.
        return null;
    }

    @Test
    public void aNotificationOfAChosenAppReachesTheWatch() {
        scanAndBind();
        // Only com.example.chat is chosen, so the news notification must be ignored.
        PreferencesHelper.saveData("SEND_MESSAGE_APPLIST", Arrays.asList("com.example.chat"));
        NJJNoticeService listener = Robolectric.buildService(NJJNoticeService.class).create().get();
        Notification chat = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Ann").setContentText("See you at six").build();
        Notification other = new Notification.Builder(RuntimeEnvironment.getApplication(), "news")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("News").setContentText("Not chosen").build();

        listener.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 7, "t", 0, 0, 0, chat,
                Process.myUserHandle(), System.currentTimeMillis()));
        listener.onNotificationPosted(new StatusBarNotification("com.example.news", "com.example.news", 8, "t", 0, 0, 0, other,
                Process.myUserHandle(), System.currentTimeMillis() + 1));
        idle();

        assertEquals(1, watch.messages.size());
        // The message ends with the notification's title and then its text.
        assertTrue(watch.messages.get(0), watch.messages.get(0).endsWith("|Ann|See you at six"));
    }
}

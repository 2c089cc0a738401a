/*
 * Runs the HeTang wristband path end to end under Robolectric. A HeTangWristband is placed in
 * range with a saved scan record, ProtocolUtil connects to it, and the tests check what reaches
 * the wristband and DbHelper. The first test binds, syncs step, heart and sleep records through a
 * running AppService into the database, then sends an alarm list and a message through
 * HeTangSDKManage. The second checks that a login the wristband refuses turns into a fresh bind
 * after three seconds of main-looper time. setUp and tearDown reset the shared singletons, so each
 * test starts with one wristband and no connection.
 */
package com.syrenor.mactivepro.libble.manage.ht;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.analysishetang.Utils;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.ui.service.AppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.watch.HeTangWristband;

/** The HeTang stack (HeTangSDKManage on the SDK's WristbandManager) with a HeTang wristband in range. */
@RunWith(RobolectricTestRunner.class)
public class HeTangSDKManageTest {

    private static final String MAC = "C0:48:54:00:00:01";
    /**
     * User id saved through BaseData.saveUser and used again to filter every database query in the
     * sync test.
     */
    private static final long USER = 9;
    private HeTangWristband wristband;

    @Before
    public void setUp() {
        BluetoothAdapter.getDefaultAdapter().enable();
        wristband = inRange(MAC);
    }

    /** Puts a HeTang wristband in range, its scan kept as the bind screen keeps it. */
    public static HeTangWristband inRange(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        HeTangWristband wristband = new HeTangWristband(mac);
        HeTangWristband.place(wristband);
        // BLESDKLocalData is a singleton that keeps its values between tests, so it is cleared
        // before the new scan record is stored.
        BLESDKLocalData.getInstance().clear();
        // the advertisement, whose manufacturer data starts "4854", then the address
        BLESDKLocalData.getInstance().setScanRecord("02010609FF4854" + mac.replace(":", ""));
        // ProtocolUtil is also a singleton: its plant type is cleared and it is given the current
        // application before init, so no state from an earlier test carries over.
        ProtocolUtil.getInstance().clearPlantType();
        ProtocolUtil.getInstance().setContext(app);
        ProtocolUtil.getInstance().init(app);
        return wristband;
    }

    @After
    public void tearDown() {
        // Disconnecting and removing the placed wristband keeps the next test from finding a
        // connection or a device left over from this one.
        HeTangSDKManage.getInstance().disConnect();
        HeTangWristband.place(null);
    }

    @Test
    public void bindsSyncsTheRecordsIntoTheDatabaseAndSendsAlarmsAndMessages() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // The milliseconds are never reset, but integer division by 1000 drops them, so today is
        // midnight in whole epoch seconds; eight is 8 × 3600 = 28800 s later, 08:00.
        int today = (int) (midnight.getTimeInMillis() / 1000);
        int eight = today + 8 * 3600;
        // ByteBuffer writes big-endian. Type 1 is six bytes: a four-byte time and a two-byte step
        // count of 1500. Type 3 is a time followed by a single heart-rate byte, 71.
        wristband.records.put((byte) 1, Arrays.asList(ByteBuffer.allocate(6).putInt(eight).putShort((short) 1500).array()));
        wristband.records.put((byte) 3, Arrays.asList(ByteBuffer.allocate(5).putInt(eight).put((byte) 71).array()));
        int one = today + 3600;   // deep 01:00-03:00, light 03:00-06:00
        // Type 2 is 22 bytes: the four-byte end time 06:00, then two stages of one stage byte and
        // two four-byte times each, 4 + 2 × 9 = 22. The asserts expect stage 1 to be 7200 s = 120
        // min deep and stage 2 to be 10800 s = 180 min light.
        wristband.records.put((byte) 2, Arrays.asList(ByteBuffer.allocate(22).putInt(today + 6 * 3600)
                .put((byte) 1).putInt(one).putInt(one + 7200).put((byte) 2).putInt(one + 7200).putInt(one + 18000).array()));
        User user = new User();
        user.setUid(USER);
        BaseData.saveUser(user);
        // The service is started before connecting and destroyed in finally, so it stops even when
        // an await fails.
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        DbHelper db = DbHelper.getInstance();
        try {
            ProtocolUtil.getInstance().connectDevice(MAC);    // as BindDeviceActivity does after the scan
            await(() -> ProtocolUtil.getInstance().isConnected());
            assertTrue(ProtocolUtil.getInstance().isWatchForH());
            assertEquals(Utils.getPhoneSign(), wristband.boundUser);
            assertEquals(MAC, BLESDKLocalData.getInstance().getMacAddress());

            ProtocolUtil.getInstance().syncDeviceData();     // the Home tab's pull to refresh
            // 201 and 200 select the heart and step rows, as the later typed lists show; today +
            // 86399 is the last second of the day.
            await(() -> !db.getSportDataByTime(201, today, today + 86399, USER).isEmpty()
                    && !db.getSportDataByTime(200, today, today + 86399, USER).isEmpty()
                    && !db.getSleepInfo().isEmpty());                // the night may come after the day's records
        } finally {
            service.destroy();
        }
        List<StepData> steps = db.getSportDataByTime(200, today, today + 86399, USER);
        assertEquals("1500", steps.get(0).getStepNum());
        assertEquals(eight, steps.get(0).getTimeMill());
        assertEquals(MAC, steps.get(0).getMac());
        List<HeartData> hearts = db.getSportDataByTime(201, today, today + 86399, USER);
        assertEquals("71", hearts.get(0).getHeartRate());
        List<SleepInfo> nights = db.getSleepInfo();
        SleepInfo night = nights.get(nights.size() - 1);
        assertEquals(120, (int) night.getDeep_sleep_time());
        assertEquals(180, (int) night.getLight_sleep_time());
        // Sleep details are looked up by the night's end time, the same today + 21600 that was
        // written at the head of the type 2 record.
        List<SleepDetail> stages = db.getSleepDetail(today + 6 * 3600);    // minutes, as the sleep screen reads them
        assertEquals(Arrays.asList(120, 180), Arrays.asList(stages.get(0).getDuration(), stages.get(1).getDuration()));
        // The sync has taken every queued record off the wristband.
        assertTrue(wristband.records.isEmpty());

        // an alarm at 07:30 on Mondays and Wednesdays, and an SMS
        HeTangSDKManage.getInstance().setAlarmClockList(Arrays.asList(
                new AlarmClockInfo("alarm_clock_2", 27000, 0b101, true, "Run", false)));
        HeTangSDKManage.getInstance().setNotify("See you at six", 4, "5551234");
        await(() -> wristband.settings.containsKey("alarms") && !wristband.notifications.isEmpty());
        // The wristband keeps the alarm list it received under the "alarms" key.
        WristbandAlarm alarm = ((List<WristbandAlarm>) wristband.settings.get("alarms")).get(0);
        assertEquals(Arrays.asList(2, 7, 30, 0b101, "Run"),
                Arrays.asList(alarm.getAlarmId(), alarm.getHour(), alarm.getMinute(), alarm.getRepeat(), alarm.getLabel()));
        // The number given to setNotify arrives as the notification's name, and the text as its
        // content.
        assertEquals("5551234|See you at six", wristband.notifications.get(0).getName() + "|" + wristband.notifications.get(0).getContent());
    }

    @Test
    public void aLoginTheWristbandRefusesBindsItAgainThreeSecondsLater() {
        // A bound user other than this phone's sign makes the wristband refuse the login.
        wristband.boundUser = "another phone";
        // A saved MAC makes reconnectHDevice log in to an earlier binding instead of binding anew.
        BLESDKLocalData.getInstance().setMacAddress(MAC);    // bound before, so the app logs in
        ProtocolUtil.getInstance().reConnectHDevice();
        // idle runs only the tasks that are due now, so the refused login settles without yet
        // reaching the delayed retry.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ProtocolUtil.getInstance().isConnected());

        // Moving the looper clock on three seconds runs the delayed bind, which replaces the bound
        // user with this phone's sign.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ProtocolUtil.getInstance().isConnected());
        assertEquals(Utils.getPhoneSign(), wristband.boundUser);
    }
}

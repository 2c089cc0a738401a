/*
 * Drives the Device tab and the screens it opens against a StandInWatch that is found and
 * connected through the app's own Bluetooth protocol code. It checks what reaches the watch,
 * either as settings stored by command key or as files whose first byte is their type. setUp
 * connects a fresh watch for each test. deviceTab and deviceTabWithWatchModel open MainActivity
 * and its AppService, and closeMainScreen destroys both afterwards so they take no later test's
 * sync. Work crosses background threads and the main looper, so tests wait either with idle, which
 * alternates draining the main looper with short sleeps, or with StandInServer.await on a
 * condition. Tests that use the server stop it in finally.
 */
package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.syrenor.mactivepro.Launcher;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.constant.OtherConstant;
import com.syrenor.mactivepro.entity.QRCardEntity;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.manager.PeriodManage;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.activity.home.HealthScreensTest;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgInstallFota;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgJdFota;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.mvp.impl.AlarmClockImpl;
import com.syrenor.mactivepro.mvp.impl.MineDataImpl;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.ui.adapter.DeviceDiaAdapter;
import com.syrenor.mactivepro.ui.service.AppService;
import com.syrenor.mactivepro.util.DownloadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.watch.StandInWatch;

/** The Device tab's screens against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * Command keys under which the watch keeps the last setting it received, read from
     * watch.settings by the tests.
     */
    private static final int ALARMS = 0x5A, MEDICINE = 0x59, LONG_SIT = 0x56, HEART_MONITOR = 0x58;

    /**
     * The watch connected in setUp. A later connect places a new watch and returns it, leaving
     * this field on the earlier one.
     */
    private StandInWatch watch;

    /** The main screen a test opens: closed after it, so its tabs take no later test's sync. */
    private ActivityController<MainActivity> screen;

    /** The watch service a test starts beside it. */
    private ServiceController<AppService> service;

    /**
     * JUnit makes a new instance for each test, so these fields are null unless this test opened
     * the screen or service.
     */
    @After
    public void closeMainScreen() {
        if (screen != null) screen.destroy();
        if (service != null) service.destroy();
    }

    @Before
    public void setUp() {
        // Every test starts with this watch connected; tests that need none bound disconnect it
        // and clear the local data themselves.
        watch = connect("C0:5A:00:00:00:09", "UW-Device");
    }

    /** Binds a stand-in watch of the app's own protocol, as BindDeviceActivity does. */
    public static StandInWatch connect(String mac, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth is switched on before any scan, and place(null) drops a watch an earlier test
        // left before the new one is placed.
        BluetoothAdapter.getDefaultAdapter().enable();
        StandInWatch.place(null);
        StandInWatch watch = new StandInWatch(mac, name);
        StandInWatch.place(watch);
        // The SDK's saved device data and its protocol type are reset, then the protocol is given
        // the application and initialised, so the search starts as for a first bind.
        BLESDKLocalData.getInstance().clear();
        ProtocolUtil.getInstance().clearPlantType();
        ProtocolUtil.getInstance().setContext(app);
        ProtocolUtil.getInstance().init(app);
        List<BLEDevice> found = new ArrayList<>();
        // The scan callback only collects found devices; its other events are ignored.
        ScanCallBack.ICallBack scan = new ScanCallBack.ICallBack() {
            public void onOpenBluetooth() {
            }

            public void onScanStart() {
            }

            public void onDeviceFound(BLEDevice device) {
                found.add(device);
            }

            public void onScanStop() {
            }

            public void onSearchCanceled() {
            }
        };
        // Registered before the search starts so no found device is missed, and unregistered after
        // the loop so later scans add nothing to this list.
        CallBackManager.getInstance().registerScanCallBack(scan);
        ProtocolUtil.getInstance().startSearchDevice();           // as BindDeviceActivity binds it
        BLEDevice device = null;
        // Found devices pass through a background thread: wait for this watch itself, not a fixed
        // time, and take no late result of an earlier scan for it.
        for (int i = 0; i < 2000 && device == null; i++) {
            // Each round is one main-looper drain and a 5 ms sleep, and there are at most 2000
            // rounds, so the wait gives up after at least 10 s and the assertion below fails.
            idle(1);
            for (BLEDevice each : found) {
                // Compared ignoring case, so a report of the same address in other letter case
                // still matches.
                if (watch.mac.equalsIgnoreCase(each.getMac())) device = each;
            }
        }
        CallBackManager.getInstance().unregisterScanCallBack(scan);
        assertNotNull(device);
        // The protocol type is cleared again after the scan, and the found name and scan record
        // are stored before connectDevice is called with the device's address.
        ProtocolUtil.getInstance().clearPlantType();
        BLESDKLocalData.getInstance().setDeviceName(device.getName());
        BLESDKLocalData.getInstance().setScanRecord(device.getScanRecord());
        ProtocolUtil.getInstance().connectDevice(device.getMac());
        // The default 40 rounds let the connection's callbacks run on the main looper before the
        // watch is returned.
        idle();
        return watch;
    }

    /**
     * Forty rounds of a main-looper drain and a 5 ms sleep, so at least 200 ms of wall time.
     */
    public static void idle() {
        idle(40);
    }

    /**
     * Each round runs what is queued on the main looper, then sleeps so background threads can
     * post more; anything posted after the last round stays queued. An interrupt becomes an
     * AssertionError, so the test fails instead of going on with the work half done.
     */
    public static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the main screen's Device tab, with the watch service the main screen starts. */
    private View deviceTab() {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity starts AppService during setup, and Robolectric only records the start, so
        // that recorded intent is used to create the service and deliver one start command.
        service = Robolectric.buildService(AppService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        screen.get().findViewById(R.id.rb_main_device).performClick();
        idle();
        // The Device fragment is tagged with its radio button's id as a string; requireView throws
        // if it has no view yet.
        return screen.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_device)).requireView();
    }

    /** Opens the Device tab for a new account, once it has the server's model of the watch and the watch's functions. */
    private View deviceTabWithWatchModel(StandInServer server, String login) throws Exception {
        // Removing the cached adapter info makes the tab take the watch model from the server for
        // this new account instead of reusing an earlier test's.
        SPUtils.getInstance().remove("key_device_adapter_info");
        StartTest.register(server, login, "secret");
        View tab = deviceTab();
        RecyclerView rows = tab.findViewById(R.id.rv_device_function);
        // the tab builds its rows from the model on a background thread; till then it shows its placeholders
        StandInServer.await(() -> rows.getAdapter().getItemCount() != OtherConstant.image.length);
        ProtocolUtil.getInstance().getDeviceFun();                 // the watch's functions, answered after the rows are built
        StandInServer.await(() -> row(rows, tab.getContext().getString(R.string.str_schedule)) != null);   // it keeps schedules
        // A final idle lets the rows' rebinding after the function answer run before the tab is
        // returned.
        idle();
        return tab;
    }

    /** The Device tab's row of that name, bound as the list shows it, or null. */
    private static View row(RecyclerView rows, String name) {
        // Each row is bound into a fresh view holder rather than read from the laid-out list, so
        // rows off screen are found too; the first row whose title matches is returned.
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (name.equals(text(row.itemView, R.id.tv_title))) return row.itemView;
        }
        // Null when no title matches, which deviceTabWithWatchModel's await treats as not yet
        // ready.
        return null;
    }

    /**
     * Reads the text of a TextView found under the given view.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void theDeviceTabShowsAWatchBoundWhileItIsOpen() {
        watch.disconnect();                                        // none bound when the tab opens
        BLESDKLocalData.getInstance().clear();
        User user = new User();
        user.setBirthday("2000-01-01");                            // as the server's profile has it
        BaseData.saveUser(user);
        View tab = deviceTab();
        assertEquals(View.GONE, tab.findViewById(R.id.btnGoUnBind).getVisibility());
        // A second watch is bound while the tab is already open, and the tab must reflect it
        // without being reopened.
        connect("C0:5A:00:00:00:0A", "UW-Other");
        assertEquals(tab.getContext().getString(R.string.connected), text(tab, R.id.tv_device_connect));
        assertEquals("100%", text(tab, R.id.tv_device_power));    // 80%, shown in quarters
        // The unbind button, hidden while nothing was bound, shows once the watch is connected.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btnGoUnBind).getVisibility());
    }

    @Test
    public void theServersGpsAssistanceFileReachesAWatchBoundAfterTheMainScreenFetchedIt() throws Exception {
        SPUtils.getInstance().remove("LOADIME_EPO_07.DAT");        // not fetched, nor sent to a watch, before
        SPUtils.getInstance().remove("EPO_PUSH_TIME");
        StandInServer server = new StandInServer();
        // The file is read from the server's URL first, so its size is known when waiting on the
        // app's copy.
        try (InputStream served = new URL(Config.getURL() + "EPO_07.DAT").openStream()) {
            int size = served.readAllBytes().length;               // the server's file
            watch.disconnect();                                    // none bound when the main screen opens
            BLESDKLocalData.getInstance().clear();
            StartTest.register(server, "epo@example.com", "secret");
            deviceTab();
            File fetched = new File(DownloadUtil.getDiskCacheDir(RuntimeEnvironment.getApplication()), "EPO_07.DAT");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the main screen fetches it 100 ms after it opens
            // The download runs off the main looper, so the test waits until the cached file
            // reaches the served file's full size.
            StandInServer.await(() -> fetched.length() == size);
            // The watch is bound only after the fetch, so what it receives has to come from the
            // cached file.
            StandInWatch bound = connect("C0:5A:00:00:00:0C", "UW-Epo");
            FirmwareOTAActivity ota = Robolectric.buildActivity(FirmwareOTAActivity.class).setup().get();   // opened at once
            // bound, it is sent a frame each 60 ms of the app's clock
            StandInServer.await(() -> {
                ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
                return !bound.files.isEmpty();
            });
            assertEquals(6, bound.files.get(0)[0]);                   // the GPS assistance file
            // The bytes after the type byte must equal the cached file, and the length check rules
            // out any trailing bytes: size plus one type byte.
            assertArrayEquals(Files.readAllBytes(fetched.toPath()), Arrays.copyOfRange(bound.files.get(0), 1, size + 1));
            assertEquals(size + 1, bound.files.get(0).length);
            ShadowLooper.idleMainLooper();                             // the file's end, had it been told
            assertEquals(ota.getString(R.string.str_current_version), ((TextView) ota.findViewById(R.id.tv_title_state)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theWatchModelLetsTheWatchBeRenamedAndRemindOfMedicine() throws Exception {
        StandInServer server = new StandInServer();
        try {
            View tab = deviceTabWithWatchModel(server, "eve@example.com");
            // The rename row is visible with this watch model.
            assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_edit_ble).getVisibility());
            tab.findViewById(R.id.rl_edit_ble).performClick();
            // The rename dialog is an AlertDialog, and its focused view is taken as the name
            // field.
            AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) rename.getCurrentFocus()).setText("UW-Renamed");
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("UW-Renamed", BLESDKLocalData.getInstance().getDeviceName());   // as the watch answered

            HealthRemindActivity remind = Robolectric.buildActivity(HealthRemindActivity.class).setup().get();
            // The medicine reminder entry is visible with this model.
            assertEquals(View.VISIBLE, remind.findViewById(R.id.ll_health_medicine).getVisibility());
            remind.findViewById(R.id.ll_health_medicine).performClick();
            Intent medicine = shadowOf(remind).getNextStartedActivity();
            // Tapping the second medicine option in the reminder settings sends the setting to the
            // watch.
            Robolectric.buildActivity(CommonSetActivity.class, medicine).setup().get().findViewById(R.id.tv_medicine_two).performClick();
            idle();
            assertEquals(2 + 3 * 2, watch.settings.get(MEDICINE).length);   // on, days, three times
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReminderTurnedOnByATouchIsOnOnTheWatch() {
        // key1 = 1 opens CommonSetActivity on the sedentary reminder; the heart-check test below
        // uses key1 = 2.
        Intent sedentary = new Intent(RuntimeEnvironment.getApplication(), CommonSetActivity.class).putExtra("key1", 1);
        View on = Robolectric.buildActivity(CommonSetActivity.class, sedentary).setup().get().findViewById(R.id.sc_switch);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {     // a finger on the switch
            // A touch pair at the switch's centre with one timestamp goes through the switch's
            // touch handling rather than performClick.
            on.dispatchTouchEvent(MotionEvent.obtain(now, now, action, on.getWidth() / 2f, on.getHeight() / 2f, 0));
        }
        idle();
        // The first byte of the long-sit setting is 1 after the touch.
        assertEquals(1, watch.settings.get(LONG_SIT)[0]);
    }

    @Test
    public void theHeartCheckKeepsItsIntervalWhenItsPickerIsClosedUnchosen() {
        Intent heart = new Intent(RuntimeEnvironment.getApplication(), CommonSetActivity.class).putExtra("key1", 2);
        CommonSetActivity set = Robolectric.buildActivity(CommonSetActivity.class, heart).setup().get();
        set.onClick(set.findViewById(R.id.rl_heart_set));                   // the picker, at 30 min
        // The picker is cancelled rather than confirmed, which must leave the interval as it was.
        ShadowDialog.getLatestDialog().cancel();
        View on = set.findViewById(R.id.sc_switch);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            on.dispatchTouchEvent(MotionEvent.obtain(now, now, action, on.getWidth() / 2f, on.getHeight() / 2f, 0));
        }
        idle();
        // Byte 1 of the heart-monitor setting is the interval, 30, the value the picker opened on.
        assertEquals(30, watch.settings.get(HEART_MONITOR)[1]);
    }

    @Test
    public void anAlarmSavedReachesTheWatchAndReadsBack() {
        // Cleared so the alarm list starts from what the watch reports, not from an earlier test's
        // cache.
        SPUtils.getInstance().remove("alarm_clock_data");
        Robolectric.buildActivity(AlarmClockActivity.class).setup();   // the watch's free slots
        idle();
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class).setup().get();
        edit.findViewById(R.id.rl_right).performClick();          // save: 07:20 on Thursdays
        idle();
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());
        assertNotNull(watch.settings.get(ALARMS));

        SPUtils.getInstance().remove("alarm_clock_data");          // forget it here, read it back
        AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        idle();
        List<AlarmClockInfo> shown = AlarmClockImpl.getShowClockInfos();
        assertEquals(1, shown.size());
        // The alarm time is kept in seconds from midnight: 7 * 3600 + 20 * 60 = 26400 for 07:20.
        assertEquals(7 * 3600 + 20 * 60, shown.get(0).getAlarmTime());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_clock)).getAdapter().getItemCount());
    }

    @Test
    public void anAlarmAddedWithEverySlotInUseIsRefused() {
        SPUtils.getInstance().remove("alarm_clock_data");
        Robolectric.buildActivity(AlarmClockActivity.class).setup();
        idle();
        int saved = 0;
        // getFirstPos returns -1 once no slot is free, and the cap of 20 saves ends the loop even
        // if that never happens.
        while (AlarmClockImpl.getFirstPos() != -1 && saved < 20) {   // fill every slot
            Robolectric.buildActivity(EditAlarmActivity.class).setup().get().findViewById(R.id.rl_right).performClick();
            idle();
            saved++;
        }
        // The watch's alarm setting with every slot in use, kept to show that the refused save
        // sends nothing new.
        byte[] alarms = watch.settings.get(ALARMS);
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class).setup().get();
        edit.findViewById(R.id.rl_right).performClick();            // one more
        idle();
        // The editor still closes, with the add-alert toast in place of a save.
        assertTrue(edit.isFinishing());
        assertEquals(edit.getString(R.string.str_addalert), ShadowToast.getTextOfLatestToast());
        // Neither the shown list nor the watch's alarms change.
        assertEquals(saved, AlarmClockImpl.getShowClockInfos().size());
        assertArrayEquals(alarms, watch.settings.get(ALARMS));
    }

    @Test
    public void anAlarmWithNoDayIsNotSent() {
        SPUtils.getInstance().remove("alarm_clock_data");
        Robolectric.buildActivity(AlarmClockActivity.class).setup();
        idle();
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class).setup().get();
        RecyclerView week = edit.findViewById(R.id.rv_week);
        // measure(0, 0) passes unspecified specs, so the week list sizes its own rows before
        // layout gives them view holders.
        week.measure(0, 0);
        week.layout(0, 0, 700, 100);
        week.findViewHolderForAdapterPosition(3).itemView.performClick();   // Thursday off again
        edit.findViewById(R.id.rl_right).performClick();
        idle();
        // Without a repeat day the editor stays open, shows the prompt, and the watch has no alarm
        // setting at all.
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.str_select_repeat_date), ShadowToast.getTextOfLatestToast());
        assertNull(watch.settings.get(ALARMS));
    }

    @Test
    public void aSavedPeriodRecordReachesTheWatchFromTodayAndOpensItsCalendarOnToday() {
        BaseData.saveWomanHealthData(MineDataImpl.getDefaultData());    // as the Device tab's female health starts it
        FemaleHealthTypeActivity types = Robolectric.buildActivity(FemaleHealthTypeActivity.class).setup().get();
        // The record-period choice opens WomanHealthDataActivity, whose intent is handed on below.
        types.findViewById(R.id.record_period).performClick();
        Intent recordScreen = shadowOf(types).getNextStartedActivity();
        WomanHealthDataActivity record = Robolectric.buildActivity(WomanHealthDataActivity.class, recordScreen).setup().get();
        // The duration row's title marks the record screen as opened for the last period.
        assertEquals(record.getString(R.string.str_duration_last_menstruation), ((TextView) record.findViewById(R.id.duration_last).findViewById(R.id.tv_title)).getText().toString());
        record.findViewById(R.id.btn_menses_record).performClick();      // save
        idle();
        // The watch's period setting; bytes 4 to 7 hold its start day as seconds since the epoch,
        // little-endian.
        byte[] period = watch.settings.get(0x73);
        // Each byte is masked with 0xFF to undo sign extension and shifted 8 bits per position.
        // The top byte is widened to long first, so a value with its high bit set stays positive.
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),     // its start day, in seconds
                (period[4] & 0xFF) | (period[5] & 0xFF) << 8 | (period[6] & 0xFF) << 16 | (long) (period[7] & 0xFF) << 24);
        // Saving starts MensesActivity, which is checked and built next.
        Intent calendar = shadowOf(record).getNextStartedActivity();
        assertEquals(MensesActivity.class.getName(), calendar.getComponent().getClassName());
        MensesActivity menses = Robolectric.buildActivity(MensesActivity.class, calendar).setup().get();
        assertEquals(menses.getString(R.string.str_woman_period), ((TextView) menses.findViewById(R.id.tv_title_des)).getText().toString());
        assertEquals("Period records", ((TextView) menses.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((ViewGroup) menses.findViewById(R.id.calendar).getParent()).indexOfChild(menses.findViewById(R.id.topView)));     // the bar above the calendar
        // Scheme names mapped to the ARGB colours the calendar should draw for them.
        Map<String, Integer> legend = Map.of("period", 0xFFFF74B6, "security", 0xFF63C01E, "type_easy_pregnancy", 0xFFCC47FF, "ovulation", 0xFF56D89A);
        View month = menses.findViewById(R.id.calendar);
        // Laid out at 700 by 600 px so the calendar has a size to draw its month in.
        month.layout(0, 0, 700, 600);
        Map<Integer, Integer> drawn = marks(month);     // each marked day of the month shown, by the colour of its mark
        LocalDate today = LocalDate.now();
        // Each day of the current month that PeriodManage marks must be drawn in its scheme's
        // colour, while days of other months in the map are skipped. A marked day missing from
        // drawn fails with a null colour.
        for (com.haibin.calendarview.Calendar day : PeriodManage.getInstance().getSchemeMap(today.getYear(), today.getMonthValue()).values())
            if (day.getMonth() == today.getMonthValue()) assertEquals(day.toString(), legend.get(day.getScheme()), drawn.get(day.getDay()));
    }

    /** The days a calendar draws with a mark, each by the colour of its filled circle. */
    private static Map<Integer, Integer> marks(View calendar) {
        // The Canvas records instead of drawing: a filled circle sets the pending mark colour, and
        // the next text drawn is parsed as that day's number and takes it. mark is reset after
        // every text, so a day drawn without a circle first is not recorded, and a colour of 0
        // counts as no mark. Text that is not a number throws NumberFormatException.
        Map<Integer, Integer> drawn = new HashMap<>();
        calendar.draw(new Canvas() {
            int mark;
            @Override public void drawCircle(float cx, float cy, float radius, Paint paint) { if (paint.getStyle() == Paint.Style.FILL) mark = paint.getColor(); }
            @Override public void drawText(String text, float x, float y, Paint paint) { if (mark != 0) drawn.put(Integer.parseInt(text), mark); mark = 0; }
        });
        return drawn;
    }

    @Test
    public void aDueDateConfirmedOpensTheCalendarTitledPregnancy() {
        SPUtils.getInstance().putString("key_pregnant_time", "2031-3-20");     // the due date picked: the late stage starts 2030-12-20
        PregnantActivity pregnant = Robolectric.buildActivity(PregnantActivity.class).setup().get();
        pregnant.findViewById(R.id.btn_pregnant).performClick();
        MensesActivity menses = Robolectric.buildActivity(MensesActivity.class, shadowOf(pregnant).getNextStartedActivity()).setup().get();
        assertEquals("Pregnancy records", ((TextView) menses.findViewById(R.id.tv_title)).getText().toString());
        // the legend names the stages in the code's order, and each marked day up to the due date is drawn in the
        // colour of the legend dot beside the stage that the day row names when the day is selected
        Map<String, Integer> legend = new LinkedHashMap<>();
        // Each legend label sits beside a dot, the first child of the label's parent, and that
        // dot's GradientDrawable colour is the stage's colour.
        for (int id : new int[]{R.id.label1, R.id.label2, R.id.label3, R.id.label4}) {
            TextView label = menses.findViewById(id);
            legend.put(label.getText().toString(), ((GradientDrawable) ((ViewGroup) label.getParent()).getChildAt(0).getBackground()).getColor().getDefaultColor());
        }
        // A LinkedHashMap keeps the labels in screen order for this check.
        assertEquals(Arrays.asList("Early", "Middle", "Late", "Due date"), new ArrayList<>(legend.keySet()));
        CalendarView calendar = menses.findViewById(R.id.calendar);
        Set<String> stages = new HashSet<>();
        // Walks month by month while the year is before the due date's year or the month is not
        // past the third, ending with the due date's month.
        for (LocalDate month = LocalDate.of(2030, 6, 1); month.getYear() < 2031 || month.getMonthValue() <= 3; month = month.plusMonths(1)) {
            // Scrolling to day 1 shows the month whose marks are read; selecting each marked day
            // then updates tv_title_des with its stage.
            calendar.scrollToCalendar(month.getYear(), month.getMonthValue(), 1);
            for (Map.Entry<Integer, Integer> day : marks(calendar).entrySet()) {
                calendar.scrollToCalendar(month.getYear(), month.getMonthValue(), day.getKey());
                String stage = ((TextView) menses.findViewById(R.id.tv_title_des)).getText().toString();
                // The message names the stage and the day, so a mismatch points at the day that
                // failed.
                assertEquals(stage + " on " + month.withDayOfMonth(day.getKey()), legend.get(stage), day.getValue());
                stages.add(stage);
            }
        }
        // Every stage in the legend must appear on at least one marked day.
        assertEquals(legend.keySet(), stages);
        // The day before and the day the late stage starts check the boundary between the middle
        // and late stages.
        calendar.scrollToCalendar(2030, 12, 19);
        assertEquals("Middle", ((TextView) menses.findViewById(R.id.tv_title_des)).getText().toString());
        calendar.scrollToCalendar(2030, 12, 20);
        assertEquals("Late", ((TextView) menses.findViewById(R.id.tv_title_des)).getText().toString());
    }

    @Test
    public void theDeviceTabsScheduleRowOpensTheSchedulesAndOneAddedReachesTheWatchAtItsStart() throws Exception {
        StandInServer server = new StandInServer();
        try {
            View tab = deviceTabWithWatchModel(server, "planner@example.com");
            // The schedule row is found by its title, so the test does not rely on its position in
            // the list.
            row(tab.findViewById(R.id.rv_device_function), tab.getContext().getString(R.string.str_schedule)).performClick();
            Intent opened = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(ScheduleActivity.class.getName(), opened.getComponent().getClassName());
            ScheduleActivity schedules = Robolectric.buildActivity(ScheduleActivity.class, opened).setup().get();
            schedules.findViewById(R.id.iv_schedule_add).performClick();
            // The add screen is started for a result, and only its intent is used here.
            Intent adding = shadowOf(schedules).getNextStartedActivityForResult().intent;
            AddScheduleActivity add = Robolectric.buildActivity(AddScheduleActivity.class, adding).setup().get();
            ((EditText) add.findViewById(R.id.et_schedule_title)).setText("Dentist");
            ((EditText) add.findViewById(R.id.et_schedule_detail)).setText("Bring the card");
            ((TextView) add.findViewById(R.id.tv_year_week)).setText("2030-05-06 Monday");     // as its date picker sets them
            ((TextView) add.findViewById(R.id.tv_time)).setText("09:30");
            // Title, detail, date and time are set directly on the fields before saving.
            add.findViewById(R.id.fl_save_schedule).performClick();
            StandInServer.await(() -> watch.settings.get(0x94) != null);
            byte[] sent = watch.settings.get(0x94);
            // Bytes 4 to 7 of the schedule hold its start as little-endian seconds since the epoch
            // in the device's zone, read the same way as the period's start day.
            assertEquals(LocalDateTime.of(2030, 5, 6, 9, 30).atZone(ZoneId.systemDefault()).toEpochSecond(),
                    (sent[4] & 0xFF) | (sent[5] & 0xFF) << 8 | (sent[6] & 0xFF) << 16 | (long) (sent[7] & 0xFF) << 24);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aChosenStockReachesTheWatchByItsNameAndCodeAndLeavesItWhenUnticked() throws Exception {
        StandInServer server = new StandInServer();
        try {
            StartTest.register(server, "trader@example.com", "secret");
            DeviceSPUtils.getInstance().putString("KEY_STOCK", "[{\"code\":\"sh600519\"}]");    // chosen before: the screen refreshes it
            StockActivity stocks = Robolectric.buildActivity(StockActivity.class).setup().get();
            // Opening the screen refreshes the saved stock and sends it to the watch with no tap.
            StandInServer.await(() -> watch.settings.get(0x8A) != null);
            byte[] sent = watch.settings.get(0x8A);
            // After its first two bytes the payload is UTF-8 text split on NUL: the stock's name,
            // then its code.
            String[] fields = new String(sent, 2, sent.length - 2, StandardCharsets.UTF_8).split("\0");
            assertEquals("Kweichow Moutai", fields[0]);
            assertEquals("sh600519", fields[1]);
            // found again by a search it shows ticked; a tap unticks it, and the watch's list is emptied
            EditText search = stocks.findViewById(R.id.view_search);
            // The search field is focused and then given the code.
            search.requestFocus();
            search.setText("600519");
            RecyclerView found = stocks.findViewById(R.id.recycler_view);
            // Search results arrive asynchronously, so the first row's view holder is waited for.
            StandInServer.await(() -> found.findViewHolderForAdapterPosition(0) != null);
            found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_item).performClick();
            // Compared by reference, so any new array stored under the key counts as a new send.
            StandInServer.await(() -> watch.settings.get(0x8A) != sent);
            // The watch's list is emptied, with first byte 0, and the saved list is an empty JSON
            // array.
            assertEquals(0, watch.settings.get(0x8A)[0]);
            assertEquals("[]", DeviceSPUtils.getInstance().getString("KEY_STOCK"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void findWatchMakesItRing() {
        FindWatchActivity find = Robolectric.buildActivity(FindWatchActivity.class).setup().get();
        find.findViewById(R.id.ll_play_sound).performClick();
        idle();
        // The watch records that the find command reached it.
        assertTrue(watch.ringing);
    }

    /**
     * The contact screen contactsSent opened, kept so a test can lay it out.
     */
    private ContactSettingActivity contacts;

    /** Saves the picked contacts as the contact list screen does, then opens the contact settings. */
    private byte[] contactsSent(String... namesAndPhones) {
        // Arguments alternate name and phone, so an odd count throws at the last name.
        List<MyContacts> picked = new ArrayList<>();
        List<ItemEntity> cards = new ArrayList<>();
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            MyContacts contact = new MyContacts();
            // i steps by 2, giving indexes 1, 3, 5 and so on, and each contact and its card share
            // that index.
            contact.setIdx(String.valueOf(i + 1));
            contact.setName(namesAndPhones[i]);
            contact.setPhone(namesAndPhones[i + 1]);
            picked.add(contact);
            cards.add(new ItemEntity(i + 1));
        }
        // Both lists are stored as JSON under the keys the contact list screen uses.
        SPUtils.getInstance().putString("top_contacts_list", GsonUtils.toJsonString(picked));
        SPUtils.getInstance().putString("top_contacts", GsonUtils.toJsonString(cards));
        // The count before opening lets the check below prove that exactly one file was sent, and
        // that file is returned.
        int before = watch.files.size();
        contacts = Robolectric.buildActivity(ContactSettingActivity.class).setup().get();
        idle();
        assertEquals(before + 1, watch.files.size());
        return watch.files.get(before);
    }

    /** The text in a 20-byte slot of a contact file (after its type byte): a length, then UTF-8. */
    private static String slot(byte[] file, int at) {
        // file[1 + at] is the slot's length and the text follows it; the first 1 skips the type
        // byte. Slot 0 is the first name, 20 its phone, 40 the next name, and so on.
        return new String(file, 2 + at, file[1 + at], StandardCharsets.UTF_8);
    }

    @Test
    public void aContactListReachesTheWatch() {
        byte[] file = contactsSent("Ann", "5550101", "Bob", "5550102");
        assertEquals("Ann", slot(file, 0));
        assertEquals("5550101", slot(file, 20));
        assertEquals("Bob", slot(file, 40));
        assertEquals("5550102", slot(file, 60));
        layOut(contacts);
        // The list has children only after layOut; two contacts give two cards.
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.recycleView)).getChildCount());    // both cards on the screen
    }

    @Test
    public void aContactWithNoNumberIsLeftOut() {
        // The first contact has an empty number, so the second one takes the first slots.
        byte[] file = contactsSent("Ann", "", "Bob", "5550102");
        assertEquals("Bob", slot(file, 0));
        assertEquals("5550102", slot(file, 20));
        // file[41] is the length byte of the slot at 40, the second name, and 0 means that slot is
        // empty.
        assertEquals(0, file[41]);                                 // the second slot stays empty
    }

    /** Lays a screen out on a phone-sized window, so that its lists bind their rows. */
    private static void layOut(Activity screen) {
        // The decor view is measured at exactly 1080 by 2400 and laid out at that size, so every
        // child gets a size and lists bind their rows.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    @Test
    public void aThemeBackgroundFromTheServersListReachesTheWatch() throws Exception {
        StandInServer server = new StandInServer();
        try {
            StartTest.register(server, "tia@example.com", "secret");
            BleDeviceFun screen = new BleDeviceFun();                 // as AppService keeps it from the watch
            screen.setLcdWidth(240);
            screen.setLcdHeight(280);
            BleDataCache.getInstance().saveDeviceFunction(screen);
            // A battery level is set for the push screens to read.
            BLESDKLocalData.getInstance().setBatteryLevel(80);
            ThemeBackgroundActivity themes = Robolectric.buildActivity(ThemeBackgroundActivity.class).setup().get();
            assertNotNull(((ImageView) themes.findViewById(R.id.fl_menu_rounded_image)).getDrawable());   // a square watch's preview
            themes.findViewById(R.id.ll_custom_menu_bg).performClick();
            Intent next = shadowOf(themes).getNextStartedActivity();
            ThemeCustomActivity custom = Robolectric.buildActivity(ThemeCustomActivity.class, next).setup().get();
            RecyclerView list = custom.findViewById(R.id.recyclerView);
            // The server's list gives two backgrounds.
            StandInServer.await(() -> list.getAdapter().getItemCount() == 2);
            layOut(custom);
            // The second background is picked; layOut has just given it a view holder.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            idle();
            custom.findViewById(R.id.btn_push).performClick();
            StandInServer.await(() -> !watch.files.isEmpty());
            assertEquals(14, watch.files.get(0)[0]);                  // a theme background
        } finally {
            server.stop();
        }
    }

    @Test
    public void twoPhotosPickedInTheAlbumReachTheWatch() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();           // as the Device tab keeps it from the server
        screen.setWidth(240);
        screen.setHeight(280);
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        BLESDKLocalData.getInstance().setBatteryLevel(80);
        ArrayList<String> photos = new ArrayList<>();
        // Two 300 by 400 px PNGs are written to the cache directory as the album's picks.
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        AlbumDeviceActivity album = Robolectric.buildActivity(AlbumDeviceActivity.class).setup().get();
        idle();
        assertNotNull(((ImageView) album.findViewById(R.id.iv_photo)).getDrawable());   // what the user taps
        album.findViewById(R.id.fl_add_album).performClick();
        Intent picker = shadowOf(album).getNextStartedActivity();
        // The picker returns the paths under select_result, and the album screen then starts
        // PushAlbumActivity.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        Intent push = shadowOf(album).getNextStartedActivity();
        // the system hands on a copy of the list, which the album screen then clears; here it is the same list
        Robolectric.buildActivity(PushAlbumActivity.class, new Intent(push).putStringArrayListExtra("photoList", photos)).setup();
        // Each picture reaches the watch as its own file.
        StandInServer.await(() -> watch.files.size() == 2);
        assertEquals(7, watch.files.get(0)[0]);                      // album pictures
        assertEquals(7, watch.files.get(1)[0]);
    }

    @Test
    public void aHealthCodePictureCroppedReachesTheWatch() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();           // as the Device tab keeps it from the server
        screen.setWidth(240);
        screen.setHeight(280);
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        BLESDKLocalData.getInstance().setBatteryLevel(80);
        // Storage is granted up front, so the tap goes straight to the picker instead of the
        // storage tip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            // The picture is made at the screen's own 240 by 280 px.
            Bitmap.createBitmap(240, 280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SyncQRCodeActivity health = Robolectric.buildActivity(SyncQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncQRCodeActivity.class).putExtra("key1", 2)).setup().get();
        health.findViewById(R.id.iv_add_qr_code).performClick();
        Intent picker = shadowOf(health).getNextStartedActivity();
        // The picker's result starts the crop screen, whose result is a list of Uris under
        // crop_bitmap, here pointing at the same file.
        shadowOf(health).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(code.getPath()))));
        Intent crop = shadowOf(health).getNextStartedActivity();
        shadowOf(health).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("crop_bitmap", new ArrayList<>(Arrays.asList(android.net.Uri.fromFile(code)))));
        StandInServer.await(() -> !watch.files.isEmpty());
        assertEquals(5, watch.files.get(0)[0]);                      // a health code picture
    }

    @Test
    public void aTextFilePickedReachesTheWatchAsAnEBookAndAnEmptyOneIsRefused() throws Exception {
        BLESDKLocalData.getInstance().setBatteryLevel(80);
        File book = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.txt");
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.txt");
        Files.write(book.toPath(), "Chapter 1\nIt was a bright cold day.\n".getBytes(StandardCharsets.UTF_8));
        // An empty byte array gives a zero-length file for the refusal check.
        Files.write(empty.toPath(), new byte[0]);
        Launcher.Documents.files.addAll(Arrays.asList(book, empty));      // picked as the phone's documents
        // The provider is registered under its authority so the Uris below resolve to these files.
        Robolectric.setupContentProvider(Launcher.Documents.class, Launcher.Documents.AUTHORITY);
        EBookActivity books = Robolectric.buildActivity(EBookActivity.class).setup().get();
        books.findViewById(R.id.fb_ebook).performClick();
        Intent pick = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The empty document is refused with a toast; the book is then returned for the same
        // request.
        shadowOf(books).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Launcher.Documents.uri(empty)));
        assertEquals("This cannot be empty", ShadowToast.getTextOfLatestToast());
        shadowOf(books).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Launcher.Documents.uri(book)));
        StandInServer.await(() -> !watch.files.isEmpty());
        assertEquals(8, watch.files.get(0)[0]);                      // an e-book
        // After the type byte the file holds the text unchanged, as UTF-8.
        assertEquals("Chapter 1\nIt was a bright cold day.\n", new String(watch.files.get(0), 1, watch.files.get(0).length - 1, StandardCharsets.UTF_8));
    }

    @Test
    public void aFirmwareUpdateGoesThroughTheWatchsOta() throws Exception {
        StandInServer server = new StandInServer();
        try {
            Launcher.online();   // the phone is online
            ProtocolUtil.getInstance().getBatteryLevel();          // as the Device tab asks on connecting
            idle();
            FirmwareOTAActivity newest = Robolectric.buildActivity(FirmwareOTAActivity.class).setup().get();
            newest.findViewById(R.id.fill_update_firm_ware).performClick();   // the watch runs the server's newest
            TextView latest = newest.findViewById(R.id.tv_title_state);
            // Before any version is set, the check ends on the latest-version state.
            StandInServer.await(() -> latest.getText().toString().equals(newest.getString(R.string.str_is_the_latest_version)));
            BLESDKLocalData.getInstance().setDeviceVersion("RY-1.0.2");   // a watch with an older version
            FirmwareOTAActivity ota = Robolectric.buildActivity(FirmwareOTAActivity.class).setup().get();
            TextView state = ota.findViewById(R.id.tv_title_state);
            ota.findViewById(R.id.fill_update_firm_ware).performClick();      // check the version
            // The same button checks on the first tap, then downloads and sends on the second;
            // each step is waited for by its state text.
            StandInServer.await(() -> state.getText().toString().equals(ota.getString(R.string.str_new_version_found)));
            ota.findViewById(R.id.fill_update_firm_ware).performClick();      // download it and send it
            StandInServer.await(() -> state.getText().toString().equals(ota.getString(R.string.str_version_upgrade_succeeded)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFirmwareUpdateErrorIsShownAndClosesItsDialog() {
        Activity update = Robolectric.buildActivity(Activity.class).setup().get();
        DlgInstallFota dialog = new DlgInstallFota(update, "http://127.0.0.1:1/fota.bin");
        dialog.show();
        CallBackDfu.onError(2, 3);                                   // the watch went away during the update
        idle();
        assertEquals(update.getString(R.string.device_disconnected), text(dialog.getWindow().getDecorView(), R.id.progress_title));
        // The error text is written into the dialog's title and the dialog is dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFirmwareDownloadThatFailsIsShownAndClosesItsDialog() {
        Launcher.online();
        Activity update = Robolectric.buildActivity(Activity.class).setup().get();
        DlgJdFota dialog = new DlgJdFota(update, "http://127.0.0.1:1/fota.bin");   // as a TJD watch's update shows it; no server there
        dialog.show();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);    // the download starts 3.5 s after it opens
        // The failed download dismisses the dialog and leaves the download-error toast.
        StandInServer.await(() -> !dialog.isShowing());
        assertEquals(update.getString(R.string.downloading_fota_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirmwareFileThatCannotBeReadFailsThePushNotTheApp() {
        // A one-element array lets the anonymous listener store the message, since a local it
        // captures must be effectively final.
        String[] failure = new String[1];
        // The path names a file that is never written, so reading it fails and the error must come
        // back through onPushError.
        new PushRyDataHelper(10).startFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.bin").getPath(), 1,
                new PushRyDataHelper.PushListener() {
                    public void onPushStart() {
                    }

                    public void onPushProgress(int progress) {
                    }

                    public void onPushSuccess() {
                    }

                    public void onPushError(int error, String msg) {
                        failure[0] = msg;
                    }
                });
        // Passes once an error message arrives; if none does, await times out and the test fails.
        StandInServer.await(() -> failure[0] != null);
    }

    @Test
    public void aRecordingOnTheWatchIsFetchedConvertedAndPlayed() throws Exception {
        // A one-second IMA ADPCM WAV tone at 440 Hz, placed on the watch under the name the list
        // shows.
        byte[] recording = StandInWatch.imaAdpcmWav(440, 1);
        watch.recordings.put("REC009.wav", recording);
        // The watch's battery is asked for first, as the Device tab does when it connects.
        ProtocolUtil.getInstance().getBatteryLevel();          // as the Device tab asks on connecting
        idle();
        RecordingActivity screen = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rc_watch_recording);
        // The list fills once the watch answers with its recordings.
        StandInServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Laid out at 480 by 800 px so the row exists as child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("REC009.wav", ((TextView) list.getChildAt(0).findViewById(R.id.tv_recording_name)).getText().toString());
        list.getChildAt(0).performClick();                      // fetch it
        // The download keeps the watch's bytes under an adpcmName_ prefix, and the converted file
        // takes the plain name.
        File fetched = new File(screen.getExternalFilesDir(null), "record/adpcmName_REC009.wav");
        File converted = new File(screen.getExternalFilesDir(null), "record/REC009.wav");
        StandInServer.await(converted::isFile);
        assertTrue(Arrays.equals(recording, java.nio.file.Files.readAllBytes(fetched.toPath())));
        byte[] pcm = java.nio.file.Files.readAllBytes(converted.toPath());
        // In a standard 44-byte WAV header, offset 20 holds the format code (1 for PCM) and offset
        // 34 the bits per sample.
        assertEquals(1, pcm[20]);                               // PCM, 16-bit
        assertEquals(16, pcm[34]);
        // 16 * 505 * 2 = 16160 bytes of 16-bit samples, not counting the header.
        assertTrue(pcm.length > 16 * 505 * 2);                 // all its 16 blocks of 505 samples

        list.getChildAt(0).performClick();                      // a fetched one opens the player
        Intent play = shadowOf(screen).getNextStartedActivity();
        // ShadowMediaPlayer needs media info for a data source before it can be prepared; a length
        // of 1000 ms makes the total read 00:01.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra(PlayRecordingActivity.FILE_PATH)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayRecordingActivity player = Robolectric.buildActivity(PlayRecordingActivity.class, play).setup().get();
        idle();
        HealthScreensTest.tap(player.findViewById(R.id.iv_recording_state));
        TextView total = player.findViewById(R.id.tv_total_time);
        // The total time is filled in asynchronously once playback is prepared.
        StandInServer.await(() -> total.getText().length() > 0);
        assertEquals("00:01", total.getText().toString());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.tv_current_time)).getText().toString());
    }

    @Test
    public void aScannedQrCardIsOnTheWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CallBackManager.getInstance().getQRCodeCallBackList().clear();     // of QR screens earlier tests left open
        // The last argument, 2, is the type byte expected at the head of the setting sent.
        QRCardEntity skype = new QRCardEntity(R.mipmap.ic_qr_card_skype, R.string.str_my_id_card_skype, 2);
        SyncQRCodeActivity card = Robolectric.buildActivity(SyncQRCodeActivity.class,
                new Intent(app, SyncQRCodeActivity.class).putExtra("key1", 0).putExtra("key2", skype)).setup().get();
        // With the camera granted, toScanCodePage starts the scan screen for a result.
        card.toScanCodePage();
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "skype:ann"));
        idle();
        // The setting is the card type byte followed by the scanned text's bytes.
        assertArrayEquals(new byte[]{2, 's', 'k', 'y', 'p', 'e', ':', 'a', 'n', 'n'}, watch.settings.get(0x6C));
        assertEquals(card.getString(R.string.str_qrcode_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGameInstalledFromTheMarketShowsInstalled() throws Exception {
        StandInServer server = new StandInServer();
        try {
            Launcher.online();   // the phone is online
            StartTest.register(server, "gus@example.com", "secret");   // the watch service runs for a signed-in user
            service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);   // it keeps the watch's functions
            // The watch's functions and battery are asked for so the service has them before the
            // market installs.
            ProtocolUtil.getInstance().getDeviceFun();
            ProtocolUtil.getInstance().getBatteryLevel();
            idle();
            GameDataBean game = new GameDataBean();
            game.setGameId(2);
            // The game file is served by the server under draw/.
            game.setFile(com.syrenor.mactivepro.libcommon.base.Config.getURL() + "draw/game-2.bin");
            MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("games", game)).setup().get();
            detail.findViewById(R.id.fl_game_install).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);   // the dialog's download starts
            TextView install = detail.findViewById(R.id.fl_game_install);
            // The button's text turns to installed once the push ends.
            StandInServer.await(() -> install.getText().toString().equals(detail.getString(R.string.str_installed)));
            assertEquals(4, watch.files.get(0)[0]);                 // a game
            // The cached function list is what the watch reports after the install.
            assertEquals(Arrays.asList(1, 3), BleDataCache.getInstance().getDeviceFunction().getGames());
            // The download dialog is closed by then.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** Taps a view (once more if it only asked the watch first), then opens each screen it started. */
    private static void open(Activity tab, View view, List<String> opened) throws Exception {
        view.performClick();
        idle();
        // A tap may only ask the watch and start nothing, so in that case one more tap is tried.
        Intent next = shadowOf(tab).getNextStartedActivity();
        if (next == null) {
            view.performClick();
            idle();
            next = shadowOf(tab).getNextStartedActivity();
        }
        // Every activity the taps started is drained in order; each has its simple name recorded
        // and is set up so that a screen which fails while opening fails the test.
        for (; next != null; next = shadowOf(tab).getNextStartedActivity()) {
            if (next.getComponent() == null) continue;            // a page of the phone's settings
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            opened.add(screen.getSimpleName());
            Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup();
            idle();
        }
    }

    @Test
    public void theDeviceTabListsTheWatchsFunctionsAndOpensTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and GPS enabled so screens that check them open instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SPUtils.getInstance().remove("woman_health_data");         // female health opens on its type screen
        StandInServer server = new StandInServer();
        try {
            View tab = deviceTabWithWatchModel(server, "dee@example.com");
            MainActivity main = screen.get();
            RecyclerView rows = tab.findViewById(R.id.rv_device_function);
            RecyclerView.Adapter adapter = rows.getAdapter();
            List<String> opened = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {           // the rows the server's adapter info lists
                RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                // Each row is bound as the list would bind it, tapped, and the screens it starts
                // are opened in turn.
                open(main, row.itemView, opened);
            }
            assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_more_games).getVisibility());   // the games: the SDK's own list
            StandInServer.await(() -> tab.findViewById(R.id.ll_h5_games).getVisibility() == View.VISIBLE);   // the server's H5 game page
            open(main, tab.findViewById(R.id.ll_h5_games), opened);
            // The H5 game URL the server gave must answer 200.
            assertEquals(200, AgreementPagesTest.status(SPUtils.getInstance().getString("KEY_H5GAME_URL")));
            open(main, tab.findViewById(R.id.ll_dial), opened);
            open(main, tab.findViewById(R.id.iv_right_sub_img), opened);      // bind by the watch's QR code
            open(main, tab.findViewById(R.id.rl_device_unbind), opened);      // bind by scanning
            // The expected names follow the rows' order, then the extra views tapped after them;
            // names repeat where two rows open the same screen.
            assertEquals(Arrays.asList("MarketActivity", "AppListActivity", "CommonSetActivity", "HealthRemindActivity",
                    "SyncQRCodeActivity", "FindWatchActivity", "TakePhotoActivity", "AlarmClockActivity", "CommonSetActivity",
                    "WeatherSettingActivity", "QRCardActivity", "QRCardActivity", "ContactSettingActivity", "MusicActivity",
                    "EBookActivity", "RecordingActivity", "ThemeBackgroundActivity", "AlbumDeviceActivity", "SearchMapActivity",
                    "ProtocolTextActivity", "WorshipActivity", "MoodRecordActivity", "StockActivity", "ScheduleActivity", "FemaleHealthTypeActivity",
                    "FirmwareOTAActivity", "WebViewActivity", "DialActivity", "ScanQRCodeActivity", "BindDeviceActivity"), opened);
            // the mall page the service asked the server for: the next main screen has its tab
            StandInServer.await(() -> !SPUtils.getInstance().getString("KEY_MALL_URL", "").isEmpty());
            assertEquals(200, AgreementPagesTest.status(SPUtils.getInstance().getString("KEY_MALL_URL")));
            // A fresh MainActivity must show the mall tab from the saved URL, and it is destroyed
            // here because closeMainScreen only closes the one in screen.
            ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(View.VISIBLE, next.get().findViewById(R.id.rb_main_mall).getVisibility());
            next.destroy();
        } finally {
            server.stop();
        }
    }

    /** A server with fewer hot dials than the Device tab's three slots. */
    @Test
    public void oneHotDialShowsBesideTwoBundledPreviews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotDialVo dial = new HotDialVo();
        dial.setImageUrl("http://127.0.0.1:9/dial.png");
        RecyclerView dials = new RecyclerView(activity);
        dials.setLayoutManager(new GridLayoutManager(activity, 3));     // as DeviceFragment lays them out
        // The adapter gets a mutable list holding a single dial.
        dials.setAdapter(new DeviceDiaAdapter(new ArrayList<>(Arrays.asList(dial)), activity));
        dials.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dials.layout(0, 0, 1080, 600);
        // One server dial plus two bundled previews fill the grid's three columns.
        assertEquals(3, dials.getChildCount());
    }
}

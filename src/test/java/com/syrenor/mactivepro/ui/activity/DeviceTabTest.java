package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.mvp.impl.AlarmClockImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.watch.StandInWatch;

/** The Device tab's screens against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private static final int ALARMS = 0x5A;

    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = connect("C0:5A:00:00:00:09", "UW-Device");
    }

    /** Binds a stand-in watch of the app's own protocol, as BindDeviceActivity does. */
    public static StandInWatch connect(String mac, String name) {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        StandInWatch.place(null);
        StandInWatch watch = new StandInWatch(mac, name);
        StandInWatch.place(watch);
        BLESDKLocalData.getInstance().clear();
        ProtocolUtil.getInstance().clearPlantType();
        ProtocolUtil.getInstance().setContext(app);
        ProtocolUtil.getInstance().init(app);
        List<BLEDevice> found = new ArrayList<>();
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
        CallBackManager.getInstance().registerScanCallBack(scan);
        ProtocolUtil.getInstance().startSearchDevice();           // as BindDeviceActivity binds it
        BLEDevice device = null;
        // Found devices pass through a background thread: wait for this watch itself, not a fixed
        // time, and take no late result of an earlier scan for it.
        for (int i = 0; i < 2000 && device == null; i++) {
            idle(1);
            for (BLEDevice each : found) {
                if (watch.mac.equalsIgnoreCase(each.getMac())) device = each;
            }
        }
        CallBackManager.getInstance().unregisterScanCallBack(scan);
        assertNotNull(device);
        ProtocolUtil.getInstance().clearPlantType();
        BLESDKLocalData.getInstance().setDeviceName(device.getName());
        BLESDKLocalData.getInstance().setScanRecord(device.getScanRecord());
        ProtocolUtil.getInstance().connectDevice(device.getMac());
        idle();
        return watch;
    }

    static void idle() {
        idle(40);
    }

    static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anAlarmSavedReachesTheWatchAndReadsBack() {
        SPUtils.getInstance().remove("alarm_clock_data");
        Robolectric.buildActivity(AlarmClockActivity.class).setup();   // the watch's free slots
        idle();
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class).setup().get();
        edit.findViewById(R.id.rl_right).performClick();          // save: 07:20 on Thursdays
        idle();
        assertTrue(edit.isFinishing());
        assertNotNull(watch.settings.get(ALARMS));

        SPUtils.getInstance().remove("alarm_clock_data");          // forget it here, read it back
        AlarmClockActivity list = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        idle();
        List<AlarmClockInfo> shown = AlarmClockImpl.getShowClockInfos();
        assertEquals(1, shown.size());
        assertEquals(7 * 3600 + 20 * 60, shown.get(0).getAlarmTime());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_clock)).getAdapter().getItemCount());
    }

    @Test
    public void anAlarmWithNoDayIsNotSent() {
        SPUtils.getInstance().remove("alarm_clock_data");
        Robolectric.buildActivity(AlarmClockActivity.class).setup();
        idle();
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class).setup().get();
        RecyclerView week = edit.findViewById(R.id.rv_week);
        week.measure(0, 0);
        week.layout(0, 0, 700, 100);
        week.findViewHolderForAdapterPosition(3).itemView.performClick();   // Thursday off again
        edit.findViewById(R.id.rl_right).performClick();
        idle();
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.str_select_repeat_date), ShadowToast.getTextOfLatestToast());
        assertNull(watch.settings.get(ALARMS));
    }

    @Test
    public void findWatchMakesItRing() {
        FindWatchActivity find = Robolectric.buildActivity(FindWatchActivity.class).setup().get();
        find.findViewById(R.id.ll_play_sound).performClick();
        idle();
        assertTrue(watch.ringing);
    }

    /** Saves the picked contacts as the contact list screen does, then opens the contact settings. */
    private byte[] contactsSent(String... namesAndPhones) {
        List<MyContacts> picked = new ArrayList<>();
        List<ItemEntity> cards = new ArrayList<>();
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            MyContacts contact = new MyContacts();
            contact.setIdx(String.valueOf(i + 1));
            contact.setName(namesAndPhones[i]);
            contact.setPhone(namesAndPhones[i + 1]);
            picked.add(contact);
            cards.add(new ItemEntity(i + 1));
        }
        SPUtils.getInstance().putString("top_contacts_list", GsonUtils.toJsonString(picked));
        SPUtils.getInstance().putString("top_contacts", GsonUtils.toJsonString(cards));
        int before = watch.files.size();
        Robolectric.buildActivity(ContactSettingActivity.class).setup();
        idle();
        assertEquals(before + 1, watch.files.size());
        return watch.files.get(before);
    }

    /** The text in a 20-byte slot of a contact file (after its type byte): a length, then UTF-8. */
    private static String slot(byte[] file, int at) {
        return new String(file, 2 + at, file[1 + at], StandardCharsets.UTF_8);
    }

    @Test
    public void aContactListReachesTheWatch() {
        byte[] file = contactsSent("Ann", "5550101", "Bob", "5550102");
        assertEquals("Ann", slot(file, 0));
        assertEquals("5550101", slot(file, 20));
        assertEquals("Bob", slot(file, 40));
        assertEquals("5550102", slot(file, 60));
    }

    @Test
    public void aContactWithNoNumberIsLeftOut() {
        byte[] file = contactsSent("Ann", "", "Bob", "5550102");
        assertEquals("Bob", slot(file, 0));
        assertEquals("5550102", slot(file, 20));
        assertEquals(0, file[41]);                                 // the second slot stays empty
    }

    @Test
    public void aFirmwareUpdateGoesThroughTheWatchsOta() throws Exception {
        StandInServer server = new StandInServer();
        try {
            ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);   // the phone is online
            ProtocolUtil.getInstance().getBatteryLevel();          // as the Device tab asks on connecting
            idle();
            FirmwareOTAActivity ota = Robolectric.buildActivity(FirmwareOTAActivity.class).setup().get();
            TextView state = ota.findViewById(R.id.tv_title_state);
            ota.findViewById(R.id.fill_update_firm_ware).performClick();      // check the version
            StandInServer.await(() -> state.getText().toString().equals(ota.getString(R.string.str_new_version_found)));
            ota.findViewById(R.id.fill_update_firm_ware).performClick();      // download it and send it
            StandInServer.await(() -> state.getText().toString().equals(ota.getString(R.string.str_version_upgrade_succeeded)));
        } finally {
            server.stop();
        }
    }
}

/*
 * Each test works on its own BleConnectHelper linked to a VelraroWatch. Setup connects, waits for
 * the helper's BluetoothGatt, attaches the watch to it and waits for service discovery; teardown
 * destroys the helper. Records to sync go into watch.uploads under their characteristic before the
 * matching sync call, because the watch sends them only when notification on that characteristic
 * is enabled. Read replies are set with setReadValue beforehand. Results come back through
 * callbacks stored in AtomicReferences and awaited. Written settings and message frames are
 * checked in the watch's settings and pushes.
 */
package com.velraro.ble.helper;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static com.velraro.ble.helper.VelraroWatch.concat;
import static com.velraro.ble.helper.VelraroWatch.int32;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.velraro.ble.bean.AutoHeartBean;
import com.velraro.ble.bean.ClockReminderBean;
import com.velraro.ble.bean.DeviceInfoBean;
import com.velraro.ble.bean.MessageBean;
import com.velraro.ble.bean.SleepBean;
import com.velraro.ble.bean.TotalStepBean;
import com.velraro.ble.remote.BleConnectionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lib.ble.core.gatt.GattInfo;

/**
 * The velraro stack (BleApplication and the one BleConnectHelper) against a stand-in velraro watch:
 * connect, sync of the records its jobs carry, and the settings and messages it packs.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectHelperTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private BleConnectHelper helper;
    private VelraroWatch watch;

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        // The Bluetooth permissions of newer Android levels are granted so the connect and scan
        // steps pass their permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // BleApplication.init builds the same helper once per process; each test needs its own
        helper = new BleConnectHelper(app);
        AtomicBoolean discovered = new AtomicBoolean();
        helper.setBleConnectionListener(new BleConnectionListener() {
            @Override public void onConnectionSuccess() { }
            @Override public void onConnectionFail() { }
            @Override public void disConnection() { }
            @Override public void discoveredServices() { discovered.set(true); }
        });
        helper.connection(MAC);
        // The watch can be attached only once the helper has opened its BluetoothGatt, because
        // attach takes over that connection's callback.
        await(() -> helper.bluetoothGatt != null);
        // attach puts VelraroWatch in as the GATT callback, which forwards every event to the
        // helper, and then reports the link connected.
        watch = VelraroWatch.attach(helper.bluetoothGatt, MAC);
        // The flag is set by the listener's discoveredServices, so no test starts before discovery
        // has finished.
        await(discovered::get);
        assertTrue(helper.isConnected());
    }

    @After
    public void disconnect() {
        helper.onDestroy();
    }

    @Test
    public void syncsStepsSleepHeartRateAndDeviceInfoFromTheWatch() {
        long day = 1_700_000_000L;
        // Each packet starts with its index and the total count (1 of 2, 2 of 2), then four
        // big-endian 32-bit fields. The bean takes the time from the second field and the count
        // from the first, so the field order differs between packet and bean.
        watch.uploads.put(GattInfo.TOTAL_STEPS_MEASUREMENT, Arrays.asList(
                concat(new byte[]{1, 2}, int32(4321), int32(day), int32(210), int32(3100)),
                concat(new byte[]{2, 2}, int32(8000), int32(day + 86400), int32(390), int32(5600))));
        AtomicReference<List<TotalStepBean>> steps = new AtomicReference<>();
        helper.syncTotalStepData(steps::set);
        await(() -> steps.get() != null);
        assertEquals(Arrays.asList(new TotalStepBean(day, 4321, 210, 3100),
                new TotalStepBean(day + 86400, 8000, 390, 5600)), steps.get());

        // a night: its header, then one stage at 23:00 of the statistic day and one at 09:00 the next
        Calendar midnight = Calendar.getInstance();
        // day is a whole number of seconds, so the milliseconds are already zero and night becomes
        // the local midnight of the statistic day, in seconds.
        midnight.setTimeInMillis(day * 1000L);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long night = midnight.getTimeInMillis() / 1000L;
        // The header, index 1 of 4, holds hour 23 at byte 3, minute 30 at byte 6, the two-byte
        // big-endian 120 read as the total, and the statistic day at the end. Each stage packet
        // holds its index, the count, a zero, the sleep type, then start and end in seconds. The
        // fourth stage starts at night + 36 h, which is 12:00 on the next day.
        watch.uploads.put(GattInfo.SLEEP_INFO_CHAR, Arrays.asList(
                concat(new byte[]{1, 4, 1, 23, 0, 7, 30}, new byte[]{0, 120, 0, 90, 0, 20, 0, 3}, int32(day)),
                concat(new byte[]{2, 4, 0, 2}, int32(night + 23 * 3600), int32(night + 24 * 3600)),
                concat(new byte[]{3, 4, 0, 1}, int32(night + 33 * 3600), int32(night + 33 * 3600 + 1800)),
                concat(new byte[]{4, 4, 0, 1}, int32(night + 36 * 3600), int32(night + 37 * 3600))));
        AtomicReference<List<SleepBean>> sleep = new AtomicReference<>();
        helper.syncSleepData(sleep::set);
        await(() -> sleep.get() != null);
        SleepBean bean = sleep.get().get(0);
        assertEquals(day, bean.getStatisticTime());
        assertEquals(23, bean.getStartSleepHour());
        assertEquals(30, bean.getEndSleepMinute());
        assertEquals(120, bean.getTotalTimes());
        // the stage after 10:00 the next day lies outside the night's window
        assertEquals(2, bean.getSleepDetailList().size());
        assertEquals(2, bean.getSleepDetailList().get(0).getSleepType());

        // three readings every 10 minutes, the last at `day`
        watch.uploads.put(GattInfo.AUTO_HEART, Arrays.asList(
                concat(new byte[]{3}, int32(day), new byte[]{0, 10, 72, 80, (byte) 150})));
        AtomicReference<List<AutoHeartBean>> heart = new AtomicReference<>();
        helper.syncAutoHeartData(heart::set);
        await(() -> heart.get() != null);
        // The readings come back 600 s apart, ending at day, so 72 belongs to day - 1200. 150 is
        // written as a signed byte and is expected back as 150, so it must be read unsigned.
        assertEquals(Arrays.asList(new AutoHeartBean(72, day - 1200), new AutoHeartBean(80, day - 600),
                new AutoHeartBean(150, day)), heart.get());

        byte[] info = new byte[43];
        System.arraycopy(new byte[]{1, 3, 1, 2, 0, 0, 42, 1, (byte) 244}, 0, info, 0, 9);
        System.arraycopy("HD-W1".getBytes(StandardCharsets.UTF_8), 0, info, 9, 5);
        System.arraycopy("1.2.3".getBytes(StandardCharsets.UTF_8), 0, info, 22, 5);
        System.arraycopy("2.0.7".getBytes(StandardCharsets.UTF_8), 0, info, 31, 5);
        watch.setReadValue(GattInfo.DEVICE_INFO_CHARACTERISTIC, info);
        AtomicReference<DeviceInfoBean> device = new AtomicReference<>();
        helper.getDeviceInfo(device::set);
        await(() -> device.get() != null);
        // Byte 0 is the reply's tag. 42 comes from bytes 5 and 6, and 500 from bytes 7 and 8 read
        // big-endian (1 × 256 + 244). The zero padding after each string is not part of the bean's
        // text.
        assertEquals(new DeviceInfoBean(3, 1, "HD-W1", 2, 0, 42, 500, "1.2.3", "2.0.7"), device.get());

        // a 13-byte text reply: its tag, then the text with its zero bytes left out
        byte[] version = new byte[13];
        System.arraycopy(new byte[]{1, 'V', '2', 0, '1'}, 0, version, 0, 5);
        watch.setReadValue(GattInfo.TEXT_VALUE_CHARACTERISTIC, version);
        AtomicReference<String> protocol = new AtomicReference<>();
        helper.getProtocolVersion(protocol::set);
        await(() -> protocol.get() != null);
        // The zero between '2' and '1' is dropped as well, not only the trailing padding, which
        // gives V21.
        assertEquals("V21", protocol.get());
    }

    @Test
    public void packsAlarmsAndMessagesAsTheWatchReadsThem() {
        helper.pushContacts(Collections.emptyList());    // once acknowledged, the commands after it go out
        helper.setClockReminder(new ClockReminderBean(2, 1, 7, 30, 0, 1, 0, 0, 0, 0, 0, 1));
        // The setting reaches the watch asynchronously. The bean's first and seventh day flags
        // give 0x40 + 0x01 = 0x41.
        await(() -> !watch.settings.isEmpty());
        // command, id, enable, hour, minute, days (day1 is bit 6, day7 bit 0), three spare bytes
        assertArrayEquals(new byte[]{0x0E, 2, 1, 7, 30, 0x41, 0, 0, 0}, watch.settings.get(0));

        helper.pushMessage(new MessageBean("Ann", "5551234", 1_700_000_000L, "Lunch at noon?"));
        // The frames reach the watch one by one off the test thread, so the test waits until the
        // reassembled body is long enough to hold the text that starts at byte 36.
        await(() -> watch.pushes.containsKey(0x14) && watch.pushes.get(0x14).size() >= 36 + 19);
        // VelraroWatch joins the frames written to the time-sync characteristic by their first
        // byte, here 0x14, and drops each five-byte frame header, so index 0 here is the first
        // body byte.
        byte[] message = watch.pushes.get(0x14).toByteArray();
        // command 1, time, sender from byte 5, number from byte 18, "sender:content" from byte 36
        assertEquals(1, message[0]);
        assertArrayEquals(int32(1_700_000_000L), Arrays.copyOfRange(message, 1, 5));
        assertEquals("Ann", new String(message, 5, 3, StandardCharsets.UTF_8));
        assertEquals("5551234", new String(message, 18, 7, StandardCharsets.UTF_8));
        // 3 + 1 + 14 = 18 bytes: the sender, a colon, then the content.
        assertEquals("Ann:Lunch at noon?", new String(message, 36, 18, StandardCharsets.UTF_8));
    }
}

package com.syrenor.mactivepro.libble.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.ReceiveDataImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.watch.StandInWatch;

/** Binding, connecting and commanding the stand-in watch through ProtocolUtil, as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class WatchProtocolTest {

    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();    // the phone's Bluetooth is on
        StandInWatch.place(null);
        watch = new StandInWatch("C0:5A:00:00:00:07", "UW-Test");
        StandInWatch.place(watch);
        BLESDKLocalData.getInstance().clear();
        ProtocolUtil.getInstance().clearPlantType();
        ProtocolUtil.getInstance().setContext(app);
        ProtocolUtil.getInstance().init(app);
    }

    /** Runs the main looper until the scan's and the watch's answers have all arrived. */
    static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The scan and the binding of BindDeviceActivity and ConnectPresenter. */
    static BLEDevice scanAndBind() {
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
        ProtocolUtil.getInstance().startSearchDevice();
        idle();
        CallBackManager.getInstance().unregisterScanCallBack(scan);
        assertEquals(1, found.size());
        BLEDevice device = found.get(0);
        ProtocolUtil.getInstance().clearPlantType();
        BLESDKLocalData.getInstance().setDeviceName(device.getName());
        BLESDKLocalData.getInstance().setScanRecord(device.getScanRecord());
        ProtocolUtil.getInstance().connectDevice(device.getMac());
        idle();
        return device;
    }

    @Test
    public void bindsTheWatchItFindsAndTalksToIt() {
        BLEDevice device = scanAndBind();

        assertEquals("C0:5A:00:00:00:07", device.getMac());
        assertEquals("UW-Test", device.getName());            // from the advertised local name
        assertTrue(ProtocolUtil.getInstance().isNJYWatch());
        assertTrue(ProtocolUtil.getInstance().isConnected());
        assertEquals(watch.mac, BLESDKLocalData.getInstance().getMacAddress());
        assertNotNull(watch.settings.get(0x43));               // the time, set on connecting
        assertEquals("RY-1.0.3", BLESDKLocalData.getInstance().getDeviceVersion());

        int[] battery = {-1};
        BatteryCallBack.ICallBack listener = new BatteryCallBack.ICallBack() {
            public void onSuccess(int level) {
                battery[0] = level;
            }

            public void onFail() {
            }
        };
        CallBackManager.getInstance().registerBatteryCallBack(listener);
        watch.battery = 64;
        ProtocolUtil.getInstance().getBatteryLevel();
        idle();
        CallBackManager.getInstance().unregisterBatteryCallBack(listener);
        assertEquals(64, battery[0]);

        watch.disconnect();
        idle();
        assertFalse(ProtocolUtil.getInstance().isConnected());
    }

    @Test
    public void settingsWrittenToTheWatchReadBack() {
        scanAndBind();
        ProtocolUtil.getInstance().setTimeFormat(true);
        ProtocolUtil.getInstance().findMe();
        idle();
        assertEquals(1, watch.settings.get(0x44)[0]);
        assertTrue(watch.ringing);
    }

    @Test
    public void malformedAndShortFramesAreDropped() {
        int before = BLESDKLocalData.getInstance().getBatteryLevel();
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4});                  // too short
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 9, 50, 50});       // length past the end
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 1, 50, 51});       // bad checksum
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x79, 4, 1, 1, 1});         // too short for its command
        idle();
        assertEquals(before, BLESDKLocalData.getInstance().getBatteryLevel());
        ReceiveDataImpl.INSTANCE.handleReceiveData(new byte[]{(byte) 0xAB, 0x48, 4, 1, 50, 50});
        idle();
        assertEquals(50, BLESDKLocalData.getInstance().getBatteryLevel());
    }
}

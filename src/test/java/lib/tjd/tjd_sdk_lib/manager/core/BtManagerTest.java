/*
 * Drives the TJD SDK's BtManager singleton against a TjdWristband. The wristband is attached to
 * the BluetoothGatt that BtManager opens, caught through Robolectric's GATT connection
 * interceptor. reconnectTheBoundWristband grants permissions, enables the adapter, stores the MAC,
 * initialises TJDSdkManage, opens the connection, attaches the wristband and waits until BtManager
 * reports connected. Other tests set the SDK up with BtSDK directly, or only through
 * TJDSdkManage.init. They listen through CallBackManager, BtManager or push callbacks, and
 * CallBackManager listeners are removed in finally. tearDown disconnects and waits, since these
 * managers are shared by every test in the process.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.battery.WristbandBattery;
import lib.tjd.tjd_data_lib.data.wristband.day.WristbandDay;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessageType;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_sdk_lib.callback.BtConnCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.cfg.BtConfig;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallInfoBean;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallPushCallback;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialOrWallType;
import lib.tjd.tjd_sdk_lib.dialOrWall.wall.WallPushManager;
import lib.tjd.tjd_sdk_lib.enums.WristbandProduct;
import lib.tjd.tjd_sdk_lib.manager.BtSDK;
import lib.tjd.tjd_sdk_lib.manager.command.CommandSendResult;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandMsgPushHelper;

/**
 * The TJD stack as the app sets it up (BtSDK, a TFIT config, BtManager's callbacks) connecting to a
 * stand-in wristband, syncing its battery and step totals and pushing it a message.
 */
@RunWith(RobolectricTestRunner.class)
public class BtManagerTest {

    private static final String MAC = "C0:11:22:33:44:55";

    @After
    public void tearDown() {
        // BtManager is a shared instance, so each test ends by disconnecting and waiting until the
        // connection service reports down. This gives the next test a clean start.
        BtManager.getInstance().disConnectDevice();
        await(() -> !BtManager.getInstance().getBaseConnService().isConnected());
    }

    /**
     * The app's TJD manager at a start with the wristband bound before (its MAC stored), and the
     * wristband then connected by the SDK's own reconnect, not by the app's connectDevice.
     */
    private static TjdWristband reconnectTheBoundWristband() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("TJD W1");
        AtomicReference<BluetoothGatt> link = new AtomicReference<>();
        // The interceptor hands the BluetoothGatt opened to this device to link, so the wristband
        // can be attached to exactly that connection.
        shadowOf(device).setGattConnectionInterceptor(link::set);
        // Storing the MAC first is what makes this a wristband bound before, as at a start of the
        // app.
        BLESDKLocalData.getInstance().setMacAddress(MAC);
        TJDSdkManage.getInstance().init(app);
        BtManager.getInstance().connectDevice(MAC);
        // The wristband is attached only once the link exists, and the helper returns only after
        // BtManager reports the connection.
        await(() -> link.get() != null);
        TjdWristband wristband = TjdWristband.attach(link.get(), MAC);
        await(() -> BtManager.getInstance().isBtConnected());
        return wristband;
    }

    @Test
    public void theStoredWristbandStaysBoundWhenTheSdkReconnectsItOnItsOwn() {
        reconnectTheBoundWristband();
        // The reconnect must leave the stored MAC unchanged.
        assertEquals(MAC, BLESDKLocalData.getInstance().getMacAddress());
    }

    @Test
    public void theSdkStillTakesTheWristbandForATfitOneOnceItIsConnected() {
        reconnectTheBoundWristband();
        // Idling the main looper runs the tasks posted while connecting, so the product is read
        // only after they have run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WristbandProduct.TFIT, BtSDK.getInstance().getBtConfig().getWristbandProduct());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // bitmaps as on the phone
    public void aPictureThatCannotBeConvertedForTheWatchIsReportedAsAFailure() {
        TJDSdkManage.getInstance().init(RuntimeEnvironment.getApplication());    // as the app sets the SDK up at its start
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<String> heard = new CopyOnWriteArrayList<>();
        SendImageCallBack.ICallBack listener = new SendImageCallBack.ICallBack() {
            @Override public void onSuccess(boolean isBigImage, int index) { heard.add("success " + index); }
            @Override public void onFail(int packageIndex) { heard.add("fail " + packageIndex); }
            @Override public void onProgress(int progress) { }
            @Override public void onEnd(int state) { }
        };
        CallBackManager.getInstance().registerSendImageCallBack(listener);
        try {
            // the picture was never saved as dial.bitmap, so there is nothing to convert
            TJDSdkManage.getInstance().pushCollectionImage(new File(dir, "dial.bitmap").getPath(), new File(dir, "BGP_W001").getPath());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The exact list also rules out any callback after the failure, and any success for
            // another index.
            assertEquals(Arrays.asList("success 0", "fail 3"), heard);
        } finally {
            // CallBackManager outlives the test, so the listener is taken off again.
            CallBackManager.getInstance().unregisterSendImageCallBack(listener);
        }
    }

    @Test
    public void aDialFileThatIsNotThereFailsTheLoad() {
        TJDSdkManage.getInstance().init(RuntimeEnvironment.getApplication());    // as the app sets the SDK up at its start
        DialOrWallInfoBean dial = new DialOrWallInfoBean();
        dial.setDialOrWallType(DialOrWallType.TYPE_BIN);
        // dial.bin is never written, so startPush has no file to load.
        dial.setDialBinOrWallImagePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "dial.bin").getPath());
        List<String> heard = new CopyOnWriteArrayList<>();
        WallPushManager manager = new WallPushManager();
        manager.setDialOrWallInfoBean(dial);
        manager.setDialOrWallPushCallback(new DialOrWallPushCallback() {
            @Override public void onFailure() { heard.add("failure"); }
            @Override public void onInit() { heard.add("init"); }
            @Override public void onInitReady() { heard.add("ready"); }
            @Override public void onProgress(float f) { }
            @Override public void onSuccess() { }
        });
        manager.startPush();
        // The test waits for two callbacks. The exact list then shows that init came first and
        // that ready was never reported.
        await(() -> heard.size() == 2);
        assertEquals(Arrays.asList("init", "failure"), heard);
    }

    @Test
    public void aHeartRateHistoryOfThreeRecordsReachesTheAppOnceWithAllThree() {
        TjdWristband wristband = reconnectTheBoundWristband();
        // Each row is hour, minute and rate: the three records the wristband will return.
        wristband.heartHistory = new int[][]{{8, 0, 72}, {8, 30, 80}, {9, 0, 76}};
        List<List<String>> heard = new CopyOnWriteArrayList<>();
        HistoryHeartRateCallBack.ICallBack listener = list -> {
            List<String> rates = new ArrayList<>();
            for (HeartData heartData : list) rates.add(heartData.getHeartRate());
            heard.add(rates);
        };
        CallBackManager.getInstance().registerHistoryHeartRateCallBack(listener);
        try {
            TJDSdkManage.getInstance().getHistoryHeartRate();
            await(() -> heard.stream().anyMatch(rates -> rates.size() == 3));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // After a delivery holding all three records, idling the main looper flushes anything
            // still posted. A single list in heard therefore shows that no partial or repeated
            // delivery reached the listener.
            assertEquals(Arrays.asList(Arrays.asList("72", "80", "76")), heard);
        } finally {
            CallBackManager.getInstance().unregisterHistoryHeartRateCallBack(listener);
        }
    }

    @Test
    public void connectsSyncsTheBatteryAndStepsAndPushesAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("TJD W1");
        AtomicReference<BluetoothGatt> link = new AtomicReference<>();
        shadowOf(device).setGattConnectionInterceptor(link::set);

        BtSDK.init(app);
        BtConfig config = new BtConfig();
        config.setAutoReConn(false);
        config.setWristbandProduct(WristbandProduct.TFIT);
        BtSDK.getInstance().setBtConfig(config);
        List<BtConnState> states = new CopyOnWriteArrayList<>();
        List<WristbandData> received = new CopyOnWriteArrayList<>();
        BtManager.getInstance().registerConnCallback(new BtConnCallback() {
            @Override public void notSupport() { }
            @Override public void onConnState(BtConnState state) { states.add(state); }
        });
        BtManager.getInstance().registerWristbandCallback(new WristbandDataCallback() {
            @Override public void onGetData(WristbandData data) { if (data != null) received.add(data); }
            @Override public void onTimeOut(WristbandTimeout timeout) { }
        });

        // Before any connection, the command is refused at once with NOT_CONNECTED.
        assertEquals(CommandSendResult.NOT_CONNECTED, WristbandCommandManager.getBattery());
        BtManager.getInstance().connectDevice(MAC);
        await(() -> link.get() != null);
        TjdWristband wristband = TjdWristband.attach(link.get(), MAC);
        // CONNECTED arrives through the registered BtConnCallback once the wristband is attached.
        await(() -> states.contains(BtConnState.CONNECTED));
        assertTrue(BtManager.getInstance().isBtConnected());

        wristband.battery = 64;
        // With the link up, the same call is accepted. The value arrives later, as a
        // WristbandBattery through the data callback.
        assertEquals(CommandSendResult.SUCCESSFUL, WristbandCommandManager.getBattery());
        await(() -> received.stream().anyMatch(d -> d instanceof WristbandBattery));
        assertEquals(64, ((WristbandBattery) received.stream().filter(d -> d instanceof WristbandBattery).findFirst().get()).getBattery());

        // the wristband counts steps only; the SDK works out the distance and calories (170 cm, 60 kg)
        wristband.stepTotal = new int[]{10000, 0, 0};
        WristbandCommandManager.getDeviceStepTotal(new WristbandDay(0));
        await(() -> received.stream().anyMatch(d -> d instanceof WristbandStepTotal));
        WristbandStepTotal total = (WristbandStepTotal) received.stream().filter(d -> d instanceof WristbandStepTotal).findFirst().get();
        assertEquals(10000, total.getStepTotal());
        assertEquals(17, total.getDay());
        // The wristband reports zero distance and calories, so 7650 and 476 are both derived by
        // the SDK from the 10000 steps.
        assertEquals(7650, total.getDistanceTotal());
        assertEquals(476, total.getCalorieTotal());
        // the request asked for today
        byte[] request = wristband.written.get(wristband.written.size() - 1);
        // The last frame written is the step request: command 18 at byte 2, and the 0 of
        // WristbandDay(0) at byte 3.
        assertEquals(18, request[2]);
        assertEquals(0, request[3]);

        // a message goes out as its announcing frame (command 22), then its content frames (0x17)
        WristbandMessage message = new WristbandMessage();
        message.setWristbandMessageType(WristbandMessageType.MsgTypeSMS);
        message.setMessageContent("Meet me at the station at six");
        // The frame count taken before the push marks where the message's own frames begin.
        int before = wristband.written.size();
        WristbandMsgPushHelper.getInstance().pushMsg(message);
        // Waits for the helper to finish pushing before the written frames are read.
        await(() -> !WristbandMsgPushHelper.getInstance().isPushing());
        List<byte[]> frames = wristband.written.subList(before, wristband.written.size());
        assertEquals(22, frames.get(0)[2]);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Each content frame carries its text from byte 6, with its last byte left out. Joined in
        // order, the pieces must rebuild the message.
        for (byte[] frame : frames.subList(1, frames.size())) {
            assertEquals(0x17, frame[2]);
            text.write(frame, 6, frame.length - 7);
        }
        assertEquals("Meet me at the station at six", new String(text.toByteArray(), StandardCharsets.UTF_8));
    }
}

package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.watch.StandInWatch;

/** Binding a watch from the Device tab's bind screen: scan, pick, connect. */
@RunWith(RobolectricTestRunner.class)
public class BindWatchTest {
    /**
     * A new watch for each test, placed by setUp.
     */
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        // Clears any watch a previous test left before placing this one.
        StandInWatch.place(null);
        watch = new StandInWatch("C0:5A:00:00:00:0B", "UW-Bind");
        StandInWatch.place(watch);
        BLESDKLocalData.getInstance().clear();
        ProtocolUtil.getInstance().clearPlantType();
        ProtocolUtil.getInstance().setContext(app);
        // The singleton is reset and given the application again, so earlier tests leave no plant
        // type or context behind.
        ProtocolUtil.getInstance().init(app);
    }

    @Test
    public void aWatchFoundInTheScanIsBound() {
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        RecyclerView list = bind.findViewById(R.id.rv_display_device);
        // found watches pass through a background thread on their way to the list
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() == 0; i++) {
            DeviceTabTest.idle(1);
        }
        // Exactly one: the single placed watch.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Lays out the list by hand so the row's view holder exists to be clicked.
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_bind_device_item).performClick();
        // Picking the row starts ConnectActivity.
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ConnectActivity> connect = Robolectric.buildActivity(ConnectActivity.class, next).setup();
        // Runs the connection to its end before the checks.
        DeviceTabTest.idle();
        assertTrue(watch.isConnected());
        // The bound address is stored in the local device data.
        assertEquals(watch.mac, BLESDKLocalData.getInstance().getMacAddress());
        assertEquals(View.VISIBLE, connect.get().findViewById(R.id.tv_connect_complete).getVisibility());
        connect.pause().stop().destroy();                          // done: it stops listening to connections
    }

    @Test
    public void aScanThatRanOutStartsAgainAtOneTap() {
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // Advancing the main looper's clock by a minute runs the scan's timeout, after which the
        // search button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));    // the scan runs out
        View again = bind.findViewById(R.id.tv_search);
        assertEquals(View.VISIBLE, again.getVisibility());
        // onClick is called directly with the button.
        bind.onClick(again);
        assertEquals(View.GONE, again.getVisibility());                      // scanning again
    }

    @Test
    public void theWatchsQrCodeBindsIt() {
        // The scan screen is started with key1 set to 3.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class).putExtra("key1", 3);
        ScanQRCodeActivity camera = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        // The decoder's callback is called directly with no bitmap and the decoded text, as if the
        // camera had read it.
        camera.analyzeCallback.onAnalyzeSuccess(null, "https://watch.example/bind?mac=" + watch.mac);   // what the camera reads
        Intent next = shadowOf(camera).getNextStartedActivity();
        // The address in the text's mac parameter is passed on as result_string.
        assertEquals(watch.mac, next.getStringExtra("result_string"));

        ActivityController<ConnectActivity> connect = Robolectric.buildActivity(ConnectActivity.class, next).setup();
        // ConnectActivity first scans for that address, so this waits up to 2000 rounds for the
        // connection.
        for (int i = 0; i < 2000 && !watch.isConnected(); i++) {
            DeviceTabTest.idle(1);                                 // the scan for that address
        }
        DeviceTabTest.idle();
        assertTrue(watch.isConnected());
        assertEquals(View.VISIBLE, connect.get().findViewById(R.id.tv_connect_complete).getVisibility());
        connect.pause().stop().destroy();
    }
}

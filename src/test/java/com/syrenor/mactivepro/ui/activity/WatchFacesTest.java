package com.syrenor.mactivepro.ui.activity;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.watch.StandInWatch;

/** Watch faces from the market and the custom editors, pushed to the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchFacesTest {

    private StandInWatch watch;
    private HttpServer server;
    private final byte[] face = new byte[40_000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < face.length; i++) {
            face[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dial/face_3.bin", exchange -> {
            exchange.sendResponseHeaders(200, face.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(face);
            }
        });
        server.start();

        watch = DeviceTabTest.connect("C0:5A:00:00:00:0F", "UW-Faces");
        await(() -> ProtocolUtil.getInstance().isConnected());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DialDataSort.DialData dial(String price) {
        DialDataSort.DialData dial = new DialDataSort.DialData();
        dial.setId(3);
        dial.setPrice(price);
        dial.setUsaPrice(price);
        dial.setFileUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/dial/face_3.bin");
        dial.setIamgeUrl("");
        return dial;
    }

    @Test
    public void aFreeFaceIsPushedWhole() {
        BLESDKLocalData.getInstance().setBatteryLevel(80);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialDetailActivity.class)
                .putExtra("dialData", dial("0"));
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, intent).setup().get();
        // the handler the binding calls: ButterKnife ignores clicks while an earlier test's debounce lasts
        detail.onViewClicked(detail.findViewById(R.id.fgb_install));
        await(() -> !watch.files.isEmpty());
        byte[] received = watch.files.get(0);
        assertEquals(face.length + 1, received.length);
        assertArrayEquals(face, Arrays.copyOfRange(received, 1, received.length));
    }

    @Test
    public void aPhotoFaceIsPackedAtTheWatchScreenSize() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();     // as the Device tab keeps it from the server
        screen.setWidth(240);
        screen.setHeight(284);
        screen.setSmallWidth(120);
        screen.setSmallHeight(142);
        screen.setPhotoNum(5);
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        BLESDKLocalData.getInstance().setBatteryLevel(80);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DialPhotoCustomActivity custom = Robolectric.buildActivity(DialPhotoCustomActivity.class).setup().get();
        ArrayList<Uri> cropped = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        custom.onActivityResult(4, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("crop_bitmap", cropped));
        custom.onViewClicked(custom.findViewById(R.id.btn_push));
        await(() -> !watch.files.isEmpty());

        ByteBuffer face = ByteBuffer.wrap(watch.files.get(0)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(240, face.getShort(6));           // after the type byte, position and colour
        assertEquals(284, face.getShort(8));
        assertEquals(120, face.getShort(10));
        assertEquals(142, face.getShort(12));
        assertEquals(1, face.get(14));                 // one photo
        assertEquals(1 + 17 + (240 * 284 + 120 * 142) * 4, face.capacity());
    }
}

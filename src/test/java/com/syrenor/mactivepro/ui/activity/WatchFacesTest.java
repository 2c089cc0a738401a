/*
 * These Robolectric tests drive the watch-face screens (the market list, the face detail, the
 * time-zone picker, the photo, picture and video editors and the install dialogs) and check the
 * bytes that reach the watch connected in setUp. Each test gets a fresh server and a watch link
 * that is confirmed connected before it runs, and tearDown stops the server again. Push tests
 * usually first store screen sizes in BleDataCache, then call click and result handlers directly
 * instead of relying on real taps or launches. They then poll until watch.files is non-empty and
 * read the first file, little-endian, against those sizes.
 */
package com.syrenor.mactivepro.ui.activity;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.Launcher;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialActivity;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialCustomActivity;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgInstall;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgJdInstall;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.ui.activity.video.TrimVideoActivity;
import com.syrenor.mactivepro.ui.activity.video.lib.FFmpegFunCallback;
import com.syrenor.mactivepro.ui.activity.video.lib.FFmpegFunc;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.eventbus.SyncDataEventMessage;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.watch.StandInWatch;

/** Watch faces from the market and the custom editors, pushed to the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchFacesTest {

    /**
     * The watch connected for the current test; its files list collects what is pushed to it, and
     * every push test reads entry 0.
     */
    private StandInWatch watch;
    /**
     * Created anew in each setUp and stopped in tearDown, so no test inherits another's server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        watch = DeviceTabTest.connect("C0:5A:00:00:00:0F", "UW-Faces");
        // Blocks until the protocol layer reports the link, so no test starts sending before the
        // connection is up.
        await(() -> ProtocolUtil.getInstance().isConnected());
        BLESDKLocalData.getInstance().setBatteryLevel(80);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the face market from the Device tab's entry and taps the face of the id; returns its detail. */
    public static DialDetailActivity openFromMarket(int id) {
        // Called before the market activity is built, because the face list is loaded while that
        // activity is set up.
        Launcher.online();
        DialActivity market = Robolectric.buildActivity(DialActivity.class).setup().get();
        RecyclerView faces = market.findViewById(R.id.rv_dial);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) faces.getAdapter();
        // The list fills asynchronously; searching it before this wait would index an empty list
        // and throw.
        await(() -> !adapter.getData().isEmpty());
        // Adapter positions count header rows but getData() does not, so the loop starts past the
        // headers and subtracts their count on each read. For example, with one header and the
        // face at data index 3, position ends at 4. If no entry has the id, the index runs past
        // the end and get throws.
        int position = adapter.getHeaderLayoutCount();
        // Entries of other types in the sorted list are skipped by the instanceof check before the
        // cast.
        while (!(adapter.getData().get(position - adapter.getHeaderLayoutCount()) instanceof DialDataSort.DialData
                && ((DialDataSort.DialData) adapter.getData().get(position - adapter.getHeaderLayoutCount())).getId() == id)) {
            position++;
        }
        // A RecyclerView creates view holders only after measure and layout; the width is exactly
        // 720 and the height spec is unspecified, so rows are not clipped. Without this,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        faces.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        faces.layout(0, 0, 720, faces.getMeasuredHeight());
        View row = faces.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.findViewById(R.id.iv_gif).isShown());
        row.performClick();
        // Robolectric records a started activity instead of launching it, so the detail is built
        // here from the recorded intent, which carries the face.
        Intent detail = shadowOf(market).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DialDetailActivity.class, detail).setup().get();
    }

    @Test
    public void aFreeFaceFromTheMarketIsPushedWhole() throws Exception {
        StartTest.register(server, "faces@example.com", "secret");
        DialDetailActivity detail = openFromMarket(1);
        // the handler the binding calls: ButterKnife ignores clicks while an earlier test's debounce lasts
        detail.onViewClicked(detail.findViewById(R.id.fgb_install));
        // The push runs off the test thread; await polls until the watch holds a file.
        await(() -> !watch.files.isEmpty());
        byte[] face;
        // Downloads the same file the detail pushed, using the URL of the dialData extra it was
        // opened with.
        try (InputStream in = new URL(((DialDataSort.DialData) detail.getIntent().getSerializableExtra("dialData")).getFileUrl()).openStream()) {
            face = in.readAllBytes();
        }
        // The watch receives one byte more than the download: a leading byte, then the file
        // unchanged. A 1000-byte face arrives as 1001 bytes whose bytes 1 to 1000 equal it.
        byte[] received = watch.files.get(0);
        assertEquals(face.length + 1, received.length);
        assertArrayEquals(face, Arrays.copyOfRange(received, 1, received.length));
    }

    @Test
    public void aTimeZoneFaceTakesTheZonePickedFromTheList() {
        // A free face (price "0") with an empty image URL, built by hand so the detail opens
        // without the market; isTimeZone 1 makes it a time-zone face.
        DialDataSort.DialData dial = new DialDataSort.DialData();
        dial.setPrice("0");
        dial.setIamgeUrl("");
        dial.setIsTimeZone(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialDetailActivity.class).putExtra("dialData", dial);
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, intent).setup().get();
        // Tapping the zone label starts TimeZoneActivity; its recorded intent is replayed to build
        // the picker.
        detail.onViewClicked(detail.findViewById(R.id.tv_time_zone));
        TimeZoneActivity zones = Robolectric.buildActivity(TimeZoneActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = zones.findViewById(R.id.rv_time_zone);
        // More than one row is needed because the row at adapter position 1 is used below.
        await(() -> rows.getAdapter().getItemCount() > 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // The expected label is the row's country and capital joined by "/". No activity result is
        // delivered by hand here, so the detail's label must change on the row click alone.
        String zone = ((TextView) row.findViewById(R.id.tv_item_country)).getText() + "/"
                + ((TextView) row.findViewById(R.id.tv_item_capital)).getText();
        row.performClick();
        assertTrue(zones.isFinishing());
        assertEquals(zone, ((TextView) detail.findViewById(R.id.tv_time_zone)).getText().toString());
    }

    @Test
    public void aClosedFaceDetailHearsNoMoreSends() {
        DialDataSort.DialData dial = new DialDataSort.DialData();
        dial.setPrice("0");
        dial.setIamgeUrl("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialDetailActivity.class).putExtra("dialData", dial);
        // Counts the send-image callbacks registered before the detail exists. After setup and
        // destroy the count must be the same, so whatever the detail adds to that list it removes
        // again.
        int listening = CallBackManager.getInstance().getSendImageCallBackList().size();
        Robolectric.buildActivity(DialDetailActivity.class, intent).setup().destroy();
        assertEquals(listening, CallBackManager.getInstance().getSendImageCallBackList().size());
    }

    @Test
    public void aPhotoFaceIsPackedAtTheWatchScreenSize() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();     // as the Device tab keeps it from the server
        screen.setWidth(240);
        screen.setHeight(240);
        screen.setSmallWidth(120);
        screen.setSmallHeight(120);
        screen.setPhotoNum(5);
        // The push reads the screen sizes from BleDataCache; the header checks below expect these
        // same 240 and 120 values.
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        ArrayList<Uri> cropped = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each photo is 600x800, larger than the screen, so the packed data only matches
                // the size check if it is scaled to 240x240 and 120x120.
                Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            cropped.add(Uri.fromFile(photo));
        }

        DialPhotoCustomActivity custom = Robolectric.buildActivity(DialPhotoCustomActivity.class).setup().get();
        // Hands both photos over as the crop result for request code 4. The row then holds the add
        // button at position 0 and the photos at 1 and 2.
        custom.onActivityResult(4, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("crop_bitmap", cropped));
        RecyclerView photos = custom.findViewById(R.id.rv_dial_custom_photo);
        // Choosing position 2 and then deleting position 1 leaves one photo, which the count byte
        // at offset 14 must show.
        row(photos, 2, R.id.fl_photo_bg).performClick();          // the second photo chosen (the add button leads the row)
        row(photos, 1, R.id.checkmark).performClick();            // the first one deleted
        custom.onViewClicked(custom.findViewById(R.id.riv_top));   // the time on top
        custom.onViewClicked(custom.findViewById(R.id.btn_push));
        await(() -> !watch.files.isEmpty());

        // The header is read little-endian: width and height at offsets 6 and 8, small width and
        // height at 10 and 12, the photo count at 14.
        ByteBuffer face = ByteBuffer.wrap(watch.files.get(0)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(240, face.getShort(6));           // after the type byte, position and colour
        assertEquals(240, face.getShort(8));
        assertEquals(120, face.getShort(10));
        assertEquals(120, face.getShort(12));
        assertEquals(1, face.get(14));                 // one photo
        // Leading byte plus 17 header bytes plus 4 bytes per pixel for the full and the small
        // image: 18 + (57600 + 14400) * 4 = 288018 bytes.
        assertEquals(1 + 17 + (240 * 240 + 120 * 120) * 4, face.capacity());
    }

    /** Lays the list out and returns the view of that id in its row at the position. */
    private static View row(RecyclerView list, int position, int id) {
        // A large exact size, so every row asked for is laid out and has a view holder; a row left
        // out would give null and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aCustomPictureFaceReachesTheWatch() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();
        screen.setWidth(240);
        screen.setHeight(240);
        screen.setSmallWidth(120);
        screen.setSmallHeight(120);
        // No photo count is set here; the picture editor is checked only on its time place and
        // total length.
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DialCustomActivity custom = Robolectric.buildActivity(DialCustomActivity.class).setup().get();
        custom.onViewClicked(custom.findViewById(R.id.RadioNotime));       // no time on the face, then the defaults
        custom.onViewClicked(custom.findViewById(R.id.btnDefault));
        // Acts as the album pick; the activity answers by starting a crop for result, with an
        // EXTRA_OUTPUT uri where the crop is to be written.
        custom.onActivityResult(CameraUtils.REQUEST_CODE_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Uri cropped = shadowOf(custom).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = custom.getContentResolver().openOutputStream(cropped)) {   // as the crop screen does
            out.write(Files.readAllBytes(photo.toPath()));
        }
        // The crop result carries no data, so the activity must read the crop from the uri written
        // above before it shows the install dialog.
        custom.onActivityResult(CameraUtils.REQUEST_CODE_CROP, Activity.RESULT_OK, new Intent());
        Dialog install = ShadowDialog.getLatestDialog();
        // The dialog's private helper is read by reflection; getBuffer() stays null until the
        // packing finishes, which the next line waits for.
        Field packing = DlgInstall.class.getDeclaredField("helper");      // packs the picture while it shows
        packing.setAccessible(true);
        PushRyDataHelper helper = (PushRyDataHelper) packing.get(install);
        await(() -> helper.getBuffer() != null);
        assertEquals(1, helper.getBuffer()[0]);                            // the time's place: on top
        install.findViewById(R.id.btn_dial_confirm).performClick();
        await(() -> !watch.files.isEmpty());
        // As with market faces, the watch gets one leading byte more than the packed buffer.
        assertEquals(1 + helper.getBuffer().length, watch.files.get(0).length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // bitmaps as on the phone
    public void aCustomPictureAlreadyAtTheTjdFaceSizeIsSavedForTheWatch() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // At 284x284 the picture already has the face size, so the saved copy must keep
            // exactly that size.
            Bitmap.createBitmap(284, 284, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity custom = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts the dialog; empty strings and zeros fill the arguments this test
        // does not check.
        new DlgJdInstall(custom, "", "", photo.getPath(), 0, 0).show();    // as DialCustomActivity shows it for a TJD watch
        // The dialog writes the picture to dial.bitmap in the disk cache dir while showing;
        // decoding it back checks the size it was written at.
        Bitmap saved = BitmapFactory.decodeFile(DownloadUtil.getDiskCacheDir(custom) + "dial.bitmap");
        assertEquals(284, saved.getWidth());
        assertEquals(284, saved.getHeight());
    }

    @Test
    public void aTjdPictureThatCannotReachTheWatchShowsTheFailure() {
        Activity custom = Robolectric.buildActivity(Activity.class).setup().get();
        DlgJdInstall install = new DlgJdInstall(custom, "", "", new File(custom.getCacheDir(), "gone.png").getPath(), 0, 0);
        install.show();                                                    // a picture no longer there
        // Idling the main looper for 2 seconds covers the 1.5-second delay, so the failure text is
        // set before the assertion.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);                  // the push starts 1.5 s on
        assertEquals(custom.getString(R.string.update_dial_failed), ((TextView) install.findViewById(R.id.tv_dial_size)).getText().toString());
        // Closes the dialog after the failure; the test passes only if this click does not throw.
        install.findViewById(R.id.fl_back).performClick();
    }

    @Test
    public void aVideoFaceWhoseFramesCannotBeCutLetsTheUserLeave() {
        // An empty DeviceAdapterBean, so no screen sizes are known to the editor.
        BleDataCache.getInstance().saveDeviceAdapterBean(new DeviceAdapterBean());
        DialVideoCustomActivity custom = Robolectric.buildActivity(DialVideoCustomActivity.class).setup().get();
        // An event with code 1 hands the editor a video path, as TrimVideoActivity does.
        EventBus.getDefault().post(new SyncDataEventMessage(1, new File(custom.getCacheDir(), "cleared.mp4").getPath()));   // a cut no longer there
        custom.onViewClicked(custom.findViewById(R.id.btn_push));
        // ffmpeg runs on a thread named "EpEditor"; polling all live threads until none has that
        // name waits for it to end. Idling the main looper then runs whatever it posted back.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("EpEditor")));   // ffmpeg done
        ShadowLooper.idleMainLooper();
        // After the failed cut, back must still finish the activity.
        custom.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(custom.isFinishing());
    }

    @Test
    public void aVideoFaceCutFromAShortVideoReachesTheWatch() throws Exception {
        DeviceAdapterBean screen = new DeviceAdapterBean();
        screen.setWidth(120);                                    // a round screen
        screen.setHeight(120);
        screen.setSmallWidth(60);
        screen.setSmallHeight(60);
        screen.setPhotoNum(3);                                   // frames a face holds
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");   // three seconds of ffmpeg's test picture
        // FFmpeg.execute returns 0 on success; lavfi's testsrc makes a 3-second 320x240 clip at 10
        // frames a second with no input file.
        assertEquals(0, FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=10", "-pix_fmt", "yuv420p", video.getPath()}));

        DialVideoCustomActivity custom = Robolectric.buildActivity(DialVideoCustomActivity.class).setup().get();
        String[] trimmed = new String[1];
        // Cuts from second 1 to 2; the 240 in the rectangle matches the frame width checked below.
        FFmpegFunc.getInstance().crop(custom, video.getPath(), 1, 2, new File(custom.getCacheDir(), "cut.mp4").getPath(),
                new int[]{40, 0, 240, 240}, new FFmpegFunCallback() {       // a square second of it, as TrimVideoActivity cuts it
                    public void success(String outPath) {
                        trimmed[0] = outPath;
                    }

                    public void cancel() {
                    }

                    public void failed(String message) {
                    }
                });
        // A one-element array lets the anonymous callback hand the path back; it is set only on
        // success, and cancel and failed leave it null, so await keeps polling.
        await(() -> trimmed[0] != null);
        EventBus.getDefault().post(new SyncDataEventMessage(1, trimmed[0]));   // as TrimVideoActivity hands it on
        custom.onViewClicked(custom.findViewById(R.id.btn_push));
        await(() -> !watch.files.isEmpty());

        BitmapFactory.Options frame = new BitmapFactory.Options();
        frame.inJustDecodeBounds = true;
        // Only the bounds are decoded, enough to read the size of the third frame cut into cutImg.
        BitmapFactory.decodeFile(new File(custom.getCacheDir(), "cutImg/image_003.png").getPath(), frame);
        assertEquals(240, frame.outWidth);                       // the cut's size
        ByteBuffer face = ByteBuffer.wrap(watch.files.get(0)).order(ByteOrder.LITTLE_ENDIAN);
        // The frame count at offset 14 equals the photoNum of 3 stored above.
        assertEquals(3, face.get(14));                           // three frames
        // Three full frames and one small image at 4 bytes a pixel: 18 + (3 * 14400 + 3600) * 4 =
        // 187218 bytes.
        assertEquals(1 + 17 + (3 * 120 * 120 + 60 * 60) * 4, face.capacity());
    }

    /** A second of ffmpeg's test picture at ten frames a second, 40x40, in the cache. */
    private static String aSecondOfVideo() {
        // Every call uses the same name in the cache dir, and the exit code must be 0, so a failed
        // encode stops the test here rather than later.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.mp4");
        assertEquals(0, FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=duration=1:size=40x40:rate=10", "-pix_fmt", "yuv420p", video.getPath()}));
        return video.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // a missing frame reads as none, as on the phone
    public void aVideoFaceOfTenFramesReachesTheWatch() {
        DeviceAdapterBean screen = new DeviceAdapterBean();
        screen.setWidth(40);
        screen.setHeight(40);
        screen.setSmallWidth(20);
        screen.setSmallHeight(20);
        screen.setPhotoNum(10);                                  // frames a face holds
        BleDataCache.getInstance().saveDeviceAdapterBean(screen);
        DialVideoCustomActivity custom = Robolectric.buildActivity(DialVideoCustomActivity.class).setup().get();
        EventBus.getDefault().post(new SyncDataEventMessage(1, aSecondOfVideo()));
        custom.onViewClicked(custom.findViewById(R.id.btn_push));
        await(() -> !watch.files.isEmpty());
        // Raw byte 14 is the frame count; one second at 10 frames a second gives the 10 stored as
        // photoNum.
        assertEquals(10, watch.files.get(0)[14]);                // ten frames
    }

    @Test
    public void leavingBeforeTheVideoPreviewIsMadeIsNoCrash() {
        BleDataCache.getInstance().saveDeviceAdapterBean(new DeviceAdapterBean());
        ActivityController<DialVideoCustomActivity> custom = Robolectric.buildActivity(DialVideoCustomActivity.class).setup();
        EventBus.getDefault().post(new SyncDataEventMessage(1, aSecondOfVideo()));   // its gif preview is made
        // The activity is destroyed while ffmpeg still makes the preview. Waiting for the EpEditor
        // thread and idling the looper lets its callback arrive afterwards, and the test passes if
        // nothing throws.
        custom.pause().stop().destroy();                         // the user leaves meanwhile
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("EpEditor")));
        ShadowLooper.idleMainLooper();
    }

    /** A video under half a second rounds to no whole second. */
    @Test
    public void aVideoUnderHalfASecondOpensForCutting() {
        BleDataCache.getInstance().saveDeviceAdapterBean(new DeviceAdapterBean());
        String video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blink.mp4").getPath();
        // Robolectric's shadow reports a 300 ms duration for this path, so no real file is needed.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "300");
        TrimVideoActivity trim = Robolectric.buildActivity(TrimVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class).putExtra("videoPath", video)).setup().get();
        TextView tip = trim.findViewById(R.id.video_shoot_tip);
        // The tip text is filled once the cutting strip is set up; only after that wait does the
        // not-finishing check mean the screen stayed open.
        await(() -> tip.length() > 0);                           // the cutting strip is set up
        assertFalse(trim.isFinishing());
    }
}


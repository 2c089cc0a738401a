package com.syrenor.mactivepro;

import static com.syrenor.mactivepro.libcommon.base.Config.getURL;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.app.Instrumentation;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.location.Location;
import android.location.LocationManager;
import android.media.Image;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.ui.activity.map.NavigationTest;

import org.bytedeco.ffmpeg.ffprobe;
import org.bytedeco.javacpp.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPublicFormatUtils;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.watch.StandInWatch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Starts the app in its host and plays the phone's part, as Android would, while it gives the input a user
 * gives (-Dinput=...); README's "Start the app" tells each part and entry.
 * Run: mvn -B test -Dtest=Launcher [-Dactivity=...] [-Dseconds=...] [-Dinput=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Launcher.Services.class, Launcher.Pictures.class, Launcher.Player.class, Launcher.Permissions.class,
        Launcher.Camera.class, Launcher.Photo.class, Launcher.Formats.class}, qualifiers = "w360dp-h640dp")   // a phone's screen
public class Launcher {

    /** A screen on the phone, with the one that started it and the request code it waits on (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int request;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** Android's runtime permissions, the ones a user allows; the others an app declares are granted at install. */
    private static final List<String> RUNTIME = Arrays.asList("READ_CALENDAR", "WRITE_CALENDAR", "CAMERA", "READ_CONTACTS",
            "WRITE_CONTACTS", "GET_ACCOUNTS", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION",
            "ACCESS_MEDIA_LOCATION", "RECORD_AUDIO", "READ_PHONE_STATE", "READ_PHONE_NUMBERS", "CALL_PHONE", "ANSWER_PHONE_CALLS",
            "READ_CALL_LOG", "WRITE_CALL_LOG", "ADD_VOICEMAIL", "USE_SIP", "BODY_SENSORS", "ACTIVITY_RECOGNITION", "SEND_SMS",
            "RECEIVE_SMS", "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE",
            "BLUETOOTH_SCAN", "BLUETOOTH_CONNECT", "BLUETOOTH_ADVERTISE", "NEARBY_WIFI_DEVICES", "POST_NOTIFICATIONS",
            "READ_MEDIA_IMAGES", "READ_MEDIA_VIDEO", "READ_MEDIA_AUDIO");

    /** The screens, the front one last. */
    private final List<Screen> screens = new ArrayList<>();
    private Application app;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        online();
        // the host's graphics natives look up their buffer classes on first use, which the app's image threads,
        // racing to it, fail (the JVM aborts): first used here
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocateDirect(4));
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        BluetoothAdapter.getDefaultAdapter().enable();
        for (String each : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!RUNTIME.contains(each.replace("android.permission.", ""))) {
                shadowOf(app).grantPermissions(each);     // a phone grants an app the normal permissions it declares when it installs it
            }
        }
        gallery(Integer.getInteger("photos", 0), Integer.getInteger("songs", 0), Integer.getInteger("videos", 0));
        files(System.getProperty("files", ""));
        ShadowMediaPlayer.setMediaInfoProvider(Launcher::measured);
        ShadowChoreographer.setPaused(true);     // the screen draws at its pace: an endless animation does not run the clock on
        ShadowView.setUseRealDrawTraversals(true);     // and draws its frames: what moves as it is drawn (a pager turning to a tab's page) moves
        sounds();
        camera(app);
        String[] at = System.getProperty("location", "51.5308,-0.1238").split(",");   // King's Cross Station, London
        NavigationTest.locationOn(app).simulateLocation(NavigationTest.fix(Double.parseDouble(at[0]), Double.parseDouble(at[1])));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);   // the app has it when the user allows it
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        open(intent, -1);
        long seconds = Long.getLong("seconds", 10);
        Deque<String> input = new ArrayDeque<>();
        for (String each : System.getProperty("input", "").split("(?<!\\\\),")) {     // "\," in an entry is a comma of its text
            if (!each.isEmpty()) {
                input.add(each.replace("\\,", ","));
            }
        }
        for (int step = 0; step < seconds * 10 && !screens.isEmpty(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);   // real time too, for the server's answers
            follow();
            windows().forEach(Launcher::surfaces);
            windows().forEach(Launcher::onScreen);
            // half a second at least between two entries, as a user's pace
            if (!input.isEmpty() && step >= 5 && !screens.isEmpty() && enter(input.peek())) {
                input.remove();
                step = 0;
            }
        }
        if (!input.isEmpty()) {
            System.out.println("Input not reached: " + String.join(",", input));
        }
        if (screens.isEmpty()) {
            System.out.println("The app has no screen left.");
            return;
        }
        Activity activity = top().activity();
        System.out.println("Activity: " + activity.getClass().getName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  last toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<View> windows = windows();
        windows.forEach(Launcher::printTexts);
        for (File picture : new TreeSet<>(Arrays.asList(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()))) {     // what the app keeps in its Pictures
            Bitmap decoded = BitmapFactory.decodeFile(picture.getPath());
            System.out.println("  picture: " + picture + ", " + picture.length() + " bytes"
                    + (decoded == null ? ", does not decode" : ", decodes to " + decoded.getWidth() + "x" + decoded.getHeight()));
        }
        save(windows.get(0), new File(System.getProperty("user.dir"), "target/screen.png"));
    }

    /** Makes the phone's network reach the internet. */
    public static void online() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    }

    /**
     * The host, before each test and the launcher: Retrofit takes its Android platform, which it picks
     * by the VM's name, so that it answers Call.enqueue on the main thread as on a phone.
     * (Registered in META-INF/services.)
     */
    public static class Host implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
    }

    /**
     * -Dphotos=n: n pictures in the phone's gallery, where the photo picker finds them through MediaStore;
     * -Dsongs=n: n songs (a few seconds of a tone each, MP3) in its music library, MediaStore's audio files;
     * -Dvideos=n: n videos (a few seconds of ffmpeg's test picture, 320x240) in its gallery, MediaStore's videos,
     * which its media framework plays.
     */
    private void gallery(int photos, int songs, int videos) throws Exception {
        if (photos <= 0 && songs <= 0 && videos <= 0) {
            return;
        }
        File music = new File(app.getExternalFilesDir(null), "Music");
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        music.mkdirs();
        dir.mkdirs();
        for (int i = 1; i <= songs; i++) {
            File song = new File(music, "song" + i + ".mp3");
            FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "sine=frequency=" + 220 * (i + 1) + ":duration=3", "-y", song.getPath()});
            Gallery.songs.add(song.getPath());
        }
        for (int i = 0; i < photos; i++) {
            Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.HSVToColor(new float[]{i * 67 % 360, 0.6f, 0.9f}));
            File file = new File(dir, "photo" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.pictures.add(file.getPath());
        }
        for (int i = 1; i <= videos; i++) {
            File video = new File(dir, "video" + i + ".mp4");
            FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=duration=" + (2 + i) + ":size=320x240:rate=10",
                    "-pix_fmt", "yuv420p", "-y", video.getPath()});
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, (2 + i) * 1000 + "");
            Gallery.videos.add(video.getPath());
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {      // at the videos' size
            ReflectionHelpers.setField(shadow, "videoWidth", 320);
            ReflectionHelpers.setField(shadow, "videoHeight", 240);
        });
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** -Dfiles=path,...: files the user puts on the phone (its Download folder), which its document picker gives. */
    private void files(String paths) throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        for (String path : paths.split(",")) {
            if (!path.isEmpty()) {
                Documents.files.add(Files.copy(Paths.get(path), downloads.toPath().resolve(Paths.get(path).getFileName()),
                        StandardCopyOption.REPLACE_EXISTING).toFile());
            }
        }
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
    }

    /** The phone's documents, as its storage provider gives them: each file of -Dfiles by its name, size and type. */
    public static class Documents extends Provider {
        public static final String AUTHORITY = "com.android.externalstorage.documents";
        public static final List<File> files = new ArrayList<>();

        public static Uri uri(File file) {
            return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/" + file.getName());
        }

        private static File file(Uri uri) throws FileNotFoundException {
            String name = new File(DocumentsContract.getDocumentId(uri)).getName();
            return files.stream().filter(file -> file.getName().equals(name)).findFirst()
                    .orElseThrow(() -> new FileNotFoundException(uri.toString()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            try {
                File file = file(uri);
                Map<String, Object> row = Map.of(OpenableColumns.DISPLAY_NAME, file.getName(), OpenableColumns.SIZE, file.length(),
                        DocumentsContract.Document.COLUMN_MIME_TYPE, getType(uri));
                MatrixCursor cursor = new MatrixCursor(projection == null ? row.keySet().toArray(new String[0]) : projection);
                cursor.addRow(Arrays.stream(cursor.getColumnNames()).map(row::get).toArray());
                return cursor;
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            return type == null ? "application/octet-stream" : type;
        }
    }

    /**
     * The phone's player plays the file or address it is given for its length, as ffprobe (of org.bytedeco:ffmpeg)
     * measures it; one it cannot play is never ready.
     */
    private static ShadowMediaPlayer.MediaInfo measured(DataSource source) {
        try {
            Process probe = new ProcessBuilder(Loader.load(ffprobe.class), "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", ReflectionHelpers.getField(source, "dataSource")).start();
            return new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()) * 1000), 0);
        } catch (IOException | NumberFormatException e) {
            return new ShadowMediaPlayer.MediaInfo(0, -1);
        }
    }

    /** The phone's player takes its commands in turn: a start after a seek plays from where the seek went (the host's played on from where it was). */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Override
        @Implementation
        protected void start() {
            if (getPendingSeek() >= 0) {
                setCurrentPosition(getPendingSeek());
            }
            super.start();
        }
    }

    /** The phone's MediaStore decodes the picture the uri names (the host's gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class Pictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The phone's back camera (a plain stand-in device, Camera and Photo below), which its camera service lists and opens. */
    public static void camera(Context context) {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    /**
     * The phone's back camera, a plain stand-in device: Robolectric's camera device and capture session open it and take its
     * preview; a still capture also posts a frame to each surface it targets (an ImageReader's, whose image Photo fills).
     */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Camera extends ShadowCameraCaptureSessionImpl {
        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
            System.out.println("The phone's back camera previews");
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Override
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
            System.out.println("The phone's back camera takes a picture");
            for (Surface target : request.getTargets()) {
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            return super.capture(request, callback, handler);
        }
    }

    /**
     * A frame of the phone's camera in an ImageReader (the native one, whose JPEG reader takes the RGBA frame a capture posts once
     * Formats below gives it the phone's buffer format; in the tests' graphics Robolectric's Java one, which keeps no pixels):
     * a JPEG of the reader's size, the next second of ffmpeg's test picture.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Photo extends ShadowImageReader.ShadowSurfaceImage {
        private static int taken;
        @RealObject
        private Image image;

        @Implementation
        protected Object nativeCreatePlanes(int planes, int format, long usage) throws Exception {
            File jpeg = File.createTempFile("frame", ".jpg");
            FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=size=" + image.getWidth() + "x" + image.getHeight() + ":rate=1",
                    "-ss", String.valueOf(taken++), "-frames:v", "1", "-y", jpeg.getPath()});
            ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(jpeg.toPath()));
            jpeg.delete();
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object[] made = (Object[]) Array.newInstance(plane, 1);       // one plane of the JPEG's bytes, no strides
            made[0] = ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(ByteBuffer.class, bytes));
            return made;
        }
    }

    /** The phone's buffer format of a JPEG ImageReader, a blob (the host's keeps JPEG's own number, which no frame has). */
    @Implements(className = "android.media.PublicFormatUtils", isInAndroidSdk = false)
    public static class Formats extends ShadowPublicFormatUtils {
        @Implementation
        protected static int getHalFormat(int format) {
            return format == ImageFormat.JPEG ? 0x21 : format;     // HAL_PIXEL_FORMAT_BLOB
        }
    }

    /**
     * The phone's alarm, notification and ringtone sounds: a two-second tone each (MP3, made by the ffmpeg program),
     * set in its settings; its media framework plays each from its default uri, and says so as it starts.
     */
    private void sounds() {
        File dir = new File(app.getExternalFilesDir(null), "Ringtones");
        dir.mkdirs();
        String[] names = {Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND, Settings.System.RINGTONE};
        Set<MediaPlayer> started = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            File tone = new File(dir, names[i] + ".mp3");
            FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "sine=frequency=" + (880 + 220 * i) + ":duration=2", "-y", tone.getPath()});
            Settings.System.putString(app.getContentResolver(), names[i], Uri.fromFile(tone).toString());
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(2000, 0);
            sound.scheduleEventAtOffset(1, (player, shadow) -> {        // its events come after the start, and come again
                if (started.add(player)) System.out.println("The phone plays " + tone.getName());
            });
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.getUriFor(names[i])), sound);
        }
    }

    /** The phone's screen gives a shown TextureView its surface, as its renderer does when it first draws it. */
    public static void surfaces(View view) {
        if (view instanceof TextureView && view.getWidth() > 0 && ((TextureView) view).getSurfaceTexture() == null
                && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The phone's window manager keeps a window on its screen: one placed past the screen's bottom (a dialog at y = the
     * screen's height) comes up to its edge. (The host's leaves it below the screen, where its navigation bar covers it whole.)
     */
    private static void onScreen(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int screen = window.getResources().getDisplayMetrics().heightPixels;
        if (params.y + window.getHeight() > screen && window.getHeight() > 0) {
            params.y = Math.max(0, screen - window.getHeight());
            window.getContext().getSystemService(WindowManager.class).updateViewLayout(window, params);
        }
    }

    /** The phone's gallery: MediaStore's images and videos are the pictures -Dphotos and the videos -Dvideos put on the phone, its audio files the songs of -Dsongs. */
    public static class Gallery extends Provider {
        static final List<String> pictures = new ArrayList<>(), songs = new ArrayList<>(), videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPathSegments().contains("file")) {            // MediaStore's files: the songs (audio/mpeg)
                MatrixCursor songRows = new MatrixCursor(projection);
                for (int i = 0; i < songs.size(); i++) {
                    File song = new File(songs.get(i));
                    Map<String, Object> row = Map.of("_id", i + 1, "_display_name", song.getName(), "_data", song.getPath(),
                            "title", song.getName().replace(".mp3", ""), "_size", song.length(), "mime_type", "audio/mpeg");
                    songRows.addRow(Arrays.stream(projection).map(row::get).toArray());
                }
                return songRows;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            (uri.getPathSegments().contains("video") ? videos : pictures).forEach(path -> cursor.addRow(new Object[]{path}));
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(songs.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }

    private Screen top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /**
     * The phone's permission screen, answering a screen's request as a user who allows it (but those of -Ddeny): Android grants
     * what the manifest declares and refuses the rest without asking.
     */
    public static void allow(Activity screen, Intent asked) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (declared.contains(names[i]) && !refused(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** -Ddeny=CAMERA,...: the runtime permissions the user refuses when asked, not to be asked again. */
    private static boolean refused(String permission) {
        return Arrays.asList(System.getProperty("deny", "").split(",")).contains(permission.replace("android.permission.", ""));
    }

    /**
     * The phone's package manager answers for the app's permissions from the phone's one permission state, what the
     * user allowed (the context's); the host's counted each declared permission granted.
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class Permissions extends ShadowApplicationPackageManager {
        @Override
        @Implementation
        protected int checkPermission(String permission, String packageName) {
            Application app = RuntimeEnvironment.getApplication();
            return app.getPackageName().equals(packageName) ? app.checkSelfPermission(permission) : super.checkPermission(permission, packageName);
        }
    }

    /** Brings the activities the app started to the front, in their order, and closes finished ones. */
    private void follow() throws Exception {
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        shadowOf(app).clearNextStartedActivities();
        for (IntentForResult next : started) {
            open(next.intent, next.requestCode);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (i < screens.size() && screens.get(i).activity().isFinishing()) {
                close(i);
            }
        }
    }

    private void open(Intent intent, int request) throws Exception {
        ComponentName component = intent.getComponent();
        ResolveInfo resolved = component != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (resolved != null && resolved.activityInfo != null) {
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        Screen caller = top();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            Map<Boolean, String> asked = Arrays.stream(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    .filter(name -> app.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED)
                    .collect(Collectors.partitioningBy(Launcher::refused, Collectors.joining(", ")));
            if (!asked.get(false).isEmpty()) {
                System.out.println("Allowing " + asked.get(false));    // the user is asked only what is not granted yet
            }
            if (!asked.get(true).isEmpty()) {
                System.out.println("Refusing " + asked.get(true));
            }
            allow(caller.activity(), intent);
            return;
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            Intent answer = phoneApp(intent);
            if (answer == null) {
                System.out.println("No app on this phone opens " + intent);
            }
            if (request >= 0 && caller != null) {
                shadowOf(caller.activity()).internalCallDispatchActivityResult(null, request,
                        answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            screens.forEach(each -> each.activity().finish());
        }
        System.out.println("Starting " + component.getClassName());
        if (caller != null) {
            caller.controller.pause();
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        screens.add(new Screen(Robolectric.buildActivity(type, parcelled(intent).setComponent(component)).setup(), caller, request));
        if (caller != null && !caller.stopped) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    /**
     * The phone's gallery, document picker and crop apps: a pick of an image gives the gallery's first picture; a
     * pick of a document (GET_CONTENT) the first of -Dfiles of the type asked; a crop writes the picture, scaled to
     * outputX x outputY, to its EXTRA_OUTPUT; the settings page of the app is where the user allows its declared permissions.
     * Null for an app the phone has not.
     */
    private Intent phoneApp(Intent intent) throws Exception {
        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            System.out.println("The phone's settings page of the app: the user allows its permissions");
            return new Intent();
        }
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            File file = Documents.files.stream().filter(each -> ClipDescription.compareMimeTypes(
                    app.getContentResolver().getType(Documents.uri(each)), intent.getType())).findFirst().orElse(null);
            System.out.println(file == null ? "The document picker has no " + intent.getType() : "The document picker picks " + file);
            return file == null ? null : new Intent().setData(Documents.uri(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (Intent.ACTION_PICK.equals(intent.getAction()) && MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData())
                && !Gallery.pictures.isEmpty()) {
            System.out.println("The gallery picks " + Gallery.pictures.get(0));
            return new Intent().setData(Uri.fromFile(new File(Gallery.pictures.get(0))));
        }
        if (!"com.android.camera.action.CROP".equals(intent.getAction())) {
            return null;
        }
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("The crop app writes " + output);
        Bitmap picture;
        try (InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
            picture = BitmapFactory.decodeStream(in);
        }
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createScaledBitmap(picture, intent.getIntExtra("outputX", picture.getWidth()),
                    intent.getIntExtra("outputY", picture.getHeight()), true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(output);
    }

    /** Takes a finished screen away; its result goes to its caller, and the screen below comes to the front. */
    private void close(int index) {
        Screen gone = screens.remove(index);
        System.out.println("Finished " + gone.activity().getClass().getName());
        if (index == screens.size()) {
            gone.controller.pause();
        }
        if (gone.request >= 0 && screens.contains(gone.caller)) {
            Intent data = shadowOf(gone.activity()).getResultIntent();
            shadowOf(gone.caller.activity()).internalCallDispatchActivityResult(null, gone.request,
                    shadowOf(gone.activity()).getResultCode(), data == null ? null : parcelled(data));
        }
        Screen front = top();
        if (index == screens.size() && front != null) {
            if (front.stopped) {
                front.controller.restart();
                front.stopped = false;
            }
            front.controller.resume();
        }
        if (!gone.stopped) {
            gone.controller.stop();
        }
        gone.controller.destroy();
    }

    /** The copy of an intent that the system hands over, as parcelling makes it. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(Launcher.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** The windows of the screen in front (its popups and dialogs, then itself), the front one first. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) {
            return windows;
        }
        Window front = top().activity().getWindow();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        for (int i = 0; i < roots.size(); i++) {
            IBinder token = params.get(i).token;   // the screen's, or its window's for a popup
            if (roots.get(i).isShown() && (token == front.getAttributes().token || token == front.getDecorView().getWindowToken())) {
                windows.add(0, roots.get(i));
            }
        }
        return windows;
    }

    /** True while the phone is carried to a place ("gps:" entries). */
    private boolean moving;

    /**
     * Carries the phone from its last fix to the place in a straight line at a run's pace, 5 m a second: its GPS
     * fixes it each second on the way, the last fix at the place.
     */
    private void carry(double latitude, double longitude) {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(location);      // on since the start; the app's permission stays as the user left it
        Location from = location.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), latitude, longitude, metres);
        int fixes = Math.max(1, (int) Math.ceil(metres[0] / 5));
        moving = true;
        for (int i = 1; i <= fixes; i++) {
            double part = (double) i / fixes;
            boolean there = i == fixes;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                gps.simulateLocation(NavigationTest.fix(from.getLatitude() + (latitude - from.getLatitude()) * part,
                        from.getLongitude() + (longitude - from.getLongitude()) * part));
                moving = !there;
            }, i * 1000L);
        }
    }

    /**
     * Gives one entry of the input, if the screen in front shows its view: "back" presses back, "id" taps
     * the view (a touch), "id:long" presses it long, "id=text" types into it ("=text" into the field the cursor is in;
     * a wheel, or a row of wheels, is turned to the text, "06:30"), "id@words" taps the link at those words of its
     * text, "id#n" taps item n (from 0) of the list or tabs, "id#n/child" the view of the id child in it,
     * "id:pull" pulls the view down, "watch:voice", "watch:location", "watch:findphone" and "watch:news"
     * press the watch's voice, location, find-phone and news buttons, "watch:mood:n" records mood n on it, "watch:run:type",
     * "watch:pause", "watch:resume" and "watch:end" press its outdoor-run button, "watch:shutter" its camera shutter, "gps:lat:lng" carries the phone to the place,
     * "mail:address:id" types the code of the latest mail to the address into the view.
     */
    private boolean enter(String entry) throws IOException {
        if (entry.startsWith("sms:")) {      // an SMS arrives: the radio's PDU in SMS_RECEIVED, as Android broadcasts it
            String[] sms = entry.split(":", 3);
            SmsMessage.SubmitPdu deliver = SmsMessage.getSmsPdu(SubscriptionManager.getDefaultSmsSubscriptionId(),
                    SmsManager.STATUS_ON_ICC_UNREAD, "+15550000", sms[1], sms[2], System.currentTimeMillis());
            byte[] pdu = Arrays.copyOf(deliver.encodedScAddress, deliver.encodedScAddress.length + deliver.encodedMessage.length);
            System.arraycopy(deliver.encodedMessage, 0, pdu, deliver.encodedScAddress.length, deliver.encodedMessage.length);
            System.out.println("Input " + entry);
            app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
            return true;
        }
        if (entry.startsWith("mail:")) {     // the user reads the latest mail to the address and types its code into the view
            String[] mail = entry.split(":", 3);
            String mails;
            try (InputStream in = new URL(getURL() + "mail/" + mail[1]).openStream()) {
                mails = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher code = Pattern.compile("(\\d+)\\D*$").matcher(mails);
            return code.find() && enter(mail[2] + "=" + code.group(1));
        }
        if (entry.equals("watch:voice") || entry.equals("watch:location") || entry.equals("watch:findphone")
                || entry.equals("watch:news") || entry.startsWith("watch:mood:") || entry.startsWith("watch:run:")
                || entry.equals("watch:pause") || entry.equals("watch:resume") || entry.equals("watch:end") || entry.equals("watch:shutter")) {     // a button of the watch in range
            if (moving) {
                return false;       // pressed once the phone is where it is being carried
            }
            System.out.println("Input " + entry);
            StandInWatch watch = StandInWatch.inRange().get(0);
            if (entry.equals("watch:voice")) watch.askVoiceAssistant(new byte[16000]);   // a half-second recording (16 kHz, 16-bit)
            else if (entry.equals("watch:location")) watch.askLocation();
            else if (entry.equals("watch:findphone")) watch.findPhone();
            else if (entry.equals("watch:news")) watch.askNews();
            else if (entry.startsWith("watch:run:")) watch.startRun(Integer.parseInt(entry.substring(10)));
            else if (entry.equals("watch:pause")) watch.pauseRun();
            else if (entry.equals("watch:resume")) watch.goOnRun();
            else if (entry.equals("watch:end")) watch.endRun();
            else if (entry.equals("watch:shutter")) watch.pressShutter();
            else watch.recordMood(Integer.parseInt(entry.substring(11)));
            return true;
        }
        if (entry.startsWith("gps:")) {      // the phone is carried to the place, from where it was carried before
            if (moving) {
                return false;
            }
            System.out.println("Input " + entry);
            String[] place = entry.split(":");
            carry(Double.parseDouble(place[1]), Double.parseDouble(place[2]));
            return true;
        }
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return false;
        }
        if (entry.equals("back")) {
            System.out.println("Input back");
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                windows.get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
            return true;
        }
        String[] parts = entry.startsWith("=") ? new String[]{"", entry} : entry.split("(?==)|(?=#)|(?=@)|(?=:pull$)|(?=:long$)", 2);
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        View view = parts[0].isEmpty() ? windows.get(0).findFocus() : null;     // no id: the field the cursor is in
        for (int i = 0; i < windows.size() && view == null && id != 0; i++) {
            view = shown(windows.get(i), id);
        }
        String rest = parts.length > 1 ? parts[1] : "";
        if (view == null || rest.isEmpty() && !view.isEnabled()) {     // a user taps no disabled view
            return false;
        }
        long hold = rest.endsWith(":long") ? ViewConfiguration.getLongPressTimeout() + 100 : 0;
        if (rest.startsWith("#")) {
            view = item(view, rest.substring(1).replace(":long", "").split("/", 2));
            if (view == null) {
                return false;
            }
        }
        if (rest.startsWith("=") && !(view instanceof TextView)) {     // a wheel, or a row of wheels: turned
            if (!turn(view, rest.substring(1).split(":"))) {
                return false;
            }
        } else if (rest.startsWith("=")) {
            view.requestFocus();                // typing goes into the field the user tapped
            ((TextView) view).setText(rest.substring(1));
        } else if (rest.equals(":pull")) {
            float x = view.getWidth() / 2f;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
            for (int y = 0; y <= view.getHeight(); y += 20) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight(), 0));
        } else if (rest.startsWith("@")) {      // a link in the text: a touch on its words
            TextView text = (TextView) view;
            int at = text.getText().toString().indexOf(rest.substring(1));
            if (at < 0 || text.getLayout() == null) {
                return false;
            }
            int middle = at + (rest.length() - 1) / 2, line = text.getLayout().getLineForOffset(middle);
            if (!touch(view, text.getLayout().getPrimaryHorizontal(middle) + text.getTotalPaddingLeft() - text.getScrollX(),
                    (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f + text.getTotalPaddingTop() - text.getScrollY(), 0)) {
                return false;
            }
        } else if (!touch(view, view.getWidth() / 2f, view.getHeight() / 2f, hold)) {
            return false;
        }
        System.out.println("Input " + entry);
        return true;
    }

    /**
     * A finger on the phone's screen at (x, y) of a view, given to the view's window where the view shows, as the
     * screen does: down, held for hold ms, moved along the path's further points (x, y, x, y...), up. False, with
     * the view scrolled towards the place, while the place is not on the screen.
     */
    private static boolean touch(View view, float x, float y, long hold, float... path) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || !shown.contains(at[0] + (int) x, at[1] + (int) y)) {
            view.requestRectangleOnScreen(new Rect((int) x - 20, (int) y - 20, (int) x + 20, (int) y + 20), true);
            return false;
        }
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y));
        ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        for (int i = 0; i < path.length; i += 2) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_MOVE, at[0] + (x = path[i]), at[1] + (y = path[i + 1])));
        }
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_UP, at[0] + x, at[1] + y));
        return true;
    }

    private static MotionEvent finger(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    /**
     * Turns a wheel (or each wheel of a row, one value each) as a user does, who reads the rows it draws and drags
     * the row of the value (or the farthest towards it) to the middle; true once each shows its value in the middle.
     */
    private static boolean turn(View wheels, String[] values) {
        boolean shown = true;
        for (int i = 0; i < values.length; i++) {
            View wheel = wheels instanceof ViewGroup ? ((ViewGroup) wheels).getChildAt(i) : wheels;
            if (wheel == null || wheel.getWidth() == 0 || wheel.getHeight() == 0) {      // not laid out yet
                shown = false;
                continue;
            }
            TreeMap<Float, String> rows = new TreeMap<>();
            wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    float middle = y + (paint.ascent() + paint.descent()) / 2;
                    if (middle >= 0 && middle <= wheel.getHeight()) rows.put(middle, text);
                }
            });
            float middle = wheel.getHeight() / 2f;
            String value = values[i], shows = rows.isEmpty() ? null : rows.get(rows.keySet().stream().min(Comparator.comparing(y -> Math.abs(y - middle))).get());
            if (value.equals(shows)) {
                continue;
            }
            shown = false;
            if (shows == null) {
                continue;
            }
            Float row = rows.entrySet().stream().filter(each -> each.getValue().equals(value)).map(Map.Entry::getKey).findFirst()
                    .orElse(later(value, shows) ? rows.lastKey() : rows.firstKey());
            float[] path = new float[2 * (int) (Math.abs(row - middle) / 10 + 1)];
            for (int step = 0; step < path.length; step += 2) {
                path[step] = wheel.getWidth() / 2f;
                path[step + 1] = row + (middle - row) * (step + 2) / path.length;
            }
            touch(wheel, wheel.getWidth() / 2f, row, 0, path);
        }
        return shown;
    }

    /** Whether a wheel's value comes after another: as numbers where both are (5,000 is one), else as words. */
    private static boolean later(String value, String than) {
        String number = value.replace(",", ""), thanNumber = than.replace(",", "");
        return number.matches("\\d+") && thanNumber.matches("\\d+") ? Integer.parseInt(number) > Integer.parseInt(thanNumber) : value.compareTo(than) > 0;
    }

    /** Item n of a list or of a TabLayout's tabs, or the view of an id in it ("n/id"), once it is laid out, scrolling to it first. */
    private View item(View list, String[] itemAndChild) {
        int n = Integer.parseInt(itemAndChild[0]);
        View item;
        if (list instanceof TabLayout) {
            TabLayout.Tab tab = ((TabLayout) list).getTabAt(n);
            item = tab == null ? null : tab.view;
        } else if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            item = holder == null ? null : holder.itemView;
            if (item == null) {
                ((RecyclerView) list).scrollToPosition(n);
            }
        } else {
            AdapterView<?> items = (AdapterView<?>) list;
            item = items.getChildAt(n - items.getFirstVisiblePosition());
            if (item == null) {
                items.setSelection(n);
            }
        }
        return item == null || itemAndChild.length == 1 ? item
                : shown(item, app.getResources().getIdentifier(itemAndChild[1], "id", app.getPackageName()));
    }

    /** The first shown view of the id in a window; a child wholly beside what its parent shows (a pager's page scrolled off the screen) is passed over. */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group.getWidth() > 0 && (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth())) {
                    continue;
                }
                View found = shown(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The phone's part in services: a service the app starts is created and started, one it binds is
     * created and handed to the connection, as Android does.
     */
    @Implements(Instrumentation.class)
    public static class Services extends ShadowInstrumentation {
        private final Map<ComponentName, Service> running = new HashMap<>();
        private int starts;

        /** The system takes its copy of the intent when the activity is started, not when it comes to the front. */
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            return super.execStartActivity(who, contextThread, token, target, parcelled(intent), requestCode, options);
        }

        @Override
        protected ComponentName startService(Intent intent) {
            new Handler(Looper.getMainLooper()).post(() -> running(intent).onStartCommand(intent, 0, ++starts));
            return super.startService(intent);
        }

        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            shadowOf(RuntimeEnvironment.getApplication())     // the binder the connection gets, known as it is bound
                    .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), running(intent).onBind(intent));
            return super.bindService(intent, connection, flags);
        }

        private Service running(Intent intent) {
            ComponentName name = intent.getComponent();
            if (!running.containsKey(name)) {       // kept before its creation runs the looper, where a start of it may wait: one service
                System.out.println("Creating service " + name.getClassName());
                try {
                    Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                    ServiceController<? extends Service> service = Robolectric.buildService(type, intent);
                    running.put(name, service.get());
                    service.create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return running.get(name);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {   // the page it shows, fetched as the phone's browser does
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            try (InputStream in = new URL(url).openStream()) {
                Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                System.out.println("  page: " + url + (title.find() ? " (" + title.group(1) + ")" : ""));
            } catch (IOException e) {
                System.out.println("  page: " + url + " not loaded: " + e);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    /** The phone's address book: two contacts, listed by number, or the one a number looks up. */
    public static class AddressBook extends Provider {
        private static final String[][] CONTACTS = {{"1", "Ann", "5550101"}, {"2", "Bob", "5550102"}};

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor found = new MatrixCursor(columns);
            boolean lookup = uri.getPathSegments().contains("phone_lookup");
            for (String[] contact : CONTACTS) {
                if (lookup && !contact[2].equals(uri.getLastPathSegment())) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals("_id") ? contact[0] : columns[i].equals("display_name") ? contact[1] : contact[2];
                }
                found.addRow(row);
            }
            return found;
        }
    }

    /** A read-only provider of the phone's: what it holds is only queried (and opened). */
    abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

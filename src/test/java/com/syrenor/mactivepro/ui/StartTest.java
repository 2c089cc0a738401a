/*
 * Drives the app's start, login, profile, unit and main-tab screens under Robolectric against one
 * StandInServer that the whole class shares. Each test registers an account by calling the models
 * directly, then works the screens by clicking views and running the main looper. Results are
 * checked through started intents, toasts, popups and the server's stored profile. The helpers
 * next and tap wait or idle after each step, and profileOnTheServer reads back what the server
 * kept. Tests also change global state (preference keys, the server.url system property, the
 * RxJava error handler), and some put it back in finally blocks.
 */
package com.syrenor.mactivepro.ui;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrenor.mactivepro.Launcher;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.ui.activity.AboutActivity;
import com.syrenor.mactivepro.ui.activity.AskAgreementActivity;
import com.syrenor.mactivepro.ui.activity.CompileUserInfoActivity;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;
import com.syrenor.mactivepro.ui.activity.LoginActivity;
import com.syrenor.mactivepro.ui.activity.SplashActivity;
import com.syrenor.mactivepro.ui.activity.UnitSettingActivity;
import com.syrenor.mactivepro.ui.activity.UserInfoActivity;
import com.syrenor.mactivepro.ui.fragment.HomeFragment;
import com.syrenor.mactivepro.ui.fragment.MineFragment;
import com.syrenor.mactivepro.util.MD5Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import skin.support.SkinCompatManager;

import standin.watch.StandInWatch;

/** The start, login, the profile and the units, from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One instance for the whole class: every test's accounts live on it, which is why the tests
     * register different logins.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test; stopServer ends it after the last one.
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the screen an intent names, as the launcher does, and the screen that one starts. */
    private static Activity start(Intent intent) throws Exception {
        // The cast is unchecked, so nothing verifies here that the class is an Activity; the
        // intent must be explicit, because a null component would throw on getComponent().
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the screen through create, start and resume, and the same intent is
        // passed so its extras reach the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // The lambda cannot assign a local, so the intent the poll finds is kept here.
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent from the shadow's queue, so polling keeps the
        // first one to appear, even when the screen starts it late after a server answer or a
        // delay.
        await(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        // The intent is consumed, so a second call on the same screen returns the one started
        // after it.
        return next.get();
    }

    /** A tap, then the main looper runs (the bindings take one tap at a time). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running the posted tasks here lets the next tap see the state this one left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the screen's last permission request as a user who allows it: Android grants what the
     * manifest declares and refuses the rest without asking.
     */
    public static void allow(Activity screen) throws Exception {
        // Null means the screen never requested a permission, so there is nothing to answer.
        if (shadowOf(screen).getLastRequestedPermission() == null) {   // the host counted them granted: none asked
            return;
        }
        Intent asked;
        // Other started screens queued ahead of the permission request are consumed and skipped;
        // if none matches, asked ends as null.
        do {                                                       // the system's permission screen
            asked = shadowOf(screen).getNextStartedActivity();
        } while (asked != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction()));
        Launcher.allow(screen, asked);
        // Runs the screen's permission-result handling, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the intent the home screen would fire, so tests check which screen the manifest
        // marks as the entry point.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Registers with the code the server sends, as the register screen does; the user stays logged in. */
    /** The account's profile as the server keeps it. */
    private static User profileOnTheServer() throws Exception {
        // Only success sets the value; a failure leaves it null, and the await below keeps
        // polling.
        AtomicReference<User> read = new AtomicReference<>();
        // The model is called directly, so the result is what the server stored, not what any
        // screen shows.
        new UserInfoModel().getUserInfo(new OnResponseCallBack<User>() {
            public void onSucceed(User data) {
                read.set(data);
            }

            public void onFailed(int code, String message) {
            }
        });
        await(() -> read.get() != null);
        return read.get();
    }

    public static void register(StandInServer server, String login, String password) throws Exception {
        // Both steps share this reference: success stores the data and failure stores the message,
        // so the first await passes on any answer.
        AtomicReference<Object> answer = new AtomicReference<>();
        OnResponseCallBack<Object> callBack = new OnResponseCallBack<Object>() {
            public void onSucceed(Object data) {
                answer.set(data);
            }

            public void onFailed(int code, String message) {
                answer.set(message);
            }
        };
        // The raw cast lets the Object-typed callback stand in for the model's callback type.
        new LoginModel().sendVerifyCode(login, 1, (OnResponseCallBack) callBack);
        await(() -> answer.get() != null);
        // Cleared so the second await cannot pass on the code step's answer.
        answer.set(null);
        // The code comes from the server's own record for this login, and the password is sent
        // hashed by MD5Utils.md5.
        new LoginModel().register(login, server.verificationCode(login), MD5Utils.md5(password), (OnResponseCallBack) callBack);
        // Only a User ends the wait; a failure message stored as a String does not.
        await(() -> answer.get() instanceof User);
    }

    private static LoginActivity logIn(String login, String password) throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText(login);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        // The agreement box is ticked first, and each tap idles the looper before the next.
        tap(screen, R.id.iv_check_agreement);
        // Returns right after the tap; the server's answer can come later, so callers wait with
        // await or next().
        tap(screen, R.id.btn_login);
        return screen;
    }

    @Test
    public void theFirstStartShowsTheAgreementThenLogin() throws Exception {
        // With the key removed, the launch counts as a first start.
        RegularSPUtils.getInstance().remove("KEY_AGREENMENT");
        Intent launch = launcher();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The splash is built from the launcher intent, and next waits for the screen it starts.
        Intent agreement = next(start(launch));
        assertEquals(AskAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Activity ask = start(agreement);
        tap(ask, R.id.btn_agree);
        // Both taps, agree and then bt_know, come before the login screen is started.
        tap(ask, R.id.bt_know);
        assertEquals(LoginActivity.class.getName(), next(ask).getComponent().getClassName());
        // The agreement is persisted, so later starts can skip the agreement screen.
        assertTrue(RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT", false));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.6.0", ((android.widget.TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedAsTheServerAnswers() throws Exception {
        // The account exists, so the refusal comes from the server's password check.
        register(server, "ann@example.com", "right");
        LoginActivity screen = logIn("ann@example.com", "wrong");
        // String.valueOf turns a missing toast into "null" instead of throwing, so polling can
        // begin before any toast shows.
        await(() -> "account or password is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsRefusedByTheAppItself() throws Exception {
        // No account is registered: the app rejects the empty password before any request, so the
        // toast is there right after the tap and needs no await.
        LoginActivity screen = logIn("ann@example.com", "");
        assertEquals(screen.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginAnsweredAfterTheScreenClosedLeavesNoCrash() throws Exception {
        register(server, "eve@example.com", "secret");
        // Saved so the finally block can restore it.
        String online = System.getProperty("server.url");
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Errors that RxJava cannot deliver go to this handler instead of being thrown, so a crash
        // shows up as a recorded Throwable.
        RxJavaPlugins.setErrorHandler(crash::set);                // where the answer's handler would throw
        try {
            // Connections to port 1 on the loopback address fail, so in the second pass each
            // request ends in a failure.
            for (String url : new String[]{online, "http://127.0.0.1:1/"}) {      // the server answers; the phone is offline
                // Two addresses times two buttons make four rounds, each on a new screen.
                for (int button : new int[]{R.id.btn_visitor_login, R.id.btn_login}) {
                    System.setProperty("server.url", url);
                    // Reset each round so the wait below sees only this round's success.
                    SPUtils.getInstance().putBoolean("KEY_LOGIN", false);
                    ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
                    ((EditText) screen.get().findViewById(R.id.et_email)).setText("eve@example.com");
                    ((EditText) screen.get().findViewById(R.id.et_pass)).setText("secret");
                    tap(screen.get(), R.id.iv_check_agreement);
                    screen.get().findViewById(button).performClick();
                    screen.pause().stop().destroy();              // the user leaves before the answer
                    // A failed request leaves no flag, so the wait ends after at most 5000 ms; a
                    // success or a recorded crash ends it at once.
                    long end = System.currentTimeMillis() + 5000;  // no sign of a failure's answer: a while for it
                    await(() -> SPUtils.getInstance().getBoolean("KEY_LOGIN", false) || crash.get() != null
                            || System.currentTimeMillis() > end);
                }
            }
        } finally {
            // Restored even if an assertion fails, and the handler reset, so later tests get the
            // real server and RxJava's default error handling.
            System.setProperty("server.url", online);
            RxJavaPlugins.reset();
        }
        assertNull(crash.get());
    }

    @Test
    public void aLoggedInUserStartsOnTheMainTabs() throws Exception {
        register(server, "ben@example.com", "secret");
        LoginActivity screen = logIn("ben@example.com", "secret");
        // A successful login goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());

        // Set so the splash skips the agreement; the login from just above is still stored.
        RegularSPUtils.getInstance().putBoolean("KEY_AGREENMENT", true);
        Intent main = next(start(launcher()));                 // the next start, past the splash
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Built from the intent the splash started, so it gets that intent's extras.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity tabs = controller.get();
        for (int tab : new int[]{R.id.rb_main_home, R.id.rb_main_device, R.id.rb_main_mine}) {
            assertEquals(View.VISIBLE, tabs.findViewById(tab).getVisibility());
        }
        // Tab fragments are tagged with their radio button's id as a string.
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_home)) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_home));
        home.getView().findViewById(R.id.iv_right_sub_img).performClick();    // the theme button
        // The theme popup is the latest popup window the application shadow saw.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_red).performClick();
        assertEquals("red", SkinCompatManager.getInstance().getCurSkinName());
        // a medal synced after the popup showed another one: the popup names the new medal
        for (String medal : new String[]{"Walk 5,000 steps in a day", "Walk 10,000 steps in a day"}) {
            // Two rounds: the second sync comes while the first popup exists, checking that its
            // name is replaced rather than kept.
            SyncMedalBean earned = new SyncMedalBean();
            earned.setMedalInterpretUS(medal);
            home.syncMedalData(Collections.singletonList(earned));
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(medal, ((TextView) shown.getContentView().findViewById(R.id.tv_medal_name)).getText().toString());
            // Dismissed so the next round's popup is the latest one.
            shown.dismiss();
        }
        tap(tabs, R.id.rb_main_mine);
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_mine)) instanceof MineFragment);
        controller.destroy();      // its Home tab would otherwise take later tests' syncs
    }

    /** Back on the mall page, which has no page behind it, or on a tab shown after the mall, leaves the main screen. */
    @Test
    public void backLeavesTheMainScreenFromTheMallAndFromATabAfterIt() throws Exception {
        register(server, "mo@example.com", "secret");
        // Must be stored before MainActivity is built, so the mall tab loads a page from this
        // run's server.
        SPUtils.getInstance().putString("KEY_MALL_URL", System.getProperty("server.url") + "pages/mall.html");
        // The first round presses back on the mall itself, the second on Home after the mall was
        // shown.
        for (int shown : new int[]{R.id.rb_main_mall, R.id.rb_main_home}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity tabs = controller.get();
            // The mall is always shown first, so its back callback is registered in both rounds.
            tap(tabs, R.id.rb_main_mall);
            tap(tabs, shown);
            tabs.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(tabs.isFinishing());
            // Destroyed before the next round builds a new main screen.
            controller.destroy();
        }
    }

    /** The mall tab's back callback goes with the mall page: once it is removed, back has none of it left. */
    @Test
    public void aRemovedMallLeavesNoBackCallbackBehind() throws Exception {
        register(server, "mia@example.com", "secret");
        SPUtils.getInstance().putString("KEY_MALL_URL", System.getProperty("server.url") + "pages/mall.html");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tabs = controller.get();
        tap(tabs, R.id.rb_main_mall);
        // Showing the mall registers an enabled back callback.
        assertTrue(tabs.getOnBackPressedDispatcher().hasEnabledCallbacks());
        // commitNow removes the fragment at once, so the check below sees the result.
        tabs.getSupportFragmentManager().beginTransaction()
                .remove(tabs.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_mall))).commitNow();
        assertFalse(tabs.getOnBackPressedDispatcher().hasEnabledCallbacks());
        controller.destroy();
    }

    @Test
    public void theFirstProfileOpensEachPickerOnItsDefaultAndSavesThePicks() throws Exception {
        register(server, "dee@example.com", "secret");
        // The account is fresh, so the form starts with no profile values.
        CompileUserInfoActivity form = Robolectric.buildActivity(CompileUserInfoActivity.class).setup().get();
        // Each picker is confirmed without a change, so its default value is saved.
        for (int row : new int[]{R.id.item_birth, R.id.item_weight, R.id.item_height}) {    // no sex picked first
            tap(form, row);
            // The latest dialog is the picker the row tap just opened.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(form, R.id.btn_save);
        assertEquals(MainActivity.class.getName(), next(form).getComponent().getClassName());

        User read = profileOnTheServer();
        // The pickers' defaults as the server stored them: 1999-01-01, 65 and 175.
        assertEquals("1999-01-01", read.getBirthday());
        assertEquals(65, read.getWeight());
        assertEquals(175, read.getHeight());
    }

    @Test
    public void theAppFolderKeepsItsPathWhileStorageCannotTakeItYet() throws Exception {
        // CAMER_PATH is computed once at start-up, so only its folder suffix is checked.
        assertTrue(Config.CAMER_PATH.endsWith("/Mactivepro/camera.jpg"));    // made at the start, as storage let it
        // A plain file stands where the storage directory should be, so no folder can be created
        // under it.
        File storage = File.createTempFile("storage", "");    // a file: no folder can be made in it
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // getAPPPath still returns the joined path even though the folder cannot be created.
        assertEquals(storage + "/Mactivepro", Config.getAPPPath());
    }

    @Test
    public void aProfileEditIsSavedOnTheServer() throws Exception {
        register(server, "cy@example.com", "secret");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(profile, R.id.item_name);
        // The name row opens the nickname screen for a result; its request intent is taken from
        // the shadow.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        edit.putExtra("key1", "Cyrus");                      // as the nickname screen answers
        // The result is delivered directly, so no nickname screen actually runs.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("key1", "Cyrus"));
        // The success toast shows only after the server answers the edit.
        await(() -> profile.getString(R.string.modify_succ).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        User read = profileOnTheServer();
        assertEquals("Cyrus", read.getName());

        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();         // FileProvider keeps the folders of the first test that used it
        try {
            // Starts from the profile just read, whose head picture the loop checks first.
            pickTheHeadPicture(profile, new AtomicReference<>(read));
        } finally {
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
    }

    @Test
    public void aProfileEditAnsweredAfterTheScreenClosedIsStillSaved() throws Exception {
        register(server, "di@example.com", "secret");
        // The controller is kept so the screen can be closed before the answer arrives.
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        tap(screen.get(), R.id.item_name);
        Intent edit = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // Delivering the result sends the edit to the server.
        shadowOf(screen.get()).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("key1", "Dina"));
        screen.pause().stop().destroy();                          // the user leaves before the server answers
        AtomicReference<Throwable> crash = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(crash::set);                // where the answer's handler would throw
        try {
            // The server's answer is stored as the current user even though the screen is gone.
            await(() -> "Dina".equals(BaseData.getUser().getName())); // the answer, kept as the user
        } finally {
            RxJavaPlugins.reset();
        }
        // A handler running on the destroyed screen would have recorded its exception here.
        assertNull(crash.get());
    }

    private static void pickTheHeadPicture(UserInfoActivity profile, AtomicReference<User> read) throws Exception {
        tap(profile, R.id.rl_user_head);                          // the head picture, from the album
        // The album option, then the permission tip's right button, starts the permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.flt_amble_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();    // the permission tip
        allow(profile);
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real JPEG in the cache folder serves as the album's pick.
        File picture = new File(profile.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;   // the crop app writes its output
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the test writes the cropped file itself under the output Uri's file
        // name in the folder FileUtil.createFilePath gives for "header".
        try (FileOutputStream out = new FileOutputStream(new File(FileUtil.createFilePath(profile, "header"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result is enough: the app reads the file at the output Uri.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> {                                             // read back until the new picture is there
            // getAndSet(null) takes the latest read; while a request is in flight the value is
            // null, so no second request starts. Example: the first pass gets a user with no head
            // image, asks again and returns false; later passes see null until the answer lands.
            User user = read.getAndSet(null);
            if (user != null && user.getHeadImage() != null && !user.getHeadImage().isEmpty()) {
                return true;
            }
            if (user != null) {
                new UserInfoModel().getUserInfo(new OnResponseCallBack<User>() {
                    public void onSucceed(User data) {
                        read.set(data);
                    }

                    public void onFailed(int code, String message) {
                    }
                });
            }
            return false;
        });
    }

    @Test
    public void aUnitChangeReachesTheWatch() throws Exception {
        StandInWatch watch = connectWatch();
        User user = new User();
        user.setHeight(170);
        user.setWeight(60);
        // The saved user has a height and a weight before the unit screen opens.
        BaseData.saveUser(user);
        UnitSettingActivity units = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        tap(units, R.id.rl_british);
        // The unit setting is sent to the watch only when the right-hand button is tapped.
        tap(units, R.id.rl_right);       // save
        // The watch records settings by key; this waits for the entry under 0x42 to arrive.
        await(() -> watch.settings.get(0x42) != null);
        assertEquals(0, watch.settings.get(0x42)[0]);            // not kilometres
        // A new screen each time, so it starts from the saved unit.
        units = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        tap(units, R.id.rl_metric);
        tap(units, R.id.rl_right);
        // Switching back to metric sets the first byte to 1.
        await(() -> watch.settings.get(0x42)[0] == 1);
    }

    /** Binds a stand-in watch of the app's own protocol, as the bind screen does. */
    private static StandInWatch connectWatch() throws Exception {
        // The binding itself is done by DeviceTabTest.connect, with this address and name.
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:19", "UW-Start");
        // Callers get the watch only after the protocol reports a connection.
        await(() -> ProtocolUtil.getInstance().isConnected());
        return watch;
    }
}

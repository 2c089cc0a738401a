/*
 * Robolectric tests that drive the app's health screens end to end: each test seeds data, opens a
 * screen the way a user would and asserts the texts, lists or started intents it shows. Watch data
 * comes from syncStandInWatch, which fills a StandInWatch and runs the app's sync while an
 * AppService instance is alive. Account data goes through a StandInServer: one phone uploads, the
 * user id changes and a fresh AppService pulls the records back for a second phone. Helpers such
 * as tap, page, openFromHealthSummary and newestDayOfAllData share the main looper, so each one
 * idles it before reading views. The user in BaseData, keys in SPUtils and singletons like
 * ProtocolUtil carry over between tests, so tests that start services, activities or servers end
 * them in finally blocks.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import standin.watch.HeTangWristband;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.mvp.model.SportDataModel;
import com.syrenor.mactivepro.libnetwork.bean.response.SleepVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import java.util.Calendar;
import java.util.Date;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.fragment.HomeFragment;
import com.syrenor.mactivepro.mcwear.view.activity.home.ox.AllOXDataActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepNewActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ox.BloodOxygenActivity;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.mcwear.view.adapter.BloodPaShowAdapter;
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.AllBPDataActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.BloodPressureActivity;
import android.view.MotionEvent;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.syrenor.mactivepro.mcwear.view.activity.home.heart.AllHeartDataActivity;
import org.robolectric.RuntimeEnvironment;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;
import com.syrenor.mactivepro.ui.service.AppService;
import org.robolectric.android.controller.ServiceController;
import java.util.function.Consumer;
import standin.watch.StandInWatch;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.ui.adapter.HomeAdapter;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManageTest;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.BPInputActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgReportActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.step.StepShareActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgShowAdapter;
import com.syrenor.mactivepro.mcwear.view.activity.home.heart.HeartActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.heart.HeartSetActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.CardAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.CardViewAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.HeartSetAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.ui.activity.HealthMineActivity;
import com.syrenor.mactivepro.ui.activity.MedalDetailActivity;
import com.syrenor.mactivepro.widget.CommonItem;
import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RobolectricTestRunner supplies the Android framework on the JVM, so activities, services,
 * loopers and popups here are built and driven without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {

    /**
     * Signs user 7 in (in the session of the account signed in, if any), binds a stand-in watch as
     * the Device tab does, lets {@code records} fill it and stores its sync through the app's watch
     * service, as the Home tab's pull to refresh runs it.
     */
    public static StandInWatch syncStandInWatch(Consumer<StandInWatch> records) {
        // A fresh User with uid 7 replaces any saved one, and syncs in this process store their
        // rows under that id.
        User user = new User();
        user.setUid(7);
        // Carrying over the current token keeps any registered StandInServer session valid for the
        // uploads the sync triggers; with nobody signed in the token is null.
        user.setToken(BaseData.getUser() == null ? null : BaseData.getUser().getToken());
        BaseData.saveUser(user);
        // Binding must come before the records callback so the callback fills the same
        // StandInWatch object the app is now connected to.
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:10", "UW-Health");
        records.accept(watch);
        // The service is created and sent one start command (flags 0, start id 1) so its listeners
        // store what the sync delivers; without it the sync would have nowhere to land.
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        try {
            // The sync is asked of ProtocolUtil directly, as the refresh does, and then the looper
            // is idled so the watch's replies are processed and stored.
            ProtocolUtil.getInstance().syncDeviceData();
            DeviceTabTest.idle(40);
        } finally {
            // Destroying the service in finally keeps a failing sync from leaving a live
            // AppService that would also take the next test's syncs.
            service.destroy();
        }
        return watch;
    }

    /** Taps a row of the health summary (the Mine tab's health entry) and opens the screen it starts. */
    private static <T extends Activity> T openFromHealthSummary(int row, Class<T> screen) {
        // setup() runs create, start and resume, so the summary's rows exist and are bound before
        // one is clicked.
        HealthMineActivity summary = Robolectric.buildActivity(HealthMineActivity.class).setup().get();
        // Calling onClick with the row view follows the same branch a real tap takes without going
        // through touch dispatch.
        summary.onClick(summary.findViewById(row));
        Intent started = shadowOf(summary).getNextStartedActivity();
        // A wrong row fails here with both class names, rather than later on a missing view id.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built from the very Intent the summary started, so any extras it reads are
        // the ones the summary set.
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        // Idling runs work the screen posted while starting, such as adapter fills, before the
        // caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Taps the screen where the view lies, as a finger would: whatever the window holds there gets the touch. */
    public static void tap(View view) {
        try {      // ButterKnife lets one click through until the main looper turns; a turn an earlier test left unrun keeps it shut
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            // The field is static, so setBoolean takes null as its receiver; forcing it to true
            // lets this tap's click through.
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Dispatching to the root and not to the view itself means an overlay or a sibling
        // covering that spot gets the touch, as a finger would hit it.
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre: its window location plus half its width and
        // height, in the root's coordinate space.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at one point with the up 50 ms later form a plain tap, which the view system
        // turns into a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Android posts the click to the looper instead of running it on ACTION_UP, so idling here
        // is what actually runs the handler and the re-enable ButterKnife posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the all-data list from a screen's menu and gives the newest day's text, its month unfolded. */
    private static String newestDayOfAllData(Activity screen, Consumer<View> clicks, Class<? extends Activity> allData) {
        clicks.accept(screen.findViewById(R.id.iv_right_sub_img));    // as its binding calls it
        // The menu is a PopupWindow, so it is reached through the application's latest popup and
        // not through the screen's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all_data).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Checks the menu started the expected all-data screen before building it from that
        // Intent.
        assertEquals(allData.getName(), started.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(allData, started).setup().get();
        RecyclerView months = all.findViewById(R.id.rv_all_step);
        StandInServer.await(() -> months.getAdapter().getItemCount() > 0);     // the records are read on a background thread
        // Once items exist, the main looper still needs a short idle for the RecyclerView to lay
        // out holders before position 0 can be found.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Position 0 is taken as the newest month; clicking its header unfolds its days so the day
        // text below exists.
        months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        // The unfold posts its layout work, so the looper idles again before the day text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The text read is the first unfolded day row's summary value, whose format differs from
        // the day pages' format in several tests.
        return ((TextView) all.findViewById(R.id.tv_all_watch_child_data)).getText().toString();
    }

    /** A page of a day, week and month pager, once it is shown. */
    static View page(FragmentActivity screen, int pager, int page) {
        ((ViewPager2) screen.findViewById(pager)).setCurrentItem(page, false);
        // setCurrentItem with smooth scroll off still creates the page fragment through posted
        // work, so the looper idles before the lookup.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, which
        // is the position unless the adapter overrides it; a page not yet created gives null here.
        return screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView();
    }

    /**
     * Collects the range text of each row the pressure page's BloodPaShowAdapter holds, in adapter
     * order, which the tests check as highest, lowest, average.
     */
    private static List<String> ranges(View bloodPressurePage) {
        RecyclerView list = bloodPressurePage.findViewById(R.id.rv_bp);
        List<String> ranges = new ArrayList<>();
        for (PaDataVo shown : ((BloodPaShowAdapter) list.getAdapter()).getData()) {
            ranges.add(shown.getRange());
        }
        return ranges;
    }

    /**
     * Turns a list of card entries into their type numbers so board contents can be compared as
     * plain lists.
     */
    private static List<Integer> types(List<ItemEntity> cards) {
        List<Integer> types = new ArrayList<>();
        for (ItemEntity card : cards) {
            types.add(card.getType());
        }
        return types;
    }

    @Test
    public void heartRateFromTheWatchShowsOnEachPageAndInAllData() {
        syncStandInWatch(watch -> {
            // Two heart readings in half-hour slots 16 and 20 give a low of 71 and a high of 88,
            // the range each page shows.
            watch.halfHourHeart[16] = 71;
            watch.halfHourHeart[20] = 88;
        });
        HeartActivity heart = openFromHealthSummary(R.id.ci_hr, HeartActivity.class);
        for (int page = 0; page < 3; page++) {      // day, week, month
            TextView range = page(heart, R.id.viewPager_heart, page).findViewById(R.id.tv_heart_range);
            // The day, week and month pages all see just today's two readings, so each one shows
            // the same 71~88bpm.
            assertEquals("71~88bpm", range.getText().toString());
        }
        // The all-data list shows the same range with a hyphen and a space before the unit.
        assertEquals("71-88 bpm", newestDayOfAllData(heart, heart::onViewClicked, AllHeartDataActivity.class));
    }

    @Test
    public void bloodPressureFromTheWatchShowsOnEachPageAndInAllData() {
        syncStandInWatch(watch -> {
            // Slot 16 holds 121/79 and slot 20 holds 135/85, two readings on the same day.
            watch.halfHourSystolic[16] = 121;
            watch.halfHourDiastolic[16] = 79;
            watch.halfHourSystolic[20] = 135;
            watch.halfHourDiastolic[20] = 85;
        });
        BloodPressureActivity pressure = openFromHealthSummary(R.id.ci_pa, BloodPressureActivity.class);
        // highest, lowest and average; the week and the month take one reading a day
        assertEquals(List.of("135/85", "121/79", "128/82"), ranges(page(pressure, R.id.viewPager_bp, 0)));
        // The single daily reading the week page keeps is 121/79, the slot 16 one, so highest,
        // lowest and average all match it.
        assertEquals(List.of("121/79", "121/79", "121/79"), ranges(page(pressure, R.id.viewPager_bp, 1)));
        assertEquals(List.of("121/79", "121/79", "121/79"), ranges(page(pressure, R.id.viewPager_bp, 2)));
        // The newest day in all-data shows the day's average, 128/82.
        assertEquals("128/82 mmHg", newestDayOfAllData(pressure, pressure::onViewClicked, AllBPDataActivity.class));
    }

    @Test
    public void sleepSyncedFromTheWatchIsUploadedAndShowsOnTheWeekPageOfAnotherPhone() throws Exception {
        // Each server-backed test starts its own StandInServer and stops it in finally, so later
        // tests do not reach a leftover one.
        StandInServer server = new StandInServer();
        ServiceController<AppService> service = null;
        try {
            // Registering signs the account in, so the sync below runs with its token and can
            // upload.
            StartTest.register(server, "sleeper@example.com", "secret");
            Calendar midnight = Calendar.getInstance();
            // Only hour and minute are cleared; the leftover seconds are dropped by the division
            // by 1000 and the +60 lands the start inside the minute after midnight.
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            syncStandInWatch(watch -> {
                watch.sleepStart = midnight.getTimeInMillis() / 1000 + 60;    // 00:01 today, so this week holds it
                // The segment lengths 60, 90 and 30 add up to 180 minutes, the 3h0min the week
                // page asserts later.
                watch.sleepSegments = new int[]{1, 60, 2, 90, 1, 30};
            });
            // The upload runs on a background thread, so the test polls until no uid 7 row of type
            // 202 is listed as not yet uploaded.
            StandInServer.await(() -> DbHelper.getInstance().getUnUploadDataByType(202, 7).isEmpty());   // marked once sent
            List<List<SleepVo>> onServer = new ArrayList<>();
            new SportDataModel().getSleepFromServer("", "", new OnResponseCallBack<List<SleepVo>>() {
                public void onSucceed(List<SleepVo> nights) {
                    // Results from the callback land in a list because the lambda-style callback
                    // cannot assign a local variable.
                    onServer.add(nights);
                }

                public void onFailed(int code, String message) {
                    // A failure adds null, so the wait below still ends and the size check then
                    // fails instead of hanging.
                    onServer.add(null);
                }
            });
            StandInServer.await(() -> !onServer.isEmpty());
            // Exactly one night must be on the server after a single sync, which also rules out a
            // duplicate upload.
            assertEquals(1, onServer.get(0).size());

            // another phone of the account (its own user row), with the watch bound: its watch service fetches the night
            User other = BaseData.getUser();
            // The registered user is kept with its token but given uid 8, so rows from the uid 7
            // sync are not seen and only a server fetch can fill uid 8.
            other.setUid(8);
            BaseData.saveUser(other);
            // A fresh AppService starts as it would on another phone and fetches the account's
            // records for the current user.
            service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
            // Polls until the fetched night is stored under uid 8, exactly once.
            StandInServer.await(() -> DbHelper.getInstance().getSportDataByType(202, 8).size() == 1);
            SleepNewActivity sleep = openFromHealthSummary(R.id.ci_ts, SleepNewActivity.class);
            // Page 1 of the sleep screen's pager is the week page.
            View week = page(sleep, R.id.viewPager_ox, 1);
            assertEquals("This week you slept 3h0min a night on average", ((TextView) week.findViewById(R.id.tv_sleep_explain)).getText().toString());
        } finally {
            if (service != null) service.destroy();
            server.stop();
        }
    }

    @Test
    public void bloodPressureAndOxygenKeptOnTheServerShowOnTheDayPagesOfAnotherPhone() throws Exception {
        StandInServer server = new StandInServer();
        ServiceController<AppService> service = null;
        try {
            StartTest.register(server, "pressure@example.com", "secret");
            Calendar eight = Calendar.getInstance();
            eight.set(Calendar.HOUR_OF_DAY, 8);
            eight.set(Calendar.MINUTE, 0);
            List<BloodPressure> readings = new ArrayList<>();
            for (String[] each : new String[][]{{"121", "79"}, {"135", "85"}}) {    // 08:00 and 10:00, sent by a phone before
                BloodPressure reading = new BloodPressure();
                // Seconds since the epoch: the first reading is at 08:00 and each later one adds
                // 7200 s, so the second is at 10:00.
                reading.setTimeMill((int) (eight.getTimeInMillis() / 1000) + 7200 * readings.size());
                reading.setSystolicPressure(each[0]);
                reading.setDiastolicPressure(each[1]);
                readings.add(reading);
            }
            List<Object> sent = new ArrayList<>();
            // Uploading straight through SportDataModel stands for records a previous phone sent,
            // with no watch sync involved.
            new SportDataModel().uploadPressData(readings, new OnResponseCallBack<User>() {
                public void onSucceed(User data) {
                    sent.add(data);
                }

                public void onFailed(int code, String message) {
                    sent.add(message);
                }
            });
            List<BloodOxyData> oxygen = new ArrayList<>();
            for (String each : new String[]{"96", "98"}) {
                BloodOxyData reading = new BloodOxyData();
                // Each oxygen reading reuses the time of the pressure reading at the same index,
                // so both sets fall at 08:00 and 10:00.
                reading.setTimeMill(readings.get(oxygen.size()).getTimeMill());
                reading.setBloodOxy(each);
                oxygen.add(reading);
            }
            new SportDataModel().uploadOxyData(oxygen, new OnResponseCallBack<User>() {
                public void onSucceed(User data) {
                    sent.add(data);
                }

                public void onFailed(int code, String message) {
                    sent.add(message);
                }
            });
            // Both upload callbacks must report back, success or failure, before this phone's
            // service starts fetching.
            StandInServer.await(() -> sent.size() == 2);
            // this phone's watch service fetches the account's records as it starts
            service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
            // The registered account's uid is read after registration, so the fetched rows are
            // looked up under it.
            long uid = BaseData.getUser().getUid();
            // Pressure rows are awaited before the pressure screen opens, since the screen reads
            // the database only as it starts.
            StandInServer.await(() -> DbHelper.getInstance().getSportDataByType(63, uid).size() == 2);
            BloodPressureActivity pressure = openFromHealthSummary(R.id.ci_pa, BloodPressureActivity.class);
            // The same 08:00 and 10:00 pair as the watch test gives the same 135/85, 121/79 and
            // 128/82 rows.
            assertEquals(List.of("135/85", "121/79", "128/82"), ranges(page(pressure, R.id.viewPager_bp, 0)));
            // Oxygen rows are awaited separately because the fetch may store them after the
            // pressure rows.
            StandInServer.await(() -> DbHelper.getInstance().getSportDataByType(62, uid).size() == 2);
            BloodOxygenActivity oxygenPages = openFromHealthSummary(R.id.ci_ox, BloodOxygenActivity.class);
            // Readings 96 and 98 form the day page's range.
            assertEquals("96%-98%", ((TextView) page(oxygenPages, R.id.viewPager_ox, 0).findViewById(R.id.tv_range_ox)).getText().toString());
        } finally {
            if (service != null) service.destroy();
            server.stop();
        }
    }

    @Test
    public void bloodOxygenFromTheWatchShowsOnEachPageAndInAllData() {
        syncStandInWatch(watch -> {
            // Oxygen 94 and 98 give the range 94%-98% and an average of (94+98)/2 = 96%.
            watch.halfHourOxygen[16] = 94;
            watch.halfHourOxygen[20] = 98;
        });
        BloodOxygenActivity oxygen = openFromHealthSummary(R.id.ci_ox, BloodOxygenActivity.class);
        for (int page = 0; page < 3; page++) {      // day, week, month
            View shown = page(oxygen, R.id.viewPager_ox, page);
            assertEquals("94%-98%", ((TextView) shown.findViewById(R.id.tv_range_ox)).getText().toString());
            assertEquals("96%", ((TextView) shown.findViewById(R.id.tv_average_ox)).getText().toString());
        }
        // The all-data list joins the range with an em dash instead of the hyphen the pages use.
        assertEquals("94%—98%", newestDayOfAllData(oxygen, oxygen::onViewClicked, AllOXDataActivity.class));
    }

    @Test
    public void theHomeTabsCardsShowTheWatchsLatestReadingsAndOpenTheirScreens() throws Exception {
        StandInServer server = new StandInServer();
        ActivityController<MainActivity> screen = null;
        try {
            syncStandInWatch(watch -> {
                // One reading of each kind in slot 16 makes those the latest values the Home cards
                // show.
                watch.halfHourHeart[16] = 71;
                watch.halfHourOxygen[16] = 98;
                watch.halfHourSystolic[16] = 121;
                watch.halfHourDiastolic[16] = 79;
            });
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = screen.get();
            main.findViewById(R.id.rb_main_device).performClick();     // the Device tab asks the server what the watch has
            // The Device tab keeps what the server says the watch supports under
            // key_device_adapter_info, and the Home cards are built from it, so the test waits for
            // it.
            StandInServer.await(() -> !SPUtils.getInstance().getString("key_device_adapter_info", "").isEmpty());
            main.findViewById(R.id.rb_main_home).performClick();
            // MainActivity tags each tab fragment with the string form of its button id, which is
            // how the Home fragment is found here.
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_home));
            home.onRefresh(null);                                      // pull to refresh
            // the cards the watch has, in the app's order: sleep, oxygen, ECG, pressure, heart rate, steps, sport
            RecyclerView cards = main.findViewById(R.id.recycleView);
            // Seven cards means the list was rebuilt from the watch's stored features, as the
            // comment above lists them.
            StandInServer.await(() -> cards.getAdapter().getItemCount() == 7);
            // A short idle lets the RecyclerView lay out holders for the new items before they are
            // read.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String[] values = {"98%", "121/79 mmHg", "71bpm"};
            Class<?>[] screens = {BloodOxygenActivity.class, BloodPressureActivity.class, HeartActivity.class};
            for (int i = 0; i < 3; i++) {
                // Positions follow the card order: i=0 maps to 1 (oxygen), i=1 to 3 (pressure) and
                // i=2 to 4 (heart rate), skipping sleep at 0 and ECG at 2.
                View card = cards.findViewHolderForAdapterPosition(i == 0 ? 1 : i + 2).itemView;
                assertEquals(values[i], ((TextView) card.findViewById(R.id.tv_des)).getText().toString());
                card.performClick();
                // Each click must start its own screen; getNextStartedActivity consumes the
                // intent, so the next card's check sees only its own start.
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
            // today's record, made from the steps, takes the heart rate too
            assertEquals("71", new HomeData().getDataByDate(main, Utils.date2String(new Date())).getHearts());
        } finally {
            if (screen != null) screen.destroy();    // its Home tab stops taking the later tests' syncs
            server.stop();
        }
    }

    @Test
    public void boardShowsTheStoredCardsOnceWithoutTheHiddenOnesAndHidesASwipedCard() {
        // The stored order lists type 3 twice and type 5, which the hidden list also holds.
        SPUtils.getInstance().putString("card_range", "[{\"type\":3},{\"type\":1},{\"type\":3},{\"type\":5}]");
        // Type 5 is listed as hidden, so the board must keep it out of the shown cards.
        SPUtils.getInstance().putString("card_range_del", "[{\"type\":5}]");
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();

        RecyclerView shown = board.findViewById(R.id.recycleView);
        RecyclerView hidden = board.findViewById(R.id.recycleViewDel);
        CardViewAdapter shownAdapter = (CardViewAdapter) shown.getAdapter();
        CardAdapter hiddenAdapter = (CardAdapter) hidden.getAdapter();
        // Two shown cards means duplicates are dropped and hidden types skipped: 3 and 1 remain.
        assertEquals(2, shownAdapter.getItemCount());
        assertEquals(List.of(5), types(hiddenAdapter.getData()));

        // a swipe hides the first card: it leaves the stored order and joins the hidden cards
        shownAdapter.onItemDismiss(0);
        assertEquals(1, shownAdapter.getItemCount());
        // The dismissed type 3 is appended after the already hidden type 5.
        assertEquals(List.of(5, 3), types(hiddenAdapter.getData()));
        // After the swipe the stored order has no type 3 left, keeps type 5 and serializes each
        // entry with a collectAttn of false.
        assertEquals("[{\"type\":1,\"collectAttn\":false},{\"type\":5,\"collectAttn\":false}]",
                SPUtils.getInstance().getString("card_range"));
    }

    @Test
    public void theDeleteMarkOfACardBelowASwipedOneHidesThatCard() {
        SPUtils.getInstance().putString("card_range", "[{\"type\":3},{\"type\":1},{\"type\":5}]");
        SPUtils.getInstance().putString("card_range_del", "[]");
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        RecyclerView shown = board.findViewById(R.id.recycleView);
        ((CardViewAdapter) shown.getAdapter()).onItemDismiss(0);      // a swipe hides the first card
        // Measuring at a fixed 720 px width and laying out makes the RecyclerView create view
        // holders; without a layout findViewHolderForAdapterPosition returns null.
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        shown.layout(0, 0, 720, shown.getMeasuredHeight());
        // Position 1 is now type 5, so its delete mark must remove that card and not the one the
        // swipe shifted into its place.
        shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_delete).performClick();
        // Only type 1 is left in the stored order, so the mark acted on the card at its own
        // position.
        assertEquals("[{\"type\":1,\"collectAttn\":false}]", SPUtils.getInstance().getString("card_range"));
    }

    /** The titles of the Home tab's cards, in order. */
    private static List<String> homeCards(MainActivity main) {
        // Reads the child views, so only cards laid out on screen are counted, in their display
        // order.
        RecyclerView cards = main.findViewById(R.id.recycleView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the Home tab's Board, touches the button of the first card in the list given, and goes back to Home. */
    private static void touchOnBoard(ActivityController<MainActivity> screen, int list) {
        // Tapping goes through touch dispatch, so the Board button must be the view that takes a
        // touch at its centre.
        tap(screen.get().findViewById(R.id.tv_board));
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), started.getComponent().getClassName());
        // Main is paused and stopped as it would be behind the Board, so returning later runs its
        // restart and resume paths.
        screen.pause().stop();
        ActivityController<BoardActivity> board = Robolectric.buildActivity(BoardActivity.class, started).setup();
        // The Board's setup posts work that fills its lists; idling lets the first child exist
        // before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(((RecyclerView) board.get().findViewById(list)).getChildAt(0).findViewById(R.id.iv_add_delete));
        // The Board is fully torn down before Main comes back, so Home sees the changed stored
        // lists and not a live Board.
        board.pause().stop().destroy();
        // Restart and resume are where Home picks up the board changes; the idle after lets its
        // list relayout.
        screen.restart().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aBoardCardHiddenByItsButtonLeavesHomeAndComesBackWhenShownAgain() {
        // The records callback adds nothing; the sync serves only to bind a watch, without which
        // the Board does not open.
        syncStandInWatch(watch -> { });                            // the Board opens with a watch bound
        // The watch is given ECG support, which the ECG card needs to appear on Home.
        SPUtils.getInstance().putString("key_device_adapter_info", "{\"ecg\":1}");
        SPUtils.getInstance().putString("card_range", "[{\"type\":3},{\"type\":6}]");
        SPUtils.getInstance().putString("card_range_del", "");      // none hidden yet
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Home lists the cards in the stored order of card_range, showing both.
            assertEquals(List.of("ECG", "Sleep"), homeCards(screen.get()));
            touchOnBoard(screen, R.id.recycleView);                // ECG's remove button
            // After the remove button only Sleep is left on Home.
            assertEquals(List.of("Sleep"), homeCards(screen.get()));
            touchOnBoard(screen, R.id.recycleViewDel);             // its add button, among the hidden cards
            // The card comes back at the end, after the ones already shown, not at its old place.
            assertEquals(List.of("Sleep", "ECG"), homeCards(screen.get()));
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void theMedalThePullShowsOpensItsDetails() throws Exception {
        StandInServer server = new StandInServer();
        ActivityController<MainActivity> screen = null;
        try {
            StartTest.register(server, "medals@example.com", "secret");
            // An empty sync binds a watch so the Home tab's refresh has a device to pull from.
            syncStandInWatch(watch -> { });
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = screen.get();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_home));
            home.onRefresh(null);                                      // pull to refresh
            // The medal is shown in a PopupWindow once the refresh's results arrive, so the test
            // polls for any popup to appear.
            StandInServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_medal_detail));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(MedalDetailActivity.class.getName(), started.getComponent().getClassName());
            // The started detail screen receives the medal's name in the medalNameUS extra.
            assertEquals("5,000 steps", started.getStringExtra("medalNameUS"));
        } finally {
            if (screen != null) screen.destroy();
            server.stop();
        }
    }

    @Test
    public void temperatureShowsTheWatchsLastReading() throws Exception {
        // a HeTang wristband measures body temperature; its latest measurements come with the sync
        HeTangWristband wristband = HeTangSDKManageTest.inRange("C0:48:54:00:00:01");
        // Setting the wristband's latest temperature is what the sync hands to the app.
        wristband.latest.setTemperatureBody(36.6f);
        User user = new User();
        // Unlike syncStandInWatch, this user keeps no token: the test needs no server.
        user.setUid(7);
        BaseData.saveUser(user);
        SPUtils.getInstance().putString("card_range", "");           // as binding a watch clears it
        SPUtils.getInstance().putString("key_device_adapter_info", "{\"temperature\":1}");   // as the Device tab stores what it has
        ActivityController<MainActivity> screen = null;
        try {
            // The wristband is reached through ProtocolUtil's own connect, not through the Device
            // tab.
            ProtocolUtil.getInstance().connectDevice(wristband.mac);
            // Connection completes asynchronously, so the sync is not sent until isConnected
            // reports true.
            StandInServer.await(() -> ProtocolUtil.getInstance().isConnected());
            ProtocolUtil.getInstance().syncDeviceData();
            // Polls until the real-time temperature is stored locally, which Home reads when it
            // starts.
            StandInServer.await(() -> !BLESDKLocalData.getInstance().getRealTimeTemp().isEmpty());
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // With only temperature supported and an emptied card order, the temperature card is
            // the first.
            View card = ((RecyclerView) screen.get().findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView;
            // The Home card uses the degree sign and a capital C.
            assertEquals("36.6°C", ((TextView) card.findViewById(R.id.tv_des)).getText().toString());
            card.performClick();                                       // the Home tab's temperature card
            Intent started = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(TempActivity.class.getName(), started.getComponent().getClassName());
            TempActivity temp = Robolectric.buildActivity(TempActivity.class, started).setup().get();
            // The temperature screen shows the value with the single ℃ symbol instead of the
            // card's two characters.
            assertEquals("36.6℃", ((TextView) temp.findViewById(R.id.tv_temp)).getText().toString());
            // The temperature list holds three rows after this single sync.
            assertEquals(3, ((RecyclerView) temp.findViewById(R.id.rv_temp)).getAdapter().getItemCount());
        } finally {
            if (screen != null) screen.destroy();
            // Disconnecting in finally keeps the connection from reaching later tests that share
            // the ProtocolUtil and HeTangSDKManage singletons.
            HeTangSDKManage.getInstance().disConnect();
            HeTangWristband.place(null);
        }
    }

    @Test
    public void aClosedHomeTabTakesNoMoreRealTimeReadings() {
        User user = new User();
        user.setUid(7);
        BaseData.saveUser(user);
        // The count before is taken because the callback list is shared and other tests may leave
        // entries in it.
        int steps = CallBackManager.getInstance().getRealTimeStepCallBackList().size();
        // A full create-to-destroy lifecycle must leave the real-time step callbacks as many as
        // before, so anything the Home tab registers is removed again.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(steps, CallBackManager.getInstance().getRealTimeStepCallBackList().size());
    }

    @Test
    public void anEmptyTemperatureCardShowsItsOwnTipInAHolderAnotherCardUsed() {
        List<HomeDataBean> rows = List.of(new HomeDataBean(2, ""), new HomeDataBean(1, ""));
        RecyclerView.Adapter adapter = new HomeAdapter(RuntimeEnvironment.getApplication(), rows);
        // The holder is created once, for row 0's view type, and bound to both rows in turn.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);                          // the blood oxygen card
        adapter.bindViewHolder(holder, 1);                          // its holder reused for body temperature
        // The temperature row's empty tip must replace whatever text the oxygen row left in the
        // shared holder.
        assertEquals("No body temperature data yet", ((TextView) holder.itemView.findViewById(R.id.tv_title_desc)).getText().toString());
    }

    @Test
    public void bloodPressureInputKeepsEachValueInsideItsRulersRange() {
        BPInputActivity input = Robolectric.buildActivity(BPInputActivity.class).setup().get();
        ScrollRulerLayout high = input.findViewById(R.id.srl_high);
        ScrollRulerLayout low = input.findViewById(R.id.srl_low);
        TextView tvHigh = input.findViewById(R.id.tv_bp_high);
        TextView tvLow = input.findViewById(R.id.tv_bp_low);

        high.selected("135");
        // Selecting 135 on the high ruler shows it with the screen's prefix and unit.
        assertEquals("高压135mmHg", tvHigh.getText().toString());
        // an impossible systolic value stops at the ruler's end, an empty one changes nothing
        high.selected("300");
        // 300 is clamped to the high ruler's top, 220.
        assertEquals("高压220mmHg", tvHigh.getText().toString());
        high.selected("");
        // An empty selection leaves the previous 220 in place.
        assertEquals("高压220mmHg", tvHigh.getText().toString());
        low.selected("10");
        // 10 on the low ruler is raised to its bottom, 30.
        assertEquals("低压30mmHg", tvLow.getText().toString());
    }

    @Test
    public void ecgMeasuresForItsFullTimeThenOpensTheReport() {
        // no watch kind: the measurement's full length is 60 s
        BLESDKLocalData.getInstance().setScanRecord("");
        // Clearing the plant type and the scan record leaves the screen with no watch kind, so it
        // uses its 60 s length.
        ProtocolUtil.getInstance().clearPlantType();
        EcgActivity ecg = Robolectric.buildActivity(EcgActivity.class).setup().get();
        TextView seconds = ecg.findViewById(R.id.tv_time_sec);
        assertEquals("60s", seconds.getText().toString());

        ecg.findViewById(R.id.fb_ecg_start).performClick();
        // Thirty simulated seconds of looper time run thirty ticks of the countdown, leaving 30s.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("30s", seconds.getText().toString());
        // Halfway through no report has started yet, so the measurement is not ended early.
        assertNull(shadowOf(ecg).getNextStartedActivity());

        // the tick after the last second ends the measurement and hands its data to the report
        ShadowLooper.idleMainLooper(32, TimeUnit.SECONDS);
        Intent report = shadowOf(ecg).getNextStartedActivity();
        assertEquals(EcgReportActivity.class.getName(), report.getComponent().getClassName());
        // The report receives the collected values as one comma-joined string under KEY_ECG.
        assertEquals("90,75", report.getStringExtra("KEY_ECG"));
        assertTrue(ecg.isFinishing());
        // Building the report from the started intent checks it can set up with exactly what the
        // ECG screen passed.
        Robolectric.buildActivity(EcgReportActivity.class, report).setup();
    }

    @Test
    public void anEcgReportOfTwoRatesShowsTheHigherAsItsHighest() {
        Intent report = new Intent().putExtra("KEY_DATE", 1700000000).putExtra("KEY_ECG", "72,80");    // a watch's two samples, lower first
        RecyclerView shown = Robolectric.buildActivity(EcgReportActivity.class, report).setup().get().findViewById(R.id.recycleView);
        List<String> ranges = new ArrayList<>();
        for (PaDataVo each : ((EcgShowAdapter) shown.getAdapter()).getData()) {
            ranges.add(each.getRange());
        }
        // The average is (72 + 80) / 2 = 76, and the highest is 80 even though it came second.
        assertEquals(List.of("80", "72", "76"), ranges);    // highest, lowest, average
    }

    @Test
    public void aStepShareTheGalleryCannotTakeSaysSo() {
        User user = new User();
        user.setUid(7);
        BaseData.saveUser(user);
        // The screen is started with a startDate extra, which it reads as it opens.
        StepShareActivity share = Robolectric.buildActivity(StepShareActivity.class, new Intent().putExtra("startDate", "2024-05-01")).setup().get();
        share.saveImage29(new File(share.getCacheDir(), "gone.jpg"));    // the picture was not written
        // Saving a file that does not exist must end in the failure toast and not an exception.
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bloodPressuresMenuHoldsOnlyItsOwnEntries() {
        User user = new User();
        user.setUid(7);
        BaseData.saveUser(user);
        BloodPressureActivity pressure = openFromHealthSummary(R.id.ci_pa, BloodPressureActivity.class);
        tap(pressure.findViewById(R.id.iv_right_sub_img));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // isShown checks the view and its parents, so a hidden parent also counts as not shown.
        assertTrue(menu.findViewById(R.id.tv_all_data).isShown());
        assertFalse(menu.findViewById(R.id.tv_heart_set).isShown());   // the heart-rate screen's alone
        assertFalse(menu.findViewById(R.id.tv_share).isShown());
    }

    @Test
    public void heartRateZonesFollowTheUsersAgeAndShowTheStoredLimit() {
        User user = new User();
        user.setUid(7);
        // With age 30 the zones are based on 220 - 30 = 190.
        user.setAge(30);
        BaseData.saveUser(user);
        // The stored limit of 180 is what the settings screen shows, separate from the zones.
        BLESDKLocalData.getInstance().setHeartLimit(180);
        // the heart-rate screen's menu, at the right of its top bar, opens the settings
        HeartActivity heart = openFromHealthSummary(R.id.ci_hr, HeartActivity.class);
        tap(heart.findViewById(R.id.iv_right_sub_img));
        // The settings entry sits in the popup menu, so it is tapped through the popup's content
        // view.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_heart_set));
        Intent started = shadowOf(heart).getNextStartedActivity();
        assertEquals(HeartSetActivity.class.getName(), started.getComponent().getClassName());
        HeartSetActivity set = Robolectric.buildActivity(HeartSetActivity.class, started).setup().get();
        // Idling lets the settings screen fill its zone list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = set.findViewById(R.id.rv_heart_list);
        HeartSetAdapter zones = (HeartSetAdapter) list.getAdapter();
        // Unspecified measure specs let the list size itself, and the 2000 px layout height leaves
        // room for every row.
        list.measure(0, 0);
        list.layout(0, 0, list.getWidth(), 2000);                  // scrolled through
        assertEquals(5, list.getChildCount());                     // each zone shown, with its colour mark
        for (int i = 0; i < 5; i++) {
            View mark = list.getChildAt(i).findViewById(R.id.iv_shape);
            // Each row's colour mark must be visible, have a width and carry a background, so a
            // zone is not shown without its colour.
            assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getBackground() != null);
            // Row titles must match the adapter's data in order, so the rows are bound to their
            // own zones.
            assertEquals(zones.getData().get(i).getTitle(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.tv_heart_title)).getText().toString());
        }
        // 220 less the age is the top of the highest zone; each zone is a tenth of it lower
        assertEquals("171-190 bpm", zones.getData().get(0).getDescribe());
        // Fifth zone: 0.5 × 190 = 95 to 0.6 × 190 = 114.
        assertEquals("95-114 bpm", zones.getData().get(4).getDescribe());
        assertEquals("180bpm", ((TextView) set.findViewById(R.id.tv_heart_limit)).getText().toString());
    }

    @Test
    public void healthSummaryShowsTodaysStepsAndDistance() {
        User user = new User();
        user.setUid(7);
        BaseData.saveUser(user);
        // as the watch's real-time step handler stores it
        BLESDKLocalData.getInstance().setRealTimeStep("{\"timeMill\":" + System.currentTimeMillis() / 1000
                + ",\"stepNum\":\"4321\",\"distance\":\"3250\",\"calData\":\"210\"}");
        HealthMineActivity summary = Robolectric.buildActivity(HealthMineActivity.class).setup().get();
        // The steps row shows the stored step count with its unit.
        assertEquals("4321 steps", ((CommonItem) summary.findViewById(R.id.ci_steps)).getRightContent());
        // The stored distance of 3250 is shown divided by 1000, as 3.25KM.
        assertEquals("3.25KM", ((CommonItem) summary.findViewById(R.id.ci_dis)).getRightContent());
    }
}

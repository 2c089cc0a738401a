/*
 * Runs the health screens end to end under Robolectric. Watch data is synced or written into the
 * database, then the test opens the main, summary or sleep screen, taps through to the step,
 * calorie, sleep, ECG, medal and report screens, and reads the text they show. open() taps a
 * starter, idles, then builds whatever activity the host asked to start from its recorded intent.
 * menu() and unfolded() reach a screen's all-data list through its top-right popup. Screens that
 * load on background threads are awaited by polling for a view or a text.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import static com.syrenor.mactivepro.libble.protocol.WatchProtocolTest.idle;
import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManageTest;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.activity.home.cal.CalorieActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgReportActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepNewActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.step.StepActivity;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.activity.DeviceTabTest;
import com.syrenor.mactivepro.ui.activity.HealthMineActivity;
import com.syrenor.mactivepro.ui.activity.HealthReportActivity;
import com.syrenor.mactivepro.ui.fragment.MineFragment;
import com.syrenor.mactivepro.ui.service.AppService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import standin.watch.HeTangWristband;
import standin.watch.StandInWatch;

/** The health screens open from the screens that start them and show what the app took from the watch. */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {
    /** The main screen a test opens: closed after it, so its tabs take no later test's sync. */
    private ActivityController<MainActivity> screen;

    @After
    public void closeMainScreen() {
        if (screen != null) screen.destroy();
    }

    /**
     * Taps a starter on host, then builds the screen it started. A starter bound by ButterKnife is
     * tapped through its handler, as the binding calls it (the binding takes one tap at a time).
     */
    private static Activity open(Activity host, Runnable tap) {
        // The tap only records a start request; idle() first lets any work it posted run.
        tap.run();
        idle();
        // Takes the oldest start request host has not yet handed out; if the tap started nothing
        // this is null and the next line throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            // The class comes from the intent's component, and the screen is built with that same
            // intent, so it gets the extras the app passed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Idles again so work the new screen posted during its own setup runs before the
            // caller reads it.
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            // A started class missing from the test classpath fails the test.
            throw new AssertionError(e);
        }
    }

    /** Opens an entry (share, all data) of the screen's menu. */
    private static Activity menu(Activity screen, Consumer<View> onViewClicked, int entry) {
        // The handler is called directly with the top-right icon, which shows the popup.
        onViewClicked.accept(screen.findViewById(R.id.iv_right_sub_img));
        // Takes the most recent popup shown in the application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return open(screen, pop.getContentView().findViewById(entry)::performClick);
    }

    /** An all-data list with its first month unfolded by a touch on its row. */
    private static View unfolded(Activity list) {
        await(() -> list.findViewById(R.id.ll_all) != null);     // the list is read on a background thread
        HealthScreensTest.tap(list.findViewById(R.id.ll_all));
        idle();
        // Returns the whole window so that shows() searches every month row and header.
        return list.getWindow().getDecorView();
    }

    /** Whether a text view under root reads text. */
    private static boolean shows(View root, String text) {
        // Matches the whole text exactly, so a view showing more than text does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // Searches depth-first and stops at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsAndCaloriesOpenFromTheHomeTabWithTheSyncedHours() {
        SPUtils.getInstance().remove("key_device_adapter_info");     // the Device tab has not asked the server yet
        // Hours 8 and 9 give 1500 + 700 = 2200 steps, and 1250 tenths of a kcal give 125.0 kcal.
        HealthScreensTest.syncStandInWatch(watch -> {
            watch.hourSteps[8] = 1500;
            watch.hourSteps[9] = 700;
            watch.hourCalories[8] = 1250;    // tenths of a kcal
        });
        // Kept in the field so that the @After method destroys it.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idle();

        // The Home tab's top header opens the step screen.
        StepActivity steps = (StepActivity) open(main, main.findViewById(R.id.rl_home_heard_top)::performClick);
        assertEquals("2200 steps", text(steps, R.id.tv_total_step_num));
        // The first month of the all-data list shows the day's total in the same form.
        assertTrue(shows(unfolded(menu(steps, steps::onViewClicked, R.id.tv_all_data)), "2200 steps"));
        Activity share = menu(steps, steps::onViewClicked, R.id.tv_share);
        // The share screen joins number and unit without a space and keeps one decimal of the
        // kcal.
        assertEquals("2200steps", text(share, R.id.tv_step_share_step));
        assertEquals("125.0kcal", text(share, R.id.tv_step_share_cal));
        // Page 1 of the step pager shows the month's total, which includes today's 2200.
        assertEquals("2200 steps", text(HealthScreensTest.page(steps, R.id.viewPager_step, 1), R.id.tv_month_total_step));

        // the Home tab's cards without the watch's function list: sport records, then calories
        RecyclerView cards = main.findViewById(R.id.recycleView);
        // getChildAt counts laid-out rows, so index 1 is the second card on screen.
        CalorieActivity calories = (CalorieActivity) open(main, cards.getChildAt(1)::performClick);
        assertEquals("125 kcal", text(calories, R.id.tv_calorie_target));
        // The calorie screen shows whole kcal with a space (125 kcal), while the all-data list
        // drops the space.
        assertTrue(shows(unfolded(menu(calories, calories::onViewClicked, R.id.tv_all_data)), "125kcal"));
    }

    @Test
    public void sleepOpensFromTheHealthSummaryWithTheSyncedNight() {
        // MILLISECOND is not reset, but dividing by 1000 below drops it.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        HealthScreensTest.syncStandInWatch(watch -> {
            watch.sleepStart = midnight.getTimeInMillis() / 1000 + 60;    // 00:01 today, so this week and month hold it too
            // awake 15 min, light 60, deep 90, awake 10, light 30
            watch.sleepSegments = new int[]{0, 15, 1, 60, 2, 90, 0, 10, 1, 30};
        });

        // ci_ts on the health summary opens the sleep screen.
        HealthMineActivity summary = Robolectric.buildActivity(HealthMineActivity.class).setup().get();
        SleepNewActivity sleep = (SleepNewActivity) open(summary, () -> summary.onClick(summary.findViewById(R.id.ci_ts)));
        await(() -> !text(sleep, R.id.tv_step_num).isEmpty());    // the day page reads the night on a background thread
        // Time asleep is light 60 + deep 90 + light 30 = 180 min, shown as 3h0min; both awake
        // segments are left out.
        assertEquals("3h0min", text(sleep, R.id.tv_step_num));
        assertTrue(shows(unfolded(menu(sleep, sleep::onViewClicked, R.id.tv_all_data)), "3h0min"));

        // the stages below the night: total, deep, light, awake; deep is 90 of the 190 minutes after falling asleep
        RecyclerView stages = sleep.findViewById(R.id.rv_sleep_explain);
        // Row 1 of the stages is deep sleep: 90 of 190 is 47.4 percent, shown as 47%.
        Activity deep = open(sleep, stages.getChildAt(1).findViewById(R.id.ll_sleep_data_item)::performClick);
        assertEquals("47%", text(deep, R.id.tv_sleep_data_time));

        // the week page (the month page shares its layout): its average night and its stages
        View week = HealthScreensTest.page(sleep, R.id.viewPager_ox, 1);
        // The week holds one night, so its average equals that night's 180 minutes.
        assertEquals("This week you slept 3h0min a night on average", text(week, R.id.tv_sleep_explain));
        RecyclerView weekStages = week.findViewById(R.id.rv_sleep_explain);
        // The week page takes deep sleep as a share of the 180 minutes asleep, giving 50% rather
        // than the day page's 47%.
        Activity weekDeep = open(sleep, weekStages.getChildAt(1).findViewById(R.id.ll_sleep_data_item)::performClick);
        assertEquals("50%", text(weekDeep, R.id.tv_sleep_data_time));    // the week's share is of the time asleep
    }

    @Test
    public void theSleepScreensWeekShowsItsShareOfDeepAndLightSleepInThePie() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        HealthScreensTest.syncStandInWatch(watch -> {
            watch.sleepStart = midnight.getTimeInMillis() / 1000 + 60;    // 00:01 today, so this week holds it
            watch.sleepSegments = new int[]{1, 120, 2, 60, 0, 10};        // light 120 min, deep 60, awake 10
        });

        // This test opens the other sleep screen class, the one with the pie chart.
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class).setup().get();
        // The week button shows the week's figures, including the pie.
        sleep.findViewById(R.id.btnWeek).performClick();
        idle();
        PieChart pie = sleep.findViewById(R.id.pie_chart);
        assertEquals(View.VISIBLE, pie.getVisibility());
        PieDataSet shares = (PieDataSet) pie.getData().getDataSet();
        // Deep 60 of the 180 minutes of deep and light sleep is 33% and light 120 is 67%; the 10
        // awake minutes are not in the pie, and labels use a full-width colon.
        assertEquals("Deep sleep：33%", shares.getEntryForIndex(0).getLabel());
        assertEquals("Light sleep：67%", shares.getEntryForIndex(1).getLabel());
    }

    @Test
    public void aClosedSleepScreenIsNotKeptByItsCharts() {
        User user = new User();
        user.setUid(9);
        BaseData.saveUser(user);
        ActivityController<SleepNewActivity> sleep = Robolectric.buildActivity(SleepNewActivity.class).setup();
        // Opening page 1 builds the week page and its bar chart, the views under test for holding
        // the activity.
        HealthScreensTest.page(sleep.get(), R.id.viewPager_ox, 1);    // the week page and its bar chart
        // A weak reference does not keep the activity alive, so it clears once nothing else holds
        // it.
        WeakReference<SleepNewActivity> closed = new WeakReference<>(sleep.get());
        sleep.pause().stop().destroy();
        // Drops the test's own strong hold on the controller and, through it, on the activity.
        sleep = null;
        idle();
        // Garbage collection is only a request, so it is retried up to 10 times before the
        // assertion.
        for (int i = 0; i < 10 && closed.get() != null; i++) {
            System.gc();
            System.runFinalization();
        }
        assertNull(closed.get());
    }

    @Test
    public void aNightOfOnlyAWristbandsAwakeStageShowsNoSleepOnTheDayPage() {
        User user = new User();
        user.setUid(11);
        BaseData.saveUser(user);
        // One minute after today's local midnight, in epoch seconds.
        int night = (int) LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 60;
        // a TJD wristband stores awake as 3 (1 deep, 2 light)
        DbHelper.getInstance().addSleepDetail(new SleepDetail(null, night, 11, "C0:5A:00:00:00:0D", night, night + 1800, 3, 30, false));
        // The stage was written straight into the database for uid 11, the user saved above, with
        // no sync.
        SleepNewActivity sleep = Robolectric.buildActivity(SleepNewActivity.class).setup().get();
        await(() -> !text(sleep, R.id.tv_step_num).isEmpty());
        // A night with only awake time shows the no-data placeholder instead of a duration.
        assertEquals("--.--", text(sleep, R.id.tv_step_num));
    }

    @Test
    public void ecgHistoryListsTheMeasurementTheWristbandSent() {
        User user = new User();
        user.setUid(7);
        BaseData.saveUser(user);
        HeTangWristband band = HeTangSDKManageTest.inRange("C0:48:54:00:00:02");
        // Turns on the ECG flag in the band's reported version.
        band.config.getWristbandVersion().setEcgEnabled(true);
        band.ecg.add(new int[]{250});            // its sample rate first
        // Samples 72, 80 and 91, so the report later reads highest 91, lowest 72 and average (72 +
        // 80 + 91) / 3 = 81.
        band.ecg.add(new int[]{72, 80, 91});
        // the app's watch service, as the main screen starts it, reads the wristband's set-up on connecting
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        // The finally block tears down the service, the connection and the band's placement even
        // when an assertion fails, so later tests find no connected band.
        try {
            ProtocolUtil.getInstance().connectDevice(band.mac);    // as BindDeviceActivity does after the scan
            idle();
            HealthMineActivity summary = Robolectric.buildActivity(HealthMineActivity.class).setup().get();
            Activity ecg = open(summary, () -> summary.onClick(summary.findViewById(R.id.ci_ecg)));
            ecg.findViewById(R.id.fb_ecg_start).performClick();
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);     // the wristband's 30 s
            // When the measurement ends, the ECG screen starts the report screen.
            assertEquals(EcgReportActivity.class.getName(), shadowOf(ecg).getNextStartedActivity().getComponent().getClassName());

            // Opening the ECG screen again gives a fresh screen, whose history reads the stored
            // record.
            EcgActivity again = (EcgActivity) open(summary, () -> summary.onClick(summary.findViewById(R.id.ci_ecg)));
            Activity list = menu(again, again::onViewClicked, R.id.tv_all_data);
            // The history row shows the record as lowest-highest bpm.
            assertTrue(shows(unfolded(list), "72-91 bpm"));
            // The first record row opens the record's detail screen.
            Activity detail = open(list, ((RecyclerView) list.findViewById(R.id.rv_child_all_watch)).getChildAt(0)::performClick);
            await(() -> ((RecyclerView) detail.findViewById(R.id.rv_ecg_data)).getChildCount() > 0);    // read on a background thread
            assertTrue(shows(detail.getWindow().getDecorView(), "72-91 bpm"));
            // the record's report: its highest, lowest and average rate
            View report = open(detail, ((RecyclerView) detail.findViewById(R.id.rv_ecg_data)).getChildAt(0)::performClick).getWindow().getDecorView();
            // All three numbers must appear, each as the whole text of some view in the report.
            assertTrue(shows(report, "91") && shows(report, "72") && shows(report, "81"));
        } finally {
            service.destroy();
            HeTangSDKManage.getInstance().disConnect();
            // place(null) removes the band, so no later scan finds it.
            HeTangWristband.place(null);
        }
    }

    @Test
    public void anEcgOnTheWatchReportsItsRateAndJoinsTheHistory() {
        User user = new User();
        user.setUid(8);
        BaseData.saveUser(user);
        // connect returns the connected watch object, whose ecgRate the measurement reports.
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:1D", "UW-Ecg");
        watch.ecgRate = 66;
        HealthMineActivity summary = Robolectric.buildActivity(HealthMineActivity.class).setup().get();
        Activity ecg = open(summary, () -> summary.onClick(summary.findViewById(R.id.ci_ecg)));
        ecg.findViewById(R.id.fb_ecg_start).performClick();
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);     // the watch's 50 s
        Intent result = shadowOf(ecg).getNextStartedActivity();
        // The start request was made during the idle, so the report is built here from the
        // recorded intent rather than through open().
        View report = Robolectric.buildActivity(EcgReportActivity.class, result).setup().get().getWindow().getDecorView();
        // A rate of 66 comes back as highest 67, lowest 65 and average 66.
        assertTrue(shows(report, "67") && shows(report, "65") && shows(report, "66"));    // highest, lowest, average

        EcgActivity again = (EcgActivity) open(summary, () -> summary.onClick(summary.findViewById(R.id.ci_ecg)));
        // The history row shows lowest-highest for this record: 65-67 bpm.
        assertTrue(shows(unfolded(menu(again, again::onViewClicked, R.id.tv_all_data)), "65-67 bpm"));
    }

    @Test
    public void theMineTabShowsTheMedalsAndReportOfTheStepsTheAppUploaded() throws Exception {
        StandInServer server = new StandInServer();
        try {
            AtomicReference<Object> answer = new AtomicReference<>();
            OnResponseCallBack<Object> callBack = new OnResponseCallBack<Object>() {
                public void onSucceed(Object data) {
                    // The verification step may succeed with null, so a marker takes its place and
                    // the wait on answer can end.
                    answer.set(data == null ? "sent" : data);
                }

                public void onFailed(int code, String message) {
                    // A failure message also ends the first wait, but the second wait then runs
                    // out because the answer is not a User.
                    answer.set(message);
                }
            };
            LoginModel login = new LoginModel();    // registers, as the register screen does
            login.sendVerifyCode("lea@example.com", 1, (OnResponseCallBack) callBack);
            await(() -> answer.get() != null);
            // The same callback is reused, so the earlier answer is overwritten; the uid read next
            // comes from the user that registration left saved.
            login.register("lea@example.com", server.verificationCode("lea@example.com"), "secret", (OnResponseCallBack) callBack);
            await(() -> answer.get() instanceof User);
            long uid = BaseData.getUser().getUid();

            // a day of last week that the app stored and has not uploaded yet, and today's steps on the watch
            LocalDate monday = LocalDate.now().minusWeeks(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            int lastWeek = (int) monday.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            // Stored as not uploaded, so the service's upload sends it along with today's synced
            // steps.
            DbHelper.getInstance().addStepData(new StepData(null, lastWeek, uid, "C0:5A:00:00:00:0C", "350.0", "3600", "7000", "4200", false));
            StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:0C", "UW-Medal");
            // 10500 steps today pass both the 5,000 and the 10,000 step marks.
            watch.hourSteps[8] = 10500;
            ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
            try {
                ProtocolUtil.getInstance().syncDeviceData();    // the service uploads what the sync stored
                // The wait ends once none of this user's step rows remain waiting for upload.
                await(() -> DbHelper.getInstance().getUnUploadDataByType(200, uid).isEmpty());
            } finally {
                service.destroy();
            }

            screen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = screen.get();
            main.findViewById(R.id.rb_main_mine).performClick();
            idle();
            // The Mine tab's fragment is found under the tag made from its button id.
            MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_main_mine));
            await(() -> "2".equals(text(main, R.id.tv_medal_num)));    // 5,000 and 10,000 steps in a day
            Activity medals = open(main, () -> mine.onClick(main.findViewById(R.id.ci_medal)));
            // Row 1 of the medal list is the 10,000-step medal.
            Activity medal = open(medals, ((RecyclerView) medals.findViewById(R.id.rv_child_medal)).getChildAt(1)::performClick);
            assertEquals("10,000 steps", text(medal, R.id.tv_medal_detail_name));
            assertEquals("Walk 10,000 steps in a day", text(medal, R.id.tv_medal_detail_interpret));
            assertTrue(text(medal, R.id.tv_medal_detail_time).endsWith(" earned"));

            HealthReportActivity report = (HealthReportActivity) open(main, () -> mine.onClick(main.findViewById(R.id.tv_health_report)));
            // cl_health_week opens last week's report, whose figures arrive on a background
            // thread.
            Activity week = open(report, () -> report.onClick(report.findViewById(R.id.cl_health_week)));
            await(() -> !text(week, R.id.tv_top_step_value).isEmpty());
            assertEquals("1000 steps", text(week, R.id.tv_top_step_value));    // last week's 7000 steps a day on average
        } finally {
            // Stops the local server even when an assertion fails.
            server.stop();
        }
    }
}

/*
 * Drives the app's models, and the screens built on them, against a single StandInServer that is
 * started before the first test and stopped after the last. Model calls report through Answer,
 * which holds either the data or the failure's code and message and waits until one arrives.
 * register asks for a code, reads back the code the server issued and signs up with it, which
 * leaves that account as the logged-in user. Screen tests build activities with Robolectric, lay
 * lists out so their rows bind, and follow each started intent with next. Two tests point
 * server.url at an unreachable port and restore it in finally.
 */
package com.syrenor.mactivepro.mvp.model;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.BuildConfig;
import com.syrenor.mactivepro.R;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WorshipItem;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;
import com.syrenor.mactivepro.libnetwork.bean.response.RealtimedataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.libnetwork.bean.response.StepDataServer;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.ServerException;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.ui.activity.AboutActivity;
import com.syrenor.mactivepro.ui.activity.ForgetPassActivity;
import com.syrenor.mactivepro.ui.activity.AIDrawActivity;
import com.syrenor.mactivepro.ui.activity.AIDrawDetailsActivity;
import com.syrenor.mactivepro.ui.activity.AIDrawRecordActivity;
import com.syrenor.mactivepro.ui.activity.MemberAddWayActivity;
import com.syrenor.mactivepro.ui.activity.MemberNickNameActivity;
import com.syrenor.mactivepro.ui.activity.MyFamilyActivity;
import com.syrenor.mactivepro.ui.activity.SeeDataActivity;
import com.syrenor.mactivepro.ui.activity.StockSearchActivity;
import com.syrenor.mactivepro.ui.activity.UpdatePassActivity;
import com.syrenor.mactivepro.ui.activity.WorshipActivity;
import com.syrenor.mactivepro.ui.adapter.ChurchAdapter;
import com.syrenor.mactivepro.ui.fragment.ChurchFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** The app's models and the screens on them against the stand-in server, reached through the setting server.url. */
@RunWith(RobolectricTestRunner.class)
public class ServerModelsTest {

    /**
     * Static, so every test shares one server and every account registered on it; that is why each
     * test registers a different login.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The answer a model hands its callback: the data, or the failure's code and message. */
    private static final class Answer<T> implements OnResponseCallBack<T> {
        /**
         * Stays null until a callback runs. A later callback overwrites the earlier value.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onSucceed(T data) {
            // A null success is stored as "no data", so get, which waits for a non-null value,
            // still returns.
            result.set(data == null ? "no data" : data);
        }

        @Override
        public void onFailed(int code, String message) {
            // A failure becomes a single string: for example code 9400 with its message gives
            // "9400 account or password is wrong".
            result.set(code + " " + message);
        }

        Object get() throws InterruptedException {
            // Blocks until either callback has stored a value.
            await(() -> result.get() != null);
            return result.get();
        }
    }

    /**
     * Asks for a code of type 1, waits for it, then registers with the code the server issued for
     * this login and the password "secret". The cast to User holds only if registration succeeded.
     */
    private static User register(String login) throws Exception {
        LoginModel model = new LoginModel();
        Answer<VerifyCodeData> sent = new Answer<>();
        model.sendVerifyCode(login, 1, sent);
        sent.get();
        Answer<User> registered = new Answer<>();
        model.register(login, server.verificationCode(login), "secret", registered);
        return (User) registered.get();
    }

    @Test
    public void aRegisteredAccountLogsInWithItsPassword() throws Exception {
        User user = register("amy@example.com");
        assertNotNull(user.getToken());
        assertEquals(user.getToken(), BaseData.getUser().getToken());

        LoginModel model = new LoginModel();
        Answer<User> wrong = new Answer<>();
        // A wrong password comes back through onFailed with the server's code and message, not as
        // an exception.
        model.login("amy@example.com", null, "guess", wrong);
        assertEquals("9400 account or password is wrong", wrong.get());

        Answer<User> right = new Answer<>();
        model.login("amy@example.com", null, "secret", right);
        User loggedIn = (User) right.get();
        assertEquals(user.getUid(), loggedIn.getUid());
        assertEquals(loggedIn.getToken(), BaseData.getUser().getToken());
        // A successful login also sets the KEY_LOGIN preference to true.
        assertTrue(SPUtils.getInstance().getBoolean("KEY_LOGIN", false));
    }

    @Test
    public void theCodeSentForAForgottenPasswordOpensThePasswordChange() throws Exception {
        register("fay@example.com");
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText("fay@example.com");
        // The server records the issued code, so the test can read it back directly.
        screen.findViewById(R.id.tv_verify_code).performClick();
        String code = server.verificationCode("fay@example.com");
        ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code);
        await(() -> {   // Next refuses the code until the server's answer has come
            screen.findViewById(R.id.btn_next).performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });

        Intent change = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdatePassActivity.class.getName(), change.getComponent().getClassName());
        // The accepted code is handed to the password change screen in the extra key1.
        assertEquals(code, change.getStringExtra("key1"));
    }

    @Test
    public void aCodeThatCannotBeSentAfterTheScreenClosedLeavesNoCrash() throws Exception {
        // The current address is saved so that finally can restore it and later tests reach the
        // server again.
        String online = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:1/");   // the phone is offline
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Errors that RxJava cannot deliver go to this handler, so a non-null value means the
        // failure's handler threw after the screen was gone.
        RxJavaPlugins.setErrorHandler(crash::set);                // where the answer's handler would throw
        try {
            ActivityController<ForgetPassActivity> screen = Robolectric.buildActivity(ForgetPassActivity.class).setup();
            ((EditText) screen.get().findViewById(R.id.et_email)).setText("gus@example.com");
            screen.get().findViewById(R.id.tv_verify_code).performClick();
            screen.pause().stop().destroy();                      // the user leaves before the answer
            long end = System.currentTimeMillis() + 5000;          // no sign of a failure's answer: a while for it
            // Ends as soon as a crash is caught, or after five seconds; the test passes only if
            // nothing was caught.
            await(() -> crash.get() != null || System.currentTimeMillis() > end);
        } finally {
            System.setProperty("server.url", online);
            // Brings back RxJava's default error handler for the tests that follow.
            RxJavaPlugins.reset();
        }
        assertNull(crash.get());
    }

    @Test
    public void theAboutScreenOffersAnUpdateOnlyWhenTheServerHasANewerVersion() throws Exception {
        Answer<ApkResultVo> current = new Answer<>();
        // First check: the app's own version. The About screen opened after it shows no dialog.
        new UserInfoModel().getApkInfo(BuildConfig.VERSION_NAME, current);
        current.get();
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        Answer<ApkResultVo> older = new Answer<>();
        // Second check: the version 1.0.0, which the server's version is newer than. The About
        // screen opened after it shows a dialog.
        new UserInfoModel().getApkInfo("1.0.0", older);
        older.get();
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadedMoodsComeBackNewestFirst() throws Exception {
        register("bob@example.com");
        MoodModel model = new MoodModel();
        // Two moods 3600 s apart, of types 2 and 4.
        model.addMoodRecoding(1_700_000_000, 2);
        model.addMoodRecoding(1_700_003_600, 4);
        MoodData data = null;
        // The first read happens at once, then reads repeat every 100 ms, up to 200 in all, until
        // the total reaches 2.
        for (int attempt = 0; attempt < 200 && (data == null || data.getTotal() < 2); attempt++) {
            Thread.sleep(data == null ? 0 : 100); // the uploads have no callback: read back until both are there, up to 20 s
            Answer<MoodData> moods = new Answer<>();
            model.getMoodRecoding(1, moods);
            data = (MoodData) moods.get();
        }
        assertEquals(2, data.getTotal());
        // The later record, type 4 at 1_700_003_600, is listed first.
        assertEquals(4, data.getRecords().get(0).getType());
        assertEquals(1_700_003_600L, data.getRecords().get(0).getTimeStamp());
    }

    @Test
    public void uploadedStepsAreDownloadedForTheirDays() throws Exception {
        register("eve@example.com");
        SportDataModel model = new SportDataModel();
        // Going by the asserts below, "1,200" is the duration, "1500" the steps and "1,100" the
        // distance.
        StepData morning = new StepData(null, 1_700_000_000, 1, "AA:BB", "45", "1,200", "1500", "1,100", false);
        // Its duration is null, and its time is 90 000 s, or 25 hours, later, which falls outside
        // the queried day.
        StepData lateDuration = new StepData(null, 1_700_090_000, 1, "AA:BB", "5", null, "99", "50", false);
        Answer<List> uploaded = new Answer<>();
        model.uploadStepData(Arrays.asList(morning, lateDuration), uploaded);
        uploaded.get();

        Answer<List<StepDataServer>> downloaded = new Answer<>();
        // The day of 1_700_000_000 s in the JVM's default time zone is both the start and the end
        // of the range.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(1_700_000_000_000L));
        model.getStepDataFromServer(day, day, downloaded);
        List<StepDataServer> steps = (List<StepDataServer>) downloaded.get();
        assertEquals(1, steps.size());                    // a step row without a duration is not sent
        assertEquals(1_700_000_000L, steps.get(0).getTimeMill());
        assertEquals(1500, steps.get(0).getStep());
        assertEquals(1100, steps.get(0).getDistance());   // sent without the thousands separator
        // The duration "1,200" comes back as 1200.
        assertEquals(1200, steps.get(0).getDuration());
    }

    @Test
    public void aDaysDistanceComesBackFromTheServerWithItsFraction() throws Exception {
        register("uma@example.com");
        SportDataModel model = new SportDataModel();
        // The distance 2.35 has a fractional part, which the round trip must keep.
        HomeDataInfo day = HomeDataInfo.builder().date("2023-11-14").steps(3200).distance(2.35).duration(40).timeMill(1_699_963_200_000L).build();
        Answer<User> uploaded = new Answer<>();
        model.uploadHomeRealTimeData(Arrays.asList(day), uploaded);
        uploaded.get();
        Answer<List<RealtimedataVo>> downloaded = new Answer<>();
        model.getHomeRealFromeServer("2023-11-14", "2023-11-14", downloaded);
        downloaded.get();
        // The downloaded value is read from the local HomeData store for that date.
        assertEquals(2.35, new HomeData().getDataByDate(BaseApplication.getContext(), "2023-11-14").getDistance(), 1e-9);
    }

    @Test
    public void anUnknownRedemptionCodeIsRefusedWithTheServersCode() throws Exception {
        register("dan@example.com");
        AtomicReference<Object> outcome = new AtomicReference<>();
        // The success and error callbacks both write to outcome, so the cast below expects the
        // error path.
        RedemptionCodeModel.getInstance().getRedemptionCode(null, "NO-SUCH-CODE", outcome::set, outcome::set);
        await(() -> outcome.get() != null);
        ServerException refused = (ServerException) outcome.get();
        assertEquals(9400, refused.getCode());
        assertEquals("unknown redemption code", refused.getMsg());
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginScreen() throws Exception {
        register("cat@example.com");
        User stale = BaseData.getUser();
        // The saved token is replaced, so the next request carries one that the server rejects.
        stale.setToken("expired");
        BaseData.saveUser(stale);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is registered with AppManager; the login intent is then expected from this
        // screen.
        AppManager.addActivity(screen);

        Answer<MoodData> answer = new Answer<>();
        new MoodModel().getMoodRecoding(1, answer);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.syrenor.mactivepro.ui.activity.LoginActivity", login.getComponent().getClassName());
        // The login intent carries the server's code 9402 in the accesstoken extra, and the mood
        // callback never runs.
        assertEquals(9402, login.getIntExtra("accesstoken", 0));
        assertNull(answer.result.get());
    }

    @Test
    public void theWorshipScreenShowsTheDaysPrayerTimesForTheStoredPlace() throws Exception {
        register("ivy@example.com");
        SPUtils.getInstance().putString("user_location", "112.5,37.9");   // Taiyuan, longitude first: noon 12:14-12:44 all year
        WorshipActivity screen = Robolectric.buildActivity(WorshipActivity.class).setup().get();
        AtomicReference<ChurchFragment> church = new AtomicReference<>();
        // Polls until a ChurchFragment is attached and has a view, and its list holds six times.
        await(() -> {
            screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChurchFragment)
                    .findFirst().ifPresent(f -> church.set((ChurchFragment) f));
            return church.get() != null && church.get().getView() != null
                    && ((RecyclerView) church.get().getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 6;
        });
        List<WorshipItem> times = ((ChurchAdapter) ((RecyclerView) church.get().getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
        for (int i = 1; i < times.size(); i++) {
            // The times are compared as strings; for zero-padded HH:mm values, string order is the
            // same as time order.
            assertTrue(times.get(i - 1).getTimeMinutes().compareTo(times.get(i).getTimeMinutes()) < 0);   // fajr ... isha in the day's order
        }
        assertTrue(times.get(2).getTimeMinutes().startsWith("12:"));   // dhuhr at the place's noon
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The calendar line contains today's date in the yyyy-MM-dd form.
        assertTrue(((TextView) church.get().getView().findViewById(R.id.tv_islamic_calendar)).getText().toString().contains(today));
    }

    /** An offset saved on an earlier day shifts the new day's times, not the old ones. */
    @Test
    public void aSavedOffsetShiftsTheNewDaysPrayerTimes() {
        // The saved offset is 5 minutes, stored against 04:50, yet it still shifts the new item at
        // 04:48: 04:48 + 5 gives 04:53 and 04:53:00.
        DeviceSPUtils.getInstance().putString("KEY_WORSHIP_DIFF", "[{\"timeMinutes\":\"04:50\",\"timeSeconds\":\"04:50:00\",\"timeDiff\":5}]");
        WorshipItem fajr = new WorshipItem(0, "Fajr", "04:48", "04:48:00");
        new ChurchFragment().updateList(Arrays.asList(fajr));
        assertEquals("04:53", fajr.getTimeMinutesDiff());
        assertEquals("04:53:00", fajr.getTimeSecondsDiff());
    }

    @Test
    public void aStockSearchedByItsNumberIsListedWithItsQuote() throws Exception {
        register("jon@example.com");
        StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.view_search);
        search.setText("600519");
        // Runs the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // An exact 1080 × 2000 px measure and layout makes the list bind its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Only one market's entry comes back for the number 600519.
        assertEquals(1, list.getAdapter().getItemCount());    // only the market where the number is listed
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("sh600519", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("Kweichow Moutai", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The quote shows exactly two decimals.
        assertTrue(((TextView) row.findViewById(R.id.tv_num)).getText().toString().matches("\\d+\\.\\d\\d"));
    }

    /** Lays a screen out on a phone-sized window, so that its lists bind their rows. */
    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Measuring the decor view at exactly 1080 × 2400 px lays out every list on the screen at
        // once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** The screen that the last one started, built as the phone would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so the next call sees the screen started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aDrawingOfTwoPicturesOpensItsDetailsAndStaysInTheRecord() throws Exception {
        register("ada@example.com");
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        // The draw button stays disabled until the free-draw count has loaded.
        await(() -> draw.findViewById(R.id.fButton).isEnabled());      // the free draws are counted
        ((EditText) draw.findViewById(R.id.et_text)).setText("a lighthouse at dusk");
        layOut(draw);
        ((RecyclerView) draw.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        draw.onClick(draw.findViewById(R.id.view_1));                  // two pictures
        assertEquals("2", ((TextView) draw.findViewById(R.id.tv_num)).getText().toString());
        draw.onClick(draw.findViewById(R.id.fButton));
        // Drawing starts the details screen only after the server answers.
        await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        RecyclerView pictures = next(draw, AIDrawDetailsActivity.class).findViewById(R.id.recycler_view);
        // Two pictures were asked for, and the details list shows a single entry.
        assertEquals(1, pictures.getAdapter().getItemCount());

        // The same draw screen then opens the creation record, which lists the drawing just made.
        draw.onClick(draw.findViewById(R.id.tv_creation_record));
        AIDrawRecordActivity record = next(draw, AIDrawRecordActivity.class);
        layOut(record);
        RecyclerView drawings = record.findViewById(R.id.recycler_view);
        assertEquals(1, drawings.getAdapter().getItemCount());
        // The row's detail link opens the same details screen again.
        drawings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        next(record, AIDrawDetailsActivity.class);
    }

    @Test
    public void aRegisteredAccountIsAddedToTheFamilyByItsEmail() throws Exception {
        User kim = register("kim@example.com");
        // lee registers last, so lee is the logged-in user whose family is shown.
        register("lee@example.com");
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class).setup().get();
        await(() -> {                                                  // lee, then the add entry
            layOut(family);
            RecyclerView heads = family.findViewById(R.id.rv_family_head);
            return heads != null && heads.getAdapter().getItemCount() == 2 && heads.findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView heads = family.findViewById(R.id.rv_family_head);
        // Position 1, after lee's own head, is the add entry.
        heads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_family_head_icon).performClick();
        MemberAddWayActivity screen = next(family, MemberAddWayActivity.class);
        ((EditText) screen.findViewById(R.id.et_input_email)).setText("kim@example.com");
        screen.findViewById(R.id.tv_add_email).performClick();
        // Adding by email first asks for confirmation in a dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();    // yes, add this account
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent sharing = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeeDataActivity.class.getName(), sharing.getComponent().getClassName());
        // The sharing screen receives the uid and email of kim, the account found by the email
        // that was typed.
        assertEquals(kim.getUid(), sharing.getLongExtra("sendUserId", -1));
        assertEquals("kim@example.com", sharing.getStringExtra("sendUserName"));
    }

    @Test
    public void aFamilyNicknameThatCannotBeSavedLeavesItsScreenOpen() throws Exception {
        register("ron@example.com");
        MemberNickNameActivity nick = Robolectric.buildActivity(MemberNickNameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MemberNickNameActivity.class).putExtra("sendNickName", "Mum").putExtra("sendNickNameId", 1L)).setup().get();
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:1/");      // the server is out of reach
        try {
            // The save is attempted while the server is unreachable.
            nick.findViewById(R.id.rl_right).performClick();
            await(() -> ShadowToast.getLatestToast() != null);          // the failure is told
        } finally {
            System.setProperty("server.url", url);
        }
        // After the failed save, the nickname screen is still open.
        assertFalse(nick.isFinishing());
    }
}

/*
 * Checks the rules the content screens apply themselves, under Robolectric with English resources:
 * the fasting windows of a custom plan, the weekdays that come back from the frequency picker, the
 * plan the fasting timer opens on, the cycle marks forecast from a saved period, and the checks
 * made by the QR and family-code screens. No screen is launched by the system; each test builds
 * its activities with Robolectric.buildActivity. Hand-offs between screens go through the intent
 * that the shadow records as the next started activity, and results go back through receiveResult.
 * Tests that need the server register an account on a StandInServer and stop it in finally.
 */
package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.QRCardEntity;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.manager.PeriodManage;
import com.syrenor.mactivepro.mcwear.view.activity.home.HealthScreensTest;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.ui.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The content screens' own rules: the fasting window, the period forecast, the QR sync's check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ContentScreensTest {

    /**
     * Reads a TextView's current text by id, so a ClassCastException results if the id names a
     * view of another type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the custom plan from the fasting plans' list. */
    private static FastingDetailActivity customPlan() {
        LightFastingActivity plans = Robolectric.buildActivity(LightFastingActivity.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.rv_light_fasting);
        // A RecyclerView built in a test has no rows until it is measured and laid out, so it is
        // sized at 1080 by 20000 px, tall enough that position 4 gets a view holder; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();     // the custom plan
        // The click starts the detail screen, which the shadow records rather than launches, and
        // its intent carries the chosen plan into the activity built below.
        Intent detail = shadowOf(plans).getNextStartedActivity();
        assertEquals(FastingDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(FastingDetailActivity.class, detail).setup().get();
    }

    @Test
    public void aCustomPlanLengthenedByAnHourMovesItsEatingAndFastingWindows() {
        FastingDetailActivity plan = customPlan();
        // The custom plan opens on an 8-hour eating window, which this check fixes before the
        // change.
        assertEquals("09:00-17:00", text(plan, R.id.tv_fast_start_time));
        plan.findViewById(R.id.iv_add_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();    // the click debouncer takes clicks again
        // One hour added to 8 gives 9 hours eating, and 24 - 9 = 15 hours fasting. The eating end
        // moves from 17:00 to 18:00, and the fasting window runs from that end to the next start.
        assertEquals("9 hours eating, 15 hours fasting", text(plan, R.id.tv_fast_time_fast));
        assertEquals("09:00-18:00", text(plan, R.id.tv_fast_start_time));
        assertEquals("18:00-09:00", text(plan, R.id.tv_fast_end_time));
    }

    @Test
    public void theFrequencyChosenForAPlanComesBackToIt() {
        FastingDetailActivity plan = customPlan();
        plan.findViewById(R.id.rl_execution_frequency).performClick();
        // The row opens FrequencyActivity for a result, and the recorded request intent is used
        // both to build that screen and to route its result back.
        ShadowActivity.IntentForResult asked = shadowOf(plan).getNextStartedActivityForResult();
        assertEquals(FrequencyActivity.class.getName(), asked.intent.getComponent().getClassName());
        FrequencyActivity days = Robolectric.buildActivity(FrequencyActivity.class, asked.intent).setup().get();
        RecyclerView week = days.findViewById(R.id.rv_week);
        // Laid out at 1080 by 1000 px so that the week's rows, position 6 among them, get view
        // holders.
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 1080, 1000);
        week.findViewHolderForAdapterPosition(6).itemView.performClick();     // Sunday off
        days.findViewById(R.id.fill_complete).performClick();
        // Results are not passed between these activities on their own, so the frequency screen's
        // result code and intent are handed to the plan by hand.
        shadowOf(plan).receiveResult(asked.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        // Six days remain once Sunday is off, each name preceded by a space, as the expected text
        // shows.
        assertEquals(" Mon Tue Wed Thu Fri Sat", text(plan, R.id.tv_execution_frequency));
    }

    @Test
    public void theFastingTimersSettingsOpenOnThePlanItSaved() throws Exception {
        StandInServer server = new StandInServer();
        ActivityController<FastTimeActivity> timer = null;
        try {
            // An account is registered on the server first, because saving the plan is
            // asynchronous here; the started timer is therefore polled for with
            // StandInServer.await rather than read at once.
            StartTest.register(server, "faster@example.com", "secret");
            FastingDetailActivity plan = customPlan();
            plan.findViewById(R.id.fill_select_mode).performClick();     // saved, the timer opens
            StandInServer.await(() -> shadowOf(plan).peekNextStartedActivity() != null);
            timer = Robolectric.buildActivity(FastTimeActivity.class, shadowOf(plan).getNextStartedActivity()).setup();
            HealthScreensTest.tap(timer.get().findViewById(R.id.rl_right));      // the settings, at the top bar's right
            Intent started = shadowOf(timer.get()).getNextStartedActivity();
            assertEquals(FastActivity.class.getName(), started.getComponent().getClassName());
            FastActivity settings = Robolectric.buildActivity(FastActivity.class, started).setup().get();
            // The settings screen shows what was saved: the custom plan with no day removed reads
            // as every day, starting at 09:00.
            assertEquals("Every day", text(settings, R.id.tv_execution_frequency));
            assertEquals("09:00", text(settings, R.id.tv_start_time));
        } finally {
            // These run even when an assertion fails, so neither the timer nor the server outlives
            // the test; timer is still null if the failure came before it was built.
            if (timer != null) timer.destroy();
            server.stop();
        }
    }

    @Test
    public void aPeriodEnteredForecastsTheCycleFromItsFirstDay() {
        WomanHealthData data = new WomanHealthData();
        data.setType(0);
        // A 28-day cycle whose period lasts 5 days, saved where PeriodManage reads it.
        data.setBeginTime("2026-11-03");
        data.setDurationLat("28");
        data.setMenstruationLast("5");
        BaseData.saveWomanHealthData(data);

        Map<Integer, String> december = new HashMap<>();
        // The scheme map may hold days of other months, so only days whose month is 12 are kept,
        // keyed by day of month.
        for (com.haibin.calendarview.Calendar day : PeriodManage.getInstance().getSchemeMap(2026, 12).values()) {
            if (day.getMonth() == 12) december.put(day.getDay(), day.getScheme());
        }
        // the next cycle starts 28 days on, on 1 December, and the one after on the 29th
        assertEquals(PeriodManage.TYPE_PERIOD, december.get(1));
        // Days 1 to 5 are the 5-day period, so day 5 is the last period day and day 6 is already
        // safe.
        assertEquals(PeriodManage.TYPE_PERIOD, december.get(5));
        assertEquals(PeriodManage.TYPE_SECURITY, december.get(6));
        // Day 10 is in the easy-pregnancy span and day 15, 14 days before the next start on day
        // 29, is ovulation.
        assertEquals(PeriodManage.TYPE_EASY_PREGNANCY, december.get(10));
        assertEquals(PeriodManage.TYPE_OVULATION, december.get(15));
        // After the fertile span the cycle is safe again until the period on day 29.
        assertEquals(PeriodManage.TYPE_SECURITY, december.get(20));
        assertEquals(PeriodManage.TYPE_PERIOD, december.get(29));
    }

    @Test
    public void theHealthCodeOpensThePhotoPickerOnceStorageIsAllowed() throws Exception {
        // key1 = 2 opens the sync screen for a health code, the same mode the cropped health-code
        // test uses.
        Intent health = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SyncQRCodeActivity.class).putExtra("key1", 2);
        SyncQRCodeActivity sync = Robolectric.buildActivity(SyncQRCodeActivity.class, health).setup().get();
        // With the rationale flag set, the first tap shows the app's storage tip dialog before the
        // system is asked.
        shadowOf(sync.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        sync.findViewById(R.id.iv_add_qr_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();     // the storage tip: asks the phone
        // StartTest.allow allows the permission that was asked for, and the looper is idled so its
        // callbacks run before the second tap.
        StartTest.allow(sync);
        shadowOf(Looper.getMainLooper()).idle();
        // With storage allowed, the same tap now goes straight to the photo picker.
        sync.findViewById(R.id.iv_add_qr_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedCodeWithNoContentIsNotSent() {
        // key1 = 0 with a QRCardEntity in key2 opens the screen for that card.
        Intent card = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SyncQRCodeActivity.class)
                .putExtra("key1", 0).putExtra("key2", new QRCardEntity(R.mipmap.ic_qr_code_wx, R.string.str_my_id_card_wx, 1));
        SyncQRCodeActivity sync = Robolectric.buildActivity(SyncQRCodeActivity.class, card).setup().get();
        // A scan result of type 1 whose string is empty is refused with a toast.
        sync.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", ""));
        assertEquals("No QR code content", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFamilyCodeSentToWeChatStaysOnItsScreen() {
        Intent code = new Intent(RuntimeEnvironment.getApplication(), MyFamilyCodeActivity.class).putExtra("sendEmail", "ann@example.com");
        MyFamilyCodeActivity screen = Robolectric.buildActivity(MyFamilyCodeActivity.class, code).setup().get();
        screen.findViewById(R.id.tv_share_code).performClick();
        // Sharing opens a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();    // the click debouncer takes clicks again
        // After the share the image must still hold a live bitmap; the BitmapDrawable cast relies
        // on the code being shown from a bitmap.
        Drawable shown = ((ImageView) screen.findViewById(R.id.iv_user_code)).getDrawable();
        assertFalse(((BitmapDrawable) shown).getBitmap().isRecycled());      // drawn again, a recycled picture stops the screen
    }
}

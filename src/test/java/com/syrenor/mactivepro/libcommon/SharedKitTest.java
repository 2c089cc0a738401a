/*
 * Checks shared helpers the screens rely on: two preference stores and a typed preference helper,
 * number and time formatters, weather and package lookups, the MVP base activity's presenter
 * wiring and a confirmation dialog. Most tests call the helpers directly. The last two build
 * ScreenUnderTest, a minimal MvpBaseActivity whose presenter records onResume, and drive it
 * through ActivityController. The first test depends on SPUtils.clear() emptying only its own
 * store, so a flag kept in RegularSPUtils survives.
 */
package com.syrenor.mactivepro.libcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

@RunWith(RobolectricTestRunner.class)
public class SharedKitTest {

    @Test
    public void settingsReadBackUnderTheirKeysAndTheAgreementOutlivesALogout() {
        SPUtils.getInstance().putString("card_range", "[{\"type\":3}]");
        SPUtils.getInstance().putInt("target_step_num_data", 8000);
        RegularSPUtils.getInstance().putBoolean("KEY_AGREENMENT", true);
        assertEquals("[{\"type\":3}]", SPUtils.getInstance().getString("card_range"));
        assertEquals(8000, SPUtils.getInstance().getInt("target_step_num_data", 10000));

        // After clear the missing string reads back as an empty string and the int as the supplied
        // default of 10000, while the RegularSPUtils flag is untouched.
        SPUtils.getInstance().clear();
        assertEquals("", SPUtils.getInstance().getString("card_range"));
        assertEquals(10000, SPUtils.getInstance().getInt("target_step_num_data", 10000));
        assertTrue(RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT", false));

        // the notification app list as the agreement screen stores it and the call receiver reads it
        PreferencesHelper.saveData("SEND_MESSAGE_APPLIST", Arrays.asList(StringUtils.CALL_PACKAGE, "com.tencent.mm"));
        // Plain strings go through the same helper, and the one-argument getData returns them as
        // stored.
        PreferencesHelper.saveData("RUN_KEY", "2026-12-17 08:30:00");
        // The element class is passed along with List.class, so the list reads back as a list of
        // strings equal to the saved one.
        List<String> apps = PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class);
        assertEquals(Arrays.asList(StringUtils.CALL_PACKAGE, "com.tencent.mm"), apps);
        assertEquals("2026-12-17 08:30:00", PreferencesHelper.getData("RUN_KEY"));
        // A removed key reads back as null, not as an empty string.
        PreferencesHelper.remove("RUN_KEY");
        assertNull(PreferencesHelper.getData("RUN_KEY"));
    }

    @Test
    public void numbersAndTimesAreFormattedAsTheScreensShowThem() {
        // Rounds half up at the given number of decimals: 71.5 at 0 decimals gives 72, and 36.565
        // at 2 gives 36.57.
        assertEquals("72", StringUtils.double2String(71.5, 0));
        assertEquals("36.57", StringUtils.double2String(36.565, 2));
        // A trailing .0 is dropped, and the non-numeric placeholder "--" becomes 0.
        assertEquals("1234", StringUtils.int2String("1234.0"));
        assertEquals("0", StringUtils.int2String("--"));
        // getTimeStrHh takes minutes, so 75 is 1 h 15 min, shown as 01:15; 125000 ms is 125 s,
        // shown as 02:05.
        assertEquals("01:15", DateUtil.getTimeStrHh(75));
        assertEquals("02:05", DateUtil.formatMillisecondsToMMSS(125000));
    }

    @Test
    public void forecastIconsBecomeTheWatchWeatherTypes() {
        // Pins the mapping from forecast icon codes to the watch's weather numbers;
        // getWeatherTypeHT maps the same code 305 to 4 rather than 2, so the two tables differ.
        assertEquals(0, StringUtils.getWeatherType(100));
        assertEquals(1, StringUtils.getWeatherType(101));
        assertEquals(4, StringUtils.getWeatherType(104));
        assertEquals(2, StringUtils.getWeatherType(305));
        assertEquals(3, StringUtils.getWeatherType(401));
        assertEquals(6, StringUtils.getWeatherType(502));
        assertEquals(7, StringUtils.getWeatherType(507));
        assertEquals(4, StringUtils.getWeatherTypeHT(305));
        // A listed package gets its own id, and an unlisted one falls back to 23.
        assertEquals(3, StringUtils.getIdbyPackageNames_ht2("com.tencent.mobileqq"));
        assertEquals(23, StringUtils.getIdbyPackageNames_ht2("org.example.unknown"));
    }

    @Test
    public void theMvpBaseHandsThePresenterItsScreenAndTakesItBack() {
        // setup() runs create, start and resume, so the presenter is attached and has seen
        // onResume before any assertion.
        ActivityController<ScreenUnderTest> controller = Robolectric.buildActivity(ScreenUnderTest.class).setup();
        ScreenUnderTest screen = controller.get();
        // initDatas already sees the activity as the view, so the base attaches the presenter
        // before it calls initDatas.
        assertSame(screen, screen.viewSeenByInitDatas);
        assertSame(screen, screen.presenter().getView());
        // The presenter gets onResume as a lifecycle callback with the activity as owner, without
        // the activity calling it.
        assertTrue(screen.presenter().resumed);

        // After destroy the base has detached the view, so getView is null and isViewAttached is
        // false.
        controller.pause().stop().destroy();
        assertNull(screen.presenter().getView());
        assertFalse(screen.presenter().isViewAttached());
    }

    @Test
    public void aConfirmationDialogAsksAndReportsTheAnswer() {
        ScreenUnderTest screen = Robolectric.buildActivity(ScreenUnderTest.class).setup().get();
        boolean[] confirmed = {false};
        // The helper shows the dialog itself; ShadowDialog then returns the most recently shown
        // dialog.
        DialogUtil.showGiveUpEditDialog(screen, new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                confirmed[0] = true;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message view holds the give-up-editing text taken from resources.
        assertEquals(screen.getString(R.string.str_cancel_editing),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // The right button confirms: it calls onRight and also dismisses the dialog.
        dialog.findViewById(R.id.tv_right).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /** a screen of the app's kind: its presenter and the lifecycle it follows */
    public static class ScreenUnderTest extends MvpBaseActivity<ScreenUnderTest, ScreenPresenter> {
        /**
         * Filled in initDatas, to record which view the presenter held at that moment.
         */
        Object viewSeenByInitDatas;

        @Override
        protected ScreenPresenter createPresenter() {
            return new ScreenPresenter();
        }

        @Override
        protected int getLayoutResID() {
            // Any existing layout serves here; the tests read none of its views.
            return R.layout.dialog_custom;
        }

        @Override
        protected void initDatas() {
            // mPresenter is already set at this point, so createPresenter runs before initDatas.
            viewSeenByInitDatas = mPresenter.getView();
        }

        ScreenPresenter presenter() {
            // Gives the tests access to the protected presenter field.
            return mPresenter;
        }
    }

    public static class ScreenPresenter extends BasePresenter<ScreenUnderTest> {
        /**
         * Set only by onResume; attaching and detaching come from BasePresenter.
         */
        boolean resumed;

        @Override
        public void onResume(LifecycleOwner owner) {
            resumed = true;
        }
    }
}

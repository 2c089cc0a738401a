/*
 * Writes step, sleep and blood-oxygen rows for user 7 through DbHelper and checks what each
 * presenter hands its view. Before each test, the user is signed in and day is set to local
 * midnight on 2026-11-30 in epoch seconds, and every row's time is an offset from it. The list
 * presenters deliver asynchronously, so their results are collected with await. The sleep-week
 * test instead reads SleepPresenter's total right after getData, with no idling.
 */
package com.syrenor.mactivepro.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;
import com.syrenor.mactivepro.mvp.view.ISleepView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The all-data lists read what the sync stored and group it by month and day. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataPresentersTest {

    /**
     * The signed-in uid. A row stored under USER + 1 checks that other users' data is left out.
     */
    private static final long USER = 7;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Epoch seconds, not milliseconds. Offsets such as 3600 (one hour) and 86400 (one day) are
     * added to it.
     */
    private int day;

    @Before
    public void signIn() throws Exception {
        User user = new User();
        user.setUid(USER);
        BaseData.saveUser(user);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getDefault());
        // Dividing by 1000 turns milliseconds into seconds. The int cast holds for dates before
        // 2038.
        day = (int) (format.parse("2026-11-30").getTime() / 1000);
    }

    private static List<WatchAllData> await(AtomicReference<List<WatchAllData>> shown) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 s. Sleeping before idling lets background work post
        // its result first.
        for (int i = 0; i < 2000 && shown.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.get());
        return shown.get();
    }

    @Test
    public void stepsOfADayAreSummedUnderTheirMonthNewestFirst() throws InterruptedException {
        // Two rows on Nov 30 sum to 500 + 900 = 1400. One row on Dec 1 gives 300. The 4000-step
        // row belongs to user 8 and must not be counted.
        DbHelper.getInstance().addStepData(Arrays.asList(
                new StepData(null, day + 3600, USER, "AA:BB", "12", "30", "500", "800", false),
                new StepData(null, day + 7200, USER, "AA:BB", "12", "30", "900", "800", false),
                new StepData(null, day + 86400 + 3600, USER, "AA:BB", "12", "30", "300", "800", false),
                new StepData(null, day + 3600, USER + 1, "CC:DD", "12", "30", "4000", "800", false)));
        AtomicReference<List<WatchAllData>> shown = new AtomicReference<>();
        AllWatchDataPresenter presenter = new AllWatchDataPresenter();
        // shown::set acts as the view, so the first list delivered is what await returns.
        presenter.attachView(shown::set);
        presenter.init(context);

        List<WatchAllData> months = await(shown);
        // Months come newest first: December's group precedes November's.
        assertEquals(Arrays.asList("2026-12", "2026-11"), Arrays.asList(months.get(0).getTime(), months.get(1).getTime()));
        assertEquals("2026-12-01", months.get(0).getChildDataList().get(0).getChildTime());
        assertEquals("300 steps", months.get(0).getChildDataList().get(0).getData());
        assertEquals("1400 steps", months.get(1).getChildDataList().get(0).getData());
    }

    @Test
    public void sleepOfANightCountsDeepAndLightButNotAwake() throws InterruptedException {
        // deep 120 min, light 300 min; the awake time stays out of the total
        DbHelper.getInstance().addSleepData(new SleepInfo(day, USER, "AA:BB", null, "2026-11-30", 460, 120, day + 3600, null, false, 300, 0));
        AtomicReference<List<WatchAllData>> shown = new AtomicReference<>();
        AllSleepDataPresenter presenter = new AllSleepDataPresenter();
        presenter.attachView(shown::set);
        presenter.init(context);

        WatchAllData.ChildData night = await(shown).get(0).getChildDataList().get(0);
        assertEquals("2026-11-30", night.getChildTime());
        // Deep 120 plus light 300 is 420 minutes, which shows as 7 h 0 min.
        assertEquals("7h0min", night.getData());
    }

    @Test
    public void aSleepRecordOverADayLongLeavesTheRestOfTheWeekCounted() {
        // read newest first: the later record runs over 1440 minutes and is passed over; the night before still counts
        // (each keyed by its start, which a watch bound by an earlier test reads)
        DbHelper.getInstance().addSleepData(new SleepInfo(day + 43200, USER, "AA:BB", String.valueOf(day + 43200), "2026-11-30", 420, 120, day + 43200 + 25200, null, false, 300, 0));
        // This record starts 36 hours after day, at noon on 2026-12-01, and holds 1500 minutes in
        // the slot where the other has 420. That is over a day's 1440, so it is skipped.
        DbHelper.getInstance().addSleepData(new SleepInfo(day + 129600, USER, "AA:BB", String.valueOf(day + 129600), "2026-12-01", 1500, 120, day + 129600 + 25200, null, false, 300, 0));
        // Starting at -1 tells a missing setValues call apart from a real total of zero.
        AtomicInteger total = new AtomicInteger(-1);
        SleepPresenter presenter = new SleepPresenter();
        presenter.attachView(new ISleepView() {
            public void setValues(List<BarEntry> bars, int totalSleep, int wake, int light, int deep, int avgSleep, int avgWake, int avgLight, int avgDeep) {
                total.set(totalSleep);
            }
            public void updateList(List<SleepAnalyseVo> rows) {
            }
            public void showBarChart() {
            }
            public void updateDayList(List<SleepAnalyseVo> rows) {
            }
        });
        // There is no looper idling before the assert, so setValues must be called before getData
        // returns.
        presenter.getData("2026-11-30", "2026-12-06", 2, 7);
        // Only the Nov 30 record's 420 minutes count toward the week.
        assertEquals(420, total.get());
    }

    @Test
    public void bloodOxygenOfADayShowsItsLowestAndHighestReading() throws InterruptedException {
        // Three readings on the same day give a lowest of 94 and a highest of 99, shown as
        // "94%—99%".
        DbHelper.getInstance().addBloodOxDataList(Arrays.asList(
                new BloodOxyData(null, USER, "AA:BB", day + 3600, "97", false),
                new BloodOxyData(null, USER, "AA:BB", day + 7200, "94", false),
                new BloodOxyData(null, USER, "AA:BB", day + 10800, "99", false)));
        AtomicReference<List<WatchAllData>> shown = new AtomicReference<>();
        AllOXDataPresenter presenter = new AllOXDataPresenter();
        presenter.attachView(shown::set);
        presenter.init(context);

        // The first child of the first group is the only day stored, Nov 30.
        WatchAllData.ChildData reading = await(shown).get(0).getChildDataList().get(0);
        assertEquals("2026-11-30", reading.getChildTime());
        assertEquals("94%—99%", reading.getData());
    }
}

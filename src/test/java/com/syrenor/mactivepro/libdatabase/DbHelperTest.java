/*
 * Stores watch readings for one user through DbHelper: steps, heart rates, blood pressure, sleep
 * stages and nightly sleep summaries. It reads them back by time range, by upload state and by
 * day. Every row uses USER and times relative to DAY, so a day's range runs from DAY to DAY +
 * 86399. The tests pin the duplicate rules of each kind: a step row is dropped only when both time
 * and count repeat, a heart rate when its time repeats, and a sleep stage when its start and end
 * repeat. A sleep summary with deep sleep replaces one for the same date without it.
 */
package com.syrenor.mactivepro.libdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The app's start opens the database (NJJApp); these go through DbHelper as the sync does. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private static final long USER = 7;
    private static final int DAY = 1_700_006_400; // a midnight, in seconds
    private final DbHelper db = DbHelper.getInstance();

    /**
     * Every other field is fixed, so two rows built here differ only in time and count.
     */
    private static StepData step(int timeMill, String steps) {
        return new StepData(null, timeMill, USER, "AA:BB", "12", "30", steps, "800", false);
    }

    @Test
    public void syncedStepsAndHeartRatesAreStoredOnceAndReadBackByDay() {
        // The three rows straddle midnight: two fall in DAY's range and one in the hour before it.
        db.addStepData(Arrays.asList(step(DAY + 3600, "500"), step(DAY + 7200, "900"), step(DAY - 3600, "100")));
        db.addStepData(step(DAY + 3600, "500"));      // a repeat of a stored slot
        db.addStepData(step(DAY + 3600, "520"));      // the same slot with another count is kept
        db.addHeartRateData(new HeartData(null, DAY + 60, USER, "AA:BB", "72", false));
        db.addHeartRateData(new HeartData(null, DAY + 60, USER, "AA:BB", "75", false));

        // The first argument picks the kind, and 200 yields step rows; the three rows are 900 at
        // DAY + 7200, then the two rows at DAY + 3600 (500 and 520).
        List<StepData> today = db.getSportDataByTime(200, DAY, DAY + 86399, USER);
        assertEquals(3, today.size());
        assertEquals("900", today.get(0).getStepNum());           // newest first
        assertEquals(DAY + 3600, today.get(2).getTimeMill());
        // Only the two in-day rows that came in as a list read as uploaded; the 520 row, added on
        // its own, does not.
        assertEquals(2, today.stream().filter(StepData::getIsUpload).count()); // the synced list counts as uploaded
        // The day before holds only the row at DAY - 3600, and another user id sees none of USER's
        // rows.
        assertEquals(1, db.getSportDataByTime(200, DAY - 86400, DAY - 1, USER).size());
        assertEquals(0, db.getSportDataByTime(200, DAY, DAY + 86399, USER + 1).size());

        // 201 yields heart rows; the second reading at the same time was dropped despite its
        // different value, so 72 stays.
        List<HeartData> hearts = db.getSportDataByTime(201, DAY, DAY + 86399, USER);
        assertEquals(1, hearts.size());
        assertEquals("72", hearts.get(0).getHeartRate());
    }

    @Test
    public void readingsWaitForUploadUntilMarkedAndSleepIsKeptPerDay() {
        BloodPressure pressure = new BloodPressure(null, DAY + 100, USER, "AA:BB", "120", "80", false);
        db.addBloodPressure(pressure);
        // 63 yields blood pressure rows; the new reading waits as not uploaded until
        // updateSportDataByType marks the row at that time.
        assertEquals(1, db.getUnUploadDataByType(63, USER).size());
        db.updateSportDataByType(63, DAY + 100);
        assertEquals(0, db.getUnUploadDataByType(63, USER).size());
        assertEquals("120", ((BloodPressure) db.getSportDataByTime(63, DAY, DAY + 86399, USER).get(0)).getSystolicPressure());

        // Three stages of one night: the third repeats the second's start and end with a different
        // status.
        db.addSleepDetail(new SleepDetail(null, DAY, USER, "AA:BB", DAY + 1800, DAY + 3600, 2, 30, true));
        db.addSleepDetail(new SleepDetail(null, DAY, USER, "AA:BB", DAY, DAY + 1800, 1, 30, true));
        db.addSleepDetail(new SleepDetail(null, DAY, USER, "AA:BB", DAY, DAY + 1800, 0, 30, true));
        // Rows come back ordered by start, so the stage starting at DAY is first, and it is the
        // earlier-added one with status 1.
        List<SleepDetail> night = db.getSleepDetail(DAY);
        assertEquals(2, night.size());
        assertEquals(1, night.get(0).getStatus());               // in start order, repeat dropped
        // The stage reads back as not uploaded although it was built with true.
        assertFalse(night.get(1).getIsUpload());

        // Both summaries carry the same date string: the first has 0 deep sleep minutes, the
        // second 120.
        SleepInfo partial = new SleepInfo(DAY, USER, "AA:BB", null, "2023-11-15", 300, 0, DAY + 3600, null, false, 300, 0);
        SleepInfo whole = new SleepInfo(DAY + 1, USER, "AA:BB", null, "2023-11-15", 420, 120, DAY + 3600, null, false, 300, 0);
        db.addSleepData(partial);
        db.addSleepData(whole);                                   // replaces the summary with no deep sleep
        List<SleepInfo> summaries = db.getSleepInfo();
        assertEquals(1, summaries.size());
        assertEquals(120, summaries.get(0).getDeep_sleep_time());
    }
}

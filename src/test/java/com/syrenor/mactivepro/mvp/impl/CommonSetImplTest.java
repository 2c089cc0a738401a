/*
 * Checks that CommonSetImpl's static builders turn the health reminders' "HH:mm" strings into
 * minutes after midnight on the entities sent to the watch. One test covers drinking water, a
 * sedentary reminder with a missing time and a do-not-disturb range written as start-end. The
 * other checks that a list of four medicine times fills only three slots.
 */
package com.syrenor.mactivepro.mvp.impl;

import static org.junit.Assert.assertEquals;

import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The health reminders' settings as CommonSetImpl builds them for the watch. */
@RunWith(RobolectricTestRunner.class)
public class CommonSetImplTest {

    @Test
    public void reminderTimesBecomeMinutesOfTheDayWithDefaultsWhenUnset() {
        DrinkWaterEntity water = CommonSetImpl.getDrinkWater(1, 240, "09:15", "21:00");
        assertEquals(1, water.getDrinkWaterStatus());
        assertEquals(240, water.getDrinkWaterInterval());          // a TJD watch's longest interval
        // 09:15 becomes 9 × 60 + 15 = 555 minutes after midnight.
        assertEquals(9 * 60 + 15, water.getDrinkWaterBeginTime());
        assertEquals(21 * 60, water.getDrinkWaterEndTime());

        // Status 0, all three numbers -1, and an empty start time and do-not-disturb string; the
        // asserts below show the values the builder puts in their place.
        CommonSetEntity unset = CommonSetImpl.getLongSitEntity(0, -1, -1, -1, "", "08:00", "");
        assertEquals(8 * 60 + 30, unset.getStepStartTime());          // one time missing: both default
        assertEquals(6 * 60 + 30, unset.getStepEndTime());
        assertEquals(12 * 60, unset.getNoDisturbStartTime());
        assertEquals(1, unset.getNotifyRate());
        assertEquals(3, unset.getStepThreshold());

        // This range crosses midnight: 22:00 is 1320 and 07:30 is 450, so the end is less than the
        // start.
        CommonSetEntity night = CommonSetImpl.getLongSitEntity(1, 1, 30, 5, "08:00", "20:00", "22:00-07:30");
        assertEquals(22 * 60, night.getNoDisturbStartTime());
        assertEquals(7 * 60 + 30, night.getNoDisturbpEndTime());
    }

    @Test
    public void onlyTheFirstThreeMedicineTimesAreKept() {
        // The fourth time, 23:00, has no slot and is dropped.
        MedicineEntity medicine = CommonSetImpl.getMedicineEntity(1, Arrays.asList("8:00", "12:30", "19:05", "23:00"), 0x7F);
        assertEquals(8 * 60, medicine.getMedicineTime1());
        assertEquals(12 * 60 + 30, medicine.getMedicineTime2());
        assertEquals(19 * 60 + 5, medicine.getMedicineTime3());
    }
}

/*
 * Drives the HomeData DAO over day rows keyed by date string: local inserts, a network insert, a
 * partial update, single-date and range reads, and the upload queue. Rows from
 * insertDataFromNetwork never enter the upload queue. Locally inserted rows wait there until
 * updateDataState marks them.
 */
package com.syrenor.mactivepro.mcwear.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The home page's days as HomePresenter and the upload manager keep them. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

    @Test
    public void daysAreUpdatedPerFigureReadByRangeAndMarkedUploaded() {
        Context context = RuntimeEnvironment.getApplication();
        HomeData homeData = new HomeData();
        homeData.insert(context, HomeDataInfo.builder().date("2024-05-01").steps(3000).distance(2.1).duration(40).build());
        homeData.insert(context, HomeDataInfo.builder().date("2024-05-03").steps(500).build());
        homeData.insertDataFromNetwork(context, Collections.singletonList(HomeDataInfo.builder().date("2024-04-20").steps(9000).build()));

        HomeDataInfo hearts = new HomeDataInfo();
        hearts.setDate("2024-05-01");
        hearts.setHearts("70,82");
        // Type 5 copies only the heart field into the stored day, so its 3000 steps stay.
        homeData.updateSportData(context, hearts, 5);     // only the heart rates change
        HomeDataInfo day = homeData.getDataByDate(context, "2024-05-01");
        assertEquals("70,82", day.getHearts());
        assertEquals(3000, day.getSteps());
        // A date with no row gives null rather than an empty object.
        assertNull(homeData.getDataByDate(context, "2024-05-02"));

        // The range includes both end dates and comes back in ascending order; the day in between
        // has no row and leaves no entry.
        List<HomeDataInfo> range = homeData.getDataByDate(context, "2024-05-01", "2024-05-03");
        assertEquals(2, range.size());
        assertEquals("2024-05-03", range.get(1).getDate());

        List<HomeDataInfo> waiting = homeData.getNuUpData(context);
        assertEquals(2, waiting.size());                  // the server's own day is not sent back
        // Marks exactly the rows passed in, so a second read of the queue is empty.
        homeData.updateDataState(context, waiting);
        assertTrue(homeData.getNuUpData(context).isEmpty());
    }
}

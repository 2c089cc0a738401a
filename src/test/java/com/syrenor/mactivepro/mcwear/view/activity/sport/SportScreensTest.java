package com.syrenor.mactivepro.mcwear.view.activity.sport;

import static com.syrenor.mactivepro.libble.protocol.WatchProtocolTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.model.LatLng;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mcwear.view.activity.home.HealthScreensTest;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mvp.model.StandInServer;
import com.syrenor.mactivepro.sport.activity.SportGaodeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/** J27: sports recorded on the watch, shown with what the app works out from them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SportScreensTest {

    private static List<String> shownTexts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aWatchRunShowsItsDistanceAndThePaceWorkedOutFromIt() {
        SportDetailData run = new SportDetailData();
        run.setDuration(1500);
        run.setDistance(5000);
        run.setStep(0);
        run.setCalories(320.0);
        run.setHeartRate(142);
        Intent intent = new Intent(BaseApplication.getContext(), DeviceSportDetailActivity.class)
                .putExtra("RunDetailsInfo", run).putExtra("title", "Outdoor run");
        DeviceSportDetailActivity activity = Robolectric.buildActivity(DeviceSportDetailActivity.class, intent).setup().get();

        assertEquals("Outdoor run", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // No steps: the grid is time, calories, distance, pace (300 s a km), heart rate.
        RecyclerView grid = activity.findViewById(R.id.rv_sport_detail);
        assertEquals(List.of("00:25:00", "320.0", "5.00", "05'00''", "142"), shownTexts(grid, R.id.tv_item_data));
        assertEquals("min/km", shownTexts(grid, R.id.tv_item_unit).get(3));
    }

    @Test
    public void aSportsWeekAndMonthShowItsTotalTimeInHours() {
        int start = (int) (System.currentTimeMillis() / 1000);
        HealthScreensTest.syncStandInWatch(watch -> watch.sports.add(new int[]{140, 130, start, 5400, 0, 400, 9000}));
        SportDetailData stored = DbHelper.getInstance().getNewSportDataByUid(7).get(0);   // the user syncStandInWatch logs in
        assertEquals(5400, stored.getEndTime() - stored.getStartTime());          // it ends its duration after its start
        Intent intent = new Intent(BaseApplication.getContext(), SportChartDetailActivity.class).putExtra("sportType", 140);
        SportChartDetailActivity chart = Robolectric.buildActivity(SportChartDetailActivity.class, intent).setup().get();
        for (int page = 0; page < 2; page++) {                                   // week, month
            ((ViewPager2) chart.findViewById(R.id.viewPager_step)).setCurrentItem(page, false);
            idle();
            TextView total = chart.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.tv_total_sport_duration);
            StandInServer.await(() -> total.getText().length() > 0);            // the records are read on a background thread
            assertEquals("1.50", total.getText().toString());                   // an hour and a half
        }
    }

    @Test
    public void aWatchRunWithItsTrackShowsTheTrackOnTheMap() {
        int start = (int) (System.currentTimeMillis() / 1000) - 3600;
        double[] track = new double[12];                                         // six points 50 m apart, going north
        for (int i = 0; i < 6; i++) {
            track[i * 2] = -0.12;
            track[i * 2 + 1] = 51.5 + i * 50 / 111195.0;
        }
        HealthScreensTest.syncStandInWatch(watch -> {
            watch.sports.add(new int[]{140, 130, start, 1200, 3000, 200, 3000});   // an outdoor GPS run
            watch.tracks.put(start, track);
        });

        SportRecordActivity records = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleView);
        StandInServer.await(() -> list.getAdapter().getItemCount() > 0);      // the records are read on a background thread
        int width = list.getRootView().getWidth();                             // the phone's screen
        list.measure(0, 0);
        list.layout(0, 0, width, 4000);
        RecyclerView runs = list.getChildAt(0).findViewById(R.id.rv_child_all_watch);
        runs.measure(0, 0);
        runs.layout(0, 0, width, 2000);
        HealthScreensTest.tap(runs.getChildAt(0).findViewById(R.id.tv_sport_type));     // the row, where it names the sport
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(SportGaodeDetailMapActivity.class.getName(), detail.getComponent().getClassName());

        SportGaodeDetailMapActivity map = Robolectric.buildActivity(SportGaodeDetailMapActivity.class, detail).setup().get();
        idle();
        // The track button's handler (ButterKnife's click guard is static, and an earlier test can leave it shut).
        map.onViewClicked(map.findViewById(R.id.tv_sport_detail_track));
        Intent replay = shadowOf(map).getNextStartedActivity();
        assertEquals(SportGaodeRecordActivity.class.getName(), replay.getComponent().getClassName());
        // The map keeps the points after the first two, each over 1.5 m from the one before.
        List<LatLng> shown = replay.getParcelableArrayListExtra("gpsData");
        assertEquals(4, shown.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(track[(i + 2) * 2 + 1], shown.get(i).latitude, 1e-5);
            assertEquals(track[(i + 2) * 2], shown.get(i).longitude, 1e-5);
        }
        map.saveImage29(new File(map.getCacheDir(), "missing.jpg"));           // the gallery cannot take the map's picture
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }
}

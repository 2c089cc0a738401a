package com.syrenor.mactivepro.mcwear.view.activity.sport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}

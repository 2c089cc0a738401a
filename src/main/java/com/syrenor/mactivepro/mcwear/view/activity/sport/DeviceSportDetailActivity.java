/*
 * Shows one device-recorded workout as a two-column grid of values. onCreate first reads the
 * SportDetailData passed in the intent and turns it into a list of SportDeviceItemData entries,
 * each tagged with an integer kind. It then hands that list to DeviceSportDetailAdapter inside a
 * grid RecyclerView. The order matters, because the list has to exist before initRecycle creates
 * the adapter. The back button closes the screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.db.entity.SportDeviceItemData;
import com.syrenor.mactivepro.mcwear.view.adapter.DeviceSportDetailAdapter;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceSportDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sport_detail)
    RecyclerView rvSportDetail;

    /**
     * Intent extra key under which the caller must put a Serializable SportDetailData, which
     * getIntentData casts without a check.
     */
    private final static String RUN_DETAILS_INFO = "RunDetailsInfo";

    private SportDetailData sportDetailData;
    /**
     * Display cells built once in getIntentData, tagged by the value feeding them: 0 duration, 1
     * calories, 2 steps, 3 distance, 4 pace, 5 heart rate.
     */
    private List<SportDeviceItemData> sportDeviceItemDataList;

    private DeviceSportDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, since sportDeviceItemDataList stays null until this fills it.
        // It also writes tvTitle, so the view binding has to be in place by now.
        getIntentData();
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_device_sport_detail;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }


    private void getIntentData() {
        sportDetailData = (SportDetailData) getIntent().getSerializableExtra(RUN_DETAILS_INFO);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // Entries are appended in a fixed order: duration, calories, optional steps, optional
        // distance and pace, then heart rate, so the grid shows between four and six cells.
        sportDeviceItemDataList = new ArrayList<>();
        String time = SportUtils.timeConsuming(sportDetailData.getDuration());
        sportDeviceItemDataList.add(new SportDeviceItemData(time, 0));
        Double calories = sportDetailData.getCalories();
        sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(calories), 1));
        // Zero steps leaves the step cell out entirely instead of showing 0.
        if (sportDetailData.getStep() != 0) {
            sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(sportDetailData.getStep()), 2));
        }
        //距离//配速
        if (sportDetailData.getDistance() != 0) {
            // Reached only for a nonzero distance, in meters. Distance and pace cells are added as
            // a pair, so both appear or neither does.
            int meterDistance = sportDetailData.getDistance();
            // The "0.00" pattern keeps exactly two decimals, so 5230 m becomes 5230/1000 = 5.23
            // and prints "5.23", and 1000 m prints "1.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (SportComUtils.isTheMetricSystem()) {
                //公制----km配速/千米
                String disKM = decimalFormat.format((double) meterDistance / 1000);
                // Pace comes from the same meters and duration in both branches. Only the
                // formatting of the distance differs between the unit systems.
                String minPeformMi = SportUtils.paceFormat2(SportComUtils.autoPace(meterDistance, sportDetailData.getDuration()));
                sportDeviceItemDataList.add(new SportDeviceItemData(disKM, 3));
                sportDeviceItemDataList.add(new SportDeviceItemData(minPeformMi, 4));

            } else {////英制----mi
                String minPeformMi = SportUtils.paceFormat2(SportComUtils.autoPace(meterDistance, sportDetailData.getDuration()));
                // The imperial branch prints the mile value with String.valueOf instead of
                // decimalFormat, so its digit count is whatever the double prints.
                double mileDistance = SportUtils.distanctMi(SportUtils.distantFormat(meterDistance));
                sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(mileDistance), 3));
                sportDeviceItemDataList.add(new SportDeviceItemData(minPeformMi, 4));
            }
        }
        // Heart rate is always added last, even when it is zero.
        sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(sportDetailData.getHeartRate()), 5));

    }

    private void initView() {
        initRecycle();
    }

    public void initRecycle() {
        // With two columns, cells fill left to right in pairs, so six entries make three rows.
        rvSportDetail.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mAdapter = new DeviceSportDetailAdapter(sportDeviceItemDataList);
        rvSportDetail.setAdapter(mAdapter);
    }

    @OnClick({R.id.fl_back})
    public void onViewClicked(View view) {
        // The id check keeps any other view routed here from closing the screen.
        if (view.getId() == R.id.fl_back) {
            finish();
        }
    }
}

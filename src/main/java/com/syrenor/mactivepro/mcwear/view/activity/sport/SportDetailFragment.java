/*
 * Shows a sport record's summary values as tiles in a two-column grid. initDatas builds a list of
 * SportDeviceItemData, each pairing a display string with an int code. Steps are added only when
 * non-zero, and distance with pace only when distance is non-zero. The list is then handed to the
 * adapter. setSportDetailData must be called before initDatas.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mcwear.db.entity.SportDeviceItemData;
import com.syrenor.mactivepro.mcwear.view.adapter.DeviceSportDetailAdapter;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SportDetailFragment extends BaseFragment {
    @BindView(R.id.rv_sport_detail)
    RecyclerView rvSportDetail;

    private SportDetailData sportDetailData;
    private DeviceSportDetailAdapter mAdapter;
    /**
     * Still null when initRecycle creates the adapter; the filled list reaches the adapter later
     * through setNewData.
     */
    private List<SportDeviceItemData> sportDeviceItemDataList;
    private static final String RUN_DETAILS_INFO = "RunDetailsInfo";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_detail_fragment;
    }

    @Override
    protected void initDatas() {
        // This runs before the list is created, so the adapter is constructed with a null list.
        initView();
        sportDeviceItemDataList = new ArrayList<>();
        String duration = SportUtils.timeConsuming(sportDetailData.getDuration());
        // Codes follow the order of adding: 0 duration, 1 calories, 2 steps, 3 distance, 4 pace, 5
        // heart rate. The grid shows three to six tiles depending on which optional values are
        // non-zero.
        sportDeviceItemDataList.add(new SportDeviceItemData(duration,0));
        Double calories = sportDetailData.getCalories();
        // The value is printed with Double's own formatting and no rounding, so 12 calories shows
        // as "12.0".
        sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(calories),1));
        if (sportDetailData.getStep() != 0) {
            sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(sportDetailData.getStep()),2));
        }
        // With a distance of 0, neither the distance tile nor the pace tile is added.
        if (sportDetailData.getDistance() != 0) {
            double pace;
            int distance = sportDetailData.getDistance();
            DecimalFormat df = new DecimalFormat("0.00");

            if (SportComUtils.isTheMetricSystem()) {
                // The distance is divided by 1000 and shown with two decimals: 5230 gives "5.23".
                String distance_tv = df.format(distance / 1000.0);
                pace = SportComUtils.autoPace(distance, sportDetailData.getDuration());
                String paceStr = SportUtils.paceFormat2(pace);

                sportDeviceItemDataList.add(new SportDeviceItemData(distance_tv,3));
                sportDeviceItemDataList.add(new SportDeviceItemData(paceStr,4));
            } else {
                // Pace is computed the same way as in the metric branch. Distance goes through
                // distantFormat and then distanctMi, and is printed without a fixed number of
                // decimals.
                pace = SportComUtils.autoPace(distance, sportDetailData.getDuration());
                String paceStr = SportUtils.paceFormat2(pace);
                String s = SportUtils.distantFormat(distance);
                double mileage = SportUtils.distanctMi(s);

                sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(mileage),3));
                sportDeviceItemDataList.add(new SportDeviceItemData(paceStr,4));
            }
        }
        // The heart rate is added unconditionally and printed unformatted.
        sportDeviceItemDataList.add(new SportDeviceItemData(String.valueOf(sportDetailData.getHeartRate()),5));

        mAdapter.setNewData(sportDeviceItemDataList);
    }

    private void initView() {
        initRecycle();
    }

    public void initRecycle() {
        // A two-column grid whose vertical scrolling is always allowed.
        rvSportDetail.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mAdapter = new DeviceSportDetailAdapter(sportDeviceItemDataList);
        rvSportDetail.setAdapter(mAdapter);
    }

    public void setSportDetailData(SportDetailData sportDetailData) {
        this.sportDetailData = sportDetailData;
    }
}

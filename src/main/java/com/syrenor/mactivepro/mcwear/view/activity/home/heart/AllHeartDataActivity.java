/*
 * Heart-rate calendar screen that shows month groups from a presenter in a vertical list.
 * initDatas hands the activity to the presenter and then builds the list. The presenter later
 * delivers data through getMonthData, which replaces the list contents and pushes them into the
 * adapter. Tapping a group rebinds only that row.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllHeartDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllHeartDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  心率日历
 */
public class AllHeartDataActivity extends MvpBaseActivity<IAllHeartDataView, AllHeartDataPresenter> implements IAllHeartDataView {

    /**
     * Bound by AllHeartDataActivity_ViewBinding to R.id.rv_all_step.
     */
    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;

    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();
    private AllWatchAdapter allWatchAdapter;

    @Override
    protected void initDatas() {
        mPresenter.init(this);
        initRecycle();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_heart_data;
    }

    @Override
    protected AllHeartDataPresenter createPresenter() {
        return new AllHeartDataPresenter();
    }

        @Override
    public void getMonthData(List<WatchAllData> datas) {
        // Clears and refills the held list rather than keeping the caller's list, so later changes
        // to datas do not reach the adapter, and an empty list empties the view.
        mWatchAllDataList.clear();
        mWatchAllDataList.addAll(datas);
        allWatchAdapter.setNewData(mWatchAllDataList);
    }

    private void initRecycle() {
        // Starts from a new empty list, and the adapter only receives data through getMonthData.
        mWatchAllDataList = new ArrayList<>();
        allWatchAdapter = new AllWatchAdapter(this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);
        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int groupPosition) {
                 // Passing the payload "update" asks the adapter for a partial rebind of just that
                 // group position rather than a full rebind.
                 allWatchAdapter.notifyItemChanged(groupPosition,"update");
            }

            @Override
            public void ClickItemListener(int groupPosition, int childPosition) {

            }
        });
    }
}

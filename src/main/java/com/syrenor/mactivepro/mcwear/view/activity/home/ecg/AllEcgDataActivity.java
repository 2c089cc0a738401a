/*
 * Lists stored ECG records grouped by month and opens the detail screen for a chosen day.
 * initDatas first hands the view to the presenter, then builds the RecyclerView and its adapter.
 * The presenter later delivers groups through getMonthData, which fills mWatchAllDataList and
 * passes that same list to the adapter. Clicks on a child row are resolved against
 * mWatchAllDataList, so the adapter's positions and that list must stay in step.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;
import com.syrenor.mactivepro.mvp.presenter.EcgHisPresenter;
import com.syrenor.mactivepro.mvp.view.IEcgHisView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllEcgDataActivity extends MvpBaseActivity<IEcgHisView, EcgHisPresenter> implements IEcgHisView {
    private AllWatchAdapter allWatchAdapter;
    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;
    /**
     * Backing list for the adapter; click positions index into it, so it must hold exactly what
     * the adapter shows.
     */
    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_ecg_data;
    }

    @Override
    protected void initDatas() {
        mPresenter.init(this);
        initRecycle();
    }

    private void initRecycle() {
        mWatchAllDataList = new ArrayList<>();
        allWatchAdapter = new AllWatchAdapter(this, true);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);
        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickItemListener(int parentPosition, int childPosition) {
                Bundle bundle = new Bundle();
                // parentPosition picks the month group and childPosition the row inside it; the
                // row's time string is passed as "ecgTime", which EcgDetailActivity reads as the
                // day to query.
                WatchAllData watchAllData = mWatchAllDataList.get(parentPosition);
                List<WatchAllData.ChildData> childDataList = watchAllData.getChildDataList();
                WatchAllData.ChildData childData = childDataList.get(childPosition);
                bundle.putString("ecgTime", childData.getChildTime());
                toTargetActivity(EcgDetailActivity.class, bundle);
            }

            @Override
            public void ClickGroupListener(int groupPosition) {
                // Rebinds only the tapped group, passing the "update" payload to the adapter
                // instead of doing a full rebind.
                allWatchAdapter.notifyItemChanged(groupPosition, "update");
            }
        });
    }

    @Override
    protected EcgHisPresenter createPresenter() {
        return new EcgHisPresenter();
    }

    @Override
    public void setMonthDateText(String month, String year, String rangeTime, int yearType) {

    }

    @Override
    public void setWeekDateText(String s, String s1, String rangeTime) {

    }

    @Override
    public void getMonthData(List<WatchAllData> mWatchAllDataList) {
        // Cleared and refilled rather than replaced, so the adapter and the click handler keep
        // sharing one list instance.
        this.mWatchAllDataList.clear();
        this.mWatchAllDataList.addAll(mWatchAllDataList);
        allWatchAdapter.setNewData(this.mWatchAllDataList);
    }

    @Override
    public void updateList(List<EcgInfo> mDataList) {

    }
}

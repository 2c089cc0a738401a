/*
 * Shows a vertical list of WatchAllData entries supplied by AllBPDataPresenter. initDatas gives
 * the presenter this activity as its view, then builds the RecyclerView and its adapter. The
 * presenter later pushes results through getMonthData, which replaces the backing list and hands
 * it to the adapter. Tapping a group row asks the adapter to redraw only that row.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllBPDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllBPDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllBPDataActivity extends MvpBaseActivity<IAllBPDataView, AllBPDataPresenter> implements IAllBPDataView {
    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;
    /**
     * Set in initRecycle; getMonthData and the group click listener both use it.
     */
    private AllWatchAdapter allWatchAdapter;
    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        mPresenter.init(this);
        initRecycle();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_bpdata;
    }

    @Override
    protected AllBPDataPresenter createPresenter() {
        return new AllBPDataPresenter();
    }

    /**
     * Copies monthData into the activity's own list instead of keeping the caller's reference, so
     * later changes to the caller's list do not reach the adapter; an empty input leaves the list
     * empty.
     */
    @Override
    public void getMonthData(List<WatchAllData> monthData) {
        mWatchAllDataList.clear();
        mWatchAllDataList.addAll(monthData);
        allWatchAdapter.setNewData(mWatchAllDataList);
    }

    private void initRecycle() {
        mWatchAllDataList = new ArrayList<>();
        allWatchAdapter = new AllWatchAdapter(this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);
        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int group) {
                // Passing the "update" payload makes RecyclerView rebind only the tapped row as a
                // partial update rather than a full rebind.
                allWatchAdapter.notifyItemChanged(group, "update");
            }

            @Override
            public void ClickItemListener(int group, int childPosition) {

            }
        });
    }
}

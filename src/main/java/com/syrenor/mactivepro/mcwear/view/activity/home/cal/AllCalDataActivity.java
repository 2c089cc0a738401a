/*
 * Shows a vertical list of WatchAllData records that the presenter supplies. initDatas first hands
 * this activity to the presenter as its view, then builds the RecyclerView and adapter. The
 * presenter delivers results through getMonthData, which replaces the held list and passes it to
 * the adapter. A group tap refreshes just that row with a payload rather than rebinding the whole
 * list.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllCalDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllCalDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllCalDataActivity extends MvpBaseActivity<IAllCalDataView, AllCalDataPresenter> implements IAllCalDataView {

    private AllWatchAdapter allWatchAdapter;
    /**
     * Replaced with a fresh list in initRecycle, so only the instance created there is ever filled
     * and handed to the adapter.
     */
    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();

    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;

    @Override
    protected void initDatas() {
        mPresenter.init(this);
        initRecycle();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cal_data;
    }

    @Override
    protected AllCalDataPresenter createPresenter() {

        return new AllCalDataPresenter();
    }

    @Override
    public void getMonthData(List<WatchAllData> monthDataList) {
        mWatchAllDataList.clear();
        mWatchAllDataList.addAll(monthDataList);
        allWatchAdapter.setNewData(mWatchAllDataList);
    }

    private void initRecycle() {
        mWatchAllDataList = new ArrayList<>();
        allWatchAdapter = new AllWatchAdapter(this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);

        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int groupPosition) {
                // The "update" payload makes RecyclerView do a partial rebind of that one row. The
                // adapter's payload handling decides what changes, such as expanding or collapsing
                // the group.
                allWatchAdapter.notifyItemChanged(groupPosition, "update");
            }

            @Override
            public void ClickItemListener(int groupPosition, int childPosition) {
            }
        });
    }
}

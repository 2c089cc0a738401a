/*
 * Shows watch data in a vertical RecyclerView through an AllWatchAdapter, while loading is handed
 * to an AllWatchDataPresenter. initDatas first calls init on the presenter and then builds the
 * list. Each later call to getMonthData replaces the list contents and passes them to the adapter.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllWatchDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllWatchDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllWatchDataActivity extends MvpBaseActivity<IAllWatchDataView, AllWatchDataPresenter> implements IAllWatchDataView {

    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;

    /**
     * This one list is cleared and refilled on every data delivery, then handed to the adapter.
     */
    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();//手表数据
    private AllWatchAdapter allWatchAdapter;

    @Override
    protected void initDatas() {
        mPresenter.init(this);

        initRecycle();

    }

    private void initRecycle() {
        // Replaces the list created at field initialisation with a fresh empty one.
        mWatchAllDataList = new ArrayList<>();

        allWatchAdapter = new AllWatchAdapter(this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);


        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int groupPostion) {
                // A group click redraws only that row and passes the "update" payload, which lets
                // the adapter do a partial bind instead of a full rebind.
                allWatchAdapter.notifyItemChanged(groupPostion, "update");
            }


            @Override
            public void ClickItemListener(int groupPoi, int itemPoi) {
            }

        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_watch_step;
    }

    @Override
    protected AllWatchDataPresenter createPresenter() {
        return new AllWatchDataPresenter();
    }

    @Override
    public void getMonthData(List<WatchAllData> data) {
        // Clearing before adding means each call shows only the newest data, not an accumulation.
        // The adapter receives the same list instance every time.
        mWatchAllDataList.clear();

        mWatchAllDataList.addAll(data);
        allWatchAdapter.setNewData(mWatchAllDataList);
    }
}

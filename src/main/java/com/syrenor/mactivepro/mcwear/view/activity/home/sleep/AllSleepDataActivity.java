/*
 * Lists the user's sleep records in a vertical RecyclerView. initDatas hands the view to the
 * presenter and then builds the list; the presenter later delivers data through getMonthData,
 * which replaces the list contents and passes them to the adapter. Tapping a group row refreshes
 * only that row.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllSleepDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllSleepDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据
 */
public class AllSleepDataActivity extends MvpBaseActivity<IAllSleepDataView, AllSleepDataPresenter>implements IAllSleepDataView {
    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;
    /**
     * Backing list given to the adapter; getMonthData empties and refills it rather than swapping
     * the object.
     */
    private  List<WatchAllData> mWatchAllDataList=new ArrayList<>();;//列表数据
    private AllWatchAdapter allWatchAdapter;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_sleep_data;
    }

    @Override
    protected void initDatas() {
        mPresenter.init(this);
       initRecycle();

    }

    @Override
    protected AllSleepDataPresenter createPresenter() {
        return new AllSleepDataPresenter();
    }

    @Override
    public void getMonthData(List<WatchAllData> mWatchAllData) {
        mWatchAllDataList.clear();//设置数据
        mWatchAllDataList.addAll(mWatchAllData);
        // getMonthData reads allWatchAdapter, so data must not arrive before initRecycle has
        // created the adapter.
        allWatchAdapter.setNewData(mWatchAllDataList);
    }
    private void initRecycle(){
        mWatchAllDataList=new ArrayList<>();
        allWatchAdapter=new AllWatchAdapter( this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        rvAllStep.setAdapter(allWatchAdapter);

        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int groupPosition) {
                // The "update" payload lets the adapter's partial bind handle the change, so only
                // the tapped group row is rebound.
                allWatchAdapter.notifyItemChanged(groupPosition,"update");
            }
            @Override
            public void ClickItemListener(int groupPosition, int childPosition) {
            }
        });
    }
}

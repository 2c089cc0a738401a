/*
 * Lists blood-oxygen records in a vertical RecyclerView using a presenter. initDatas hands this
 * view to AllOXDataPresenter and builds the list. getMonthData is the IAllOXDataView callback that
 * replaces the shown records. A tap on a group header asks the adapter to redraw only that row.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.mvp.presenter.AllOXDataPresenter;
import com.syrenor.mactivepro.mvp.view.IAllOXDataView;
import com.syrenor.mactivepro.ui.adapter.AllWatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllOXDataActivity extends MvpBaseActivity<IAllOXDataView, AllOXDataPresenter> implements IAllOXDataView {

    @BindView(R.id.rv_all_step)
    public RecyclerView rvAllStep;
    private AllWatchAdapter allWatchAdapter;
    /**
     * Owned copy of the latest records; the adapter is given this list, not the caller's.
     */
    private List<WatchAllData> mWatchAllDataList = new ArrayList<>();

    @Override
    protected void initDatas() {
        // The presenter receives this activity as the IAllOXDataView it reports to.
        mPresenter.init(this);
        initRecycle();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_all_oxdata;
    }

    @Override
    protected AllOXDataPresenter createPresenter() {
        return new AllOXDataPresenter();
    }

    /**
     * Replaces all rows by clearing the owned list, copying the new records in and handing it to
     * the adapter. It needs allWatchAdapter, which initRecycle creates; an empty input leaves the
     * list empty.
     */
    @Override
    public void getMonthData(List<WatchAllData> mAllDataList) {
        mWatchAllDataList.clear();
        mWatchAllDataList.addAll(mAllDataList);
        allWatchAdapter.setNewData(mWatchAllDataList);
    }

    private void initRecycle() {
        mWatchAllDataList = new ArrayList<>();
        allWatchAdapter = new AllWatchAdapter(this);
        rvAllStep.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAllStep.setAdapter(allWatchAdapter);
        // Group taps pass the "update" payload to notifyItemChanged, so a payload-aware bind can
        // refresh that row in place.
        allWatchAdapter.setAllClickListener(new AllWatchAdapter.AllClickListener() {
            @Override
            public void ClickGroupListener(int position) {
                allWatchAdapter.notifyItemChanged(position, "update");
            }

            @Override
            public void ClickItemListener(int groupPosition, int itemPosition) {
            }
        });

    }
}

/*
 * Shows a pull-to-refresh, load-more list of family message history records, passing every page
 * request to MyFamilyMsgPresenter and taking results back through the IMyFamilyMsgView callbacks.
 * initDatas builds the adapter, divider, empty view and refresh listeners; onStart then asks for
 * the first page, and the swipe gestures ask for a new first page or the next one. setMsgDataList
 * replaces the shown rows, setAddMsgDataList appends to them, and the error and no-more-data
 * callbacks close whichever spinner is running. The same arguments, 2 and 10, go to every
 * presenter call.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgItemData;
import com.syrenor.mactivepro.mvp.presenter.MyFamilyMsgPresenter;
import com.syrenor.mactivepro.mvp.view.IMyFamilyMsgView;
import com.syrenor.mactivepro.ui.adapter.MyFamilyMsgAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:家人信息(历史记录)fragment
 */
public class FamilyMsgRecordFragment extends MvpBaseFragment<IMyFamilyMsgView, MyFamilyMsgPresenter> implements IMyFamilyMsgView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_family_msg)
    RecyclerView rvFamilyMsg;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty, so the adapter shows the empty view until the first result arrives; after
     * that, setNewData hands the adapter each page's records instead.
     */
    private List<FamilyMsgItemData> dataList;
    private MyFamilyMsgAdapter myFamilyMsgAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fra_family_msg;
    }

    @Override
    protected void initDatas() {
        // Must exist before initAdapter runs, because it is passed to the adapter there.
        dataList = new ArrayList<>();
        initAdapter();
        initRefeshLayout();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to this screen reloads the first
        // page and replaces whatever rows were shown.
        mPresenter.getMsgDataList(2, 10);
    }

    private void initRefeshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initAdapter() {
        myFamilyMsgAdapter = new MyFamilyMsgAdapter(dataList, 2);
        rvFamilyMsg.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Divider between rows: 1dp high in #F4F4F4, inset 15dp from the left and right edges by
        // the next two calls.
        LineDecoration lineDecoration = new LineDecoration(getActivity(), Color.parseColor("#F4F4F4"), Utils.dp2px(getActivity(), 1));
        lineDecoration.setMarginLeft(Utils.dp2px(getActivity(), 15));
        lineDecoration.setMarginRight(Utils.dp2px(getActivity(), 15));
        rvFamilyMsg.addItemDecoration(lineDecoration);
        rvFamilyMsg.setAdapter(myFamilyMsgAdapter);
        // Inflated with no parent; the adapter attaches it and shows it only while its data list
        // is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data_family_msg, null);
        TextView tvTipInfo = emptyView.findViewById(R.id.tv_empty_show_tip);
        tvTipInfo.setText(getActivity().getResources().getString(R.string.family_msg_record1));
        myFamilyMsgAdapter.setEmptyView(emptyView);
        rvFamilyMsg.setAdapter(myFamilyMsgAdapter);
        myFamilyMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    @Override
    public void setMsgDataList(FamilyMsgData allInfosBean) {
        // Stops the pull-down spinner, then swaps in this page's records as the whole list.
        refreshLayout.finishRefresh();
        myFamilyMsgAdapter.setNewData(allInfosBean.getRecords());
    }

    @Override
    public void setAddMsgDataList(FamilyMsgData allInfosBean) {
        // Stops the footer spinner and adds the new records after the rows already shown.
        refreshLayout.finishLoadMore();
        myFamilyMsgAdapter.addData(allInfosBean.getRecords());
    }

    @Override
    public void setMsgDataListError() {
        // The failed request may have been either kind, so both spinners are closed and the footer
        // is marked as having no more data.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void rejectItemSucces(int who) {

    }

    @Override
    public void noMoreData() {
        // Marks the footer as finished so it stops offering more pages, then stops its spinner.
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    protected MyFamilyMsgPresenter createPresenter() {
        return new MyFamilyMsgPresenter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreData(2, 10);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(2, 10);
    }
}

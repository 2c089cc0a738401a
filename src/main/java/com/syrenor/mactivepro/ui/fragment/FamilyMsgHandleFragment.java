/*
 * Shows incoming family messages in a refreshable list, where each message can be rejected or
 * accepted. initDatas builds the list, adapter, divider and empty view and hooks up the refresh
 * layout. Each onStart requests the list again with arguments 1 and 10. The presenter answers
 * through the IMyFamilyMsgView callbacks: setMsgDataList replaces the rows, setAddMsgDataList
 * appends a page, and the error and no-more callbacks stop the indicators. Accepting opens
 * SeeDataActivity with the sender's details; rejecting asks the presenter and marks the row once
 * it reports success.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgItemData;
import com.syrenor.mactivepro.mvp.presenter.MyFamilyMsgPresenter;
import com.syrenor.mactivepro.mvp.view.IMyFamilyMsgView;
import com.syrenor.mactivepro.ui.activity.SeeDataActivity;
import com.syrenor.mactivepro.ui.adapter.MyFamilyMsgAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyMsgHandleFragment extends MvpBaseFragment<IMyFamilyMsgView, MyFamilyMsgPresenter> implements IMyFamilyMsgView , OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_family_msg)
    RecyclerView rvFamilyMsg;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    private MyFamilyMsgAdapter myFamilyMsgAdapter;
    /**
     * Only the starting list for the adapter. Rows are later read through
     * myFamilyMsgAdapter.getData() rather than through this field.
     */
    private List<FamilyMsgItemData> dataList;

    @Override
    protected void initDatas() {
        dataList = new ArrayList<>();
        initAdapter();
        initRefeshLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment becomes visible, not just once, so the request repeats
        // after returning from SeeDataActivity.
        mPresenter.getMsgDataList(1,10);
    }

    private void initRefeshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initAdapter(){
        myFamilyMsgAdapter = new MyFamilyMsgAdapter(dataList, 1);
        rvFamilyMsg.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // A 1 dp line in the list color, inset 15 dp on each side.
        LineDecoration itemDecoration = new LineDecoration(getActivity(), Color.parseColor("#F4F4F4"), Utils.dp2px(getActivity(),1));
        itemDecoration.setMarginLeft(Utils.dp2px(getActivity(),15));
        itemDecoration.setMarginRight(Utils.dp2px(getActivity(),15));
        rvFamilyMsg.addItemDecoration(itemDecoration);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data_family_msg, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty_show_tip);
        textView.setText(getActivity().getResources().getString(R.string.family_msg_record2));
        // The adapter shows this tip view while it holds no rows.
        myFamilyMsgAdapter.setEmptyView(emptyView);
        rvFamilyMsg.setAdapter(myFamilyMsgAdapter);

        myFamilyMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_msg_reject){
                    // Passes the position along so rejectItemSucces can update that same row when
                    // the presenter reports success.
                    mPresenter.rejectItem(myFamilyMsgAdapter.getData().get(position).getId(),position);
                }
                if(view.getId() == R.id.tv_msg_aggre){
                    Bundle bundle =new Bundle();
                    // The item's id is sent as sendUserId, along with enterType "12", for
                    // SeeDataActivity to read.
                    bundle.putLong("sendUserId",myFamilyMsgAdapter.getData().get(position).getId());
                    bundle.putString("sendUserAvatar",myFamilyMsgAdapter.getData().get(position).getAvatar());
                    bundle.putString("sendUserName",myFamilyMsgAdapter.getData().get(position).getName());
                    bundle.putString("enterType","12");
                    toTargetActivity(SeeDataActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fra_family_msg;
    }

    @Override
    protected MyFamilyMsgPresenter createPresenter() {
        return new MyFamilyMsgPresenter();
    }


    @Override
    public void setMsgDataList(FamilyMsgData familyMsgData) {
        // Stops the refresh spinner and swaps in the new records as the whole list.
        refreshLayout.finishRefresh();
        myFamilyMsgAdapter.setNewData(familyMsgData.getRecords());
    }

    @Override
    public void setAddMsgDataList(FamilyMsgData familyMsgData) {
        // Appends the next page below the rows already shown.
        refreshLayout.finishLoadMore();
        myFamilyMsgAdapter.addData(familyMsgData.getRecords());
    }

    @Override
    public void setMsgDataListError() {
        // On error both indicators stop and the layout is marked as having no more data.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void rejectItemSucces(int position) {
        // Sets status 2 on the row at the reported position and redraws only that row. The
        // position must still point to the same item, so the list must not change between the
        // request and this callback.
        myFamilyMsgAdapter.getData().get(position).setStatus(2);
        myFamilyMsgAdapter.notifyItemChanged(position);
    }

    @Override
    public void noMoreData() {
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Refresh and load-more both pass the same 1 and 10; which page comes next is left to the
        // presenter.
        mPresenter.loadMoreData(1,10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refresh(1,10);
    }




}

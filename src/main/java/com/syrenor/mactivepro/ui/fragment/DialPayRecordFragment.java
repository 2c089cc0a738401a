/*
 * Shows a paged list of dial payment orders and lets the user cancel an order or open the pay
 * screen for it. initDatas wires up the list, the pull-to-refresh layout and the item button
 * handlers, then asks the presenter to load; the presenter answers through the IDialPayRecordView
 * callbacks. onRefresh or onLoadMore sets mRefreshState before each request, and displayPayList
 * uses it to decide whether to replace or extend mDetailEntity, the one list the adapter also
 * holds. Pay screens are started with request code 16384, and a successful result is passed on to
 * the host activity.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MemberPayDetailEntity;
import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.DialPayRecordAdapter;
import com.syrenor.mactivepro.mvp.presenter.DialPayRecordPresenter;
import com.syrenor.mactivepro.mvp.view.IDialPayRecordView;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DialPayRecordFragment extends MvpBaseFragment<IDialPayRecordView, DialPayRecordPresenter> implements IDialPayRecordView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.pay_refresh)
    SmartRefreshLayout pay_refresh;

    private DialPayRecordAdapter mDialPayRecordAdapter;

    /**
     * The adapter is built on this same list instance, so changing it and then notifying the
     * adapter updates the screen. Positions from item clicks index straight into it.
     */
    private List<DialPayDetailEntity> mDetailEntity = new ArrayList<>();

    private static final int REFRESH_STATE = 0;
    private static final int LOAD_MORE_STATE = 1;
    /**
     * Starts at 0, which equals REFRESH_STATE, so the first page from init replaces the rows
     * rather than appending to them.
     */
    private int mRefreshState;

    /**
     * Only one loading dialog is tracked at a time; showLoadingProgress replaces any earlier one.
     */
    private Dialog connectDialog;


    @Override
    protected int getLayoutResID() {
        return R.layout.dial_pay_record;
    }

    @Override
    protected DialPayRecordPresenter createPresenter() {
        return new DialPayRecordPresenter();
    }

    @Override
    protected void initDatas() {
        // The adapter and listeners must exist before the presenter starts loading, because its
        // callbacks write to them.
        initRecyclerView();
        mPresenter.init();

    }

    private void initRecyclerView() {
        mDialPayRecordAdapter = new DialPayRecordAdapter(mDetailEntity, getContext());
        // Lets the empty view set in empty() show alongside any header instead of taking its
        // place.
        mDialPayRecordAdapter.setHeaderAndEmpty(true);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mDialPayRecordAdapter);
        // A divider color and two sizes given in dp, converted to pixels for this device.
        recyclerView.addItemDecoration(new ItemDecoration(Color.parseColor("#F9F7F7"), Utils.dp2px(getContext(),16), Utils.dp2px(getContext(),20)));

        pay_refresh.setOnRefreshListener(this);
        pay_refresh.setOnLoadMoreListener(this);

        mDialPayRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The plain and the member cancel buttons both go through the same presenter call.
                // The outcome comes back as cancelSuccess or showCancelToast.
                if(view.getId() == R.id.tv_cancel_pay || view.getId() == R.id.tv_cancel_member_pay){

                    LogUtil.i("cancel order!!");

                    mPresenter.cancelPay(mDetailEntity.get(position));


                }else if(view.getId() == R.id.tv_goto_pay){

                    LogUtil.i("go to pay!!");
                    Bundle mBundle = new Bundle();

                    // Type 0 marks a plain dial order; memberPay sends type 1 with a member entity
                    // instead. Both use request code 16384, which onActivityResult checks.
                    mBundle.putSerializable("detail_entity",mDetailEntity.get(position));
                    mBundle.putInt("type",0);
                    Intent intent = new Intent(getActivity(), DialPayActivity.class);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 16384);

                }else if(view.getId() == R.id.tv_goto_member_pay){

                    memberPay(position);

                }
            }
        });

    }

    /**
     * Builds a MemberPayDetailEntity from the clicked order and opens the pay screen with it.
     * Prices arrive as strings and are parsed as doubles, so "30" becomes 30.0. A null price
     * throws NullPointerException and a non-numeric one throws NumberFormatException, both before
     * the screen opens.
     */
    private void memberPay(int position) {

        LogUtil.i("go to pay!!");
        Bundle mBundle = new Bundle();

        DialPayDetailEntity entity = mDetailEntity.get(position);
        MemberPayDetailEntity mCurrentPayData = new MemberPayDetailEntity();
        mCurrentPayData.setOrderTime(0);
        mCurrentPayData.setPrice(Double.parseDouble(entity.getPrice()));
        // Member types 0, 1 and 2 pick the month, quarty and year strings. Any other type leaves
        // the name unset.
        switch (entity.getMemberType()) {
            case 0:
                mCurrentPayData.setName(getResources().getString(R.string.month));
                break;
            case 1:
                mCurrentPayData.setName(getResources().getString(R.string.quarty));
                break;
            case 2:
                mCurrentPayData.setName(getResources().getString(R.string.year));
                break;
        }
        mCurrentPayData.setMemberType(entity.getMemberType());

        mCurrentPayData.setMemberId(String.valueOf(entity.getMemberId()));
        mCurrentPayData.setPrice(Double.valueOf(entity.getPrice()));
        mCurrentPayData.setUsaPrice(Double.valueOf(entity.getUsaMemberPrice()));
        mBundle.putSerializable("member_entity", mCurrentPayData);
        mBundle.putInt("type",1);
        Intent intent = new Intent(getContext(), DialPayActivity.class);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 16384);
    }


    @Override
    public void displayPayList(List<DialPayDetailEntity> list) {

        // A pull-to-refresh drops the old rows, while a load-more keeps them and appends. For
        // example, 10 shown rows plus a page of 10 gives 20.
        if (mRefreshState == REFRESH_STATE) {
            mDetailEntity.clear();
        }

        mDetailEntity.addAll(list);

        // Hands the same list back to the adapter so it redraws with the merged rows.
        mDialPayRecordAdapter.setNewData(mDetailEntity);

        // Both indicators are stopped because this callback does not say which one is running.
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();
    }

    @Override
    public void cancelSuccess(DialPayDetailEntity entity) {
        // Matches by equals, so every entry equal to the cancelled one gets status 3; the whole
        // list is then redrawn.
        for (DialPayDetailEntity obj : mDetailEntity) {
            if (obj.equals(entity)) {
                obj.setStatus(3);
            }
        }
        mDialPayRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelToast() {
        showToastShort(getString(R.string.str_cancel_order_fail));
    }

    @Override
    public void showLoadingProgress() {

        // Cancels a dialog still open from an earlier call, so the old one is not left showing.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), dialog);
        connectDialog.show();


    }

    @Override
    public void hideLoadingProgress() {
        // Cancels the tracked dialog through CommonUtils.runOnMainThread. Nothing happens if no
        // dialog has been shown.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void noLoadMore() {
        // Turns off load-more until the next onRefresh switches it back on.
        pay_refresh.setEnableLoadMore(false);
        pay_refresh.setNoMoreData(true);
        pay_refresh.finishLoadMore();
    }

    @Override
    public void empty() {

        // Stops both indicators, then gives the adapter an empty view with the no-order icon and
        // tip, which it shows while it has no rows.
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();

        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_dial, null,false);

        ImageView iv = mEmptyView.findViewById(R.id.iv_tip);
        TextView tv = mEmptyView.findViewById(R.id.tv_tip);
        iv.setImageResource(R.mipmap.icon_no_order);
        tv.setText(R.string.no_order_tip);

        mDialPayRecordAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Marks the next result as a replacement and re-enables the paging that noLoadMore may
        // have turned off.
        mRefreshState = REFRESH_STATE;
        pay_refresh.setEnableLoadMore(true);
        pay_refresh.setNoMoreData(false);
        mPresenter.refreshPayList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next displayPayList call will append to the current rows.
        mRefreshState = LOAD_MORE_STATE;
        mPresenter.loadMorePayList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pay screen result is handed up to the host activity along with its data. A
        // non-OK result for request 20480 reloads from the start through init, in refresh mode so
        // the rows are replaced.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 16384) {
                getActivity().setResult(Activity.RESULT_OK, data);
            }
        } else if (requestCode == 20480) {
            mRefreshState = REFRESH_STATE;
            mPresenter.init();
        }
    }
}

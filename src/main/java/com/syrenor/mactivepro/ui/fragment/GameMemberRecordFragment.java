/*
 * Shows a paged list of game member records from GameMemberRecordPresenter, with pull-to-refresh
 * and load-more. The swipe listeners set mRefreshState before each request, and that value tells
 * displayPayList whether to replace or append rows in mDetailEntity, the list the adapter shows.
 * The presenter also drives a loading dialog, a cancel-failure toast, the end-of-list state and an
 * empty view.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.GameMemberRecordDetailEntity;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.adapter.GameMemberRecordAdapter;
import com.syrenor.mactivepro.mvp.presenter.GameMemberRecordPresenter;
import com.syrenor.mactivepro.mvp.view.IGameMemberRecordView;
import com.syrenor.mactivepro.util.dp.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameMemberRecordFragment extends MvpBaseFragment<IGameMemberRecordView, GameMemberRecordPresenter> implements IGameMemberRecordView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Values for mRefreshState; its default of 0 is REFRESH_STATE, so the first page from init
     * replaces rows rather than appending.
     */
    private static final int REFRESH_STATE = 0;
    private static final int LOAD_MORE_STATE = REFRESH_STATE + 1;

    /**
     * 当前的刷新状态
     */
    private int mRefreshState;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.pay_refresh)
    SmartRefreshLayout pay_refresh;

    /**
     * Only one loading dialog is kept; showLoadingProgress cancels any earlier one before making a
     * new one.
     */
    private Dialog connectDialog;


    private GameMemberRecordAdapter mGameMemberRecordAdapter;

    /**
     * Handed to the adapter and then changed in place by displayPayList.
     */
    private List<GameMemberRecordDetailEntity> mDetailEntity = new ArrayList<>();


    @Override
    protected GameMemberRecordPresenter createPresenter() {
        return new GameMemberRecordPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dial_pay_record;
    }

    @Override
    protected void initDatas() {
        initRecyclerView();
        // Called after the recycler view is ready, so the first results have an adapter to fill.
        mPresenter.init();
    }

    private void initRecyclerView() {
        mGameMemberRecordAdapter = new GameMemberRecordAdapter(mDetailEntity, getContext());
        //空布局展示
        mGameMemberRecordAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mGameMemberRecordAdapter);
        //添加分割线
        recyclerView.addItemDecoration(new ItemDecoration(Color.parseColor("#F9F7F7"), Utils.dp2px(getContext(), 16), Utils.dp2px(getContext(), 20)));

        pay_refresh.setOnRefreshListener(this);
        pay_refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void displayPayList(List<GameMemberRecordDetailEntity> payList) {
        // Example: a refresh that returns 10 rows leaves 10; a load-more that returns 10 more
        // leaves 20; the next refresh clears the list first and leaves only its own page.
        if (mRefreshState == REFRESH_STATE) {
            mDetailEntity.clear();
        }
        mDetailEntity.addAll(payList);
        // Passing the same list back makes the adapter redraw every row.
        mGameMemberRecordAdapter.setNewData(mDetailEntity);
        // This callback answers both kinds of request, so both spinners are closed.
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();
    }

    @Override
    public void showCancelToast() {
        showToastShort(getString(R.string.str_cancel_order_fail));
    }

    @Override
    public void showLoadingProgress() {
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Posted to the main thread so the presenter can call it from any thread; the field stays
        // set, and the next show cancels it again.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });

    }

    @Override
    public void noLoadMore() {
        // Disables load-more outright. A pull-to-refresh turns it back on.
        pay_refresh.setEnableLoadMore(false);
        // Shows the footer's end-of-list state and stops its spinner.
        pay_refresh.setNoMoreData(true);
        pay_refresh.finishLoadMore();
    }

    @Override
    public void empty() {
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();
        // Each call builds a new empty view with the no-order icon and tip, replacing the
        // adapter's previous one; it shows while the list has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_dial, null, false);
        ImageView ivTipIcon = (ImageView) emptyView.findViewById(R.id.iv_tip);
        TextView tvTipInfo = (TextView) emptyView.findViewById(R.id.tv_tip);
        ivTipIcon.setImageResource(R.mipmap.icon_no_order);
        tvTipInfo.setText(R.string.no_order_tip);
        mGameMemberRecordAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the coming displayPayList appends.
        mRefreshState = LOAD_MORE_STATE;
        mPresenter.loadMorePayList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshState = REFRESH_STATE;
        // Undoes noLoadMore so paging can start again after the new first page.
        pay_refresh.setEnableLoadMore(true);
        pay_refresh.setNoMoreData(false);
        mPresenter.refreshPayList();
    }
}

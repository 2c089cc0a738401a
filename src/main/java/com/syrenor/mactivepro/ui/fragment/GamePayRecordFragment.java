/*
 * Shows a paged list of game payment records from GamePayRecordPresenter, with pull-to-refresh,
 * load-more, a loading dialog, an empty view and an end-of-list state. The swipe listeners set
 * mRefreshState before each request, and displayPayList uses it to decide whether to replace or
 * append rows in mDetailEntity, the list the adapter shows. Results from other screens are handled
 * too: an OK result for one request code is passed up to the host activity, which then finishes,
 * and a non-OK result for another code reloads the list.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.GameRecordDetailEntity;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.adapter.GamePayRecordAdapter;
import com.syrenor.mactivepro.mvp.presenter.GamePayRecordPresenter;
import com.syrenor.mactivepro.mvp.view.IGamePayRecordView;
import com.syrenor.mactivepro.util.dp.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GamePayRecordFragment extends MvpBaseFragment<IGamePayRecordView, GamePayRecordPresenter> implements IGamePayRecordView, OnRefreshListener, OnLoadMoreListener {
    /**
     * The default of 0 for mRefreshState is REFRESH_STATE, so the first page from init replaces
     * the list.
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
     * At most one loading dialog is held; it is cancelled before a new one is shown and dismissed
     * in onDestroy.
     */
    private Dialog connectDialog;


    private GamePayRecordAdapter mGamePayRecordAdapter;

    /**
     * The adapter's own data list, changed in place by displayPayList.
     */
    private List<GameRecordDetailEntity> mDetailEntity = new ArrayList<>();


    @Override
    protected GamePayRecordPresenter createPresenter() {
        return new GamePayRecordPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dial_pay_record;
    }

    @Override
    protected void initDatas() {
        initRecyclerView();
        // Runs after the recycler view is set up, so the first page has an adapter to fill.
        mPresenter.init();
    }

    private void initRecyclerView() {
        mGamePayRecordAdapter = new GamePayRecordAdapter(mDetailEntity, getContext());
        //空布局展示
        mGamePayRecordAdapter.setHeaderAndEmpty(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mGamePayRecordAdapter);
        //添加分割线
        recyclerView.addItemDecoration(new ItemDecoration(Color.parseColor("#F9F7F7"), Utils.dp2px(getContext(), 16), Utils.dp2px(getContext(), 20)));

        pay_refresh.setOnRefreshListener(this);
        pay_refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK with request code 16384, the returned Intent becomes the host
            // activity's result and the activity closes.
            if (requestCode == 16384) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } else {
            // Any non-OK result with request code 20480 switches back to refresh mode and runs
            // init again, so the reloaded page replaces the rows.
            if (requestCode == 20480) {
                mRefreshState = REFRESH_STATE;
                mPresenter.init();
            }
        }
    }

    @Override
    public void showLoadingProgress() {
        // Cancels an earlier dialog so that repeated calls do not stack two.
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
        // Runs on the main thread so callers on other threads can use it; the field stays set, so
        // a later show or onDestroy still reaches this dialog.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });

    }

    @Override
    public void displayPayList(List<GameRecordDetailEntity> payList) {
        // Example: a refresh with 10 rows leaves 10; a load-more with 10 more leaves 20; the next
        // refresh clears the list first and leaves only its own page.
        if (mRefreshState == REFRESH_STATE) {
            mDetailEntity.clear();
        }
        mDetailEntity.addAll(payList);
        mGamePayRecordAdapter.setNewData(mDetailEntity);
        // Both spinners are closed because this callback answers refresh and load-more alike.
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();
    }

    @Override
    public void showCancelToast() {
        showToastShort(getString(R.string.str_cancel_order_fail));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so that the dialog window does not outlive the fragment.
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshState = REFRESH_STATE;
        // Turns paging back on after noLoadMore and clears the end-of-list flag before asking for
        // a new first page.
        pay_refresh.setEnableLoadMore(true);
        pay_refresh.setNoMoreData(false);
        mPresenter.refreshPayList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the next displayPayList appends.
        mRefreshState = LOAD_MORE_STATE;
        mPresenter.loadMorePayList();
    }

    @Override
    public void noLoadMore() {
        // Disables load-more outright. Pulling to refresh turns it back on.
        pay_refresh.setEnableLoadMore(false);
        pay_refresh.setNoMoreData(true);
        pay_refresh.finishLoadMore();
    }

    @Override
    public void empty() {
        pay_refresh.finishRefresh();
        pay_refresh.finishLoadMore();
        // Built fresh on each call with the no-order icon and tip; the adapter shows it while the
        // list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_dial, null, false);
        ImageView ivTipIcon = (ImageView) emptyView.findViewById(R.id.iv_tip);
        TextView tvTipInfo = (TextView) emptyView.findViewById(R.id.tv_tip);
        ivTipIcon.setImageResource(R.mipmap.icon_no_order);
        tvTipInfo.setText(R.string.no_order_tip);
        mGamePayRecordAdapter.setEmptyView(emptyView);
    }
}

/*
 * Game payment record screen built on the MVP base activity with a GamePayRecordPresenter; it
 * reuses the dial order management layout and binds only its toolbar. The refresh and load-more
 * callbacks record which kind of request is running and ask the presenter for the matching
 * records. A single loading dialog is created and torn down through the view's show and hide
 * methods.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.GameRecordDetailEntity;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.presenter.GamePayRecordPresenter;
import com.syrenor.mactivepro.mvp.view.IGamePayRecordView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GamePayRecordActivity extends MvpBaseActivity<IGamePayRecordView, GamePayRecordPresenter>
        implements IGamePayRecordView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tools_Bar)
    CommonTopView tool_bar;
    private static final int REFRESH_STATE = 0;
    private static final int LOAD_MORE_STATE = 1;
    private Dialog connectDialog;
    /**
     * Set to REFRESH_STATE or LOAD_MORE_STATE before each presenter request, to mark which of the
     * two is in progress.
     */
    private int mRefreshState;

    @Override
    protected GamePayRecordPresenter createPresenter() {
        return new GamePayRecordPresenter();
    }

    @Override
    protected void initDatas() {
        tool_bar.setTitle(R.string.str_pay_record);
        tool_bar.setOnBackListener(this::finish);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_pay_record;
    }

    @Override
    public void displayPayList(List<GameRecordDetailEntity> data) {
    }

    @Override
    public void noLoadMore() {
    }

    @Override
    public void empty() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 16384 is passed on unchanged as this activity's own
        // result, and the screen then closes.
        if (resultCode == RESULT_OK && requestCode == 16384) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showLoadingProgress() {
        // Any dialog still held is cancelled before a new one is inflated, so at most one loading
        // dialog exists at a time.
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
        // The cancel is routed through CommonUtils.runOnMainThread. The field keeps its reference,
        // so a later show or onDestroy acts on the same dialog again.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }


    /**
     *
     * 取消订单失败
     */
    @Override
    public void showCancelToast() {
        showToastShort(getString(R.string.str_cancel_order_fail));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog still held when the activity is destroyed, whether or not it was
        // cancelled earlier.
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshState = REFRESH_STATE;
        mPresenter.refreshPayList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mRefreshState = LOAD_MORE_STATE;
        mPresenter.loadMorePayList();

    }


}

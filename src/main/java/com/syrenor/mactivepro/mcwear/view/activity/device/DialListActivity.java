/*
 * Shows a three-column grid of watch dial entries and hands each user action to DialListPresenter,
 * which calls back through the IDialListView methods here. Those callbacks fill the list, open the
 * payment or detail screen, or show an install dialog. Pull-to-refresh replaces the whole list
 * through showDialData, while load-more either appends through showMoreDialData or ends paging
 * through noMoreData, and each of these stops the matching refresh animation. The adapter, grid
 * and listeners are set up in initView before mPresenter.init receives the launching intent.
 * Screens started with request code 16384 cause a presenter refresh when they return RESULT_OK.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgInstall;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgJdInstall;
import com.syrenor.mactivepro.mcwear.view.dialog.InstallClick;
import com.syrenor.mactivepro.mvp.presenter.DialListPresenter;
import com.syrenor.mactivepro.mvp.view.IDialListView;
import com.syrenor.mactivepro.ui.activity.DialDetailActivity;
import com.syrenor.mactivepro.ui.adapter.DialDataByIdAdapter;
import com.syrenor.mactivepro.util.DialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DialListActivity extends MvpBaseActivity<IDialListView, DialListPresenter> implements IDialListView, OnRefreshListener, OnLoadMoreListener {
    private Context mContext;
    private Dialog connectDialog;
    /**
     * onActivityResult only logs the all-files storage permission state for this request code, and
     * only on Android 11 (API 30) or later.
     */
    private final static int REQUEST_CODE = 1024;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dial)
    RecyclerView mGridView;
    @Override
    public void showLoadingProgress(String msg) {
        // msg is ignored, and any loading dialog already shown is replaced by a new one.
        showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {
        // The cancel is posted to the main thread, so this can be called from any thread; the
        // dialog reference is kept after it is cancelled.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null){
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void toPay(DialDataSort.DialData data) {
        // Builds the payment screen's input from the dial with status 2 and an empty order id, and
        // passes it with type 0; a RESULT_OK return under 16384 refreshes this list.
        DialPayDetailEntity dialPayDetailEntity = new DialPayDetailEntity();
        dialPayDetailEntity.setStatus(2);
        dialPayDetailEntity.setImageUrl(data.getIamgeUrl());
        dialPayDetailEntity.setPrice(data.getPrice());
        dialPayDetailEntity.setUsaPrice(data.getUsaPrice());
        dialPayDetailEntity.setOrderId("");
        dialPayDetailEntity.setId(data.getId());
        Bundle bundle=new Bundle();
        bundle.putSerializable("detail_entity",dialPayDetailEntity);
        bundle.putInt("type",0);
        Intent orderIntent = new Intent(DialListActivity.this, DialPayActivity.class);
        orderIntent.putExtras(bundle);
        startActivityForResult(orderIntent, 16384);
    }

    @Override
    public void toDialDetail(DialDataSort.DialData data) {
        // Uses the same request code as toPay, so a RESULT_OK return from the detail screen also
        // reloads the list.
        Intent intent = new Intent(getActivity(), DialDetailActivity.class);
        intent.putExtra("dialData", data);
        startActivityForResult(intent,16384);
    }

    private void showConnectingDialog(){
        // Cancelling the old dialog first keeps at most one loading dialog from this activity on
        // screen.
        if (connectDialog != null){
            connectDialog.cancel();
            connectDialog = null;

        }

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), dialogView);
        connectDialog.show();
    }
    //弹窗
    DlgInstall mDlgInstall;
    DlgJdInstall mDialPushDlg;
    /**
     * Read from the intent extra "DIAL_TYPE" and defaults to 1 when that extra is absent.
     */
    private int DIAL_TYPE;
    /**
     * Defaults to 20 when "DIAL_MTU" is absent; only the DlgInstall path passes it on.
     */
    private int mMtu = 20;
    private DialDataByIdAdapter adapter;

    protected void initView() {
        tools_Bar.setIvRightImage(R.mipmap.sfq);
        tools_Bar.setRightVisib(true);
        // The right-hand toolbar icon opens a tips dialog.
        tools_Bar.setOnRightClickListener(springEncircleView -> DialogUtil.showDailTisDialog(getActivity()));
        DIAL_TYPE = getIntent().getIntExtra("DIAL_TYPE", 1);
        mMtu = getIntent().getIntExtra("DIAL_MTU", 20);

        // The adapter starts with no data; showDialData later supplies the first page.
        adapter = new DialDataByIdAdapter(null);
        mGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mGridView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mPresenter.init(getIntent());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The lambda's adapter parameter shadows the field, so this.adapter is used to hand the
        // presenter the clicked position together with the full current list.
        adapter.setOnItemClickListener((adapter, view, position) -> mPresenter.userClick(position, this.adapter.getData()));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_list;
    }

    @Override
    protected void initDatas() {
        // mContext is set before initView runs.
        mContext = DialListActivity.this;
        initView();
    }

    @Override
    protected DialListPresenter createPresenter() {
        return new DialListPresenter();
    }


    @Override
    public void setTitle(String text) {
        tools_Bar.setTitle(text);
    }

    @Override
    public void showDialData(List<DialDataSort.DialData> datas) {
        // setNewData replaces all items rather than appending them, then the pull-down animation
        // is ended.
        adapter.setNewData(datas);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDialData(List<DialDataSort.DialData> datas) {
        adapter.addData(datas);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void noMoreData() {
        // Marks paging as exhausted on the layout and stops the load-more animation.
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void showInstallDialog(String url, String path, int id) {
        // The watch type reported by the ProtocolUtil singleton picks which install dialog is
        // used. Both variants replace any earlier instance, cannot be cancelled, are centred, and
        // report the install through addInstallationRecords(id).
        if (ProtocolUtil.getInstance().isTJDWatch()){
            //推送通道的弹窗
            if (mDialPushDlg != null){
                mDialPushDlg.cancel();
                mDialPushDlg = null;
            }
            if (mDialPushDlg == null){
                mDialPushDlg = new DlgJdInstall(getActivity(), url, path, "", 1, 0, () -> {
                    mPresenter.addInstallationRecords(id);
                });
                mDialPushDlg.getWindow().setGravity(Gravity.CENTER);
                mDialPushDlg.setCancelable(false);
                // The dialog is 80% of the display width, truncated to an int; for example, a 1080
                // px display gives 864 px.
                mDialPushDlg.getWindow().getAttributes().width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.80f);
                mDialPushDlg.show();
            }
        }else {
            if (mDlgInstall != null){
                mDlgInstall.cancel();
                mDlgInstall = null;
            }
            if (mDlgInstall == null){
                // Unlike the push-channel dialog, this one receives the MTU taken from the
                // launching intent.
                mDlgInstall = new DlgInstall(getActivity(), url, path, "", mMtu, 1, 0, new InstallClick() {
                    @Override
                    public void installClick() {
                        mPresenter.addInstallationRecords(id);
                    }
                });
                mDlgInstall.getWindow().setGravity(Gravity.CENTER);
                mDlgInstall.setCancelable(false);
                mDlgInstall.getWindow().getAttributes().width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.80f);
                mDlgInstall.show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or any other result does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE:
                        // Environment.isExternalStorageManager exists only from API 30, hence the
                        // version guard; both outcomes are only logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            //是否获取了所有文件的权限
                            if (Environment.isExternalStorageManager()) {
                                LogUtil.d("权限判断--------》含有权限");
                            } else {
                                LogUtil.d("权限判断--------》获取权限失败");
                            }
                        }
                        break;
                    case 16384:
                        mPresenter.refresh();
                        break;
                }
                break;
        }

    }

}

/*
 * Shows a grid of dial entries in a fragment driven by DialPresenter, which answers through the
 * IDialView callbacks implemented here. initDatas builds the grid, the optional membership header
 * and the scroll handling, then calls mPresenter.init(). The presenter then pushes data through
 * showDialDataSort, errors through showFail and navigation through toDialPageByType or
 * toDialDetail. Scrolling to the bottom opens the full dial list. Results from the membership and
 * dial-detail screens call mPresenter.init() again to reload the grid.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialListActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mvp.presenter.DialPresenter;
import com.syrenor.mactivepro.mvp.view.IDialView;
import com.syrenor.mactivepro.ui.activity.DialDetailActivity;
import com.syrenor.mactivepro.ui.adapter.DialSortAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;

import java.util.List;

public class DialMarkeFragment extends MvpBaseFragment<IDialView, DialPresenter> implements
    IDialView  {

    /**
     * For this request code, onActivityResult only logs whether all-files storage access is
     * granted on Android 11 and later.
     */
    private final int REQUEST_CODE = 1024;
    /**
     * Passed unchanged as DIAL_MTU to the dial list screen.
     */
    private int mMtu = 500;

    /**
     * Set from Utils.getLanguageht() in initView. toDialPageByType uses the title's getName when
     * this is 1 and getNameEn otherwise.
     */
    private int mLanguage = 0;
    private Dialog connectDialog;
    /**
     * Holds the last scroll direction: true after a downward scroll, false after an upward one or
     * after the list screen has been opened. It starts as true.
     */
    private boolean mloading = true;

    private DialSortAdapter adapter;
    @BindView(R.id.rv_dial) RecyclerView mGridView;

    @Override
    protected DialPresenter createPresenter() {
        return new DialPresenter();
    }

    @Override
    protected void initDatas() {
        initView();
        // initView must run first because the presenter's callbacks use adapter, which
        // initDialDataAdapter creates.
        mPresenter.init();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_dial_marke;
    }


    protected void initView() {
        mLanguage = Utils.getLanguageht();
        initDialDataAdapter();

        mGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the bottom while scrolling down opens the full dial list
                if (mloading && !recyclerView.canScrollVertically(1)) {
                    // The list screen opens with type 0, the "all" title text and the presenter's
                    // current title. Clearing mloading afterwards stops further state changes at
                    // the bottom from opening it again until the user scrolls down once more.
                    DialDataSort.DialTitle title = mPresenter.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putInt("DIAL_TYPE", 0);
                    bundle.putString("DIAL_TYPE_NAME",
                        getResources().getString(R.string.title_sport_all));
                    bundle.putInt("DIAL_MTU", mMtu);
                    bundle.putSerializable("key1", title);
                    toTargetActivity(DialListActivity.class, bundle);
                    mloading = false;
                } else {
                    LogUtil.d("no MoreData-->");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero leaves the flag as it was.
                if (dy < 0) {
                    mloading = false;
                }
                if (dy > 0) {
                    mloading = true;
                }
            }
        });
    }

    private void initDialDataAdapter() {
        adapter = new DialSortAdapter(null);
        // With this set, BaseQuickAdapter keeps the header visible together with the empty or
        // error view.
        adapter.setHeaderAndEmpty(true);
        // Membership header
        View view = View.inflate(getContext(), R.layout.pay_head_member, null);
        View tvOpen = view.findViewById(R.id.tv_open_member);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemberOpenActivity.class);
                // Request code 20 * 1024 (20480) is matched in onActivityResult, which reloads the
                // data whatever the result code.
                startActivityForResult(intent, 20 * 1024);
            }
        });
        // The header is added only when the channel build enables dial membership.
        if(ChannelBuildConstant.dialMember){
            adapter.addHeaderView(view);
        }

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mGridView.addItemDecoration(new ItemDecoration(
            Color.parseColor("#F9F7F7"),
            Utils.dp2px(getActivity(), 0),
            Utils.dp2px(getActivity(), 5)
        ));
        mGridView.setLayoutManager(manager);
        mGridView.setAdapter(adapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Dial items take one column, all other rows span the full width
                if (adapter.getItemViewType(position) == 3) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view1, position) ->
            mPresenter.userClick(position));

    }

    @Override
    public void showDialDataSort(List<MultiItemEntity> datas) {
        // For null or empty data the current items stay in place and only the empty view is
        // replaced.
        if (datas == null || datas.size() == 0) {
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_dial, null,
                false);
            adapter.setEmptyView(layout);
        } else {
            adapter.setNewData(datas);
        }
    }

    @Override
    public void toDialPageByType(DialDataSort.DialTitle title) {
        Bundle bundle = new Bundle();
        bundle.putInt("DIAL_TYPE", title.getAdpterId());
        if (mLanguage == 1) {
            bundle.putString("DIAL_TYPE_NAME", title.getName());
        } else {
            bundle.putString("DIAL_TYPE_NAME", title.getNameEn());
        }
        bundle.putInt("DIAL_MTU", mMtu);
        bundle.putSerializable("key1", title);
        toTargetActivity(DialListActivity.class, bundle);
    }

    @Override
    public void showLoadingProgress(String m) {
        // The message m is not shown; every call opens the same loading dialog.
        showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {
        // The cancel is posted to the main thread, so callers on other threads can use this
        // method.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void showFail() {
        // The error layout becomes the adapter's empty view, so it shows only while the adapter
        // holds no items.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.error_dial, null, false);
        adapter.setEmptyView(layout);
    }

    @Override
    public void toDialDetail(DialDataSort.DialData dialData) {
        Intent intent = new Intent(getActivity(), DialDetailActivity.class);
        intent.putExtra("dialData", dialData);
        // Request code 16 * 1024 (16384) reloads the data in onActivityResult, but only when the
        // detail screen returns RESULT_OK.
        startActivityForResult(intent, 16 * 1024);
    }

    private void showConnectingDialog() {
        // Any earlier dialog is cancelled first so that at most one loading dialog is open. The
        // new dialog is kept in connectDialog for hideLoadingProgress.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Environment.isExternalStorageManager exists only from API 30 (Android R), hence
                // the version check; on older versions nothing is logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        LogUtil.d("\u6743\u9650\u5224\u65ad--------\u300b\u542b\u6709\u6743\u9650");
                    } else {
                        LogUtil.d("\u6743\u9650\u5224\u65ad--------\u300b\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                    }
                }
                break;
            case 20 * 1024:
                LogUtil.e("\u4f1a\u5458\u8ba2\u5355\u652f\u4ed8\u6210\u529f\u56de\u8c03");
                mPresenter.init();
                break;
            case 16 * 1024:
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.init();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

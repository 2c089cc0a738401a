/*
 * Presents background-permission guidance in three sections: a head list of settings actions, a
 * grid of phone types and an end list. The activity acts as IBgAuthorityView, so the presenter
 * supplies each section through showHeadView, showContentView and showEndView, which replace
 * adapter data. Tapping a grid cell asks the presenter again for that type's content, and the
 * first request is for position 0. Destroying the screen also dismisses the FloatWindowManager
 * window.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BgAuthorityEnd;
import com.syrenor.mactivepro.entity.BgAuthorityHead;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.permissions.SettingPage;
import com.syrenor.mactivepro.mcwear.permission.FloatWindowManager;
import com.syrenor.mactivepro.mvp.presenter.BgAuthorityPresenter;
import com.syrenor.mactivepro.mvp.view.IBgAuthorityView;
import com.syrenor.mactivepro.ui.adapter.BgAuthorityContentAdapter;
import com.syrenor.mactivepro.ui.adapter.BgAuthorityEndAdapter;
import com.syrenor.mactivepro.ui.adapter.BgAuthorityHeadAdapter;
import com.syrenor.mactivepro.util.JumpUtils;
import com.syrenor.mactivepro.util.map.BatOpAppBhUtils;

import java.util.List;

public class BgAuthoritySettingActivity extends MvpBaseActivity<IBgAuthorityView, BgAuthorityPresenter> implements IBgAuthorityView {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_end)
    RecyclerView rvEnd;

    private BgAuthorityContentAdapter bodyAdapter;
    private BgAuthorityHeadAdapter headAdapter;
    private BgAuthorityEndAdapter endAdapter;

    @Override
    protected BgAuthorityPresenter createPresenter() {
        return new BgAuthorityPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bg_authority_setting;
    }

    @Override
    protected void initDatas() {
        // Adapters start with null data and are filled later through setNewData.
        headAdapter = new BgAuthorityHeadAdapter(null);
        // A one-span grid lays the rows out as a single column; overriding canScrollVertically
        // stops the list from scrolling on its own.
        rvHead.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvHead.setAdapter(headAdapter);
        // headAdapter is attached before this call so a showHeadView answer finds it ready.
        mPresenter.setHeadData();

        headAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BgAuthorityHead head = (BgAuthorityHead) adapter.getData().get(position);
                // Rows are handled by position. Row 1 asks to ignore battery optimisation and row
                // 2 opens notification settings, each only while the row's button status is not 1.
                // Row 3 tries the auto-start page and falls back to SettingPage when
                // jumpToAutoStartSettings returns false. Row 0 and any others do nothing.
                if (position == 1) {
                    if (head.getButtonStatues() != 1) {
                        BatOpAppBhUtils.requestIgnoreBatteryOptimizations(BgAuthoritySettingActivity.this.getActivity());
                    }
                } else if (position == 2) {
                    if (head.getButtonStatues() != 1) {
                        new JumpUtils().jumpToNotificationSettings(BgAuthoritySettingActivity.this);
                    }
                } else if (position == 3) {
                    if (!new JumpUtils().jumpToAutoStartSettings(BgAuthoritySettingActivity.this)) {
                        new SettingPage(BgAuthoritySettingActivity.this).start();
                    }
                }
            }
        });
        endAdapter = new BgAuthorityEndAdapter(null);
        rvEnd.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvEnd.setAdapter(endAdapter);
        // Requests the first phone type's content; endAdapter must exist before this call because
        // showEndView writes to it.
        mPresenter.clickBodyMobileType(0);
    }

    @Override
    public void showContentView(List<String> content) {
        // Each call replaces the previous grid adapter and click listener with new ones.
        bodyAdapter = new BgAuthorityContentAdapter(content, getActivity());
        gridView.setAdapter(bodyAdapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Marks the tapped cell as selected, then asks the presenter for that type; for
            // example, tapping the third cell calls clickBodyMobileType(2).
            bodyAdapter.setSlectPos(position);
            mPresenter.clickBodyMobileType(position);
        });
    }

    @Override
    public void showHeadView(List<BgAuthorityHead> content) {
        headAdapter.setNewData(content);
    }

    @Override
    public void showEndView(List<BgAuthorityEnd> content) {
        endAdapter.setNewData(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭悬浮窗
        FloatWindowManager.getInstance().dismissWindow();
    }
}

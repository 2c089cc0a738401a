/*
 * Shows a list of games fetched by MarketPresenter and lets the user open a game's details or push
 * the game to a connected BLE device. Each onResume asks the presenter to reload, and
 * getGamesSuccess replaces the adapter's rows. An install tap must pass connection, battery and
 * status checks, then opens a non-cancelable GameDialogInstall. That dialog's callbacks rewrite
 * the per-game flags in the cached BleDeviceFun and the row statuses together.
 */
package com.syrenor.mactivepro.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.mcwear.view.dialog.GameDialogInstall;
import com.syrenor.mactivepro.mvp.presenter.MarketPresenter;
import com.syrenor.mactivepro.mvp.view.IMarketView;
import com.syrenor.mactivepro.ui.adapter.MarketAdapter;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.ItemDecoration;

import java.io.Serializable;
import java.util.List;

public class MarketActivity extends MvpBaseActivity<IMarketView, MarketPresenter> implements IMarketView {

    @BindView(R.id.rv_market)
    RecyclerView rvMarket;


    /**
     * Created in initView with no data; the same instance is reused, and getGamesSuccess refills
     * its list in place.
     */
    private MarketAdapter marketAdapter;

    @Override
    protected void initDatas() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning from MarketDetailActivity reloads
        // the list.
        mPresenter.init();
    }

    /******初始化View start**********/

    private void initView() {
        // Passing null leaves the adapter with its own empty list, which getGamesSuccess later
        // clears and refills.
        marketAdapter = new MarketAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMarket.setLayoutManager(linearLayoutManager);
        rvMarket.setAdapter(marketAdapter);
        rvMarket.addItemDecoration(new ItemDecoration(Color.parseColor("#F9F7F7"), Utils.dp2px(this, 14), Utils.dp2px(this, 15)));
        marketAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches read the tapped row by position from the adapter's current data.
                if (view.getId() == R.id.ll_game_item) {
                    Bundle bundle = new Bundle();
                    // The row object goes whole into the bundle, so GameDataBean must be
                    // Serializable or this cast fails at run time.
                    bundle.putSerializable("games", (Serializable) marketAdapter.getData().get(position));
                    toTargetActivity(MarketDetailActivity.class, bundle);
                } else if (view.getId() == R.id.tv_market_install) {
                    if (!ProtocolUtil.getInstance().isConnected()) {
                        ToastUtil.showToast(R.string.disconnecting, 1);
                        return;
                    }
                    // A battery level of 25 is rejected with a toast, while 26 passes.
                    if (BLESDKLocalData.getInstance().getBatteryLevel() < 26) {
                        ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
                        return;
                    }
                    // A row whose status is already 3 is ignored silently, with no toast.
                    if (marketAdapter.getData().get(position).getStatus() == 3) {
                        return;
                    }
                    install(marketAdapter.getData().get(position));
                }
            }
        });
    }

    /********初始化View end**********/

    /*********初始化presenter  start*********/
    @Override
    protected MarketPresenter createPresenter() {
        return new MarketPresenter();
    }
    /*********初始化presenter  end*********/

    /*********View 回調 start*********/

    @Override
    public void getGamesSuccess(List<GameDataBean> games) {
        // Clearing and adding to the adapter's own list keeps the same list object, and
        // notifyDataSetChanged then redraws every row.
        marketAdapter.getData().clear();
        marketAdapter.getData().addAll(games);
        marketAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_market;
    }


    private void install(GameDataBean game) {
        // A new dialog is built for each install tap, and the field keeps only the latest one.
        gameDialogInstall = new GameDialogInstall(getActivity(), game.getFile(), new GameDialogInstall.PushListener() {
            @Override
            public void onPushStart() {

            }

            @Override
            public void onPushProgress(int progress) {

            }

            @Override
            public void onPushSuccess() {
                BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
                List<Integer> data = bleDeviceFun.getGames();
                // Every nonzero flag becomes 1 and zeros stay zero, then the installed game's slot
                // becomes 3; for example, flags [3,0,1] with game id 3 turn into [1,0,3]. Game ids
                // count from 1, so an id of 0 or one above the list size throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != 0) {
                        data.set(i, 1);
                    }
                }
                data.set(game.getGameId() - 1, 3);

                // The matching row gets status 3 and every other row gets 1, mirroring the device
                // flags.
                for (int i = 0; i < marketAdapter.getData().size(); i++) {
                    if (marketAdapter.getData().get(i).getGameId() == game.getGameId()) {
                        marketAdapter.getData().get(i).setStatus(3);
                    } else {
                        marketAdapter.getData().get(i).setStatus(1);
                    }
                }

                BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
                marketAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPushError(int code, String msg) {
                // Only error code 5 changes any state; every other code leaves both the flags and
                // the rows as they were.
                if (code == 5) {
                    BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
                    List<Integer> data = bleDeviceFun.getGames();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) != 0) {
                            data.set(i, 1);
                        }
                    }
                    data.set(game.getGameId() - 1, 3);

                    // Unlike the success path, every row here gets status 1, including the pushed
                    // game.
                    for (int i = 0; i < marketAdapter.getData().size(); i++) {
                        marketAdapter.getData().get(i).setStatus(1);
                    }

                    bleDeviceFun.setGames(data);
                    BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
                    marketAdapter.notifyDataSetChanged();
                }
            }
        });
        // Not cancelable, so back presses or outside taps cannot dismiss the dialog while a push
        // is running.
        gameDialogInstall.setCancelable(false);
        gameDialogInstall.show();
    }

    /*********View 回調 end*********/

    private GameDialogInstall gameDialogInstall;


}

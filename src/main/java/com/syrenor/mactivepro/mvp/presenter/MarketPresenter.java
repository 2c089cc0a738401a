/*
 * Loads the game list from MarketModel and adjusts each game's status against the game list in the
 * cached device function data. The adjusted list is then passed to the view. onDestory cancels any
 * outstanding request.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MarketModel;
import com.syrenor.mactivepro.mvp.view.IMarketView;

import java.util.List;

public class MarketPresenter extends BasePresenter<IMarketView> {
    private MarketModel marketModel = new MarketModel();

    public void init() {
        // A failed request is ignored, so the view receives no list.
        marketModel.getGames(new OnResponseCallBack<List<GameDataBean>>() {
            @Override
            public void onSucceed(List<GameDataBean> data) {
                BleDeviceFun fun = BleDataCache.getInstance().getDeviceFunction();
                setGameData(data, fun);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    //设置数据
    public void setGameData(List<GameDataBean> data, BleDeviceFun fun) {
        // Without device function data, the list is passed through unchanged.
        if (fun != null && fun.getGames() != null) {
            List<Integer> str = fun.getGames();
            // Any non-zero status is first reduced to 1.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getStatus() != 0) {
                    data.get(i).setStatus(1);
                }
            }
            // Position j in the device list stands for game id j + 1. A value of 3 there sets that
            // game's status to 3, so [0,3] marks game id 2.
            for (int j = 0; j < str.size(); j++) {
                if (str.get(j) == 3) {
                    for (int c = 0; c < data.size(); c++) {
                        if (data.get(c).getGameId() == j + 1) {
                            data.get(c).setStatus(3);
                        }
                    }
                }
            }
        }
        mView.getGamesSuccess(data);

    }


    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        // Cancels any pending games request after the base cleanup has run.
        marketModel.cancelRequest();
    }

}

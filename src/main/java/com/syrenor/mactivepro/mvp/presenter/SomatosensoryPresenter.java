/*
 * Loads the detail record for one game, keyed by the gid from SMGameInfo, through
 * SomatosensoryModel and hands a successful result to the view. A failed request is dropped
 * without any call to the view. When the lifecycle owner is destroyed, onDestory also asks the
 * model to cancel its requests.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.SomatosensoryModel;
import com.syrenor.mactivepro.mvp.view.ISomatosensoryView;
import com.brinotor.smlibrary.entity.SMGameInfo;

public class SomatosensoryPresenter extends BasePresenter<ISomatosensoryView> {

    SomatosensoryModel somatosensoryModel = new SomatosensoryModel();

    public void getInfo(SMGameInfo gameInfo) {
        somatosensoryModel.getSomatosensoryDetail(gameInfo.getGid(),
                                                  new OnResponseCallBack<SomatosensoryGameBean>() {
                                                      @Override
                                                      public void onSucceed(SomatosensoryGameBean data) {
                                                          mView.getSomatosensoryGameBeanSuccess(data);
                                                      }

                                                      @Override
                                                      public void onFailed(int code, String message) {

                                                      }
                                                  });
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        // Runs after the base class teardown, so cancellation happens once the view side has been
        // released.
        somatosensoryModel.cancelRequest();
    }
}

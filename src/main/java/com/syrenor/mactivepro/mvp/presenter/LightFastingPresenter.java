/*
 * Forwards requests to save a fasting plan to its model and holds no view state of its own;
 * onStart only defers to the base class.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LightFastModel;
import com.syrenor.mactivepro.mvp.view.ILightFastingView;

/**
 * 轻断食Presenter
 */
public class LightFastingPresenter extends BasePresenter<ILightFastingView> {
    LightFastModel lightFastModel = new LightFastModel();


    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
    }


    /**
     * The bean and callback go straight to the model, so results reach only dataCallback.
     */
    public void saveLightFast(FastBean fastBean, OnResponseCallBack<String> dataCallback) {
        lightFastModel.saveLightFast(fastBean, dataCallback);
    }
}

package com.syrenor.mactivepro.libcommon.ui.activity;

import android.os.Bundle;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;

/**
 * 基类Activity: creates the screen's presenter, hands it this screen as its view and lets it
 * follow the screen's lifecycle; the presenter lets go of the view when the screen is destroyed.
 */
public abstract class MvpBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before the base class runs initDatas.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        getLifecycle().addObserver(mPresenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract P createPresenter();
}

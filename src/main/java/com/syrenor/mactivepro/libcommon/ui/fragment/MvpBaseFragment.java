/*
 * When a host activity is present, onCreate creates the presenter, attaches this fragment as its
 * view and registers it as a lifecycle observer. onDestroy detaches it after the superclass call.
 */
package com.syrenor.mactivepro.libcommon.ui.fragment;

import android.os.Bundle;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;

/**
 * 基类Fragment
 */

public abstract class MvpBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment {
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() != null) {
            mPresenter = createPresenter();
            // The cast is unchecked, so subclasses must implement V themselves.
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract P createPresenter();
}

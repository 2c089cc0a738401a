package com.syrenor.mactivepro.sport.mvp.presenter;

import com.syrenor.mactivepro.sport.mvp.contract.ABCContract;

/**
 * Implements the empty presenter contract and holds no state.
 */
public class ABCPresenter implements ABCContract.IABCPresenter {

    @Override
    public void onDestroy() {
    }
}

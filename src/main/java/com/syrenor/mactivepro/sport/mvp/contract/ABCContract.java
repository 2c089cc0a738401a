/*
 * Empty MVP contract; its presenter and view inherit all behaviour from the library base
 * interfaces.
 */
package com.syrenor.mactivepro.sport.mvp.contract;

import com.syrenor.mactivepro.libmvp.BaseNaviView;
import com.syrenor.mactivepro.libmvp.BasePresenter;

public interface ABCContract {

    interface IABCPresenter extends BasePresenter {

    }

    interface IABCModel {

    }


    interface IABCView extends BaseNaviView {

    }
}

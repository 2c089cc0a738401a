/*
 * Forwards a single navigation request: toTargetActivity asks the view to open the main activity.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.mvp.view.IDfuUpdateSucView;

public class DfuUpdateSucPresenter extends BasePresenter<IDfuUpdateSucView> {
    public void toTargetActivity() {
        getView().toMainActivity();
    }
}

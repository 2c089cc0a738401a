/*
 * Fetches a health report detail for a start time, end time and type, and gives the result, along
 * with that same type, to the view. Requests still running are cancelled in onDestory.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.HealthReportDetailModel;
import com.syrenor.mactivepro.mvp.view.IHealthReportDetailView;

public class HealthReportDetailPresenter extends BasePresenter<IHealthReportDetailView> {

    private HealthReportDetailModel healthReportDetailModel;

    public HealthReportDetailPresenter() {
        healthReportDetailModel = new HealthReportDetailModel();
    }

    /**
     * This only checks that the view is attached and loads nothing.
     */
    public void init() {
        if(!isViewAttached()){
            return;
        }
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        healthReportDetailModel.cancelRequest();
    }


    public void getHealthReport(String startTime, String endTime, final int type) {
        healthReportDetailModel.getHealthReportDetail(startTime, endTime, type, new OnResponseCallBack<HealthReportDetailBean>() {
            @Override
            public void onSucceed(HealthReportDetailBean healthReportDetailBean) {
                // The view is used through mView with no attached check. The captured type goes
                // back with the result, so each answer stays tied to the type that asked for it.
                mView.getHealthReportSuccess(healthReportDetailBean, type);
            }

            // Failures are dropped, so the view gets no callback.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }


}

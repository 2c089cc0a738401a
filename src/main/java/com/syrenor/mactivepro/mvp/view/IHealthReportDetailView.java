/*
 * Declares one callback taking a HealthReportDetailBean together with an int type.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;

public interface IHealthReportDetailView {

    void getHealthReportSuccess(HealthReportDetailBean healthReportDetailBean,int type);

}

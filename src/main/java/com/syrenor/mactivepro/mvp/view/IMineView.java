/*
 * Declares callbacks for user name and head path, login navigation, medal data as MedalRootBean or
 * SyncMedalBean lists, a woman-health visibility flag and int type, and several navigation calls.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;

import java.util.List;

public interface IMineView {

    void setUserName(String userName);

    void setUserHead(String path);

    void toLoginActivity();

    /**
     * Both lists arrive together in one call: the inner MedalRootBean.Data items and the
     * MedalRootBean entries.
     */
    void getMineMedalSuccess(List<MedalRootBean.Data> datas, List<MedalRootBean> medalRootBeans);

    void getedSyncBean(List<SyncMedalBean> syncMedalBeans);
    void showWomanHealth(boolean isShow);


    void setWomanHealthType(int healthType);


    /**
     * 前往孕产期页面
     */
    void toWomanPeriodPage();

    /**
     * 前往胎宝宝页面
     */
    void toWomanFetalPage();

    /**
     * 前往经期页面
     */
    void toWomanHealthPage();

    /**
     * 前往经期穿戴记录页面
     *
     * @param type
     */
    void toMensesActivity(int type);


    /**
     * 前往设置预产期页面
     */
    void toWomanFetalDatePage();
}

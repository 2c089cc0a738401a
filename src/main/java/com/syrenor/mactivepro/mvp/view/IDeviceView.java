/*
 * Declares device-related callbacks: connection and bind state, battery level, name and firmware
 * version strings, progress, a DeviceDataBean list, a HotDialVo list and page navigation.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.DeviceDataBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;

import java.util.List;

public interface IDeviceView {

    void showConnectIcon(boolean isConnect);


    void showUnbind(boolean bindState);


    void setBatteryLevel(int level);

    void setDeviceName(String deviceName);

    void setDeviceFiramWareVersion(String versionStr);

    /**
     * showTips is overloaded, taking either an int resource id or a literal string, so the
     * argument type selects the version.
     */
    void showTips(int resourceId);

    void showTips(String tip);

    void toQRCardPage(int type);

    void showDfuDialog();

    void showProgress(int maxProgress);

    void hideProgress();

    void getFunctionData(List<DeviceDataBean> deviceDataBeans);

    void toCommonSetPage(int position);

    void setConnectStatues(int type);

    void getDialData(List<HotDialVo> dialVos);

    void setAdGone();
}

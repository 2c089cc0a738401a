/*
 * Declares one callback that receives a list of GameDataBean.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;

import java.util.List;

public interface IMarketView {

    void getGamesSuccess(List< GameDataBean> dataBeans);

}

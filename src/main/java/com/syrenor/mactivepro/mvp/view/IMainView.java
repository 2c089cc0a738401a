/*
 * Declares three callbacks, one receiving an ApkResultVo; none returns a value.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;

public interface IMainView {

    void getSearchSuccess();

    void showDfuDialog();

    void getApkInfo(ApkResultVo apkResultVo);
}

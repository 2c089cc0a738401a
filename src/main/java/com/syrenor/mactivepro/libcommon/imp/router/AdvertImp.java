/*
 * Declares a routable provider contract that sets up advertising once from a context and a debug
 * flag.
 */
package com.syrenor.mactivepro.libcommon.imp.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *     desc   : 广告的配置
 * </pre>
 */
public interface AdvertImp extends IProvider {

    void initialize(Context context, boolean isDebug);


}

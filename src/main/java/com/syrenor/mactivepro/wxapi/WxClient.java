package com.syrenor.mactivepro.wxapi;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * One WeChat API for the app, registered under the same app id as the login screen, so that
 * DialPayActivity can send its pay request.
 */
public class WxClient {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WxClient instance;
    private final IWXAPI wxAPI;

    private WxClient() {
        wxAPI = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID, false);
        wxAPI.registerApp(APP_ID);
    }

    public static synchronized WxClient getInstance() {
        if (instance == null) {
            instance = new WxClient();
        }
        return instance;
    }

    public IWXAPI getWxAPI() {
        return wxAPI;
    }
}

/*
 * Receives the WeChat SDK's answers to an auth request, trades a successful authorization code for
 * tokens over the network, and hands them on to the profile screen. onCreate and onNewIntent both
 * pass the incoming intent to the IWXAPI, which calls back onReq or onResp on this activity. On
 * success, onResp asks NetworkUtil to fetch the token with the main-thread handler. The handler's
 * handleMessage parses the JSON reply, starts CompileUserInfoActivity with the openid, tokens,
 * scope and type "wx", and then finishes. The activity also finishes on any request and on any
 * other response.
 */
package com.syrenor.mactivepro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.ui.activity.CompileUserInfoActivity;
import com.syrenor.mactivepro.uikit.NetworkUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat answers LoginActivity's SendAuth request here. The code is exchanged for the access
 * token, and CompileUserInfoActivity (type "wx") checks it, reads the WeChat profile and logs in.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final int GET_TOKEN = 1;
    private IWXAPI api;

    /**
     * Bound to the main looper, so startActivity and the Toast run on the UI thread wherever the
     * reply was posted from; if the reply lacks any of the four fields, getString throws
     * JSONException and a failure toast shows instead of the next screen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                Intent intent = new Intent(WXEntryActivity.this, CompileUserInfoActivity.class);
                intent.putExtra("openId", json.getString("openid"));
                intent.putExtra("accessToken", json.getString("access_token"));
                intent.putExtra("refreshToken", json.getString("refresh_token"));
                intent.putExtra("scope", json.getString("scope"));
                intent.putExtra("type", "wx");
                startActivity(intent);
            } catch (JSONException e) {
                LogUtil.e(e.getMessage());
                Toast.makeText(getApplicationContext(), "WeChat login failed", Toast.LENGTH_SHORT).show();
            }
            // Runs after both success and failure, so this bridge activity closes either way.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery rather than the
        // one the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response carries a code to exchange; cancelled, denied or
        // other response types just close the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The response's code fills the authorization_code grant URL, and GET_TOKEN goes along
            // with the handler to tag the reply message.
            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", ((SendAuth.Resp) resp).code), GET_TOKEN);
        } else {
            finish();
        }
    }
}

/*
 * Shows one of several agreement or policy pages in a WebView, chosen by the int extra "key1" and
 * by whether the default language is Chinese. initDatas configures the WebView, then picks a title
 * and a URL. It hands the URL to a small AsyncTask whose background step just returns it, so
 * loadUrl runs on the main thread in onPostExecute.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libchannel.constant.ChannelConstant;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

import java.util.Locale;

public class ProtocolTextActivity extends BaseActivity {

    /**
     * Values of extra "key1" handled in initDatas; the other values are matched there as literals.
     */
    public static final int PROTOCOL_TEXT_TYPE = 3;
    public static final int GAME_PROTOCOL_TEXT_TYPE = 5;

    @BindView(R.id.topView)
    CommonTopView topView;

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_protocol_text;
    }

    @Override
    protected void initDatas() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);  // 启用javascript
        ws.setUseWideViewPort(true);//将图片调整到适合webView的大小
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        ws.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        ws.setBuiltInZoomControls(true); //  设置此属性，可任意比例缩放。大家注意这个设置
        ws.setDisplayZoomControls(false);//不显示webview缩放按钮
        ws.setAllowFileAccess(true); //设置可以访问文件
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true); //支持自动加载图片
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Pages are always loaded from the network instead of the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); //通过设置WebSettings的缓存模式。

        String url;
        // A missing extra defaults to 0, which selects the privacy policy.
        int intExtra = getIntent().getIntExtra("key1", 0);
        boolean b = ChannelBuildConstant.privacyPolicyInfo;

        // The channel build flag swaps the Chinese privacy URL for a fixed alternate page; the
        // English URL stays the same.
        if (b) {
            url = "https://download.example/privacy_vivo.html";
        } else {
            url = ChannelConstant.url_cn;
        }
        String url_en = ChannelConstant.url_en;
        String url_agreenment_cn = ChannelConstant.url_agreenment_cn;
        String url_agreenment_en = ChannelConstant.url_agreenment_en;
        String pay_url_en = ChannelConstant.pay_url_en;
        String pay_url_zh = ChannelConstant.pay_url_zh;
        String member_url_cn = ChannelConstant.member_url_cn;
        String member_url_en = ChannelConstant.member_url_en;
        String game_member_url_cn = ChannelConstant.game_member_url_cn;
        String game_member_url_en = ChannelConstant.game_member_url_en;
        boolean isFlag = isZhRCN();

        // Dispatch: 2 dial payment terms, 0 privacy, 3 membership, 4 voice assistant, 5 game
        // membership, and any other value (such as 1 or 7) the user agreement. Each branch picks
        // the Chinese URL when isFlag is true.
        if (intExtra == 2) {//表盘支付协议
            topView.setTitle(R.string.dial_terms_of_service);
            new TextDataLoader().execute(isFlag ? pay_url_zh:pay_url_en);
        } else if (intExtra == 0) {//隐私协议
            topView.setTitle(getResources().getString(R.string.privacy));
            new TextDataLoader().execute(isFlag ? url : url_en);
        } else if (intExtra == PROTOCOL_TEXT_TYPE) {//APP会员协议
            topView.setTitle(getResources().getString(R.string.str_membership_service_agreement_title));
            new TextDataLoader().execute(isFlag ? member_url_cn : member_url_en);
        } else if (intExtra == 4) {//语音助手服务协议
            // No title is set here, so the top view keeps whatever title it already has.
            new TextDataLoader().execute(isFlag ? ChannelConstant.url_voice_assistant_zh : ChannelConstant.url_voice_assistant_en);
        } else if (intExtra == 5){
            topView.setTitle(getResources().getString(R.string.str_game_membership_service_agreement));
            new TextDataLoader().execute(isFlag ? game_member_url_cn : game_member_url_en);
        } else {                    //用户协议
            topView.setTitle(getResources().getString(R.string.agreenment));
            new TextDataLoader().execute(isFlag ? url_agreenment_cn : url_agreenment_en);
        }
    }
    /**
     * doInBackground returns its first argument unchanged; the task only moves the URL back to the
     * main thread, where onPostExecute loads it.
     */
    private class TextDataLoader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            return strings[0];
        }
        @Override
        protected void onPostExecute(String s) {
            mWebView.loadUrl(s);
        }
    }

    /**
     * Checks only the language code, so any zh locale, such as zh_TW, counts as Chinese; the
     * country is logged but not used.
     */
    public boolean isZhRCN() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        LogUtil.d("判断国家--->" + "language=" + language + " region=" + country);
        return language.equals("zh");
    }
}

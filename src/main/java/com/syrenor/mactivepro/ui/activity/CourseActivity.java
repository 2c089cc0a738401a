/*
 * Shows one of two help pages in a WebView, picked by the "key1" extra and the device language.
 * Type 1 titles the screen as the collection page and uses the payment-code addresses; any other
 * value uses the ID-card ones. The WebView is configured for JavaScript, zoom and no caching. The
 * chosen address passes through an AsyncTask and is loaded on the main thread.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelConstant;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

import java.util.Locale;

public class CourseActivity extends BaseActivity {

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
        // Missing extra defaults to 0, which selects the ID-card page.
        int type = getIntent().getIntExtra("key1", 0);
        String cn_id = ChannelConstant.course_card_zh;
        String en_id = ChannelConstant.course_card_en;
        if (type == 1) {
            topView.setTitle(R.string.str_my_collection);
            cn_id = ChannelConstant.course_payment_code_zh;
            en_id = ChannelConstant.course_payment_code_en;

        } else {
            topView.setTitle(R.string.str_my_id_card);
        }
        WebSettings webSettings = mWebView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //开启双击缩放功能
        webSettings.setSupportZoom(true);
        //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //支持通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        //设置字体编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearHistory();
        boolean isZhRCN = isZhRCN();
        // A Chinese language picks the zh address; any other language picks en.
        new TextDataLoader().execute(isZhRCN ? cn_id : en_id);
    }

    /**
     * Only the language is compared, so any "zh" locale returns true whatever its region; the
     * region is logged only.
     */
    public boolean isZhRCN() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String region = locale.getCountry();
        LogUtil.d("判断国家--->language=" + language + " region=" + region);
        return language.equals("zh");
    }

    /**
     * Returns its first argument unchanged; onPostExecute runs on the main thread, where the
     * WebView may be used.
     */
    private class TextDataLoader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            return strings[0];
        }

        @Override
        protected void onPostExecute(String strings) {
            //加载网页
            mWebView.loadUrl(strings);
        }

    }
}

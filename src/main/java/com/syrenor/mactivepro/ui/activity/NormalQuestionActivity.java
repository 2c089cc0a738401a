/*
 * Loads a language-specific FAQ page into a WebView under the FAQ title. initDatas configures the
 * WebView and picks the page from the device locale's language. It then swaps the page's fixed
 * host prefix for the configured download host and passes the result through TextDataLoader, which
 * loads it on the main thread.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

import java.util.Locale;

public class NormalQuestionActivity extends BaseActivity {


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
        topView.setTitle(R.string.str_FAQ);

        WebSettings settings = mWebView.getSettings();
        //设置js脚本
        settings.setJavaScriptEnabled(true);

        // 设置脚本是否允许自动打开弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置图片是否自动适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 设置缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // 设置文件权限
        settings.setAllowFileAccess(false);

        // 设置图片自动加载
        settings.setLoadsImagesAutomatically(true);

        // 设置缓存
        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of using a cached
        // copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearHistory();
        // Only the language part of the locale is used, so pt_BR and pt_PT both select the
        // Portuguese page.
        Locale aDefault = getResources().getConfiguration().locale;
        String language = aDefault.getLanguage();
        // The vendor's download host is the one the setting download.url names.
        new TextDataLoader().execute(getHelpUrl(language).replace("http://download.watchvendor.example/", Config.getDownloadURL()));
    }

    /**
     * Matches by substring in the order zh, en, ar, pt, so "zh" gives faq_zh.html and "pt" gives
     * faq_pt.html, while an empty language or one such as "fr" falls back to faq_en.html.
     */
    private String getHelpUrl(String language) {
        if (TextUtils.isEmpty(language)) return "http://download.watchvendor.example/help/faq_en.html";
        else if (language.contains("zh")) return "http://download.watchvendor.example/help/faq_zh.html";
        else if (language.contains("en")) return "http://download.watchvendor.example/help/faq_en.html";
        else if (language.contains("ar")) return "http://download.watchvendor.example/help/faq_ar.html";
        else if (language.contains("pt")) return "http://download.watchvendor.example/help/faq_pt.html";
        return "http://download.watchvendor.example/help/faq_en.html";
    }

    /**
     * doInBackground hands back its first argument unchanged, and onPostExecute, which runs on the
     * main thread, loads that value into the WebView.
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
}

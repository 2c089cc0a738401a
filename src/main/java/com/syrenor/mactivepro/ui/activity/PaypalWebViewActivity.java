/*
 * Hosts a web page in a WebView that runs a PayPal payment and passes the outcome back into the
 * app. initDatas reads the prepay id and price extras, loads the page and shows a loading dialog.
 * When the page finishes loading, initDatas pushes "invoice,amount" into the page's initData
 * function. The page then calls back through the object registered as "android": onApproveDismiss
 * closes the dialog, onApproveSuccess hands the result to DialPayActivity and closes this screen,
 * and onApproveFailue shows a toast.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;

public class PaypalWebViewActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Both values are replaced from the intent extras in initDatas before the page can use them; a
     * missing extra leaves the field null, which string concatenation renders as the text "null".
     */
    private String invoiceid = "123";
    private String amount = "0.0222";
    /**
     * Loading dialog; a new one replaces any earlier instance, and it is dismissed only when the
     * page calls onApproveDismiss.
     */
    private Dialog connectDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_paypal_web_view;
    }

    @Override
    protected void initDatas() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on both for evaluateJavascript to reach initData and for the page to
        // call the methods exposed below.
        webSettings.setJavaScriptEnabled(true);

        invoiceid = getIntent().getStringExtra("prepayId");
        amount = getIntent().getStringExtra("price");

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 允许文件访问
        webSettings.setAllowFileAccess(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Exposes this activity to the page as window.android; only the methods marked
        // @JavascriptInterface can be called from script.
        mWebView.addJavascriptInterface(this, "android");

        mWebView.loadUrl("http://download.example/paypal.html");
        LogUtil.e("加载中");
        // The dialog stays up until the page itself reports through onApproveDismiss, not when
        // onPageFinished fires.
        showConnectingDialog();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 向H5页面传递数据
                String paypalData = invoiceid + "," + amount;
                if (mWebView != null) {
                    // Posting queues the script call on the view's UI thread after the current
                    // callback has returned.
                    mWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            // The page's return value is not used; the callback does nothing with
                            // it.
                            mWebView.evaluateJavascript("javascript:initData( \"" + paypalData + "\" )",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                        }
                    });
                }

            }
        });

    }


    /**
     * Called from the page with the payment result string, which is passed on to DialPayActivity
     * as paypalData, with pay_err_code 0 and pay_type 1; this screen then finishes so Back does
     * not return to the payment page.
     */
    @JavascriptInterface
    public void onApproveSuccess(String str) {
        LogUtil.e("paypal支付成功==" + str);
        Intent intent = new Intent();
        intent.setClass(PaypalWebViewActivity.this,DialPayActivity.class);
        intent.putExtra("pay_err_code",0);
        intent.putExtra("pay_type",1);
        intent.putExtra("paypalData",str);
        startActivity(intent);
        finish();
    }

    @JavascriptInterface
    public void onApproveFailue(String str) {
        showToastLong("支付失败，请重新支付");
    }

    /**
     * Signals that the page has finished its own loading, so the dialog can go.
     */
    @JavascriptInterface
    public void onApproveDismiss() {
        LogUtil.e("加载成功");
        hideLoadingProgress();
    }

    private void showConnectingDialog() {
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), customView);
        connectDialog.setCanceledOnTouchOutside(false);
        connectDialog.show();
    }

    //隐藏加载框
    public void hideLoadingProgress() {
        // JavaScript interface calls arrive off the UI thread, so the dialog is cancelled through
        // the main-thread runner.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (connectDialog != null )
                    connectDialog.cancel();
            }
        });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView here frees its resources together with the activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


}

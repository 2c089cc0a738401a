/*
 * Shows one web page in a WebView with JavaScript on, and sends the system back action through the
 * page history first.
 */
package com.syrenor.mactivepro.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.syrenor.mactivepro.R

class LotH5Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lot_h5)
        val webView = findViewById<WebView>(R.id.webview)
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // Disabling this callback before re-dispatching lets the back press reach the
                    // next handler or the default behaviour, instead of landing here again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.webViewClient = WebViewClient()

        webView.loadUrl("https://www.baidu.com")

        webView.canGoBack()
    }


}

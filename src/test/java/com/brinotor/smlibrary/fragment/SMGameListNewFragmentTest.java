/*
 * Two Robolectric tests host SMGameListNewFragment in a bare activity and read back, through the
 * Robolectric shadow, the URL its WebView last loaded. The first checks the query the portal URL
 * carries and that setting user info loads it again. The second feeds HTTP errors to the
 * fragment's WebViewClient and presses refresh.
 */
package com.brinotor.smlibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.utils.PreferencesUtils;
import com.brinotor.smlibrary.utils.SMGameClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The game platform's portal page: a guest gets the portal with a device id of its own, kept across
 * loads, and, opened on its own (type 2), a back button; a new user of the app loads the portal again.
 */
@RunWith(RobolectricTestRunner.class)
public class SMGameListNewFragmentTest {

    @Test
    public void aGuestGetsThePortalWithADeviceIdAndItReloadsForANewUser() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // Set before the fragment is added, so the first load already carries the language.
        SMGameClient.getInstance().setLanguage("en");
        // commitNow adds the fragment at once, so its WebView can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new SMGameListNewFragment(2)).commitNow();

        WebView webView = container.findViewById(R.id.webView);
        String first = shadowOf(webView).getLastLoadedUrl();
        // The query follows a "#/" route, which Uri would take as a fragment; turning "#/?" into
        // "?" lets getQueryParameter read it.
        Uri portal = Uri.parse(first.replace("#/?", "?"));
        // With an empty default, a non-empty value can only come from the fragment having stored
        // one.
        String deviceId = PreferencesUtils.getString(activity, PreferencesUtils.SAVE_THIRD_DEVICE_ID, "");
        assertTrue(!deviceId.isEmpty());
        assertEquals(deviceId, portal.getQueryParameter("deviceId"));
        assertEquals("true", portal.getQueryParameter("inShowBack"));
        assertEquals("en", portal.getQueryParameter("language"));

        // Loading a blank page first means a matching URL below can only come from a new load
        // caused by setUserInfo.
        webView.loadUrl("about:blank");
        SMGameClient.getInstance().setUserInfo("7", "Ann", "");
        String again = shadowOf(webView).getLastLoadedUrl();
        assertEquals(first, again);
    }

    @Test
    public void aMissingImageKeepsThePortalAndRefreshBringsItBackAfterAPageError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new SMGameListNewFragment(1)).commitNow();
        WebView webView = container.findViewById(R.id.webView);
        String portal = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A 404 for an image, not for the main frame, must leave the portal loaded.
        client.onReceivedHttpError(webView, request(false), new WebResourceResponse("image/png", "utf-8", 404, "Not Found", null, null));
        assertEquals(portal, shadowOf(webView).getLastLoadedUrl());

        // A main-frame error swaps the page for about:blank, and the refresh button then loads the
        // same portal URL again.
        client.onReceivedHttpError(webView, request(true), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        container.findViewById(R.id.refresh).performClick();
        assertEquals(portal, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * The proxy answers only isForMainFrame; any other call returns null, which throws
     * NullPointerException if that method returns a primitive.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }
}

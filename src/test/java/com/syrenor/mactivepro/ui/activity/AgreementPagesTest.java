package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mvp.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J01 and J06: the agreement pages the launcher, login and About open, and the FAQ, each load the
 * channel's page for the language under their title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class AgreementPagesTest {

    private static String loadedUrl(WebView webView) {
        StandInServer.await(() -> shadowOf(webView).getLastLoadedUrl() != null);   // loaded after an AsyncTask, on a real thread
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theUserAgreementOpensWithKeyOneAndThePrivacyPolicyWithout() {
        Intent agreement = new Intent(BaseApplication.getContext(), ProtocolTextActivity.class).putExtra("key1", 1);
        ProtocolTextActivity activity = Robolectric.buildActivity(ProtocolTextActivity.class, agreement).setup().get();
        assertEquals(ChannelConstant.url_agreenment_en, loadedUrl(activity.findViewById(R.id.webView)));
        assertEquals("User Agreement", ((TextView) activity.findViewById(R.id.topView).findViewById(R.id.tv_title)).getText().toString());

        ProtocolTextActivity privacy = Robolectric.buildActivity(ProtocolTextActivity.class).setup().get();
        assertEquals(ChannelConstant.url_en, loadedUrl(privacy.findViewById(R.id.webView)));
    }

    /** The HTTP status of a GET of the page. */
    public static int status(String url) throws Exception {
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            return get.getResponseCode();
        } finally {
            get.disconnect();
        }
    }

    @Test
    public void theServerServesEveryPageOfTheChannel() throws Exception {
        StandInServer server = new StandInServer();
        try {
            for (java.lang.reflect.Field page : ChannelConstant.class.getFields()) {
                String url = String.valueOf(page.get(null));
                if (!url.endsWith(".html")) continue;
                // the server of this run, where the page's path lies
                assertEquals(url, 200, status(com.syrenor.mactivepro.libcommon.base.Config.getURL() + "pages" + url.substring(ChannelConstant.WEB_HOST.length())));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFaqLoadsTheEnglishHelpPage() throws Exception {
        StandInServer server = new StandInServer();
        try {
            NormalQuestionActivity activity = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get();
            String faq = loadedUrl(activity.findViewById(R.id.webView));
            // the vendor's download host, which the setting download.url names: here the stand-in server of this run
            assertEquals(com.syrenor.mactivepro.libcommon.base.Config.getURL() + "help/faq_en.html", faq);
            assertEquals(200, status(faq));
        } finally {
            server.stop();
        }
    }
}

/*
 * Hosts a portal web page in a WebView and bridges it to native code. initView sets up the WebView
 * and exposes this fragment to page script as "wjsb". It also registers the fragment as a
 * refresh-user listener on SMGameClient and calls refresh, which builds the portal query from
 * values in PreferencesUtils and loads it. The inner client writes each page URL to mPageUrl as it
 * starts loading, and both JavaScript entry points check that URL's scheme and host against the
 * portal before acting. jsOpenGame saves a user object and starts SMGameH5Activity with the game
 * info, and onDestroy removes the listener.
 */
package com.brinotor.smlibrary.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brinotor.smlibrary.R;
import com.brinotor.smlibrary.activity.SMGameH5Activity;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameUser;
import com.brinotor.smlibrary.listener.IGameListRefreshUserListener;
import com.brinotor.smlibrary.utils.PreferencesUtils;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.brinotor.smlibrary.widget.LoadDia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

public class SMGameListNewFragment extends Fragment implements IGameListRefreshUserListener {
    /**
     * Base URL of the portal. Its scheme and host also decide which pages may use the JavaScript
     * bridge and which origins get geolocation; refresh appends parameters straight after the
     * trailing question mark.
     */
    private static final String PORTAL_URL = "https://www.gameportal.example/game/third/sdk/#/?";
    /**
     * A value of 2 makes refresh send a back flag of "true" and lets jsCloseGame finish the host
     * activity. The no-argument constructor leaves it 0.
     */
    private int mType;
    private LoadDia mLoadDia;
    private volatile String mPageUrl;

    /**
     * Compares only scheme (exactly) and host (ignoring case), so path and query never matter. It
     * returns false before any page has started. It also returns false for about:blank, whose host
     * is null.
     */
    private boolean isPortalPage() {
        String url = mPageUrl;
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri portal = Uri.parse(PORTAL_URL);
        return portal.getScheme().equals(page.getScheme()) && portal.getHost().equalsIgnoreCase(page.getHost());
    }

    public SMGameListNewFragment() {

    }

    /**
     * Only this constructor sets mType.
     */
    public SMGameListNewFragment(int fromType) {
        super();
        this.mType = fromType;
    }

    /**
     * Creates one LoadDia lazily and shows it if it is hidden. requireActivity throws when the
     * fragment is detached, and the catch turns that into a printed stack trace and no dialog.
     */
    public void showLoading() {
        try {
            if (requireActivity() != null) {
                if (mLoadDia == null) {
                    mLoadDia = new LoadDia(getContext());
                }
                if (!mLoadDia.isShowing()) {
                    mLoadDia.show();
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it exists and is showing. A detached fragment makes
     * requireActivity throw, and the catch swallows that.
     */
    public void hideLoading() {
        try {
            if (requireActivity() != null) {
                if (mLoadDia != null && mLoadDia.isShowing()) {
                    mLoadDia.dismiss();
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cached root view, so later onCreateView calls return the same WebView with its loaded page.
     */
    private View view = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before the fragment manager adds it again.
        if (view != null) {
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_sm_sdk_game_list_h5, null, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, including for the cached view, so the settings, the
        // listener registration and the page load are repeated.
        initView(view);
    }

    private ImageView mRefresh;

    private WebView mWebView;

    private void initView(View view) {
        mWebView = view.findViewById(R.id.webView);
        mRefresh = view.findViewById(R.id.refresh);
        // Gives the WebView focus so that inputs in the page receive key events.
        mWebView.requestFocus(View.FOCUS_DOWN);
        // This client records page URLs for the bridge checks and swaps network failures for a
        // blank page plus the retry button.
        mWebView.setWebViewClient(new webViewClient());
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry button before reloading; the error callbacks show it again if
                // this load fails too.
                mRefresh.setVisibility(View.GONE);
                refresh();
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        // Page script can call only the methods annotated @JavascriptInterface, as
        // window.wjsb.jsOpenGame and window.wjsb.jsCloseGame.
        mWebView.addJavascriptInterface(this, "wjsb");
        //判断系统版本是否高于Android5.0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty full-size container (-1 is MATCH_PARENT) as the view shown
                // while a video loads.
                FrameLayout frameLayout = new FrameLayout(requireContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation only to origins with the portal's scheme and host. The retain
                // argument false means the answer is not remembered, so the question comes again
                // later.
                Uri from = Uri.parse(origin);
                Uri portal = Uri.parse(PORTAL_URL);
                callback.invoke(origin, portal.getScheme().equals(from.getScheme()) && portal.getHost().equalsIgnoreCase(from.getHost()), false);
            }
        });

        //判断系统版本是否高于Android5.0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // Makes the client call refresh when the user changes; onDestroy removes this
        // registration.
        SMGameClient.getInstance().addRefreshUserListener(this);
        refresh();
    }

    @Override
    public void refresh() {
        if (mWebView != null) {
            String userId = "";
            String userToken = "";
            String nickname = "";
            String avatar = "";
            String game = "";
            String vertical = "";
            String h5Url = "";
            String showBack = "";
            String language = SMGameClient.getInstance().getLanguage();
            String deviceId = "";


            String thirdPartKey = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_PART_KEY, "");
            String thirdPartName = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_PART_NAME, "");
            String thirdPartHead = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_HEAD, "");
            String thirdPartUserName = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_USER_NAME, "");
            // With no saved UID the user is a guest. A random UUID is generated once and stored as
            // the device id, so later refreshes send the same id.
            if (PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_UID, "").equals("")) {
                if (PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_DEVICE_ID, "").equals("")) {
                    PreferencesUtils.putString(getContext(), PreferencesUtils.SAVE_THIRD_DEVICE_ID, String.valueOf(UUID.randomUUID()));
                }
                deviceId = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_DEVICE_ID, "");
            }
            String thirdPartUid = PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_UID, "");

            // Each value is percent-encoded as UTF-8, so a space becomes "+". The locals carry
            // other values than their names suggest: thirdPartName goes into userToken, the head
            // image into vertical, the saved user name into h5Url and the UID into nickname. Email
            // and phone are always empty.
            try {
                userId = URLEncoder.encode(thirdPartKey, "UTF-8");
                userToken = URLEncoder.encode(thirdPartName, "UTF-8");
                game = URLEncoder.encode("", "UTF-8");
                vertical = URLEncoder.encode(thirdPartHead, "UTF-8");
                h5Url = URLEncoder.encode(thirdPartUserName, "UTF-8");
                nickname = URLEncoder.encode(thirdPartUid, "UTF-8");
                avatar = URLEncoder.encode("", "UTF-8");
                showBack = URLEncoder.encode(mType == 2 ? "true" : "false", "UTF-8");
                language = URLEncoder.encode(language, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this catch does not run in practice.
                throw new RuntimeException(e);
            }
            StringBuilder urlStr = new StringBuilder();
            // For example, key "a b" and language "en" give
            // "?thirdPartKey=a+b&thirdPartName=...&thirdPartEmail=&thirdPartPhone=&language=en"
            // before the mode-specific part.
            urlStr.append(PORTAL_URL + "thirdPartKey=" + userId + "&thirdPartName=" + userToken + "&thirdPartEmail=" + game + "&thirdPartPhone=" + avatar + "&language=" + language);
            // Reads the UID again to choose the mode. A guest sends deviceId and inShowBack; an
            // account sends head image, nickname, UID and isShowBack.
            if (PreferencesUtils.getString(getContext(), PreferencesUtils.SAVE_THIRD_UID, "").equals("")) {
                // 是游客模式需要特有参数
                urlStr.append("&deviceId=" + deviceId + "&inShowBack=" + showBack);
            } else {
                // 账号模式需要特有参数
                urlStr.append("&thirdPartHeadImage=" + vertical + "&thirdPartNickname=" + h5Url + "&thirdPartUid=" + nickname + "&isShowBack=" + showBack);
            }
            mWebView.loadUrl(urlStr.toString());
        }
    }

    @JavascriptInterface
    public void jsCloseGame() {
        // Ignored unless the current page is on the portal. It finishes the host activity only for
        // type 2, and any other type does nothing.
        if (!isPortalPage()) {
            return;
        }
        if (mType == 2) {
            requireActivity().finish();
        }
    }

    @JavascriptInterface
    public void jsOpenGame(String json) {
        // Missing fields take the optX defaults, 0 or an empty string. Malformed JSON is caught
        // below and only printed.
        if (json == null || json.equals("")) {
            return;
        }
        if (!isPortalPage()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            SMGameInfo gameInfo = new SMGameInfo(jsonObject.optInt("gid"), jsonObject.optString("resourceUrl"), jsonObject.optInt("gameVersion"), jsonObject.optInt("vertical"));

            // Overwrites the static SMGameClient.baseUrl, so any later reader of that field sees
            // this page's server.
            SMGameClient.baseUrl = jsonObject.optString("serverUrl");
            SMGameUser userNew = new SMGameUser();
            userNew.setHeadImage(jsonObject.optString("headImage"));
            userNew.setUserNickname(jsonObject.optString("nickname"));
            userNew.setUid(jsonObject.optLong("userId"));
            userNew.setServerUrl(jsonObject.optString("serverUrl"));
            userNew.setUserToken(jsonObject.optString("token"));
            // The user is saved under the client's user key before the game activity is started.
            PreferencesUtils.putObject(requireContext(), SMGameClient.getInstance().getSpUserKey(), userNew);
            Intent intent = new Intent(requireActivity(), SMGameH5Activity.class);
            Bundle bundle = new Bundle();
            // The game info travels to SMGameH5Activity as a Parcelable under the key "game".
            bundle.putParcelable("game", gameInfo);
            intent.putExtras(bundle);
            requireActivity().startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String ur) {
            return super.shouldOverrideUrlLoading(view, ur);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at page start, so the bridge methods judge the page being loaded rather
            // than the previous one.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // getStatusCode and isForMainFrame need API 21. Only a 404 or 500 on the main document
            // triggers the fallback, so failed images or scripts do not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusCode = errorResponse.getStatusCode();
                if ((404 == statusCode || 500 == statusCode) && request.isForMainFrame()) {
                    // Loading about:blank also sets mPageUrl to a URL with no host, so bridge
                    // calls are refused until the portal loads again.
                    view.loadUrl("about:blank");// 避免出现默认的错误界面
                    mRefresh.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Host lookup, connect and timeout failures get the same blank page and retry button
            // as HTTP 404 or 500.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
                mRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void startCocosGame(SMGameInfo gameInfo) {

    }

    protected void startH5Game(SMGameInfo gameInfo) {
        // Passes the current activity, which getActivity returns as null when the fragment is
        // detached.
        SMGameClient.getInstance().startGame(gameInfo, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("requestUrl", "onDestroy");
        // Unregisters so the client no longer calls refresh on a destroyed fragment.
        SMGameClient.getInstance().removeRefreshUserListener(this);
    }
}

/*
 * Shows a banner ad sized to the screen width inside a container the caller supplies.
 * showUNADFeedAd measures the display, converts the width and subtracts a margin. It then creates
 * a banner whose listener puts the received view into the container and reports click, show and
 * error events to the caller's callbacks. The lifecycle methods do nothing.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.mgmobi.interfaces.OnBannerAdListener;
import com.mgmobi.sdk.MgBanner;
import com.syrenor.mactivepro.libcommon.constants.AdType;
import com.syrenor.mactivepro.util.download.PxUtils;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFeedAdImp;

public class UNADFeedAdImpl implements UNADFeedAdImp {
    private static final String TAG = UNADFeedAdImpl.class.getSimpleName();
    /**
     * Subtracted from the converted screen width to leave room at both sides of the banner.
     */
    private static final int AD_MARGIN = 30;


    @Override
    public void init(Context context) {

    }


    @Override
    public void showUNADFeedAd(AdType adType, Activity mActivity, ViewGroup adContainer, int position, Consumer<Object> clickCallback, Consumer<Object> closeCallback) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // If pxToDp returns 360 for the screen width, the banner width becomes 360 - 30 = 330.
        int adWidth = PxUtils.pxToDp(mActivity, dm.widthPixels);
        // 广告宽度减去两端的间距
        adWidth = adWidth - AD_MARGIN;
        MgBanner mgBanner = new MgBanner(mActivity, "YOUR_BANNER_AD_ID", adWidth, 0, new OnBannerAdListener() {


            @Override
            public void onReceived(View view) {
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first means only the newest banner stays in the container when a view
                // is received again.
                adContainer.removeAllViews();
                adContainer.addView(view);
                Log.d(TAG, "onReceived: ");
            }

            @Override
            public void onShow() {
                // Both onShow and onError call closeCallback, so the caller hears back on either
                // outcome. Each callback may be null, and a null callback is skipped.
                if (closeCallback != null) {
                    closeCallback.accept(null);
                }
                Log.d(TAG, "onShow: ");
            }

            @Override
            public void onClick() {
                if (clickCallback != null) {
                    clickCallback.accept(null);
                }

                Log.d(TAG, "onClick: ");
            }

            @Override
            public void onClose() {

                Log.d(TAG, "onClose: ");
            }

            @Override
            public void onError(String s) {

                if (closeCallback != null) {
                    closeCallback.accept(null);
                }
                Log.d(TAG, "onError: " + s);
            }


            @Override
            public void onLeftApplication() {
                Log.d(TAG, "onLeftApplication: ");
            }
        });
        mgBanner.onBanner(adWidth, 0);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}

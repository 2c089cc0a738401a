/*
 * Hosts a short-video feed created by the DouYin SDK inside this fragment and passes the
 * fragment's lifecycle, back presses and show/hide messages on to it. onInit sets up the back
 * button from paramP1, builds a feed config, and waits for SDKHelper.onSVideoReady before it
 * creates the feed and adds it to feedLayout. Until that callback runs, mFeedLayout is null, so
 * every forwarding method uses a safe call and does nothing. The two ad loaders put the rendered
 * ad view into layoutAd.
 */
package com.pelmebex.shortplay.ui.fragment

import android.view.View
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.appbase.Res
import com.pelmebex.alib.kotlin.gone
import com.pelmebex.alib.kotlin.setTopMargin
import com.pelmebex.alib.kotlin.show
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.bidding.ManGoMobi
import com.pelmebex.bidding.listener.OnBannerAdListener
import com.pelmebex.bidding.listener.OnNativeExpressAdListener
import com.pelmebex.shortplay.databinding.MgLayoutTab1Binding
import com.pelmebex.shortplay.utils.Global
import com.pelmebex.shortplay.utils.SDKHelper

class VideoFragment : HostBindingFragment<MgLayoutTab1Binding>() {
    /**
     * Stays null until the SDK-ready callback runs while the fragment still has a view, and is
     * never cleared after that.
     */
    private var mFeedLayout: IFeedLayout? = null

    override fun onInit() {
        super.onInit()
        // paramP1 is compared with true, so both null and false take the else branch, which shows
        // the back button and starts the SDK.
        if (paramP1 == true) {
            mBinding.ivTitleBack.gone()
        } else {
            // The status bar height is used as the top margin so the back button sits below the
            // status bar.
            mBinding.ivTitleBack.setTopMargin(Res.statusBarHeight)
            mBinding.ivTitleBack.show()
            DouYinSDK.getInstance().start()
        }
        // The listeners and teenager mode are fixed here, but build() is only called inside the
        // ready callback.
        val configBuilder = FeedLayoutConfig.Builder()
        configBuilder.loadListener(FeedLoadListener())
            .playerListener(FeedPlayerListener())
            .isTeenagerModel(false)

        SDKHelper.onSVideoReady({
            // The callback can arrive after the fragment's view is gone, and touching mBinding
            // then would fail, so creation is skipped in that case.
            if (view != null) {
                mFeedLayout = DouYinSDK.getInstance().createSVideoFeedLayout(activity, configBuilder.build())
                mBinding.feedLayout.addView(mFeedLayout!!.view)
                // The fragment's own onResume may already have passed before this callback ran, so the
                // feed is resumed directly while the fragment is resumed.
                if (isResumed) {
                    mFeedLayout!!.onResume()
                }
            }
        })
    }

    private fun loadAd2(){
        // Only onRenderSuccess touches the UI, by adding the rendered view to layoutAd; the other
        // callbacks only log or do nothing.
        ManGoMobi.getInstance().nativeExpressAd(mActivity, "YOUR_NATIVE_EXPRESS_AD_ID", 400, 400, 1,
            object : OnNativeExpressAdListener {
                override fun onLoad() {
                    Logger.i("onLoad")
                }

                override fun onShow() {
                    Logger.i("onShow------")
                }

                override fun onRenderSuccess(view: View) {
                    mBinding.layoutAd.addView(view)
                }

                override fun onRenderFail() {
                }

                override fun onError(message: String) {
                    Logger.i("error: $message")
                }

                override fun onClick() {
                }

                override fun onClose() {
                }

                override fun onPlayFinished() {
                }

                override fun onLeftApplication() {
                }
            })
    }

    private fun loadAd() {
        Logger.i("bannerId: " +Global.param.bannerAdId)
        // The banner view is added to layoutAd in onViewCreated, not in onShow, which here does
        // nothing.
        ManGoMobi.getInstance().bannerAd(mActivity, Global.param.bannerAdId, object : OnBannerAdListener {
            override fun onLoad() {

            }

            override fun onShow(view: View) {
            }

            override fun onViewCreated(view: View) {
                Logger.i("onViewCreated")
                mBinding.layoutAd.addView(view)
            }

            override fun onError(message: String) {
                Logger.i("error: $message")
            }

            override fun onClick(view: View) {

            }

            override fun onLeftApplication() {

            }

            override fun onClose(view: View) {

            }
        })
    }

    override fun onStart() {
        super.onStart()
        mFeedLayout?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mFeedLayout?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mFeedLayout?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mFeedLayout?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFeedLayout?.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // The feed gets the first chance to handle back; a null feed or a false result falls
        // through to the base fragment.
        if (mFeedLayout?.onBackPressed() == true) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onMessage(message: String) {
        // Only the exact strings "show" and "hide" are handled, and they map to a hidden flag of
        // false and true; any other message is ignored.
        if(message == "show"){
            mFeedLayout?.deliverHiddenChanged(false)
        }else if(message == "hide"){
            mFeedLayout?.deliverHiddenChanged(true)
        }
    }
}

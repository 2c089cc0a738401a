/*
 * Shows a splash screen that requests a native express ad and a reward video together during
 * onInit, then leaves for MainTopFragment. Navigation happens on whichever event arrives first:
 * native ad load, native ad error, reward video close or reward video error. That event starts
 * MainTopFragment and finishes the activity. Because finish() is called right after startPage,
 * later callbacks find the activity finishing and return, so the next page is started only once.
 */
package com.pelmebex.shortplay.ui.fragment

import android.view.View
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.bidding.ManGoMobi
import com.pelmebex.bidding.listener.OnNativeExpressAdListener
import com.pelmebex.bidding.listener.OnRewardVideoListener
import com.pelmebex.bidding.listener.OnSplashAdListener
import com.pelmebex.shortplay.databinding.MgLayoutSplashBinding

class SplashFragment : HostBindingFragment<MgLayoutSplashBinding>() {

    private val AD_ID = "YOUR_REWARD_VIDEO_AD_ID"

    override fun onInit() {
        super.onInit()
        loadNativeAd()
        loadRewardVideo()
    }


    private fun loadRewardVideo() {
        ManGoMobi.getInstance().rewardVideo(activity, AD_ID, object : OnRewardVideoListener {
            override fun onLoad() {

            }

            // A failed reward video still leads on to MainTopFragment, unless another callback
            // already did so.
            override fun onError(message: String) {
                if (mActivity.isFinishing) return
                startPage(mActivity, MainTopFragment::class.java)
                mActivity.finish()
            }

            override fun onShow() {

            }

            // Closing the reward video moves on too; the isFinishing guard skips this when a
            // native ad callback has already navigated.
            override fun onClose() {
                if (mActivity.isFinishing) return
                startPage(mActivity, MainTopFragment::class.java)
                mActivity.finish()
            }

            override fun onClick() {

            }

            override fun onReward(ecpm: Int) {

            }

            override fun onPlayFinished() {

            }
        })
    }

    private fun loadNativeAd() {
        ManGoMobi.getInstance().nativeExpressAd(
            mActivity, "YOUR_NATIVE_AD_ID",
            400,
            400,
            1,
            object : OnNativeExpressAdListener {
                // Loading the native ad is enough to move on; this does not wait for rendering or
                // for the reward video to close.
                override fun onLoad() {
                    if (mActivity.isFinishing) return
                    startPage(mActivity, MainTopFragment::class.java)
                    mActivity.finish()
                }

                // A native ad error leads to the same navigation, guarded the same way.
                override fun onError(message: String) {
                    if (mActivity.isFinishing) return
                    startPage(mActivity, MainTopFragment::class.java)
                    mActivity.finish()
                }

                override fun onRenderSuccess(view: View) {

                }

                override fun onRenderFail() {

                }

                override fun onShow() {

                }

                override fun onClick() {

                }

                override fun onClose() {

                }

                override fun onPlayFinished() {

                }

                override fun onLeftApplication() {

                }
            }
        )
    }

    private fun load() {
        ManGoMobi.getInstance()
            .splashAd(
                mActivity,
                mBinding.root,
                "YOUR_SPLASH_AD_ID",
                object : OnSplashAdListener {
                    override fun onLoad() {

                    }

                    override fun onError(message: String) {
                        startPage(mActivity, MainTopFragment::class.java)
                        mActivity.finish()
                    }

                    override fun onShow() {

                    }

                    override fun onClick() {

                    }

                    override fun onClose() {
                        startPage(mActivity, MainTopFragment::class.java)
                        mActivity.finish()
                    }
                }
            )
    }
}

/*
 * Embeds a series feed player into this fragment's content container and forwards each lifecycle
 * callback and back press to it; the SDK builds the player for one series, opened at a chosen
 * episode. The player is only created in onInit, so every forwarder relies on onInit having run
 * first. On destroy, it first reports a "short_back" result through the dispatcher, then destroys
 * the player.
 */
package com.pelmebex.shortplay.ui.fragment

import android.util.Log
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig
import com.pelmebex.alib.appbase.Res
import com.pelmebex.alib.kotlin.setTopMargin
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.shortplay.databinding.MgLayoutPlayDetailBinding
import com.pelmebex.start.server.MgMobiShortDispatcher

class PlayDetailFragment : HostBindingFragment<MgLayoutPlayDetailBinding>() {


    private val TAG = "PlayDetailFragment"

    private lateinit var mLayout: ISeriesFeedLayout

    override fun onInit() {
        super.onInit()
        mBinding.ivTitleBack.setTopMargin(Res.statusBarHeight)
        // paramP1 must be a Long series ID and paramP2 an Int episode index; any other type makes
        // these casts throw.
        mLayout = DouYinSDK
            .getInstance()
            .createSeriesFeedLayout(
                mActivity,
                SeriesFeedLayoutConfig.Builder()
                    .setSeriesId(paramP1 as Long) //短剧剧ID
                    .setCurrentIndex(paramP2 as Int) //要跳转播放的集数
                    .build()
            )

        mBinding.layoutContent.addView(mLayout.view)
    }

    override fun onStart() {
        super.onStart()
        mLayout.onStart()
    }


    override fun onResume() {
        super.onResume()
        mLayout.onResume()
    }

    override fun onPause() {
        super.onPause()
        mLayout.onPause()
    }

    override fun onStop() {
        super.onStop()
        mLayout.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        MgMobiShortDispatcher.dispatcherResult("short_back", null)
        mLayout.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        Log.d(TAG, "onBackPressed: ")
        // The player's answer decides whether the back press counts as handled.
        return mLayout.onBackPressed()
    }
}

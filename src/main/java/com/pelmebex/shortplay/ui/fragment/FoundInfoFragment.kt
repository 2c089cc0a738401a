/*
 * Embeds the Douyin SDK series home layout in layoutContent and forwards this fragment's lifecycle
 * to it. onInit first sets which title views are visible from the arguments bundle, then calls
 * initLayout. initLayout creates the SDK layout, adds its view, turns the first child of its inner
 * container white and removes that container's fourth child. Each lifecycle override calls the
 * matching method on mFeedLayout, which does nothing while it is null.
 */
package com.pelmebex.shortplay.ui.fragment

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.get
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.kotlin.click
import com.pelmebex.alib.kotlin.gone
import com.pelmebex.alib.kotlin.show
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.shortplay.databinding.MgLayoutTab3Binding

/**
 * 发现
 */
class FoundInfoFragment : HostBindingFragment<MgLayoutTab3Binding>() {
    private val TAG = "FoundInfoFragment"

    /**
     * Stays null until initLayout creates it; the lifecycle forwards are skipped while it is null.
     */
    private var mFeedLayout: ISeriesHomeLayout? = null

    override fun onInit() {
        super.onInit()
        // There are three cases. A bundle with params1 true shows the back button, title and title
        // bar; a bundle without it hides all three; no bundle shows only the title bar. The search
        // icon is hidden in every case.
        if (mBundle != null) {
            if (mBundle?.getBoolean("params1") == true) {
                mBinding.ivBack.show()
                mBinding.tvTitle.show()
                mBinding.layoutTitle.show()
                mBinding.ivFountSearch.gone()
            } else {
                mBinding.ivBack.gone()
                mBinding.tvTitle.gone()
                mBinding.layoutTitle.gone()
                mBinding.ivFountSearch.gone()
            }
        } else {
            mBinding.ivBack.gone()
            mBinding.tvTitle.gone()
            mBinding.layoutTitle.show()
            mBinding.ivFountSearch.gone()
        }
        initLayout()
        mBinding.ivFountSearch.click { }
    }

    private fun initLayout() {
        try {
            val seriesHomeLayoutConfig = SeriesHomeLayoutConfig.Builder()
                .setHideTitle(true)
                .build()
            mFeedLayout = DouYinSDK.getInstance().createSeriesHomeLayout(mActivity, seriesHomeLayoutConfig)
            if (mFeedLayout?.view != null) {
                mBinding.layoutContent.addView(mFeedLayout?.view)
                val douyinvideoView = mFeedLayout!!.view!!
                // The SDK view is cast to a ViewGroup, and its first child is taken as the
                // container whose children are changed below.
                val container = (douyinvideoView as ViewGroup)[0] as ViewGroup
                val linearLayout = container

                val childCount = linearLayout.childCount
                // Every child's class name is logged, but only the child at index 0 gets a white
                // background.
                for (i in 0 until childCount) {
                    val childView = linearLayout.getChildAt(i)
                    if (i == 0) {
                        childView.setBackgroundColor(Color.WHITE)
                    }

                    Logger.i("child: " + childView.javaClass.name)
                }

                // Removes the fourth child, so the container must have at least four children.
                linearLayout.removeViewAt(3)
            } else {
                Log.d(TAG, "initLayout: douyinvideoView is null")
            }
        } catch (e: Exception) {
            TODO("Not yet implemented")
        }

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
}

/*
 * Shows a vertical, swipeable feed of short drama series loaded page by page from a list endpoint,
 * and plays the selected series in a single Douyin SDK player view that is moved from page to
 * page. Loads run from the viewflipper callback through loadData into the adapter. Each page
 * selection detaches the player, saves the old page's progress in mMapProgress, attaches the
 * player to the new page and plays from a series detail that is cached in mMap or fetched once.
 * onInit creates the player before wiring the pager, and lifecycle and visibility changes are
 * passed on to mSeriesManager.
 */
package com.pelmebex.shortplay.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.android.dy.sdk.DouYinSDK
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelmebex.alib.alib.Async
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.appbase.Res
import com.pelmebex.alib.kotlin.click
import com.pelmebex.alib.kotlin.get
import com.pelmebex.alib.kotlin.gone
import com.pelmebex.alib.kotlin.nlong
import com.pelmebex.alib.kotlin.number
import com.pelmebex.alib.kotlin.setTopMargin
import com.pelmebex.alib.kotlin.show
import com.pelmebex.alib.kotlin.string
import com.pelmebex.alib.kotlin.toList
import com.pelmebex.alib.sadapter.BaseViewHolder
import com.pelmebex.alib.sadapter.SJsonBindingAdapter
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.shortplay.R
import com.pelmebex.shortplay.api.Api
import com.pelmebex.shortplay.databinding.MgLayoutTab2Binding
import com.pelmebex.shortplay.databinding.MgLviShortVideoBinding
import com.pelmebex.shortplay.utils.Global
import com.pelmebex.shortplay.utils.SDKHelper
import com.pelmebex.shortplay.utils.Skip
import com.pelmebex.start.server.MgMobiShortDispatcher
import kotlin.random.Random

class PlayletFragment: HostBindingFragment<MgLayoutTab2Binding>() {
    private val TAG = "PlayletFragment"
    /**
     * The one player view shared by all pages; onPageSelected moves it between page layouts and
     * tags it with the holder it currently sits in.
     */
    private var mSeriesLayout: ISeriesLightLayout? = null
    /**
     * Created in initSeries; every lifecycle, visibility and seek call uses a null-safe call on
     * it, so any call made before onInit does nothing.
     */
    var mSeriesManager: ISeriesLightManager? = null
    /**
     * Each bound row goes through updateItem; data holds the raw series_info JSON objects at the
     * same positions the pager uses.
     */
    private val mAdapter = SJsonBindingAdapter(MgLviShortVideoBinding::class.java) { lvi, entity, position ->
        updateItem(lvi, entity, position)
    }

    private var mAdView: View? = null

    private fun loadAd() {
    }

    fun show() {
    }

    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            println("Double tap detected!双击事件")
            return true
        }
    }
    /**
     * Stays -1 until the first player UI event, then 0 while loading shows, 1 after loading ends,
     * 2 while the pause UI shows and 3 after it hides.
     */
    private var mPlayStatus = -1
    override fun onInit() {
        super.onInit()
        // A true "params1" flag shows the back arrow below the status bar; a false flag or a
        // missing bundle hides it.
        mBundle?.let {
            if (it.getBoolean("params1")) {
                mBinding.ivTitleBack.setTopMargin(Res.getStatusBarHeight())
                mBinding.ivTitleBack.show()
            } else {
                mBinding.ivTitleBack.gone()
            }
        } ?: mBinding.ivTitleBack.gone()

        mBinding.viewflipper.show()
        // 视频播放器相关
        initSeries()

        initPager()

        mBinding.viewflipper.setMLoadCallback { top -> loadData(top) }
        mBinding.viewflipper.loadData()

        // Picks a random page from 1 to 10; loadData(true) later replaces it with a page from 1 to
        // 8 that differs from it.
        mLoadPage = Random(System.currentTimeMillis()).nextInt(10) + 1
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: ")
        mSeriesManager?.onStart()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        mSeriesManager?.onResume()

    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ")
        mSeriesManager?.onPause()
    }


    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")
        mSeriesManager?.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The pager callback is removed first so later selection events no longer reach the
        // player, then the manager and the shared view are released.
        mBinding.viewpager.unregisterOnPageChangeCallback(mPageChangeCallback)
        mSeriesManager?.onDestroy()
        mSeriesLayout?.unSelected()
        mSeriesLayout?.unBind()
    }

    /**
     * Next page number to request; it only moves forward by one after a successful load.
     */
    private var mLoadPage = 1
    /**
     * Set while a request is running; loadData drops any call made in that time, so a swipe to the
     * last page during a refresh loads nothing extra.
     */
    private var mIsLoading = false
    private fun initPager() {
        mBinding.viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)


        mBinding.viewpager.setAdapter(mAdapter)

        mBinding.viewpager.registerOnPageChangeCallback(mPageChangeCallback)
    }


    /**
     * Adapter position of the page that owns the player; onPlayerProgress and onLoadingDismiss use
     * it to find the page to update.
     */
    var mCurIndex = 0
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.i("onPageSelected: ${position}")
            // Reaching the last item appends the next page, so the feed grows as the user swipes
            // down.
            if (position == mAdapter.data.size - 1) {
                loadData(false)
            }


            // A view can have only one parent, so the player is removed from the page it still
            // sits in before being added to the new one.
            Logger.i("----- 1")

            (mSeriesLayout?.view?.parent as ViewGroup?)?.let { parent ->
                parent.removeView(mSeriesLayout!!.view)


                // The tag set at attach time yields the old page's holder; its bar value is saved
                // under the series id at the old mCurIndex, which is why this runs before
                // mCurIndex changes.
                val holder = mSeriesLayout!!.view.getTag(R.id.mg_tag_svideo) as BaseViewHolder
                val lvi = mAdapter.getBinding(holder.itemView) as MgLviShortVideoBinding

                mAdapter.data.getOrNull(mCurIndex)?.let { entity ->
                    val sid = entity["series_id"].nlong()
                    mMapProgress[sid] = lvi.layoutProgress.progress
                }
            }


            mCurIndex = position

            // A page that is not laid out yet has no holder; the index is still updated, but the
            // player stays detached until a later selection.
            if (mBinding.viewpager.findViewHolderForAdapterPosition(position) == null) {
                return
            }

            val holder = mBinding.viewpager.findViewHolderForAdapterPosition(position) as BaseViewHolder
            val lvi = mAdapter.getBinding(holder.itemView) as MgLviShortVideoBinding

            if (mSeriesLayout?.view == null) {
                Log.d(TAG, "onPageSelected: ")
            } else {
                mSeriesLayout!!.view.setTag(R.id.mg_tag_svideo, holder)
                lvi.layoutContent.addView(mSeriesLayout?.view)
                // Tapping the page resumes a user-paused video and otherwise calls selected()
                // again.
                lvi.layoutContent.click {
                    if (mSeriesLayout!!.isUserPaused()) {
                        mSeriesLayout!!.goOnPlay()
                    } else {
                        mSeriesLayout!!.selected()
                    }
                }
                // The previous series is unselected and unbound before playVideo binds the new
                // one.
                mSeriesLayout?.unSelected()
                mSeriesLayout?.unBind()

                Logger.i("----- 5")
                val entity = mAdapter.data[position]
                val sid = entity["series_id"].nlong()
                // A cached detail is played at once with no request.
                if (mMap.containsKey(sid)) {
                    val result = mMap[sid]!!
                    if (position == mCurIndex) {
                        playVideo(lvi, sid, result)
                        MgMobiShortDispatcher.dispatcherResult("short_page", position)
                    }
                } else {
                    // A request for this same series is already running, so it is not sent twice;
                    // on success the flag stays set, but the mMap entry then routes that series
                    // through the cached branch.
                    if (mIsLoadDetail.second && mIsLoadDetail.first == sid) {
                        return
                    }
                    Logger.i("getSeriesDetail begin")
                    mIsLoadDetail = Pair(sid, true)
                    DouYinSDK.getInstance().getSeriesDetail(sid,
                        0,
                        Global.param.lockIndex,
                        Global.param.unLockNum,
                        SDKHelper.getUid(),
                        object : VideoCommonCallback<OpenSeriesDetail> {
                            override fun onSuccess(result: OpenSeriesDetail) {
                                Logger.i("getSeriesDetail: " + sid + ", curIndex: " + mCurIndex + ", position: " + position + ", unLockIndex: " + result.unlockedIndex)
                                mMap[sid] = result
                                // The detail is always cached, but it plays only if the user has
                                // not swiped away since the request; lvi is the binding captured
                                // when the request was sent.
                                if (mCurIndex == position) {
                                    playVideo(lvi, sid, result)
                                    MgMobiShortDispatcher.dispatcherResult("short_page", position)
                                }
                            }

                            override fun onFailed(errorMsg: String) {
                                mIsLoadDetail = Pair(sid, false)
                            }
                        })
                }
            }
        }
    }

    // 视频播放器
    fun playVideo(lvi: MgLviShortVideoBinding, sid: Long, result: OpenSeriesDetail) {
        // Always plays the first episode in the detail's list, then wires this page's bar:
        // releasing it seeks the manager, and dragging it shows the time overlay.
        Logger.i("play video---");
        mSeriesLayout?.bind(sid, result.openEpisodeInfo[0].episodeId, 0)
        mSeriesLayout?.selected() // 开始播放视频

        lvi.layoutProgress.setMUpCallback { progress ->
            mSeriesManager?.seekTo(progress)
        }

        // Duration of the first episode, used as seconds by fmtTime.
        val totalTime = result.openEpisodeInfo[0].duration.toInt()
        lvi.layoutProgress.setMMoveCallback { progress ->
            if (progress > 0) {
                mBinding.layoutVideoProgressInfo.show()
                lvi.layoutBottom.gone()
                // The bar value is treated as a percentage: progress 50 with totalTime 120 gives
                // curTime 60, shown as "01:00" and "/02:00".
                var curTime = (progress * totalTime / 100).toInt()
                mBinding.tvVideoProgressInfo1.setText("" + fmtTime(curTime))
                mBinding.tvVideoProgressInfo2.setText("/" + fmtTime(totalTime))
            } else {
                mBinding.layoutVideoProgressInfo.gone()
                lvi.layoutBottom.show()
            }
        }
    }

    private fun fmtTime(time: Int): String {
        // Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
        return String.format("%02d:%02d", time / 60, time % 60)
    }

    // ViewPager2 keeps its pages in an inner RecyclerView at child 0
    fun ViewPager2.findViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
        // Null when that position is not currently attached in the RecyclerView, for example a
        // page far off screen.
        return (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
    }

    fun loadData(top: Boolean) {
        if (mIsLoading) {
            return
        }
        // A top reload draws pages from 1 to 8 until it gets one that differs from the current
        // page; with mLoadPage 3, a draw of 3 repeats the loop.
        if (top) {
            var page = mLoadPage
            while (page == mLoadPage) {
                page = Random(System.currentTimeMillis()).nextInt(8) + 1
            }
            mLoadPage = page
            Logger.i("加载第: " + mLoadPage + " 页数据")
        }
        mIsLoading = true
        // Asks for ten items of page mLoadPage for the configured app id.
        Api.get("https://api2.playlet.example/api/wall/dylist?appId=" + Global.param.appId + "&page=" + mLoadPage + "&pageSize=10") { data, response ->
            if (data == null || data["err_no"].number() != 0){
                Log.d(TAG, "loadData: error")
                mBinding.viewflipper.showError()
            } else {
                Log.d(TAG, "loadData: ")
                mBinding.viewflipper.showContent()
                if (top) {
                    val list = data["data"]["series_info"].toList()
                    // A refresh drops 0 to 2 leading items and keeps at most ten: a 10-item list
                    // with a draw of 2 gives items 2 to 9. A 1-item list with a draw of 2 gives an
                    // empty list.
                    mAdapter.resubmit(list.subList(Random.nextInt(3).coerceAtMost(list.size), list.size.coerceAtMost(10)))
                } else {
                    mAdapter.submit(data["data"]["series_info"].toList())
                }
                // Advances after either kind of load, so the next append asks for the following
                // page.
                mLoadPage += 1
            }
            // Cleared on success and on error alike, so a failed request does not block later
            // loads.
            mIsLoading = false
        }
    }

    /**
     * Series details by series_id, kept for the fragment's lifetime; this class never removes an
     * entry.
     */
    val mMap = HashMap<Long, OpenSeriesDetail>()
    /**
     * Last bar value per series_id, saved when its page loses the player and read in
     * onLoadingDismiss to seek back.
     */
    val mMapProgress = HashMap<Long, Int>()
    fun updateItem(lvi: MgLviShortVideoBinding, entity: JsonElement, position: Int) {
        Log.d(TAG, "updateItem: position:" + position);
        lvi.tvTitle.text = entity["series_name"].string()
        // Every row is labelled as episode one ("第一集"), followed by the intro.
        lvi.tvInfo.text = "第一集" + " | " + entity["intro"].string()

        // Like and collect states live only in this bind's click closures, so they reset to off
        // whenever the row is bound again.
        var isLike = false
        var isCollect = false
        // Takes the URL of the cover with the largest style number, or looks it up on an empty
        // object when there are no covers.
        val image = (entity["covers"].toList().maxByOrNull { it["style"].number() } ?: JsonObject())["url"].string()
        lvi.layoutBottom.click {
            // Opens the detail screen with the whole series JSON as "params1".
            Skip.detail(Bundle().apply {
                putString("params1", entity.toString())
            })
        }
        lvi.ivShortDianzan.click {
            isLike = !isLike
            if (isLike) {
                lvi.ivShortDianzan.setImageResource(R.mipmap.ic_short_zanliang)
            } else {
                lvi.ivShortDianzan.setImageResource(R.mipmap.ic_short_zan)
            }
        }
        lvi.ivShortSoucang.click {
            isCollect = !isCollect
            if (isCollect) {
                lvi.ivShortSoucang.setImageResource(R.mipmap.ic_short_scliang)
            } else {
                lvi.ivShortSoucang.setImageResource(R.mipmap.ic_short_sc)
            }
        }
    }

    /**
     * Host messages "show" and "hide" map to the same visibility calls as onHiddenChanged; other
     * messages are ignored.
     */
    override fun onMessage(message: String) {
        if (message == "show") {
            mSeriesManager?.deliverHiddenChanged(false)
        } else if (message == "hide") {
            mSeriesManager?.deliverHiddenChanged(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mSeriesManager?.deliverHiddenChanged(true);
        } else {
            mSeriesManager?.deliverHiddenChanged(false);
        }
    }

    /**
     * Series id of the last detail request and whether it is still treated as in flight; only a
     * failure clears the flag.
     */
    var mIsLoadDetail = Pair(0L, false)

    private fun initSeries() {

        var builder = SeriesLightManagerConfig.Builder()
        builder.playerListener(object : SeriesLightPlayerListener {
            override fun onPlayerStart(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Log.d(TAG, "onPlayerStart: ")
            }

            override fun onPlayerStop(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Log.d(TAG, "onPlayerStop: ")
            }

            override fun onPlayerResume(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Log.d(TAG, "onPlayerResume: ")
            }

            override fun onPlayerPause(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Log.d(TAG, "onPlayerPause: ")
                Logger.i("onPlayerPause: " + seriesId + ", extra: " + extra)
                // Pause and completion events are forwarded to the dispatcher without a payload;
                // the other player events are only logged.
                MgMobiShortDispatcher.dispatcherResult("short_pause", null)
            }

            override fun onPlayerComplete(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Logger.i("onPlayerComplete: " + seriesId)
                MgMobiShortDispatcher.dispatcherResult("short_complete", null)
            }

            override fun onPlayerRestart(
                seriesId: Long,
                episodeId: Long,
                extra: Map<String, Any>
            ) {
                Log.d(TAG, "onPlayerRestart: ")
            }

            // 给最后停留在屏幕上的视频赋值的
            override fun onPlayerProgress(
                seriesId: Long,
                episodeId: Long,
                progress: Int,
                extra: Map<String, Any>?
            ) {
                // Skips the update when the current page has no attached holder.
                val holder = mBinding.viewpager.findViewHolderForAdapterPosition(mCurIndex) as? BaseViewHolder ?: return
                val lvi = mAdapter.getBinding(holder.itemView) as MgLviShortVideoBinding
                lvi.layoutProgress.setProgress(progress)
            }
        })

        // One manager and one view are created here and reused for every page.
        mSeriesManager = DouYinSDK.getInstance().initSeriesLight(builder.build())
        mSeriesLayout = DouYinSDK.getInstance().createSeriesLightView(mLightViewConfig)
    }

    /**
     * Loading UI is hidden and pause UI is shown; the UI callbacks update the debug text and
     * mPlayStatus.
     */
    private val mLightViewConfig = SeriesLightViewConfig.Builder()
        .showLoadingUI(false)
        .showPauseUI(true) // 是否展示播放按钮
        .UIListener(object : SeriesLightUIListener {
            override fun onLoadingShow() {
                mBinding.tvInfo.text = "onLoadingShow"
                mPlayStatus = 0
            }

            override fun onLoadingDismiss() {
                Logger.i("onLoadingDismiss---")
                mBinding.tvInfo.text = "onLoadingDismiss"
                mPlayStatus = 1
                // Without a holder for the current page, neither the bar reset nor the
                // saved-progress seek happens.
                val holder = mBinding.viewpager.findViewHolderForAdapterPosition(mCurIndex) as? BaseViewHolder ?: return
                val lvi = mAdapter.getBinding(holder.itemView) as MgLviShortVideoBinding
                // The bar restarts at 0 for each new load; a saved value then moves playback back
                // to where the user left this series.
                lvi.layoutProgress.setProgress(0)
                val entity = mAdapter.data[mCurIndex]
                val sid = entity["series_id"].nlong()
                if (mMapProgress.containsKey(sid)) {
                    val progress = mMapProgress[sid]!!
                    Logger.i("play start: " + progress)
                    // The seek is deferred through Async.post instead of running inside the SDK
                    // callback, and it reads the map again then, using 0 if the entry is gone.
                    Async.post {
                        mSeriesManager?.seekTo(mMapProgress[sid] ?: 0)
                    }
                }
            }

            override fun onPauseShow() {
                mBinding.tvInfo.text = "onPauseShow"
                mPlayStatus = 2
            }

            override fun onPauseDismiss() {
                mBinding.tvInfo.text = "onPauseDismiss"
                mPlayStatus = 3
            }
        })
        .build()
}

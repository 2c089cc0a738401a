/*
 * Drives a search screen with a text field, a chip list of past keywords kept in preferences, and
 * a two-column grid of results loaded by the list base class. A keyword can be submitted by the
 * keyboard search action, the search button or a history chip. Each submission switches
 * layoutSearchContent to child 1, updates the stored history, points mLayout.mUrl at the search
 * endpoint and calls loadData. Emptying the field switches back to child 0. Each response is
 * unwrapped to data.subjects, and every result tile opens a detail page through a scheme link.
 */
package com.pelmebex.shortplay.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.appbase.Res
import com.pelmebex.alib.appbase.SpSettings
import com.pelmebex.alib.common.DrawableUtils
import com.pelmebex.alib.kotlin.click
import com.pelmebex.alib.kotlin.dp
import com.pelmebex.alib.kotlin.dpf
import com.pelmebex.alib.kotlin.get
import com.pelmebex.alib.kotlin.getColor
import com.pelmebex.alib.kotlin.number
import com.pelmebex.alib.kotlin.resize
import com.pelmebex.alib.kotlin.showIf
import com.pelmebex.alib.kotlin.space
import com.pelmebex.alib.kotlin.string
import com.pelmebex.alib.kotlin.toList
import com.pelmebex.alib.kotlin.vertical
import com.pelmebex.bidding.ManGoMobi
import com.pelmebex.bidding.listener.OnNativeExpressAdListener
import com.pelmebex.shortplay.R
import com.pelmebex.shortplay.databinding.MgLayoutSearchBinding
import com.pelmebex.shortplay.databinding.MgLviSearchBinding
import com.pelmebex.shortplay.ui.fragment.base.BindingListFragment
import com.pelmebex.shortplay.utils.Global
import com.pelmebex.start.server.MgMobi

class SearchFragment : BindingListFragment<MgLayoutSearchBinding, MgLviSearchBinding>() {


    /**
     * Insertion-ordered and duplicate-free, so first() is the oldest keyword; loadHistory replaces
     * this set with the stored copy each time it runs.
     */
    private var mHistoryData = LinkedHashSet<String>()

    override fun onInit() {
        super.onInit()

        mLayout.mRecyclerView.vertical(2)
        mLayout.mRecyclerView.space(intArrayOf(
            16.dp.toInt(),
            16.dp.toInt(),
            16.dp.toInt()
        ), intArrayOf(
            12.dp.toInt(),
            12.dp.toInt(),
            12.dp.toInt()
        ))

        // Pull-to-refresh is off; results load only when a keyword is submitted.
        mLayout.mRefreshLayout.isEnabled = false
        mLayout.setOnlyOnePage(false)
        // Tells the base list where the item array sits in each response: data.subjects.
        mLayout.mJsonConvertCallback = { it.get("data").get("subjects") }
        mBinding.ivSearchCancel.click {
            mBinding.etSearch.setText("")
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The cancel icon shows only while there is text; clearing the field, by typing or by
            // the cancel icon, returns the content switcher to child 0.
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivSearchCancel.showIf(mBinding.etSearch.length() > 0)
                if (mBinding.etSearch.length() == 0) {
                    mBinding.layoutSearchContent.displayedChild = 0
                }
            }
        })

        mBinding.etSearch.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearch()
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return@OnEditorActionListener false
            }
        )

        mBinding.tvSearch.click {
            onClickSearch()
        }

        mBinding.tvClearHistory.click {
            // The empty set is written to storage before loadHistory, since loadHistory rebuilds
            // the chips from storage, not from this field.
            mHistoryData.clear()
            SpSettings.putObject("search_history", mHistoryData)

            loadHistory()
        }

        loadHistory()

    }

    private fun loadAd() {
        ManGoMobi.getInstance()
            .nativeExpressAd(
                mActivity,
                Global.param.searchAdId,
                400,
                400,
                1,
                object : OnNativeExpressAdListener {
                    override fun onLoad() {
                        Logger.i("onLoad")
                    }

                    override fun onError(message: String) {
                        Logger.i("error: $message")
                    }

                    override fun onRenderSuccess(view: View?) {
                        mBinding.layoutAd.addView(view)
                    }

                    override fun onRenderFail() {

                    }

                    override fun onShow() {
                        Logger.i("onShow------")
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


    private fun onClickSearch() {
        // Whitespace-only input is ignored, but the untrimmed text is what gets stored and
        // searched.
        if (mBinding.etSearch.getText().trim().isEmpty()) return
        mBinding.layoutSearchContent.displayedChild = 1
        // Adding a keyword already in the set leaves it at its old position, unlike a chip tap,
        // which moves it to the end.
        mHistoryData.add(mBinding.etSearch.text.toString())
        // Caps history at 20 by evicting the oldest entries; with 21 stored, the first-inserted
        // one is removed.
        while (mHistoryData.size > 20) mHistoryData.remove(mHistoryData.first())
        SpSettings.putObject("search_history", mHistoryData)
        loadHistory()

        // getUrl encodes the keyword itself
        mLayout.mUrl = getUrl(mBinding.etSearch.text.toString())
        mLayout.loadData()

    }


    private fun loadHistory() {
        // Old chip views are dropped before the stored set is re-read, so the list is rebuilt from
        // scratch.
        mBinding.gdHistory.removeAllViews()
        mHistoryData = SpSettings.getObject<LinkedHashSet<String>>(
            "search_history",
            object : TypeToken<LinkedHashSet<String>>() {}.type
        ) ?: LinkedHashSet()
        // Reversed so the newest keyword appears first; a missing stored value yields no chips.
        for (i in mHistoryData.reversed()) {
            val tv = TextView(mActivity)
            tv.text = i
            tv.setPadding(10.dp.toInt(), 4.dp.toInt(), 10.dp.toInt(), 4.dp.toInt())
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tv.setTextColor(getColor(R.color.mg_color_t1))
            tv.background = DrawableUtils.getRoundSolid(
                getColor(R.color.mg_color_input),
                10.dpf
            )
            mBinding.gdHistory.addView(tv)
            setWorkClick(tv)
        }
    }

    private fun setWorkClick(textView: TextView) {
        // Setting the text fires afterTextChanged, which shows the cancel icon; the cursor is then
        // moved to the end.
        textView.click {
            mBinding.etSearch.setText(textView.text)
            mBinding.etSearch.setSelection(mBinding.etSearch.length())
            mBinding.layoutSearchContent.displayedChild = 1

            mLayout.mUrl = getUrl(mBinding.etSearch.text.toString())
            mLayout.loadData()

            // Remove then add moves the keyword to the newest position before it is saved and the
            // chips are rebuilt.
            mHistoryData.remove(textView.text.toString())
            mHistoryData.add(textView.text.toString())
            SpSettings.putObject("search_history", mHistoryData)
            loadHistory()
        }
    }

    private fun getUrl(kw: String): String {
        // Uri.encode escapes spaces, ampersands and other reserved characters so the keyword stays
        // one query value.
        return "https://api2.shortplay.example/api/wall/dylist?appId=YOUR_APP_ID&kw=${Uri.encode(kw)}"
    }

    override fun updateItem(vb: MgLviSearchBinding, entity: JsonElement, position: Int) {
        vb.tvTitle.text = entity["series_name"].string()
        vb.tvInfo.text = "${entity["seq_count"].number()}集全"

        // Two columns share the screen width minus 48dp, and the height keeps a 9:16 portrait
        // ratio; on a 1080px screen at density 3, 48dp is 144px, width is (1080-144)/2 = 468 and
        // height is 468*16/9 = 832.
        val itemWidth = (Res.screenX - 48.dp) / 2
        val itemHeight = itemWidth * 16 / 9

        vb.ivImage.resize(itemWidth, itemHeight)
        // cover with the highest style value, empty object if there is none
        val imgJson = entity["covers"].toList().maxByOrNull { it["style"].number() }
        val img = (imgJson ?: JsonObject())["url"].string()
        Glide.with(this)
            .load(img)
            .placeholder(ColorDrawable(getColor(R.color.mg_color_divider)))
            .transform(
                CenterCrop(),
                RoundedCorners(10.dp.toInt())
            )
            .into(vb.ivImage)

        vb.root.click {
            // The agreement string is encoded so it travels whole as the schema parameter of the
            // detail link.
            val url = Uri.encode(entity["short_play_agreement"].string())
            MgMobi.startActivity(
                mActivity,
                "ottapp://shortplay/detailV2?schema=$url"
            )
        }
    }


}

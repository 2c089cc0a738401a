/*
 * Builds the main screen: a content container with four child fragments, switched by a RadioLayout
 * tab bar. The screen starts on the tab given by the "index" parameter, which defaults to 0. Each
 * tab click makes the status bar transparent and drawn by the app over a fullscreen layout, then
 * switches the content if needed. The selected tab is saved in onSaveInstanceState under the same
 * key that onInit reads.
 */
package com.pelmebex.shortplay.ui.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.shortplay.databinding.MgLayoutMainBinding
import com.pelmebex.shortplay.ui.fragment.base.CenterFragment
import com.pelmebex.shortplay.ui.widget.RadioLayout

class MainFragment : HostBindingFragment<MgLayoutMainBinding>() {
    private val TAG = "MainFragment"

    override fun onInit() {
        super.onInit()

        // The array order sets the tab positions: 0 MainTopFragment, 1 FoundInfoFragment, 2
        // IntegralWallFragment, 3 CenterFragment. A tab position indexes straight into this array.
        val fragments = arrayOf(
            MainTopFragment::class.java,
            FoundInfoFragment::class.java,
            IntegralWallFragment::class.java,
            CenterFragment::class.java
        )

        val index: Int = getParam(PARAM_INDEX, 0)!!

        // Uses the same index as the tab bar, so the content and the selected tab begin in step.
        mBinding.layoutContent.create(childFragmentManager, fragments, null, index)

        mBinding.layoutTab.setOnItemClickListener(object : RadioLayout.OnItemClickListener {
            override fun onItemClick(position: Int, clicked: Boolean): Boolean {
                // The branches differ only in systemUiVisibility. Position 0 leaves out
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps light status icons over its content;
                // positions 1, 2 and 3 ask for dark icons.
                when(position){
                    0 -> {
                        val window = requireActivity().window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        // Alpha 00 makes the bar fully transparent.
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take
                        // effect.
                        window.statusBarColor = Color.parseColor("#00FFFFFF")
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. The assignment replaces
                        // any earlier flags rather than adding to them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }
                    }

                    2 -> {
                        val window = requireActivity().window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.parseColor("#00FFFFFF")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }

                    else -> {
                        val window = requireActivity().window
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.parseColor("#00FFFFFF")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }
                Log.d(TAG, "onItemClick: $position")
                // The content is switched only when the clicked position differs from the tab
                // bar's current one.
                if (mBinding.layoutTab.current != position) {
                    mBinding.layoutContent.setCurrentItem(position)
                }
                return false
            }
        })
        // Selects the tab that matches the content's starting index.
        mBinding.layoutTab.setCurrentItem(index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected tab under PARAM_INDEX, the key onInit passes to getParam.
        outState.putInt(PARAM_INDEX, mBinding.layoutTab.current)
    }

    companion object {
        private const val PARAM_INDEX = "index"
    }
}

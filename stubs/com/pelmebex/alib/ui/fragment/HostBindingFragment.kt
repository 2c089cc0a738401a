/* Stand-in for the MgMobi short-play SDK's base fragment (com.pelmebex.alib; not served), written from the app's calls. */
package com.pelmebex.alib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.pelmebex.alib.utils.ViewBindingUtils

/**
 * A fragment whose view is the binding named by its type argument: the view is inflated through
 * ViewBindingUtils, then onInit runs with the binding, the activity and the arguments at hand.
 */
abstract class HostBindingFragment<VB : ViewBinding> : Fragment() {
    protected lateinit var mBinding: VB
    protected lateinit var mActivity: FragmentActivity
    protected var mBundle: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ViewBindingUtils.viewBindingJavaClass(inflater, container, null, javaClass)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity()
        mBundle = arguments
        onInit()
    }

    open fun onInit() {
    }
}

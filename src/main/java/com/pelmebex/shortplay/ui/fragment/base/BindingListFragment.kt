/*
 * Base class for fragments whose page is a list: onInit builds an SSimpleAdapter for the item
 * binding type and wraps the root view in a RecyclerLayout. Each row is filled by the subclass's
 * updateItem. Both lateinit fields can be used only after onInit has run.
 */
package com.pelmebex.shortplay.ui.fragment.base

import androidx.viewbinding.ViewBinding
import com.google.gson.JsonElement
import com.pelmebex.alib.sadapter.SSimpleAdapter
import com.pelmebex.alib.ui.fragment.HostBindingFragment
import com.pelmebex.alib.utils.ViewBindingUtils
import com.pelmebex.shortplay.ui.widget.RecyclerLayout

abstract class BindingListFragment<VB : ViewBinding, LVB : ViewBinding> : HostBindingFragment<VB>() {
    protected lateinit var mAdapter: SSimpleAdapter<LVB>
    protected lateinit var mLayout: RecyclerLayout

    override fun onInit() {
        super.onInit()
        // Index 1 asks ViewBindingUtils for the second type argument, which in this declaration is
        // LVB, the row binding.
        mAdapter = SSimpleAdapter<LVB>(
            ViewBindingUtils.getClassVB(javaClass, 1),
            ::updateItem
        )
        mLayout = RecyclerLayout(
            mBinding.root,
            mAdapter,
            false
        )
    }

    abstract fun updateItem(vb: LVB, entity: JsonElement, position: Int)

}

/*
 * A FrameLayout that keeps one fragment per page class and switches pages by hiding and showing
 * them instead of replacing them, so each page keeps its state. create must be called first. It
 * stores the classes, the arguments and the FragmentManager, then runs one transaction that shows
 * or adds page cur and hides the others. Fragments are found by the tag TAG plus their index, so
 * getItem reuses fragments the manager restored instead of making duplicates. Hidden pages are
 * capped at STARTED, so only the current page can reach RESUMED.
 */
package com.pelmebex.shortplay.ui.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

class ContentLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private lateinit var mClsNames: Array<Class<*>>
    private var mCount : Int = 0
    private var mArguments: Array<Bundle?>? = null

    private var mCurrent: Int = 0
    private var mFragments: Array<Fragment?>? = null
    private lateinit var mFm: FragmentManager

    /**
     * On a first call no page exists in the manager yet, so the hide calls find nothing and only
     * cur is added. Other pages are created the first time setCurrentItem reaches them.
     */
    fun create(fm: FragmentManager, clsNames: Array<Class<*>>, arguments: Array<Bundle?>? = null, cur: Int = 0) {
        mClsNames = clsNames
        mArguments = arguments
        mCount = clsNames.size
        mFm = fm

        val ft = fm.beginTransaction()
        for (position in 0 until mCount){
            if(position != cur){
                hide(ft,position)
            }else{
                show(ft,position)
            }
        }
        // commitNow runs at once, so a later findFragmentByTag already sees the fragments added
        // here.
        ft.commitNow()
        mCurrent = cur
    }

    fun setCurrentItem(current: Int){
        // Choosing the page that is already current does nothing and starts no transaction.
        if(mCurrent == current){
            return
        }
        val ft = mFm.beginTransaction()
        hide(ft,mCurrent)
        show(ft,current)
        ft.commitNow()
        mCurrent = current
    }

    private fun hide(ft: FragmentTransaction, current: Int){
        // A page that was never added has no tag match, and a page that is already hidden is
        // skipped.
        val fragment = mFm.findFragmentByTag(TAG +current)
        if(fragment != null && !fragment.isHidden){
            ft.hide(fragment)
            // Hidden pages are capped at STARTED so only the visible one is resumed
            ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }

    private fun show(ft: FragmentTransaction, current: Int){
        val fragment = getItem<Fragment>(current)
        // A new fragment is added into this layout's own id under its index tag. An existing
        // fragment is shown and has its cap raised back to RESUMED. For example, after create with
        // cur 0, setCurrentItem(2) caps page 0 at STARTED and adds page 2.
        if(!fragment.isAdded){
            ft.add(id,fragment, TAG+current)
        }else{
            ft.show(fragment)
            ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
    }

    /**
     * The fragment is looked up first in the cache, then in the manager by tag, and only then made
     * new. The cast to T is unchecked, and a position outside 0 until mCount throws.
     */
    fun <T : Fragment> getItem(position: Int): T {
        if (mFragments == null) {
            mFragments = arrayOfNulls(mCount)
        }
        var fragment = mFragments!![position]
        if(fragment == null) {
            fragment = mFm.findFragmentByTag(TAG + position)
        }

        if(fragment == null) {
            fragment = Fragment.instantiate(context, mClsNames[position].name, getArgument(position))
        }
        mFragments!![position] = fragment

        return fragment as T
    }
    /**
     * Returns null when create got no arguments array.
     */
    fun getArgument(position: Int): Bundle? {
        mArguments?.let {
            return it[position]
        }
        return null
    }

    fun <T : Fragment> getCurretItem(): T {
        return getItem(mCurrent)
    }

    companion object {
        /**
         * The index is appended to this prefix, so page 0 gets the tag "<class name>:0".
         */
        private val TAG: String = ContentLayout::class.java.name + ":"
    }
}

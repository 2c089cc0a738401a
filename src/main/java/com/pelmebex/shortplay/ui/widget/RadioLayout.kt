/*
 * A linear layout whose direct children behave as a single-choice group. A click on a child goes
 * through setCurrentItem, which selects that child and clears the one selected before. The
 * starting index, and whether clicking the selected child clears it, come from XML attributes. A
 * listener can block any change by returning true, and subclasses react to real changes in
 * onSelectItemChanged.
 */
package com.pelmebex.shortplay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelmebex.alib.ui.widget.twidget.TLinearLayout
import com.pelmebex.shortplay.R

open class RadioLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TLinearLayout(context, set, defStyleAttr) {
    /**
     * -1 means no child is selected.
     */
    private var current = -1
    private var mSelfCancel = false

    init {
        context.obtainStyledAttributes(set, R.styleable.RadioLayout, 0, 0).apply {
            mSelfCancel = getBoolean(R.styleable.RadioLayout_rl_selfCancel, false)
            current = getInteger(R.styleable.RadioLayout_rl_selectIndex, -1)
            recycle()
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, clicked: Boolean): Boolean
    }

    fun getCurrent(): Int {
        return current
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val childCount = childCount
        // An index from XML outside the range of children is ignored, and nothing is selected.
        if (current in 0 until childCount){
            getChildAt(current).setSelected(true)
        }

        setInnerClick()
    }

    /**
     * Only children present at this call get listeners, so children added later need another call.
     * Each listener captures its own index i.
     */
    fun setInnerClick() {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener(View.OnClickListener { setCurrentItem(i, true) })
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, clicked: Boolean = false) {
        // The listener is asked before anything changes. clicked is true for taps and false for
        // calls from code.
        if (mOnItemClickListener != null && mOnItemClickListener!!.onItemClick(index, clicked)) {
            return
        }
        // index must be a valid child index, because it is passed to getChildAt without a range
        // check.
        if (index != current) {
            getChildAt(index).isSelected = true
            if (current in 0 until childCount) {
                getChildAt(current).isSelected = (false)
            }
            current = index
            onSelectItemChanged()
        } else {
            // Choosing the same index selects the child again if something cleared it. Otherwise,
            // with rl_selfCancel set, it clears the child: for example, with current 2, tapping
            // child 2 sets current to -1.
            if (!getChildAt(current).isSelected) {
                getChildAt(current).isSelected = (true)
                onSelectItemChanged()
            } else if (mSelfCancel) {
                getChildAt(current).isSelected = (false)
                current = -1
                onSelectItemChanged()
            }
        }
    }

    /**
     * Called only when the selection really changes; the default does nothing.
     */
    protected open fun onSelectItemChanged() {

    }

}

/* Stand-in for the MgMobi short-play SDK's view extensions (com.pelmebex.alib; not served), written from the app's calls. */
package com.pelmebex.alib.kotlin

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

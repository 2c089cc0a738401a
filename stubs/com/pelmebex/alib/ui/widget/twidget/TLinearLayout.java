/* Stand-in for the MgMobi short-play SDK's LinearLayout base (com.pelmebex.alib; not served), written from the app's calls. */
package com.pelmebex.alib.ui.widget.twidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TLinearLayout extends LinearLayout {
    public TLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

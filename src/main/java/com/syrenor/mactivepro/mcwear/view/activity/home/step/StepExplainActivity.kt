/*
 * Shows a static step explanation screen: getLayoutResID supplies the layout, and initDatas fills
 * that layout's text view.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step

import android.widget.TextView

import com.syrenor.mactivepro.R
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity

class StepExplainActivity :BaseActivity(){

        override fun initDatas() {
                var textView = findViewById<TextView>(R.id.tv_step_explain)
                // The text reads as the app name, then " APP ", then the step explanation string.
                textView.text = String.format("${getString(R.string.app_name)} APP " + getString(R.string.str_step_explain1))
        }
        override fun getLayoutResID() = R.layout.activity_step_explain
}

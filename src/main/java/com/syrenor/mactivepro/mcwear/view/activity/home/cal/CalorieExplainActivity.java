/*
 * Displays the activity_calorie_explain layout and nothing else, since initDatas loads no data and
 * sets up no views.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class CalorieExplainActivity extends BaseActivity{
    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_calorie_explain;
    }
}

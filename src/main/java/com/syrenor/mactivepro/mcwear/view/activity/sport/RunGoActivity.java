/*
 * Shows a countdown before a run and then opens the running screen. initDatas reads KEY_ID and
 * KEY_TITLE from the launching intent and copies them into a bundle. It then starts a MyCountTimer
 * of 4000 ms with 1000 ms steps, bound to mBtnCount and given the text "GO". When the timer
 * finishes and the activity is not finishing, it clears stored run and pace keys, records the
 * start time and replaces itself with the Google or Gaode running activity according to MAP_TYPE.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.example.basic.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.MyCountTimer;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

public class RunGoActivity extends BaseActivity {

    @BindView(R.id.btn_count)
    Button mBtnCount;

    /**
     * Set to -1 when the intent carries no KEY_ID extra.
     */
    private int KEY_ID;
    private String KEY_TITLE;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_run_go;
    }




    @Override
    protected void initDatas() {
        KEY_ID = getIntent().getIntExtra("KEY_ID", -1);
        KEY_TITLE = getIntent().getStringExtra("KEY_TITLE");
        // The bundle is built before the timer starts so the anonymous onFinish can capture it and
        // pass it on.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE",KEY_TITLE);
        bundle.putInt("KEY_ID",KEY_ID);
        // The total is 4000 ms with a tick every 1000 ms, so onFinish runs about four seconds
        // after start.
        new MyCountTimer(4000, 1000, mBtnCount, "GO") {
            @Override
            public void onFinish() {
                super.onFinish();
                // If the user left during the countdown, the method returns before any stored data
                // is reset and no running screen opens.
                if (RunGoActivity.this.isFinishing()) {
                    return;
                }
                PreferencesHelper.remove("location");
                PreferencesHelper.remove("run");
                PreferencesHelper.remove("run_google");
                //移除配速
                SPUtils.getInstance().remove("sport_pace");
                // The current time, formatted by DateUtil.getLong2String, is saved under RUN_KEY.
                PreferencesHelper.saveData("RUN_KEY", DateUtil.getLong2String((System.currentTimeMillis())));
                int MAP_TYPE = PreferencesHelper.getInt("MAP_TYPE");
                // Only the value 1 selects GoogleRunningActivity; any other value, including
                // whatever getInt returns for a missing key, opens GaodeRunningActivity.
                if (MAP_TYPE == 1) {
                    RunGoActivity.this.toTargetActivityFinish(GoogleRunningActivity.class,bundle);
                } else {
                    RunGoActivity.this.toTargetActivityFinish(GaodeRunningActivity.class,bundle);
                }
            }
        }.start();
    }
}

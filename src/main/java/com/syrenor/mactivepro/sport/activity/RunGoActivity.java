/*
 * Shows a countdown on a text view and then opens the running screen. onCreate reads the GPS flag
 * and sport type from the launching intent, then starts a timer. When the timer finishes, it puts
 * both values in a bundle and hands off through TargetActivityHelper to one of two running
 * activities, chosen by a build-channel flag. Backing out during a GPS sport sends a status to the
 * GPS worker, and destroying the activity cancels the timer.
 */
package com.syrenor.mactivepro.sport.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.activity.sport.helper.GPSSportWorker;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.sport.helper.TargetActivityHelper;
import com.syrenor.mactivepro.util.MyCountTimer;

public class RunGoActivity extends BaseActivity {
    @BindView(R.id.btn_count)
    TextView mBtnCount;

    private MyCountTimer myCountTimer;
    private boolean isGpsStart;//是否GPS开启
    /**
     * Sport type from the intent; -1 when the extra is absent.
     */
    private int keyType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();

        initView();
    }

    private void getIntentData() {
        isGpsStart = getIntent().getBooleanExtra("IS_GPS_START", false);
        keyType = getIntent().getIntExtra("KEY_TYPE", -1);
    }

    private void initView() {
        // Counts down 4000 ms in 1000 ms steps on mBtnCount, passing "GO" to the timer as given.
        myCountTimer = new MyCountTimer(4000, 1000, mBtnCount, "GO") {
            @Override
            public void onFinish() {
                super.onFinish();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_GPS_START", isGpsStart);
                bundle.putInt("KEY_TYPE", keyType);
                // A true flag picks GaodeRunningActivity; otherwise GoogleRunningActivity gets the
                // same bundle.
                if (ChannelBuildConstant.gaodeOrGoogle) {
                    TargetActivityHelper.toTargetActivityFinish(RunGoActivity.this, GaodeRunningActivity.class, bundle);
                } else {
                    TargetActivityHelper.toTargetActivityFinish(RunGoActivity.this, GoogleRunningActivity.class, bundle);
                }
            }
        };

        myCountTimer.start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports status 6 only when the device supports GPS sports and keyType is a GPS sport, so
        // a -1 type only reaches isGPSSport and is never sent.
        if (SportConvertUtils.isIsSupportGPSSport() && SportConvertUtils.isGPSSport(keyType)) {
            GPSSportWorker.getInstance().sendGPSStatus(6, keyType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown along with the activity; the field is then nulled.
        myCountTimer.cancel();
        myCountTimer = null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_run_go;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This screen has no presenter.
        return null;
    }
}

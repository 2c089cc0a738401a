/*
 * Lets the user set a daily step target on a seek bar in units of 1000 steps. The value is shown
 * and sent to the watch on every change, but it is saved under "target_step_num_data" only when a
 * drag ends.
 */
package com.syrenor.mactivepro.ui.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;

//目标设置
public class TargetActivity extends BaseActivity {

    @BindView(R.id.sb_target)
    SeekBar sbTarget;
    @BindView(R.id.tv_target_step)
    TextView tvTargetStep;
    /**
     * Steps per seek bar tick; progress 10 means 10000 steps.
     */
    private int targetUnit = 1000;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_target;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        int targetValue = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        tvTargetStep.setText(String.valueOf(targetValue));
        // The default of 10000 gives progress 10; a stored value that is not a multiple of 1000 is
        // truncated, so 10500 also gives 10. The listener is attached after this call, so showing
        // the stored value does not resend it to the watch.
        sbTarget.setProgress(targetValue / targetUnit);
        sbTarget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTargetStep.setText("" + targetUnit * i);
                 ProtocolUtil.getInstance().setTargetStep(targetUnit * i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The watch was already updated for each intermediate value; only the value at the
                // end of the drag is persisted.
                SPUtils.getInstance().putInt("target_step_num_data", targetUnit * progress);
            }
        });
    }
}

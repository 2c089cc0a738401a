/*
 * Lets the user choose a step target on a picker whose zero-based position p stands for (p + 1) *
 * 1000 steps. The picker's listener keeps pos current, and the top-right button saves the value,
 * sends it to the watch, shows a toast and closes the screen.
 */
package com.syrenor.mactivepro.ui.activity;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.widget.pickerdialog.UserTargetPicker;

//目标设置
public class TargetSettingActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.user_target_picker)
    UserTargetPicker userTargetPicker;

    private int pos;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_target_setting;
    }

    @Override
    protected void initDatas() {
        topView.setIvRightImage(R.mipmap.ic_right_compile);
        topView.setOnRightClickListener(v -> {
            // Nothing is saved unless this button is pressed; leaving the screen any other way
            // discards the picker choice.
            SPUtils.getInstance().putInt("target_step_num_data", (pos + 1) * 1000);
            showToastShort(BaseApplication.getContext().getResources().getString(R.string.modify_succ));
            ProtocolUtil.getInstance().setTargetStep((pos + 1) * 1000);
            finish();
        });
        int targetValue = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        // Converts steps to a picker position: 10000 gives 9. Anything below 2000 clamps to 0, for
        // example 500 / 1000 - 1 = -1, which becomes 0, or 1000 steps.
        pos = Math.max(0, targetValue / 1000 - 1);
        userTargetPicker.setSelectedTarget(pos);
        userTargetPicker.setOnTargetSelectedListener(target -> this.pos = target);

    }
}

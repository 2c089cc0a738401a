/*
 * Screen for entering a blood-pressure reading using two scroll rulers, one for the high value and
 * one for the low value. Each ruler's scroll-selection callback rewrites its matching TextView
 * with a label, the picked value and the unit, built by getBPString. Tapping the date row opens a
 * date picker dialog.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.widget.pickerdialog.FetalDateDialog;
import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

public class BPInputActivity extends BaseActivity {

    @BindView(R.id.tv_bp_date)
    TextView tvBPDate;
    @BindView(R.id.tv_bp_time)
    TextView tvBPTime;
    @BindView(R.id.srl_high)
    ScrollRulerLayout srlHigh;
    @BindView(R.id.srl_low)
    ScrollRulerLayout srlLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBPHigh;
    @BindView(R.id.tv_bp_low)
    TextView tvBPLow;

    @Override
    protected void initDatas() {
        // The high ruler spans 40 to 220 and starts at 100; the low ruler spans 30 to 200 and
        // starts at 90. The third setScope argument is passed through as ScrollRulerLayout defines
        // it.
        srlHigh.setScope(40, 220, 10);
        srlHigh.setCurrentItem("100");
        srlLow.setScope(30, 200, 10);
        srlLow.setCurrentItem("90");
        // Each callback receives the selected ruler value as a string and writes it only to its
        // own TextView.
        srlHigh.setScrollSelected(rulerValue -> tvBPHigh.setText(getBPString("高压", rulerValue, "mmHg")));
        srlLow.setScrollSelected(rulerValue -> tvBPLow.setText(getBPString("低压", rulerValue, "mmHg")));
    }

    /**
     * Chains the label, the value and the unit with relative sizes 0.5, 1.0 and 0.5. For a value
     * of "120", the number shows at twice the size of the label and "mmHg" around it.
     */
    private SpannableStringBuilder getBPString(String type, String value, String unit) {
        return SpannableStringUtil.create().setText(type).setRelativeSize(0.5f)
                .setText(value).setRelativeSize(1.0f)
                .setText(unit).setRelativeSize(0.5f).build();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bpinput;
    }

    @OnClick({R.id.ll_bp_date, R.id.ll_bp_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bp_date:
                showDate();
                break;
            case R.id.ll_bp_time:
                break;
        }
    }

    private void showDate() {
        FetalDateDialog remindDateDialog = new FetalDateDialog(getActivity()) {

            @Override
            public void positiveSelect(String date) {

            }
        };
        remindDateDialog.show();
    }
}

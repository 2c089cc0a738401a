/*
 * Lets the user choose how long a FastBean's persist time lasts: either always, stored as 0, or a
 * custom number of days picked on a scroll ruler. The FastBean comes in as a serializable extra,
 * and its current value sets the checkboxes, the ruler position and the day label. The two
 * checkboxes are kept mutually exclusive through onCheckedChanged, which also shows or hides the
 * ruler and writes the value. The finish button returns the persist time as a string with result
 * code 1000.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

public class PersistTimeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.checkbox_always)
    CheckBox checkboxAlways;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.checkbox_custom)
    CheckBox checkboxCustom;

    private FastBean fastBean;
    @BindView(R.id.srl_high)
    ScrollRulerLayout srlHigh;
    @BindView(R.id.ll_high)
    LinearLayout llHigh;
    @BindView(R.id.fill_complete)
    FilletButton fillComplete;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_persist_time;
    }

    /**
     * Counts ruler selection callbacks so that exactly the second one is ignored.
     */
    private int num = 0;

    @Override
    protected void initDatas() {

        // The ruler offers values from 1 to 365.
        srlHigh.setScope(1, 365, 10);
        srlHigh.setScrollSelected(data -> {
            // Every callback except the second updates the label and the bean; a selected value of
            // "30" sets persistTime to 30 through Integer.valueOf.
            num++;
            if (num == 2) {
                return;
            }
            tvDay.setText(data);
            fastBean.setPersistTime(Integer.valueOf(data));
        });

        fastBean = (FastBean) getIntent().getSerializableExtra("fastBean");
        // A persist time of 0 means "always": the ruler is hidden but preset to 10, so switching
        // to custom starts at 10 days.
        if (fastBean.getPersistTime() == 0) {
            checkboxAlways.setChecked(true);
            checkboxCustom.setChecked(false);
            srlHigh.setVisibility(View.GONE);
            llHigh.setVisibility(View.GONE);
            srlHigh.setCurrentItem("10");
            srlHigh.selected("10");
            tvDay.setText("10");
        } else {
            tvDay.setText(String.valueOf(fastBean.getPersistTime()));
            checkboxAlways.setChecked(false);
            checkboxCustom.setChecked(true);
            srlHigh.setVisibility(View.VISIBLE);
            llHigh.setVisibility(View.VISIBLE);
            srlHigh.setCurrentItem(String.valueOf(fastBean.getPersistTime()));
            srlHigh.selected(String.valueOf(fastBean.getPersistTime()));
            tvDay.setText(String.valueOf(fastBean.getPersistTime()));
        }

        // Listeners are attached only after the initial checked states are set, so setting up the
        // screen does not fire onCheckedChanged.
        checkboxAlways.setOnCheckedChangeListener(this);
        checkboxCustom.setOnCheckedChangeListener(this);

        fillComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the value as text; 0 stands for "always".
                intent.putExtra("persist", String.valueOf(fastBean.getPersistTime()));
                setResult(1000, intent);
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_always:
                // Setting the other box fires its listener in turn; that listener sets this box to
                // the value it already has, which raises no further callback, so the recursion
                // stops after one step.
                this.checkboxCustom.setChecked(!isChecked);
                if (isChecked) {
                    srlHigh.setVisibility(View.GONE);
                    llHigh.setVisibility(View.GONE);
                    fastBean.setPersistTime(0);
                } else {
                    srlHigh.setVisibility(View.VISIBLE);
                    llHigh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.checkbox_custom:
                this.checkboxAlways.setChecked(!isChecked);
                if (!isChecked) {
                    srlHigh.setVisibility(View.GONE);
                    llHigh.setVisibility(View.GONE);
                } else {
                    srlHigh.setVisibility(View.VISIBLE);
                    llHigh.setVisibility(View.VISIBLE);
                    // Custom mode takes its value from the day label, which always holds the last
                    // ruler value or the initial number.
                    fastBean.setPersistTime(Integer.valueOf(tvDay.getText().toString()));
                }
                break;
        }
    }
}

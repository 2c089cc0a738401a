/*
 * Shows the explanation page for one sleep measure, chosen by the sleepType intent extra, using
 * the SleepExplain passed as the sleepData extra. initDatas first sets the reference text and
 * colours a status label from the explain object's status. It then hands off to one of four
 * handlers, each of which sets the page title, the headline value and two title-and-text pairs
 * from string resources. Total sleep is shown as hours and minutes through a styled span, while
 * deep sleep, light sleep and awake time are shown as whole percentages.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SleepExplain;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class SleepDataActivity extends BaseActivity {
    @BindView(R.id.topView)
    CommonTopView commonTopView;
    @BindView(R.id.tv_sleep_data_time)
    TextView tvSleepDataTime;
    @BindView(R.id.tv_sleep_data_reference)
    TextView tvSleepDataReference;
    @BindView(R.id.tv_sleep_data_status)
    TextView tvSleepDataStatus;
    @BindView(R.id.tv_sleep_data_title1)
    TextView tvSleepDataTitle1;
    @BindView(R.id.tv_sleep_data_title2)
    TextView tvSleepDataTitle2;
    @BindView(R.id.tv_sleep_data_content1)
    TextView tvSleepDataContent1;
    @BindView(R.id.tv_sleep_data_content2)
    TextView tvSleepDataContent2;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep_data;
    }

    @Override
    protected void initDatas() {
        // A missing sleepType falls back to 0, the total-sleep page. A missing sleepData leaves
        // every view with its layout defaults.
        int sleepType = getIntent().getIntExtra("sleepType", 0);
        SleepExplain sleepExplain = (SleepExplain) getIntent().getSerializableExtra("sleepData");
        if (sleepExplain != null) {
            //状态点
            tvSleepDataReference.setText(sleepExplain.getReference());
            // Status 2 maps to high in red and 1 to normal in green. Any other value, including 0
            // or a negative number, maps to low in blue.
            if (sleepExplain.getStatus() == 2) {
                tvSleepDataStatus.setText(getString(R.string.str_high_side));
                tvSleepDataStatus.setTextColor(Color.parseColor("#EB3946"));
            } else if (sleepExplain.getStatus() == 1) {
                tvSleepDataStatus.setText(getString(R.string.str_normal));
                tvSleepDataStatus.setTextColor(Color.parseColor("#76C25F"));
            } else {
                tvSleepDataStatus.setText(getString(R.string.str_low));
                tvSleepDataStatus.setTextColor(Color.parseColor("#4496F2"));
            }

            // A sleepType outside 0 to 3 matches no case, so only the reference and status get
            // filled in and the title and texts keep their layout defaults.
            switch (sleepType) {
                case 0://总睡眠
                    dealWithSleep(sleepExplain);
                    break;
                case 1://深睡
                    dealDeepSleep(sleepExplain);
                    break;
                case 2://浅睡
                    dealLightSleep(sleepExplain);
                    break;
                case 3://清醒
                    dealAwokenSleep(sleepExplain);
                    break;
            }
        }
    }

    private void dealAwokenSleep(SleepExplain sleepExplain) {
        commonTopView.setTitle(getString(R.string.str_sobering_ratio));
        int sleepData = sleepExplain.getSleepData();
        // The value is shown as a whole percentage, so 23 becomes "23%"; the doubled percent sign
        // produces the literal sign.
        tvSleepDataTime.setText(String.format("%d%%", sleepData));
        tvSleepDataTitle1.setText(getString(R.string.str_night_awaken1));
        tvSleepDataTitle2.setText(getString(R.string.str_how_to_improve_sleep));
        tvSleepDataContent1.setText(getString(R.string.str_night_awaken1_explain));
        tvSleepDataContent2.setText(getString(R.string.str_how_to_improve_sleep_explain));
    }

    private void dealLightSleep(SleepExplain sleepExplain) {
        commonTopView.setTitle(getString(R.string.str_light_sleep_ratio));
        int sleepData = sleepExplain.getSleepData();
        //时间
        tvSleepDataTime.setText(String.format("%d%%", sleepData));

        tvSleepDataTitle1.setText(getString(R.string.str_what_light_sleep1));
        tvSleepDataTitle2.setText(getString(R.string.str_how_to_improve_light_sleep2));
        tvSleepDataContent1.setText(getString(R.string.str_what_light_sleep1_explain));
        tvSleepDataContent2.setText(getString(R.string.str_how_to_improve_light_sleep2_explain));

    }

    private void dealDeepSleep(SleepExplain sleepExplain) {
        //深睡占比
        int sleepData = sleepExplain.getSleepData();
        commonTopView.setTitle(getString(R.string.str_deep_sleep_ratio));
        //时间
        tvSleepDataTime.setText(String.format("%d%%", sleepData));

        tvSleepDataTitle1.setText(getString(R.string.str_what_deep_sleep1));
        tvSleepDataTitle2.setText(getString(R.string.str_how_to_have_sufficient_deep_sleep1));
        tvSleepDataContent1.setText(getString(R.string.str_what_deep_sleep1_explain));
        tvSleepDataContent2.setText(getString(R.string.str_how_to_improve_light_sleep2_explain));
    }

    private void dealWithSleep(SleepExplain sleepExplain) {
        commonTopView.setTitle(getString(R.string.str_night_sleep));
        //时间
        int sleepData = sleepExplain.getSleepData();
        // sleepData is treated as minutes and split by integer division and remainder. For
        // example, 450 gives "7" with the hours unit and "30" with the minutes unit, and 45 gives
        // "0" and "45".
        tvSleepDataTime.setText(getStepString(sleepData / 60 + "", getString(R.string.snapshot_h), sleepData % 60 + "", getString(R.string.str_minute)));
        tvSleepDataTitle1.setText(getString(R.string.str_night_sleep_standard1));
        tvSleepDataTitle2.setText(getString(R.string.str_sleep_structure2));

        tvSleepDataContent1.setText(getString(R.string.str_night_sleep_standard1_explain));
        tvSleepDataContent2.setText(getString(R.string.str_sleep_structure2_explain));

    }


    //数字与单位使用不同的字体大小和颜色
    private SpannableStringBuilder getStepString(String stepOne, String unitOne, String stepTwo, String unitTwo) {
        // Appends the two number-and-unit pairs in order. Each number gets a relative size of 1.0,
        // and each unit gets a relative size of 0.5 and a grey colour.
        return SpannableStringUtil.create()
                .setText(stepOne + "")
                .setRelativeSize(1.0f)
                .setText(unitOne)
                .setRelativeSize(0.5f)
                .setTextColor(Color.parseColor("#9899A4"))
                .setText(stepTwo + "")
                .setRelativeSize(1.0f)
                .setText(unitTwo)
                .setRelativeSize(0.5f)
                .setTextColor(Color.parseColor("#9899A4"))
                .build();
    }
}

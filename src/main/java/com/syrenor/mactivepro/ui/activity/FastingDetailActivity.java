/*
 * Lets the user review and adjust one fasting plan before saving it. The plan type arrives as an
 * index from 0 to 4 that picks the header image, title and texts from parallel arrays. The plan
 * itself is either passed in or built with defaults, and its end time is then derived from the
 * type's eating hours. The hour buttons, the start and end pickers and the frequency screen each
 * change the shared fastBean, and setFastDataUi redraws the texts that depend on it. Saving sends
 * the plan through LightFastModel and, on success, opens the countdown screen with it and closes
 * this one.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.statuesbar.StatusBarUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LightFastModel;
import com.syrenor.mactivepro.widget.pickerdialog.HourMinuteDialog;

public class FastingDetailActivity extends BaseActivity {

    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;
    @BindView(R.id.iv_fast)
    ImageView ivFast;
    @BindView(R.id.tv_fast_title)
    TextView tvFastTitle;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.ll_custom_bg)
    LinearLayout llCustomBg;
    @BindView(R.id.tv_fast_content)
    TextView tvFastContent;
    @BindView(R.id.tv_fast_time_fast)
    TextView tvFastTimeFast;
    @BindView(R.id.tv_fast_detail_content)
    TextView tvFastDetailContent;
    @BindView(R.id.tv_mode_description_detail)
    TextView tvModeDescriptionDetail;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_execution_frequency)
    TextView tvExecutionFrequency;
    @BindView(R.id.tv_persist_time)
    TextView tvPersistTime;
    @BindView(R.id.tv_fasting_period)
    TextView tvFastingPeriod;
    @BindView(R.id.tv_eating_period_detail)
    TextView tvEatingPeriodDetail;
    @BindView(R.id.tv_fast_start_time)
    TextView tvFastStartTime;
    @BindView(R.id.tv_fast_end_time)
    TextView tvFastEndTime;
    @BindView(R.id.sw_enable_reminder)
    Switch swEnableReminder;
    /**
     * Index 0 to 4 into the arrays below, where 4 is the custom plan.
     */
    private int fastType;
    /**
     * Eating window length in whole hours; the pickers and the plus and minus buttons keep start
     * and end this far apart.
     */
    private int times = 8;
    private int[] topBg = {R.drawable.fast_top1, R.drawable.fast_top2, R.drawable.fast_top3, R.drawable.fast_top4, R.drawable.fast_top5};
    private int[] fastRes = {R.mipmap.ic_fast_induction, R.mipmap.ic_fast_advanced, R.mipmap.ic_fast_hight, R.mipmap.ic_fast_challenge, R.mipmap.ic_fast_custom};
    private int[] titles = {R.string.str_induction_title, R.string.str_advanced_title, R.string.str_high_title, R.string.str_challenge_title, R.string.str_custom_title};
    /**
     * Only four entries, so the custom plan reuses index 1 here.
     */
    private int[] fastTime = {R.string.str_induction_time, R.string.str_advanced_time, R.string.str_high_time, R.string.str_challenge_time};
    private int[] contents = {R.string.str_induction_content_detail, R.string.str_advanced_content_detail, R.string.str_high_content_detail, R.string.str_challenge_content_detail, R.string.str_custom_content_detail};

    /**
     * Short day names in the same Monday-to-Sunday order as the flags in the plan's week string.
     */
    private int[] mDayIds = {R.string.monday_short, R.string.tuesday_short, R.string.wednesday_short, R.string.thursday_short, R.string.friday_short, R.string.saturday_short, R.string.sunday_short};

    private FastBean fastBean;

    /**
     * Compared with the result code, not the request code, in onActivityResult; FrequencyCode also
     * serves as the request code for the frequency screen.
     */
    private int persistCode = 1000;
    private int FrequencyCode = 1001;

    LightFastModel lightFastModel = new LightFastModel();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fasting_detail;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);

        fastBean = (FastBean) getIntent().getSerializableExtra("fastBean");
        // fastType defaults to 0 and must stay within 0 to 4, the size of the arrays it indexes.
        fastType = getIntent().getIntExtra("fastType", 0);
        tvTimes.setText("8" + getString(R.string.str_hour));
        llTopBg.setBackgroundResource(topBg[fastType]);
        ivFast.setImageResource(fastRes[fastType]);
        tvFastTitle.setText(titles[fastType]);
        tvFastContent.setText(contents[fastType]);
        if (fastType == 4) {
            llCustomBg.setVisibility(View.VISIBLE);
            tvFastDetailContent.setText(fastTime[1]);
        } else {
            tvFastDetailContent.setText(fastTime[fastType]);
            llCustomBg.setVisibility(View.GONE);
        }

        // Without a passed plan, a default one is built that runs every day, has no fixed duration
        // (persist 0 shows as "always") and starts at 09:00.
        if (fastBean == null) {
            fastBean = new FastBean();
            fastBean.setPersistTime(0);
            fastBean.setType(fastType);
            fastBean.setWeek("1,1,1,1,1,1,1");
            fastBean.setStartTime("09:00");
        }
        // Each case sets the eating hours and writes an end time of 09:00 plus those hours, e.g.
        // type 2 gives 6 hours and 15:00; this also replaces the end time of a plan passed in.
        switch (fastType) {
            case 0:
                times = 10;
                fastBean.setEndTime("19:00");
                tvModeDescriptionDetail.setText(R.string.str_mode_description_detail);
                break;
            case 1:
                tvModeDescriptionDetail.setText(R.string.str_mode_description_detail2);
                times = 8;
                fastBean.setEndTime("17:00");
                break;
            case 2:
                tvModeDescriptionDetail.setText(R.string.str_mode_description_detail3);
                times = 6;
                fastBean.setEndTime("15:00");
                break;
            case 3:
                tvModeDescriptionDetail.setText(R.string.str_mode_description_detail4);
                times = 4;
                fastBean.setEndTime("13:00");
                break;
            case 4:
                tvModeDescriptionDetail.setText(R.string.str_mode_description_detail5);
                times = 8;
                fastBean.setEndTime("17:00");
                break;
        }
        // Shows eating and fasting hours that add up to 24, e.g. 10 and 14.
        tvFastTimeFast.setText(String.format(getString(R.string.str_fast_time_fast), String.valueOf(times), String.valueOf(24 - times)));

        setFastDataUi();

    }

    /**
     * Redraws every plan text from fastBean; each change to the plan calls it afterwards.
     */
    private void setFastDataUi() {
        tvStartTime.setText(fastBean.getStartTime());
        tvEndTime.setText(fastBean.getEndTime());
        tvExecutionFrequency.setText(getDes(fastBean));
        if (fastBean.getPersistTime() == 0) {
            tvPersistTime.setText(R.string.str_always);
        } else {
            tvPersistTime.setText(fastBean.getPersistTime() + getString(R.string.str_day));
        }

        // The eating span runs from start to end and the fasting span from end back to start, e.g.
        // 09:00-17:00 and 17:00-09:00.
        tvFastStartTime.setText(fastBean.getStartTime() + "-" + fastBean.getEndTime());
        tvFastEndTime.setText(fastBean.getEndTime() + "-" + fastBean.getStartTime());

    }

    @OnClick({2131298418, 2131298346, 2131298703, 2131298723, 2131296749, 2131296767, 2131296947, 2131296923})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_add_time:
                // Adding an hour is capped at 18 and keeps the start fixed, moving the end one
                // hour later, e.g. 17:00 to 18:00.
                if (times < 18) {
                    times = times + 1;
                    tvTimes.setText(times + getString(R.string.str_hour));
                    tvFastDetailContent.setText(String.format(getString(R.string.str_custom_detail_content), String.valueOf(times)));
                    tvFastTimeFast.setText(String.format(getString(R.string.str_fast_time_fast), String.valueOf(times), String.valueOf(24 - times)));
                    long newEndTime = DateUtil.convert2long(fastBean.getEndTime(), "HH:mm") + 1 * 60 * 60 * 1000;
                    fastBean.setEndTime(DateUtil.transferLongToDate(newEndTime, "HH:mm"));

                    setFastDataUi();
                }
                break;
            case R.id.iv_delete_time:
                // Removing an hour stops at a 2-hour minimum and moves the end one hour earlier.
                if (times > 2) {
                    times = times - 1;
                    tvTimes.setText(times + getString(R.string.str_hour));

                    long newEndTime = DateUtil.convert2long(fastBean.getEndTime(), "HH:mm") - 1 * 60 * 60 * 1000;
                    fastBean.setEndTime(DateUtil.transferLongToDate(newEndTime, "HH:mm"));


                    tvFastTimeFast.setText(String.format(getString(R.string.str_fast_time_fast), String.valueOf(times), String.valueOf(24 - times)));
                    tvFastDetailContent.setText(String.format(getString(R.string.str_custom_detail_content), String.valueOf(times)));
                    setFastDataUi();
                }
                break;
            case R.id.ll_start_time:
                showStartTimeDialog();
                break;
            case R.id.ll_end_time:
                showEndTimeDialog();
                break;
            case R.id.rl_execution_frequency:
                jumbtoFrequrncy();
                break;
            case R.id.fill_select_mode:
                // On failure the screen stays open and shows the returned message; on success the
                // saved plan goes to the countdown screen under "fastBean".
                lightFastModel.saveLightFast(fastBean, new OnResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fastBean", fastBean);
                        toTargetActivity(FastTimeActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToastShort(msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void jumbtoFrequrncy() {
        Intent intent =new Intent(this,FrequencyActivity.class);
        // The plan is sent as "fastData"; the chosen week comes back with result code
        // FrequencyCode.
        intent.putExtra("fastData",fastBean);
        startActivityForResult(intent,FrequencyCode);

    }

    private void showEndTimeDialog() {
        HourMinuteDialog timePickerDialog = new HourMinuteDialog(this) {
            @Override
            protected void timeSelected(String time) {
                fastBean.setEndTime(time);
                // Picking an end keeps the window length, so the start moves with it: an 8-hour
                // window ending at 20:00 starts at 12:00.
                String newStartTime = DateUtil.transferLongToDate(DateUtil.convert2long(time, "HH:mm") - times * 60 * 60 * 1000, "HH:mm");
                fastBean.setStartTime(newStartTime);
                setFastDataUi();
            }

            @Override
            protected String setTitleDes() {

                return getString(R.string.str_fast_end_time);
            }
        };
        timePickerDialog.show();
        // The dialog is preset to the current end after it is shown.
        timePickerDialog.setSelectTime(fastBean.getEndTime());
    }


    public void showStartTimeDialog() {

        HourMinuteDialog timePickerDialog = new HourMinuteDialog(this) {
            @Override
            protected void timeSelected(String time) {
                fastBean.setStartTime(time);
                // Picking a start moves the end by the same window length, e.g. 07:00 plus 8 hours
                // gives 15:00.
                String newEndTime = DateUtil.transferLongToDate(DateUtil.convert2long(time, "HH:mm") + times * 60 * 60 * 1000, "HH:mm");

                fastBean.setEndTime(newEndTime);

                setFastDataUi();
            }

            @Override
            protected String setTitleDes() {
                return getString(R.string.str_fast_start_time);

            }
        };
        timePickerDialog.show();
        timePickerDialog.setSelectTime(fastBean.getStartTime());

    }

    /**
     * 获取提醒日期描述
     */
    private String getDes(FastBean fastingBean) {
        String week = fastingBean.getWeek();
        // week is expected as comma-separated flags; each "1" at position i appends a space and
        // that day's short name, so "1,0,1,0,0,0,0" lists Monday and Wednesday.
        String[] weeks = week.split(",");
        int size = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < weeks.length; i++) {
            if ("1".equals(weeks[i])) {
                sb.append(" " + getResources().getString(mDayIds[i]));
                size++;
            }
        }
        // All seven flags set shows as the single every-day text, and no flags set gives an empty
        // string.
        if (size == 7) {
            return BaseApplication.getContext().getResources().getString(R.string.every_day);
        }

        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code persistCode carries a day count as text, which must parse as an
        // integer or Integer.valueOf throws; the texts are redrawn whatever came back.
        if (resultCode == persistCode) {
            String persists = data.getStringExtra("persist");
            fastBean.setPersistTime(Integer.valueOf(persists));
        }else if (resultCode == FrequencyCode) {
            String week = data.getStringExtra("week");
            fastBean.setWeek(week);
        }

        setFastDataUi();

    }
}

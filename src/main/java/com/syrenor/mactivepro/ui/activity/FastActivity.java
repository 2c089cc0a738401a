/*
 * Detail screen for a fasting plan passed in as the fastBean extra. initDatas takes a fast length
 * in hours from the plan type. The start and end pickers then keep the two times that many hours
 * apart, save the plan through LightFastModel and refresh the labels with setFastDataUi. The
 * weekday selection comes back from FrequencyActivity through onActivityResult. The top bar's menu
 * opens the instructions or about pages, and leaving returns the plan, with its edits, to the
 * caller under result code 1000.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LightFastModel;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.widget.dialog.ShowLightFastTisDialog;
import com.syrenor.mactivepro.widget.pickerdialog.HourMinuteDialog;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

public class FastActivity extends BaseActivity{
    @BindView(R.id.tools_Bar)
    CommonTopView topView;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_execution_frequency)
    TextView tvExecutionFrequency;

    @BindView(R.id.tv_persist_time)
    TextView tvPersistTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_mode)
    TextView tvMode;

    @BindView(R.id.tv_fast_detail_content)
    TextView tvFastDetailContent;

    private FastBean fastBean;
    /**
     * Values compared with resultCode, not requestCode, in onActivityResult. FrequencyCode is also
     * the request code used to open FrequencyActivity.
     */
    private int persistCode=1000;
    private int FrequencyCode=1001;

    /**
     * Short weekday names indexed by position in the comma-separated week string, Monday first.
     */
    private int[] mDayIds = new int[]{
            R.string.monday_short,R.string.tuesday_short, R.string.wednesday_short,
            R.string.thursday_short,R.string.friday_short, R.string.saturday_short,
            R.string.sunday_short
    };
    LightFastModel lightFastModel = new LightFastModel();

    /**
     * Fast length in whole hours, used to work out the other end time when one end is picked.
     */
    private long times;//断食时间

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fast;
    }

    @Override
    protected void initDatas() {
        fastBean= (FastBean) getIntent().getSerializableExtra("fastBean");
        // Types 0 to 3 have fixed lengths of 10, 8, 6 and 4 hours, each with its own title and
        // description. Any other type except 4 leaves times at 0.
        if (fastBean.getType()==0){
            tvMode.setText(getString(R.string.str_induction_title));
            times=10;
            tvFastDetailContent.setText(getString(R.string.str_induction_time));
        }else if (fastBean.getType()==1){
            times=8;
            tvMode.setText(getString(R.string.str_advanced_title));
            tvFastDetailContent.setText(getString(R.string.str_advanced_time));
        }else if (fastBean.getType()==2){
            tvMode.setText(getString(R.string.str_high_title));
            times=6;
            tvFastDetailContent.setText(getString(R.string.str_high_time));
        }else if (fastBean.getType()==3){
            tvMode.setText(getString(R.string.str_challenge_title));
            times=4;
            tvFastDetailContent.setText(getString(R.string.str_challenge_time));
        }else if (fastBean.getType()==4){
            // The custom type takes its length from the saved times. When start is later than end
            // the fast crosses midnight, so a day is added: 20:00 to 08:00 gives 12 hours. Integer
            // division drops the minutes, so 20:00 to 06:30 gives 10.
            long start= DateUtil.convert2long(fastBean.getStartTime(), "HH:mm");
            long end= DateUtil.convert2long(fastBean.getEndTime(), "HH:mm");
            if (start>end){
                end+=1000*60*60*24;
            }
            times=(end-start)/(1000*60*60);
            tvMode.setText(getString(R.string.custom));
            tvFastDetailContent.setVisibility(View.GONE);
        }
        setFastDataUi();
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                showSub();
            }
        });

        // The back arrow and the system back key both return the bean, with any edits, under
        // result code 1000.
        topView.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                Intent intent = new Intent();
                intent.putExtra("fastBean", fastBean);
                setResult(1000, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("fastBean", fastBean);
        setResult(1000, intent);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.ll_start_time,R.id.ll_end_time,R.id.rl_execution_frequency,R.id.rl_persist_time,R.id.fill_complete,R.id.ll_model_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fill_complete:
                // Completing the plan calls deleteLightFast. On success this screen closes and the
                // app returns to MainActivity. On failure nothing happens and the screen stays
                // open.
                lightFastModel.deleteLightFast(null, new OnResponseCallBack<String>() {
                    @Override
                    public void onSucceed(String data) {
                        finish();
                        AppManager.Back2Activity(MainActivity.class);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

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

        }
    }

    private void showSub() {
        // Menu index 1 opens the usage instructions and index 2 opens the about page; any other
        // index does nothing.
        DeviceTwoPop pop = new DeviceTwoPop(this, index -> {
            if (index==1){
                toTargetActivity(FastingInstructionsActivity.class);
            }else if (index==2){
                toTargetActivity(FastAboutActivity.class);
            }

        });

        pop.setTvAllData(R.string.str_instructions_use);

        pop.setTvExplain(R.string.str_about);
        // Restores full background opacity when the popup is dismissed.
        pop.setOnDismissListener(()->{
            pop.backgroundAlpha(1.0f);
        });
        pop.showAsDropDown(tvTitle);

    }


    public void showStartTimeDialog() {
        HourMinuteDialog hourMinuteDialog = new HourMinuteDialog(this) {
            @Override
            protected void timeSelected(String time) {
                //选择的开始时间
                new ShowLightFastTisDialog(FastActivity.this){

                    @Override
                    public void selectedSure() {
                        // After confirmation the end time is derived from the start: 21:00 with
                        // times 10 gives 07:00, because the HH:mm format keeps only the clock
                        // time.
                        fastBean.setStartTime(time);
                        String str = DateUtil.transferLongToDate(DateUtil.convert2long(time, "HH:mm")+times*1000*60*60, "HH:mm");
                        fastBean.setEndTime(str);
                        lightFastModel.saveLightFast(fastBean, new OnResponseCallBack<String>() {
                            @Override
                            public void onSucceed(String data) {
                                setFastDataUi();
                                dismiss();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // On failure the bean is set back to the times still shown in the
                                // labels, which setFastDataUi last wrote.
                                fastBean.setEndTime(tvEndTime.getText().toString());
                                fastBean.setStartTime(tvStartTime.getText().toString());
                            }
                        });
                    }
                }.show();
            }

            @Override
            protected String setTitleDes() {
                return FastActivity.this.getString(R.string.str_fast_start_time);
            }
        };
        hourMinuteDialog.show();
        // The picker is preset to the plan's current start time.
        hourMinuteDialog.setSelectTime(fastBean.getStartTime());
    }

    private void showEndTimeDialog() {
        HourMinuteDialog hourMinuteDialog = new HourMinuteDialog(this) {
            @Override
            protected void timeSelected(String time) {
                //时间选择
                new ShowLightFastTisDialog(FastActivity.this){
                    @Override
                    public void selectedSure() {
                        fastBean.setEndTime(time);
                        // Start is end minus the fast length: end 07:00 with times 10 gives 21:00.
                        String str = DateUtil.transferLongToDate(DateUtil.convert2long(time, "HH:mm")-times*1000*60*60, "HH:mm");
                        fastBean.setStartTime(str);
                        lightFastModel.saveLightFast(fastBean, new OnResponseCallBack<String>() {
                            @Override
                            public void onSucceed(String data) {
                                setFastDataUi();
                                dismiss();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // Same rollback as for the start picker: the bean takes back the
                                // times still shown on screen.
                                fastBean.setEndTime(tvEndTime.getText().toString());
                                fastBean.setStartTime(tvStartTime.getText().toString());
                            }
                        });
                    }
                }.show();

            }

            @Override
            protected String setTitleDes() {
                return FastActivity.this.getString(R.string.str_fast_end_time);
            }
        };
        hourMinuteDialog.show();
        hourMinuteDialog.setSelectTime(fastBean.getEndTime());
    }


    /**
     * Fills the start, end, frequency and duration labels from the bean. Start and end are parsed
     * and formatted again as HH:mm. A persist time of 0 shows the always text; otherwise the
     * number is shown followed by the day suffix, so 30 shows 30 and then str_day.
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

        long start= DateUtil.convert2long(fastBean.getStartTime(), "HH:mm");
        long end= DateUtil.convert2long(fastBean.getEndTime(), "HH:mm");
        tvStartTime.setText(DateUtil.transferLongToDate(start,"HH:mm"));
        tvEndTime.setText(DateUtil.transferLongToDate(end,"HH:mm"));
        tvExecutionFrequency.setText(getDes(fastBean));
        if (fastBean.getPersistTime() == 0) {
            tvPersistTime.setText(R.string.str_always);
        } else {
            tvPersistTime.setText(fastBean.getPersistTime() + getString(R.string.str_day));
        }

    }

    /**
     * Builds the frequency text from the comma-separated flag string, where position i stands for
     * weekday mDayIds[i]. For example, 1,0,1,0,0,0,0 gives the Monday and Wednesday short names,
     * each preceded by a space. With all seven set it returns the every-day text instead, and with
     * none set it returns an empty string.
     */
    private String getDes(FastBean fastBean) {
        String[] temp = fastBean.getWeek().split(",");
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < temp.length; i++) {
            if ("1".equals(temp[i])) {
                count++;
                stringBuilder.append(" " + getResources().getString(mDayIds[i]));
            }
        }

        if (count == 7) {
            return BaseApplication.getContext().getResources().getString(R.string.every_day);
        } else {
            return stringBuilder.toString();
        }

    }


    /**
     * Sends the current bean to FrequencyActivity; the chosen week string is read back in
     * onActivityResult.
     */
    private void jumbtoFrequrncy() {
        Intent intent = new Intent(this, FrequencyActivity.class);
        intent.putExtra("fastData", fastBean);
        startActivityForResult(intent, FrequencyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // persist arrives as a decimal string and Integer.valueOf throws on non-numeric text. The
        // labels are refreshed for every result, even one that changes nothing in the bean.
        if (resultCode == persistCode) {
            String persistTime = data.getStringExtra("persist");
            fastBean.setPersistTime(Integer.valueOf(persistTime));

        } else if (resultCode == FrequencyCode) {
            String week = data.getStringExtra("week");
            fastBean.setWeek(week);
        }
        setFastDataUi();
    }
}

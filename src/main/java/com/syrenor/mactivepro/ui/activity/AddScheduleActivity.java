/*
 * Collects a schedule's title, detail, start date, start time and reminder choice, then saves it
 * to the server and, on success, sends it to the connected device. The date and time labels start
 * at TimeUtil.getNearlyDate(0) and the current clock time, and the picker dialog replaces them.
 * The reminder dialog replaces the reminder label and sets selectType. saveSchedule reads the
 * labels back as text, so their format is what the save step parses. The server request lives in
 * scheduleModel and is cancelled when the activity is destroyed.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libnetwork.constant.DataTest;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.ScheduleModel;
import com.syrenor.mactivepro.widget.dialog.SelectScheduleDialog;
import com.syrenor.mactivepro.widget.dialog.TimeUtil;
import com.syrenor.mactivepro.widget.pickerdialog.YearWeekDialog;

/**
 * 添加日程
 */
public class AddScheduleActivity extends BaseActivity {

    @BindView(R.id.et_schedule_title)
    EditText etScheduleTitle;
    @BindView(R.id.et_schedule_detail)
    EditText etScheduleDetail;
    @BindView(R.id.tv_year_week)
    TextView tvYearWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_schedule_type)
    TextView tvScheduleType;
    private YearWeekDialog dialog;
    /**
     * Reminder labels indexed by selectType; the reminder dialog must report an index from 0 to 6,
     * or the label lookup throws.
     */
    private  int[] types = {R.string.str_starting,R.string.str_15forward,R.string.str_30forward,R.string.str_60forward,R.string.str_2_hour_forward
            ,R.string.str_1_day_forward,R.string.no_remid};
    /**
     * The default reminder is index 1 (R.string.str_15forward), and it is sent as the schedule
     * type even if the reminder dialog is never opened.
     */
    private int selectType = 1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void initDatas() {
        tvYearWeek.setText(TimeUtil.getNearlyDate(0));
        tvTime.setText(DateUtil.currentTime());
    }

    /**
     * 弹出日期，时间选择
     */
    public void showUserBirthDialog(Activity activity) {
        // The dialog and its listener are built once and reused on later taps.
        if (dialog == null) {
            dialog = new YearWeekDialog(activity);
            dialog.setOnSelectedListener(new YearWeekDialog.OnSelectedListener() {
                @Override
                public void onYearSelected(String mYear, String mTime) {
                    // Only the part before the first space is compared with
                    // DateUtil.getYearDateTime(); any other date is accepted with no time check.
                    String[] split = mYear.split(" ");
                    if (split[0].equals(DateUtil.getYearDateTime())) {
                        String[] s = mTime.split(":");
                        // Times are compared as minutes since midnight: 14:05 gives 14*60+5 = 845,
                        // so with the clock at 14:10 (850) it is rejected, and an equal minute is
                        // rejected too.
                        int intSelect = Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
                        String[] currentTime = DateUtil.currentTime().split(":");
                        int intCurrent = Integer.parseInt(currentTime[0]) * 60 + Integer.parseInt(currentTime[1]);
                        if (intSelect <= intCurrent) {
                            showToastLong(R.string.str_settime_message);
                        } else {
                            //选中时间大于当前时间
                            tvYearWeek.setText(mYear);
                            tvTime.setText(mTime);
                        }
                    } else {
                        //选中时间大于当前时间
                        tvYearWeek.setText(mYear);
                        tvTime.setText(mTime);
                    }
                }
            });
        }
        dialog.show();
        // Preselects the date from TimeUtil.getNearlyDate(0), not from the date label, together
        // with the time currently shown.
        dialog.setSelectItem(TimeUtil.getNearlyDate(0), tvTime.getText().toString());

    }

    @OnClick({R.id.ll_schedule_time, R.id.ll_schedule_remind, R.id.fl_save_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_schedule_time:
                showUserBirthDialog(this);
                break;
            case R.id.ll_schedule_remind:
                showRemindDialog(this);
                break;
            case R.id.fl_save_schedule:
                saveSchedule();
                break;
        }
    }
    /**
     * Holds the network request so onDestroy can cancel it.
     */
    ScheduleModel scheduleModel = new ScheduleModel();
    private void saveSchedule() {
        // Both fields must be non-empty, though text made only of spaces passes this check.
        if (etScheduleTitle.getText().toString().isEmpty() || etScheduleDetail.getText().toString().isEmpty()) {
            showToastShort(R.string.str_ebook_cannot_be_empty);
            return;
        }

        // The limits are 30 characters for the detail and 20 for the title, checked only after the
        // empty check.
        if (etScheduleDetail.getText().toString().length()> 30|| etScheduleTitle.getText().toString().length()>20) {
            showToastShort(R.string.content_too_long);
            return;
        }
        String startTimeStr = tvYearWeek.getText().toString();
        String[] split = startTimeStr.split(" ");
        // Joins the date token and the time label into the yyyy-MM-dd HH:mm pattern given to
        // convert2long, so both labels must already be in those formats.
        String startTime = split[0] + " " + tvTime.getText().toString();
        long startTimeLong = DateUtil.convert2long(startTime, "yyyy-MM-dd HH:mm");
        // Integer division by 1000 drops the last three digits of the parsed value before it is
        // stored as the start time.
        startTimeLong = startTimeLong / 1000;
        ScheduleBean scheduleBean = new ScheduleBean();
        scheduleBean.setTitle(etScheduleTitle.getText().toString());
        scheduleBean.setDetails(etScheduleDetail.getText().toString());
        scheduleBean.setStartTime(startTimeLong);
        scheduleBean.setType(selectType);
        scheduleModel.saveSchedule(scheduleBean.getTitle(),scheduleBean.getType(),scheduleBean.getDetails(),scheduleBean.getStartTime(),new OnResponseCallBack<DataTest>() {
            @Override
            public void onSucceed(DataTest result) {
                // The server's id is set before the bean is sent to the device, so the device copy
                // carries it.
                scheduleBean.setId(result.getId());
                ProtocolUtil.getInstance().addSchedule(scheduleBean);
                // Reports result code 1000 to the caller before closing.
                setResult(1000);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastShort(msg);
            }
        });

    }
    private void showRemindDialog(Activity activity) {
        // A new dialog is made on every tap; onSelected stores the chosen index and updates the
        // label from types.
        SelectScheduleDialog dialog = new SelectScheduleDialog(activity) {
            @Override
            public void onSelected(int f) {
                selectType = f;
                tvScheduleType.setText(types[selectType]);
            }
        };
        dialog.show();
        // Marks the current choice after show, so reopening the dialog shows the last selection.
        dialog.setSelected(selectType);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending save request held by scheduleModel when the screen is destroyed.
        scheduleModel.cancelRequest();
    }
}

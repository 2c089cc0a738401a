/*
 * Edits an existing schedule passed in the intent as a Serializable ScheduleBean. initDatas fills
 * the title, details, date, time and reminder type from the bean, and the time and reminder
 * dialogs update the shown values and selectType. The save button validates the fields, writes
 * them back into the same bean and sends them through ScheduleModel. On success it pushes the bean
 * to the device with ProtocolUtil and finishes with result code 1000. The bean's start time is
 * kept in seconds, and the screen converts between seconds and milliseconds at each end.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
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

public class EditScheduleActivity extends BaseActivity {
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
    private ScheduleBean scheduleBean;
    /**
     * Reminder labels, indexed by the bean's type and by the value the reminder dialog returns, so
     * a type must lie between 0 and 6.
     */
    private int[] types = {R.string.str_starting, R.string.str_15forward, R.string.str_30forward, R.string.str_60forward, R.string.str_2_hour_forward, R.string.str_1_day_forward, R.string.no_remid};
    /**
     * Overwritten by initDatas from the bean before any dialog reads it.
     */
    private int selectType = 1;
    ScheduleModel scheduleModel = new ScheduleModel();

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // The extra must be present; every later line reads from this bean.
        scheduleBean = (ScheduleBean) intent.getSerializableExtra("scheduleBean");
        long startTime = scheduleBean.getStartTime();
        String time = DateUtil.longToHHMMString(startTime);
        // Start time is stored in seconds, so it is scaled to milliseconds for TimeUtil.
        String date = TimeUtil.getDateTimeFromMillisecond(startTime * 1000);
        tvYearWeek.setText(date);
        tvTime.setText(time);
        etScheduleTitle.setText(scheduleBean.getTitle());
        etScheduleDetail.setText(scheduleBean.getDetails());
        selectType = scheduleBean.getType();
        tvScheduleType.setText(types[selectType]);

    }

    /**
     * Creates the date-time picker once and reuses it. When the picked date equals
     * DateUtil.getYearDateTime(), the listener keeps a picked time only if it is later than now.
     */
    public void showUserBirthDialog(Activity context) {
        if (dialog == null) {
            dialog = new YearWeekDialog(context);
            dialog.setOnSelectedListener(new YearWeekDialog.OnSelectedListener() {
                @Override
                public void onYearSelected(String year, String time) {
                    // The year text is split on spaces, and only its first part is compared with
                    // the current date string.
                    String[] str = year.split(" ");
                    if (str[0].equals(DateUtil.getYearDateTime())) {
                        String[] curTime = time.split(":");
                        // Times become minutes since midnight: "09:30" gives 570, so with the
                        // clock at "10:15" (615) the pick is refused with a toast, and an equal
                        // minute is refused too.
                        int curMin = Integer.parseInt(curTime[0]) * 60 + Integer.parseInt(curTime[1]);
                        String nowTime = DateUtil.currentTime();
                        String[] cuutimes = nowTime.split(":");
                        int curtimes = Integer.parseInt(cuutimes[0]) * 60 + Integer.parseInt(cuutimes[1]);
                        if (curMin > curtimes) {
                            tvYearWeek.setText(year);
                            tvTime.setText(time);
                        } else {
                            showToastLong(R.string.str_settime_message);
                        }
                    } else {
                        tvYearWeek.setText(year);
                        tvTime.setText(time);
                    }
                }
            });
        }
        dialog.show();
        // Preselected after show, using the date from getNearlyDate(0) and the time already on
        // screen.
        dialog.setSelectItem(TimeUtil.getNearlyDate(0), tvTime.getText().toString());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_edit_schedule;
    }
    @OnClick({R.id.fl_save_schedule, R.id.ll_schedule_time, R.id.ll_schedule_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_save_schedule:
                editSchedule(); //保存日程
                break;
            case R.id.ll_schedule_remind: //日程提醒
                showRemindDialog(this);
                break;
            case R.id.ll_schedule_time: //时间
                showUserBirthDialog(this);
                break;
        }
    }

    private void editSchedule() {
        // Both fields must be non-empty; the check is untrimmed, so spaces count as content.
        if (etScheduleTitle.getText().toString().isEmpty() || etScheduleDetail.getText().toString().isEmpty()) {
            showToastShort(R.string.str_ebook_cannot_be_empty);
        } else if (etScheduleDetail.getText().toString().length() > 30 || etScheduleTitle.getText().toString().length() > 20) {
            showToastShort(R.string.content_too_long);
        } else {
            String date = tvYearWeek.getText().toString();
            String time = tvTime.getText().toString();
            // Joins the date's first space-separated part with the time, parses the result as
            // "yyyy-MM-dd HH:mm" and divides by 1000 to get seconds, the unit the bean uses.
            long startTime = DateUtil.convert2long(date.split(" ")[0] + " " + time, "yyyy-MM-dd HH:mm") / 1000;
            // The bean is updated before the request, and the request reads its values back from
            // it.
            scheduleBean.setTitle(etScheduleTitle.getText().toString());
            scheduleBean.setDetails(etScheduleDetail.getText().toString());
            scheduleBean.setStartTime(startTime);
            scheduleBean.setType(selectType);
            scheduleModel.editSchedule(scheduleBean.getId(), scheduleBean.getTitle(), scheduleBean.getType(), scheduleBean.getDetails(), scheduleBean.getStartTime(), new OnResponseCallBack<DataTest>() {
                @Override
                public void onSucceed(DataTest dataTest) {
                    // The device is updated only after the server accepts the edit; result code
                    // 1000 tells the caller to refresh its schedule list.
                    ProtocolUtil.getInstance().addSchedule(scheduleBean);
                    //刷新日程界面
                    setResult(1000);
                    finish();
                }

                @Override
                public void onFailed(int statusCode, String message) {
                    showToastShort(message);
                }
            });

        }
    }

    /**
     * 日程提醒弹窗
     */
    private void showRemindDialog(Activity context) {
        // A new dialog is created each time; the chosen value becomes selectType and picks the
        // label from types.
        SelectScheduleDialog dialog = new SelectScheduleDialog(context) {
            @Override
            public void onSelected(int value) {
                selectType = value;
                tvScheduleType.setText(types[selectType]);
            }
        };
        dialog.show();
        // Marks the current reminder after the dialog is shown.
        dialog.setSelected(selectType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending in scheduleModel when the screen goes away.
        scheduleModel.cancelRequest();
    }
}

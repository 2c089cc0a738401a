/*
 * Runs a daily fasting countdown for a saved plan. It works out the eating window length from the
 * plan type or from custom start and end times, then decides whether the clock is inside the
 * eating window or the fasting period, and advances a circular progress bar once a second. setUi
 * is the entry point: it starts a fresh Timer and hands off to setEatFast or setProhibitFood. When
 * a countdown passes zero, its task posts back to the UI thread and calls setUi again, so the
 * screen alternates between the two phases. The timer field is shared state: the right toolbar
 * button and onDestroy cancel and clear it, and the edit screen's result restarts the cycle with a
 * possibly changed plan.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.widget.CirclePercentBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轻断食  减食时间
 */

public class FastTimeActivity extends BaseActivity {

    @BindView(R.id.tv_fast_model)
    TextView tvFastModel;
    @BindView(R.id.circle_time)
    CirclePercentBar circleTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tools_Bar)
    CommonTopView toolsBar;
    /**
     * The countdown now running, set only by setUi and cleared whenever it is cancelled, so a
     * finished task can tell whether it is still the current one.
     */
    private Timer timer;

    /**
     * Length of the eating window in milliseconds; the fasting period is 24 hours minus this, e.g.
     * 10 hours of eating leaves 14 hours of fasting.
     */
    private long totalTime;
    private  FastBean fastBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fast_time;
    }

    @Override
    protected void initDatas() {
        fastBean = (FastBean) getIntent().getSerializableExtra("fastBean");
        // The plan must arrive under "fastBean"; types 0 to 3 give fixed windows of 10, 8, 6 and 4
        // hours, while type 4 measures the gap between its own start and end times.
        if (fastBean.getType() == 0) {
            tvFastModel.setText(getString(R.string.str_induction_title));
            totalTime = 10 * 60 * 60 * 1000;
        } else if (fastBean.getType() == 1) {
            tvFastModel.setText(getString(R.string.str_advanced_title));
            totalTime = 8 * 60 * 60 * 1000;
        } else if (fastBean.getType() == 2) {
            tvFastModel.setText(getString(R.string.str_high_title));
            totalTime = 6 * 60 * 60 * 1000L;
        } else if (fastBean.getType() == 3) {
            tvFastModel.setText(getString(R.string.str_challenge_title));
            totalTime = 4 * 60 * 60 * 1000L;
        } else if (fastBean.getType() == 4) {
            tvFastModel.setText(getString(R.string.str_custom_title));
            long lStartTime = DateUtil.convert2long(fastBean.getStartTime(), "HH:mm");
            long lEndTime = DateUtil.convert2long(fastBean.getEndTime(), "HH:mm");
            // A custom window that crosses midnight, such as 20:00 to 04:00, gets a day added to
            // its end, giving 8 hours instead of a negative span.
            if(lStartTime>lEndTime){
                lEndTime = 24 * 60 * 60 * 1000L + lEndTime;
            }
            totalTime = lEndTime - lStartTime;
        }
        toolsBar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The countdown is stopped before leaving, because onActivityResult calls setUi to
                // build a new one and the old one would otherwise keep ticking beside it.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                Intent intent = new Intent(getApplicationContext(), FastActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fastBean", fastBean);
                intent.putExtras(bundle);
                startActivityForResult(intent,1000);
            }
        });
        setUi();

    }

    private void setUi() {
        // Each call replaces the field with a new Timer; the tick and toolbar paths cancel the
        // previous one before it is called again.
        timer = new Timer();
        String startTime = fastBean.getStartTime();
        String endTime = fastBean.getEndTime();
        long lStartTime = DateUtil.convert2long(startTime, "HH:mm");
        long lEndTime = DateUtil.convert2long(endTime, "HH:mm");
        if(lStartTime>lEndTime){
            lEndTime = 24 * 60 * 60 * 1000L + lEndTime;
        }

        String currentTime = DateUtil.currentTime();
        long lCurrentTime = DateUtil.convert2long(currentTime, "HH:mm");
        // After midnight in an overnight window, now gets the same day added as the end.
        if (lCurrentTime < lStartTime && lCurrentTime + 24 * 60 * 60 * 1000L < lEndTime) {
            lCurrentTime = 24 * 60 * 60 * 1000L + lCurrentTime;
        }
        // All three values go through the same "MM:dd HH:mm" format and parse, so the phase
        // comparison below uses values parsed the same way.
        lCurrentTime = DateUtil.convert2long(DateUtil.transferLongToDate(lCurrentTime,"MM:dd HH:mm"),"MM:dd HH:mm");
        //开始时间
        lStartTime = DateUtil.convert2long(DateUtil.transferLongToDate(lStartTime,"MM:dd HH:mm"),"MM:dd HH:mm");
        //结束时间
        lEndTime = DateUtil.convert2long(DateUtil.transferLongToDate(lEndTime,"MM:dd HH:mm"),"MM:dd HH:mm");

        tvStartTime.setText(DateUtil.transferLongToDate(lStartTime,"HH:mm"));
        tvEndTime.setText(DateUtil.transferLongToDate(lEndTime,"HH:mm"));
        LogUtil.e("lStartTime="+lStartTime+" lEndTime="+lEndTime+" lCurrentTime="+lCurrentTime);
        // Example: with a 09:00 to 19:00 window, 12:00 shows the eating phase and 21:00 or 07:00
        // the fasting phase; the end time itself counts as fasting.
        if (lCurrentTime >= lStartTime && lCurrentTime < lEndTime) {//吃的时间
            setEatFast(lStartTime, lCurrentTime, lEndTime);
        } else {//禁食时间
            setProhibitFood(lStartTime, lCurrentTime, lEndTime);
        }
    }


    //禁食
    private void setProhibitFood(long lStartTime, long lCurrentTime, long lEndTime) {
        // The times are parsed again as clock times with convert2long1; the fasting arithmetic
        // below uses only their differences.
        lCurrentTime = DateUtil.convert2long1(DateUtil.transferLongToDate(lCurrentTime,"HH:mm"),"HH:mm");
        //开始时间
        lStartTime = DateUtil.convert2long1(DateUtil.transferLongToDate(lStartTime,"HH:mm"),"HH:mm");
        //结束时间
        lEndTime = DateUtil.convert2long1(DateUtil.transferLongToDate(lEndTime,"HH:mm"),"HH:mm");
        circleTime.setTitle(getString(R.string.str_dis_fast));
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.mipmap.ic_just);
        circleTime.setColor(Color.parseColor("#FF8A41"), Color.parseColor("#FF8A41"), Color.parseColor("#FF8A41"), bitmap);
        final long[] residueTime = new long[1];

        // residueTime holds fasting time already elapsed. Before the start, the fast began at the
        // previous end: for 09:00 to 19:00 at 07:00 it is 24 - 10 - 9 + 7 = 12 hours, and after
        // the end, at 21:00, it is 21 - 19 = 2 hours.
        if (lStartTime > lCurrentTime) {
            residueTime[0] = Math.abs(24 * 60 * 60 * 1000 - totalTime - lStartTime + lCurrentTime);
        } else {
            residueTime[0] = Math.abs(lCurrentTime - lEndTime);
        }
        // Share of the fast done against its full length, e.g. 12 of 14 hours gives 85 after
        // integer truncation.
        int percent = (int) (residueTime[0] * 100 / (24 * 60 * 60 * 1000 - totalTime));
        circleTime.setPercentData(percent, null);
        // Seconds left in the fast, e.g. 14 - 12 hours gives 7200.
        final long[] time = {Math.abs(24 * 60 * 60 * 1000 - totalTime-residueTime[0]) / 1000};
        // Captured so a finished task can check whether this timer is still the current one.
        final Timer ownTimer = timer;
        // The first run is immediate, so the first value shown is one second below the computed
        // remainder; the task runs on the timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                residueTime[0] = residueTime[0] + 1000;
                int percent = (int) (residueTime[0] * 100 / (24 * 60 * 60 * 1000 - totalTime));
                circleTime.setPercentData(percent);
                time[0] = time[0] - 1;
                String s = DateUtil.timestampToHMS(time[0]);
                circleTime.setTimeData(s);
                // Once the remainder passes zero this timer stops, and the UI thread restarts
                // setUi only if the field still holds it; a timer already cleared by the toolbar
                // button or onDestroy is left alone.
                if (time[0] < 0) {
                    ownTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer == ownTimer) {
                                timer = null;
                                setUi();
                            }
                        }
                    });
                }

            }
        }, 0, 1000);
    }

    //吃时间
    private void setEatFast(long lStartTime, long lCurrentTime, long lEndTime) {

        circleTime.setTitle(getString(R.string.str_remaining_time));
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.mipmap.ic_diet);
        circleTime.setColor(Color.parseColor("#50DB9C"), Color.parseColor("#50DB9C"), Color.parseColor("#50DB9C"), bitmap);
        final long[] residueTime = new long[1];
        // Elapsed eating time is the window length minus what is left: 09:00 to 19:00 at 12:00
        // gives 10 - 7 = 3 hours, or 30 percent.
        residueTime[0] = totalTime - lEndTime + lCurrentTime;
        int percent = (int) (residueTime[0] * 100 / totalTime);
        circleTime.setPercentData(percent, null);

        // Seconds left in the window, 25200 in the same example.
        final long[] time = {Math.abs(lEndTime - lCurrentTime) / 1000};
        final Timer ownTimer = timer;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                residueTime[0] = residueTime[0] + 1000;
                int percent = (int) (residueTime[0] * 100 / totalTime);
                circleTime.setPercentData(percent);

                time[0] = time[0] - 1;
                String s = DateUtil.timestampToHMS(time[0]);
                circleTime.setTimeData(s);
                // At the end of the window setUi is called again to choose the next phase from the
                // clock.
                if (time[0] < 0) {
                    ownTimer.cancel();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer == ownTimer) {
                                timer = null;
                                setUi();
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Same window lengths as initDatas as a formula, 10 - 2 × type hours, so type 2 gives 6 hours;
     * any other type leaves totalTime unchanged.
     */
    private void updateTotalTime() {
        if (fastBean.getType() >= 0 && fastBean.getType() <= 3) {
            totalTime = (10 - 2 * fastBean.getType()) * 60 * 60 * 1000L;
        } else if (fastBean.getType() == 4) {
            long lStartTime = DateUtil.convert2long(fastBean.getStartTime(), "HH:mm");
            long lEndTime = DateUtil.convert2long(fastBean.getEndTime(), "HH:mm");
            if (lStartTime > lEndTime) {
                lEndTime = 24 * 60 * 60 * 1000L + lEndTime;
            }
            totalTime = lEndTime - lStartTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New data is read only when FastActivity returns an intent. The countdown stopped by
        // the right button is restarted either way.
        if(requestCode == 1000){
            if (data != null) {
                fastBean = (FastBean) data.getSerializableExtra("fastBean");
                // totalTime is recomputed because the returned plan may have a different type or
                // custom window.
                updateTotalTime();
            }
            setUi();
        }
    }
}

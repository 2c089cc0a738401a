/*
 * Runs a timed ECG measurement screen. Tapping the round progress view starts a countdown of 60
 * seconds, or 30 when ProtocolUtil reports an H watch, starts an animated GIF, and schedules
 * mStartECGRun on UiThreadHandler. Each tick lowers mSec, moves the progress and label, and
 * reschedules itself one second later. When the count drops below zero, the tick reads the stored
 * real-time ECG string, or uses "120,60" if it is empty, and opens EcgReportActivity with a
 * timestamp in seconds, finishing this screen. The back key is refused while mSec differs from
 * mMaxSec.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.database.entity.EcgData;
import com.example.blesdk.manage.HeTangSDKManage;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.GsonUtils;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EcgActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.circle_progress_ecg)
    CircleProgress mCircleProgress;
    @BindView(R.id.line_time)
    LinearLayout mLineTime;
    @BindView(R.id.tv_zy_zs)
    TextView tv_zy_zs;
    @BindView(R.id.tv_time_sec)
    TextView mTvSec;

    @BindView(R.id.gifImv_ecg)
    GifImageView gifImageView;
    GifDrawable gifDrawable;

    /**
     * Static, so every instance shares these arrays; initDatas fills them from color resources
     * after passing COLORS to the progress view.
     */
    private static final int[] COLORS = new int[3];
    private static final int[] COLORS2 = new int[3];

    private Context mContext;

    /**
     * Seconds left; it equals mMaxSec before any tap and again from a tap until the first tick 500
     * ms later.
     */
    private int mSec = 60;

    private int mMaxSec = 60;

    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.ecghst);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_ecg));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                toTargetActivity(EcgHisActivity.class);
            }
        });

        mLineTime.setVisibility(View.GONE);
        tv_zy_zs.setVisibility(View.GONE);


        // Both are set to 30 before the label and the progress maximum read mMaxSec.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            mMaxSec = mSec = 30;
        }
        mTvSec.setText(mMaxSec + "s");

        // post queues setMaxValue to run later on the UI thread, after this setup finishes.
        mCircleProgress.post(new Runnable() {
            @Override
            public void run() {
                mCircleProgress.setMaxValue(mMaxSec);
            }
        });

        mCircleProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to the full count lets a tap during a running measurement start over;
                // the removeCallbacks below keeps a single chain of ticks.
                mSec = mMaxSec;
                try {

                    // The old drawable is recycled only after the new one is in the view, so the
                    // view never holds a recycled drawable. If loading throws IOException, the
                    // error is printed and the measurement still starts without the animation.
                    GifDrawable previous = gifDrawable;
                    gifDrawable = new GifDrawable(getResources(), R.drawable.ecg);
                    gifImageView.setImageDrawable(gifDrawable);
                    if (previous != null) {
                        previous.recycle();
                    }
                    gifDrawable.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mLineTime.setVisibility(View.VISIBLE);
                tv_zy_zs.setVisibility(View.VISIBLE);
                mCircleProgress.setGradientColors(COLORS);
                tools_Bar.setLeftVisb(false);
                mTvSec.setText(mMaxSec + "s");
                mCircleProgress.setHint(getResources().getString(R.string.str_checking_ecg));
                UiThreadHandler.removeCallbacks(mStartECGRun);
                // The first tick comes 500 ms after the tap and each later one 1000 ms after the
                // last. With mMaxSec 60, ticks show 59 down to 0, and the tick that makes mSec -1
                // opens the report, about 60.5 s after the tap.
                UiThreadHandler.postDelayed(mStartECGRun, 500);
                if (ProtocolUtil.getInstance().isWatchForH()) {
                    // Only for an H watch is real-time ECG opened on the device from here.
                    HeTangSDKManage.getInstance().openRealTimeECG();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press during a running measurement returns false. Every other key,
        // including back when idle, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mSec != mMaxSec) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so it cannot run against a destroyed activity.
        UiThreadHandler.removeCallbacks(mStartECGRun);
        super.onDestroy();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg;
    }

    @Override
    protected void initDatas() {
        // mContext must be set before the color lookups below use it.
        mContext = this;
        initView();
        mCircleProgress.setGradientColors(COLORS);
        mCircleProgress.setValue(0);
        COLORS[0] = mContext.getResources().getColor(R.color.colorcirle1);
        COLORS[1] = mContext.getResources().getColor(R.color.colorcirle2);
        COLORS[2] = mContext.getResources().getColor(R.color.colorcirle2);
        COLORS2[0] = mContext.getResources().getColor(R.color.colorcirle3);
        COLORS2[1] = mContext.getResources().getColor(R.color.colorcirle3);
        COLORS2[2] = mContext.getResources().getColor(R.color.colorcirle3);
    }

    private Runnable mStartECGRun = new Runnable() {
        @Override
        public void run() {
            // With mMaxSec 30, the first tick makes mSec 29 and sets the progress to 1; the tick
            // after the one that shows 0 takes the branch below.
            mSec--;

            if (mSec < 0) {

                mCircleProgress.setHint(getResources().getString(R.string.str_start_checking_ecg));
                tools_Bar.setLeftVisb(true);
                mLineTime.setVisibility(View.GONE);
                tv_zy_zs.setVisibility(View.GONE);
                // The stored string is parsed as JSON into EcgData, and its ecgval replaces the
                // "120,60" default.
                String ecg = BLESDKLocalData.getInstance().getRealTimeEcg();
                String test = "120,60";
                if (!TextUtils.isEmpty(ecg)) {
                    EcgData data = GsonUtils.parserJsonToArrayBean(ecg, EcgData.class);
                    test = data.getEcgval();
                }
                Bundle bundle = new Bundle();
                // The timestamp is whole seconds since the epoch, cast to int.
                bundle.putInt("KEY_DATE", (int) (System.currentTimeMillis() / 1000));
                bundle.putString("KEY_ECG", test);
                // Returning without posting again ends the chain of ticks.
                toTargetActivityFinish(EcgReportActivity.class, bundle);
                return;
            }

            // Only true if mSec is above mMaxSec; the chain then stops without rescheduling.
            if (mMaxSec - mSec < 0) {
                return;
            }

            mCircleProgress.setValue(mMaxSec - mSec);
            mTvSec.setText(mSec + "s");
            UiThreadHandler.postDelayed(mStartECGRun, 1000);

        }
    };

    /**
     * Fills mValues and mData with count points. x starts at the hour count since the epoch and
     * steps by 1, and y is random in [70, 70 + range). For count 3, the x values are m, m+1 and
     * m+2, and each label is the float's text, such as "m.0".
     */
    private void initData(int count, float range) {

        long m = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis());

        mValues.clear();
        mData.clear();

        for (float i = m; i < count + m; i = i + 1f) {
            float val = (float) (Math.random() * range) + 70f;
            mValues.add(new Entry(i, val));
            mData.add(i + "");

        }

    }

    /**
     * mValues and mData are cleared and filled together, so index i in both describes the same
     * point.
     */
    List<Entry> mValues = new ArrayList<Entry>();

    private List<String> mData = new ArrayList<>();
}

/*
 * Runs a timed live ECG measurement on the connected watch, then opens the report screen. The
 * countdown length depends on the watch type. Tapping start locks the screen, starts the
 * animation, asks the matching SDK to stream and schedules mStartECGRun, which ticks once per
 * second on the UI thread. mSec is the shared state: it equals mMaxSec while idle, and back, touch
 * handling and the wrist callback read or change it. When mSec drops below zero the stored live
 * ECG becomes a comma list sent to EcgReportActivity.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.RealTimeECGCallBack;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EcgActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_sub_img)
    ImageView ivRightSubImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_time)
    LinearLayout mLineTime;
    @BindView(R.id.tv_zy_zs)
    TextView tv_zy_zs;
    @BindView(R.id.tv_time_sec)
    TextView mTvSec;
    @BindView(R.id.gifImv_ecg)
    GifImageView mGifImageView;
    @BindView(R.id.fb_ecg_start)
    FilletButton fbEcgStart;
    private Context mContext;

    /**
     * Seconds left in the countdown; it equals mMaxSec while no measurement runs, which onKeyDown
     * and onTouchEvent use as the idle test.
     */
    private int mSec = 60;
    /**
     * Full countdown length for the connected watch type, set once in initView.
     */
    private int mMaxSec = 60;
    private static final int[] COLORS2 = new int[3];
    private static final int[] COLORS = new int[3];
    GifDrawable mGifDrawable;
    private GifDrawable gifDrawable;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg;
    }

    protected void initView() {
        mLineTime.setVisibility(View.GONE);
        tv_zy_zs.setVisibility(View.GONE);
        // The watch type picks the length: 30 s when isWatchForH, 50 for NJY, 70 for HuiDing,
        // otherwise the default 60.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            mSec = 30;
            mMaxSec = 30;
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            mSec = 50;
            mMaxSec = 50;
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            mSec = 70;
            mMaxSec = 70;
        }
        mTvSec.setText(mMaxSec + "s");

        fbEcgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this watch type the SDK must report it can open a live ECG before anything
                // changes; otherwise only a sync alert is shown and the screen stays idle.
                if (ProtocolUtil.getInstance().isWatchForH() && !HeTangSDKManage.getInstance().canOpenRealTimeECG()) {
                    showToastShort(getString(R.string.str_ecg_sync_alert));
                    return;
                }

                fbEcgStart.setText(R.string.str_checking_ecg);
                fbEcgStart.setCurrentClickable(false);
                fbEcgStart.refresh();

                // Resets the countdown in case a previous run left mSec lower.
                mSec = mMaxSec;
                try {
                    mGifDrawable = new GifDrawable(getResources(), R.drawable.ecg);
                    mGifImageView.setImageDrawable(mGifDrawable);
                    mGifDrawable.start();
                } catch (IOException e) {
                    // A failed GIF load only skips the animation; the measurement still starts.
                    e.printStackTrace();
                }
                mLineTime.setVisibility(View.VISIBLE);
                tv_zy_zs.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                ivRightSubImg.setVisibility(View.GONE);
                mTvSec.setText(mMaxSec + "s");
                // Removing first keeps a single tick chain, so a repeated start cannot make the
                // countdown run twice as fast.
                UiThreadHandler.removeCallbacks(mStartECGRun);
                // The first tick comes after 500 ms and later ones every 1000 ms; with mMaxSec 30
                // the ticks show 29 down to 0 and the 31st tick, about 30.5 s after start, opens
                // the report.
                UiThreadHandler.postDelayed(mStartECGRun, 500);

                if (ProtocolUtil.getInstance().isWatchForH()){
                    if (HeTangSDKManage.getInstance().canOpenRealTimeECG()) {
                        HeTangSDKManage.getInstance().openRealTimeECG();
                    }
                }else if (ProtocolUtil.getInstance().isHuiDingWatch()){
                    // 惠钉
                    HuiDingSDKManage.getInstance().openRealTimeECG();
                }else if (ProtocolUtil.getInstance().isNJYWatch()){
                    ProtocolUtil.getInstance().syncRealTimeECG(true);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        UiThreadHandler.removeCallbacks(mStartECGRun);
        super.onDestroy();
        // Pairs with the registration in initDatas so SDK callbacks stop reaching this instance.
        CallBackManager.getInstance().unregisterRealTimeECGCallBack(ecgCallBack);
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }

    private Runnable mStartECGRun = new Runnable() {
        @Override
        public void run() {
            mSec--;
            // Negative means time is up, either by counting down or because onDeviceWrist set mSec
            // to 0 before this tick.
            if (mSec < 0) {
                ivBack.setVisibility(View.VISIBLE);
                ivRightSubImg.setVisibility(View.VISIBLE);
                mLineTime.setVisibility(View.GONE);
                tv_zy_zs.setVisibility(View.GONE);

                //跳转结果数据
                String allData = BLESDKLocalData.getInstance().getRealTimeEcg();
                // For an NJY watch the stored samples are joined with commas, e.g. items 72, 75,
                // 80 give "72,75,80"; other watch types, or no stored data, get the fixed fallback
                // string.
                String mbpData = "";
                if (!TextUtils.isEmpty(allData)) {
                    EcgData ecgData = GsonUtils.parserJsonToArrayBean(allData, EcgData.class);
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        if (ecgData.getEcgItems() != null) {
                            for (int i = 0; i < ecgData.getEcgItems().size(); i++) {
                                if (TextUtils.isEmpty(mbpData)) {
                                    mbpData = ecgData.getEcgItems().get(i) + "";
                                } else {
                                    mbpData = mbpData + "," + ecgData.getEcgItems().get(i);
                                }
                            }
                        }
                    } else {
                        mbpData = "90,75";
                    }
                } else {
                    mbpData = "90,75";
                }

                Bundle bundle = new Bundle();
                // KEY_DATE is the current time in whole seconds since the epoch, cast to int.
                bundle.putInt("KEY_DATE", (int) (System.currentTimeMillis()/1000));
                bundle.putString("KEY_ECG", mbpData);
                toTargetActivityFinish(EcgReportActivity.class, bundle);
            } else {
                // Ends the chain if mSec is ever above mMaxSec.
                if (mMaxSec - mSec < 0) {
                    return;
                }
                // The next tick is scheduled only while the view is bound; once unbind sets mTvSec
                // to null the chain stops.
                if (mTvSec != null) {
                    mTvSec.setText(mSec + "s");
                    UiThreadHandler.postDelayed(mStartECGRun, 1000);
                }
            }
        }
    };

    /**
     * Registered in initDatas and unregistered in onDestroy; only the end and wrist events act on
     * this screen.
     */
    RealTimeECGCallBack.ICallBack ecgCallBack = new RealTimeECGCallBack.ICallBack() {
        @Override
        public void onReceiveECGData(int ecg) {

        }

        @Override
        public void onECGReceiveEnd() {
            // Ends the measurement without a report: views are restored, the pending tick is
            // cancelled and the activity closes.
            ivBack.setVisibility(View.VISIBLE);
            ivRightSubImg.setVisibility(View.VISIBLE);
            mLineTime.setVisibility(View.GONE);
            tv_zy_zs.setVisibility(View.GONE);
            UiThreadHandler.removeCallbacks(mStartECGRun);
           finish();
        }

        @Override
        public void sendRealTimeECGError() {

        }

        @Override
        public void onReceivePPGData(int ppg) {

        }

        @Override
        public void onDeviceWrist(boolean on) {
            // Any wrist event, on or off, makes the next tick decrement to -1 and take the finish
            // branch, ending the run early with a report.
            mSec = 0;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a measurement runs, back does not finish the activity. Every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // mSec first differs from mMaxSec at the first tick, so a back press in the 500 ms
            // before it still finishes the screen.
            if ((mSec != mMaxSec)) {
                return false;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> onTouchEvent" + event.getAction());
        super.onTouchEvent(event);
        // Touches count as consumed only while idle; during a run false is returned.
        return mSec == mMaxSec;
    }

    List<Entry> mValues = new ArrayList<>();
    @Override
    protected void initDatas() {
        mContext = this;
        // initView sets the countdown length and start handler before the ECG callback is
        // registered.
        initView();
        CallBackManager.getInstance().registerRealTimeECGCallBack(ecgCallBack);
        COLORS[0] = mContext.getColor(R.color.colorcirle1);
        COLORS[1] = mContext.getColor(R.color.colorcirle2);
        COLORS[2] = mContext.getColor(R.color.colorcirle2);

        COLORS2[0] = mContext.getColor(R.color.colorcirle3);
        COLORS2[1] = mContext.getColor(R.color.colorcirle3);
        COLORS2[2] = mContext.getColor(R.color.colorcirle3);
    }


    private List<String> mData = new ArrayList<>();

    private void initData(int count, float maxYVal) {
        long startTime = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) ;
        mValues.clear();
        mData.clear();
        for (float i = startTime; i < count + startTime; i += 1.0f) {
            float val = (float) (Math.random() * maxYVal) + 70;
            mValues.add(new Entry(i, val));
            mData.add(i+"");
        }
    }


    /**
     * Both toolbar icons arrive here through the click bindings; back closes the screen and the
     * right icon opens the menu.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_sub_img:
                showSub();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showSub() {
        // Popup choice 1 opens the month list and 2 the explanation screen; any other value does
        // nothing.
        DeviceTwoPop deviceChooseTwoPop = new DeviceTwoPop(EcgActivity.this, which -> {
            switch (which) {
                case 1:
                    toTargetActivity(AllEcgDataActivity.class);
                    break;
                case 2:
                    toTargetActivity(EcgExplainActivity.class);
                    break;
            }
        });
        // On dismiss the popup's background alpha goes back to 1.
        deviceChooseTwoPop.setOnDismissListener(() -> deviceChooseTwoPop.backgroundAlpha(1f));
        deviceChooseTwoPop.showAsDropDown(tvTitle);
    }
}

/*
 * Shows one night's sleep report for the date passed in as the "startDate" extra, and lets the
 * user save or share a screenshot of it. initDatas fills the user header, then initData loads that
 * night's SleepDetail records off the main thread. That step sums minutes per status into the
 * fields, merges consecutive records with the same status, and turns them into chart rows. The
 * main-thread subscriber passes those rows to showSleepChart, which draws the quality chart,
 * score, pie chart and four explanation rows from fields the background step has already filled.
 * Each save or share button captures llSleepShareBottom as a bitmap, writes it as a JPEG to the
 * disk cache, and hands that file to MediaStore, WeChat or QQ.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.SleepExplain;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepExplainAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepPieChartHelper;
import com.syrenor.mactivepro.mvp.impl.SleepImpl;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.ReboundScrollView;
import com.syrenor.mactivepro.wxapi.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SleepShareActivity extends BaseActivity {

    @BindView(R.id.iv_sleep_share_user)
    RoundedImageView ivSleepShareUser;
    @BindView(R.id.tv_sleep_share_name)
    TextView tvSleepShareName;
    @BindView(R.id.tv_sleep_share_time)
    TextView tvSleepShareTime;
    @BindView(R.id.tv_sleep_share_score)
    TextView tvSleepShareScore;
    @BindView(R.id.rb_sleep_share_score)
    RatingBar rbSleepShareScore;
    @BindView(R.id.tv_sleep_score)
    TextView tvSleepScore;
    @BindView(R.id.rb_sleep_score)
    RatingBar rbSleepScore;
    @BindView(R.id.tv_sleep_explain)
    TextView tvSleepExplain;
    @BindView(R.id.smc_sleep)
    SleepQualityView mSleepView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_down_sleep)
    LinearLayout llDownSleep;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.tv_deep_time)
    TextView tvDeepTime;
    @BindView(R.id.tv_shallow_time)
    TextView tvShallowTime;
    @BindView(R.id.tv_awake_time)
    TextView tvAwakeTime;
    @BindView(R.id.rv_sleep_explain)
    RecyclerView rvSleepExplain;
    @BindView(R.id.ll_sleep_share_bottom)
    LinearLayout llSleepShareBottom;
    @BindView(R.id.rcl_data)
    ReboundScrollView rclData;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * Adapter over mSleepExplainList; initRvData appends to that list and then calls
     * notifyDataSetChanged.
     */
    private SleepExplainAdapter sleepExplainAdapter;
    /**
     * Date string from the intent; initData appends " 00:00:00" and " 23:59:59" to it, so it must
     * be in the day format Utils.String2long expects.
     */
    private String mStartDate;
    /**
     * Set by mapCutRun to the JPEG path it writes; the share methods use their own local path
     * instead.
     */
    private String changePath;
    /**
     * Chart rows handed to mSleepView, each {row, start fraction, width fraction}; filled once in
     * showSleepChart.
     */
    List<float[]> timeArray = new ArrayList<>();
    /**
     * Awake plus light plus deep minutes. This is the denominator for every chart fraction and
     * every percentage.
     */
    private int totalDuration;//min
    /**
     * Light plus deep minutes only, so awake time is left out of the duration text and the 6–10
     * hour check.
     */
    private int totalSleep;//min
    /**
     * Pie labels in deep, light, awake order, matching the entry order in intPieData; resolved
     * once when the class is first loaded.
     */
    private static String[] parties = new String[]{BaseApplication.getContext().getResources().getString(R.string.deep_sleep),
            BaseApplication.getContext().getResources().getString(R.string.shallow_sleep), BaseApplication.getContext().getResources().getString(R.string.awake)};

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep_share;
    }

    private List<PieEntry> mEntryList = new ArrayList<>();
    private List<SleepDetail> mSleepDetailList = new ArrayList<>();
    private List<SleepExplain> mSleepExplainList = new ArrayList<>();
    /**
     * The three minute totals are added to by the background map step and only read later on the
     * main thread by showSleepChart and its helpers.
     */
    private int mDeep_sleep_time = 0;
    private int mLight_sleep_time = 0;
    private int mWake_time = 0;

    @Override
    protected void initDatas() {
        // Must be read before initView and initData, because both parse it.
        mStartDate = getIntent().getStringExtra("startDate");
        initView();
        initData();
    }

    private void initView() {
        //用户头像的
        User user = BaseData.getUser();
        GlideUtils.show(getActivity(), user.getHeadImage(), ivSleepShareUser, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        tvSleepShareName.setText(user.getName());
        tvSleepShareTime.setText(DateUtil.getDate2MMString(DateUtil.changeStringTs(mStartDate)));

        sleepExplainAdapter = new SleepExplainAdapter(mSleepExplainList);
        rvSleepExplain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSleepExplain.setAdapter(sleepExplainAdapter);

        // On this channel flag the centre bar is hidden up front, and the scroll listener below
        // leaves it hidden.
        if (ChannelBuildConstant.androidShare) {
            llCenter.setVisibility(View.GONE);
        }
        rclData.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("-------onScrollChangeY", "" + scrollY);
                int height = v.getHeight();
                if (!ChannelBuildConstant.androidShare) {
                    // Hides the centre bar once the scroll offset passes half the scroll view's
                    // own height; for example, with a 1600 px view it hides past 800 px and
                    // reappears at 800 or below.
                    if (scrollY > (height / 2)) {
                        llCenter.setVisibility(View.GONE);
                    } else {
                        llCenter.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }


    private void initData() {
        Observable.create((ObservableOnSubscribe<List<SleepDetail>>) emitter -> {
            // The /1000 and the hour offsets in seconds shift the query window earlier: it starts
            // 4 hours before midnight of the given date and ends 10 hours before the end of that
            // date.
            long startT = Utils.String2long(mStartDate + " 00:00:00") / 1000 - 4 * 60 * 60;
            long endT = Utils.String2long(mStartDate + " 23:59:59") / 1000 - 10 * 60 * 60;
            emitter.onNext(SleepImpl.getLocalDataDetail(startT, endT));
        }).subscribeOn(Schedulers.io())
                .map(entities -> {
                    totalDuration = 0;
                    int curStatus = -1;
                    // i indexes the last merged entry in mSleepDetailList and curStatus holds its
                    // status; -1 makes the first record always start a new entry.
                    int i = -1;
                    for (SleepDetail entity : entities) {
                        if (entity.getStatus() == 0) {//清醒
                            mWake_time += entity.getDuration();
                        } else if (entity.getStatus() == 1) {//浅睡眠
                            mLight_sleep_time += entity.getDuration();
                        } else if (entity.getStatus() == 2) {//深睡眠
                            mDeep_sleep_time += entity.getDuration();
                        }
                        // A record with the same status as the previous one is folded into that
                        // entry: its duration is added and its end time moved forward. This
                        // changes the first record object of the run, and the later record is not
                        // added.
                        if (entity.getStatus() == curStatus) {
                            mSleepDetailList.get(i).setDuration(mSleepDetailList.get(i).getDuration() + entity.getDuration());
                            mSleepDetailList.get(i).setEndTime(entity.getEndTime());
                            continue;
                        }
                        mSleepDetailList.add(entity);
                        curStatus = entity.getStatus();
                        i++;
                    }
                    //分钟
                    totalDuration = mLight_sleep_time + mDeep_sleep_time + mWake_time;
                    //分钟
                    totalSleep = mLight_sleep_time + mDeep_sleep_time;

                    // nextPro is the running start fraction. Example: merged light 60, deep 120,
                    // awake 20 (total 200) gives rows {2,0,0.3}, {1,0.3,0.6}, {3,0.9,0.1}.
                    float nextPro = 0;
                    List<float[]> timeArray = new ArrayList<>();
                    for (SleepDetail entity : mSleepDetailList) {
                        float[] doubles = new float[3];
                        // Row index for the chart: deep maps to 1, light (status 1) to 2 through
                        // status+1, and awake to 3.
                        if (entity.getStatus() == 0) {//清醒
                            doubles[0] = 3;
                        } else if (entity.getStatus() == 2) {//深睡眠
                            doubles[0] = 1;
                        } else {
                            doubles[0] = entity.getStatus() + 1;
                        }
                        doubles[1] = nextPro;
                        BigDecimal b1 = new BigDecimal(entity.getDuration());
                        BigDecimal b2 = new BigDecimal(totalDuration);
                        // Share of the night to 16 decimal places. If totalDuration is 0 while
                        // merged entries exist, this throws ArithmeticException, and the error
                        // callback hides llDownSleep.
                        BigDecimal multiply = b1.divide(b2, 16, BigDecimal.ROUND_HALF_UP);
                        doubles[2] = multiply.floatValue();
                        BigDecimal nextPro1 = new BigDecimal(nextPro);
                        BigDecimal multiply1 = nextPro1.add(new BigDecimal(doubles[2]));
                        nextPro = multiply1.floatValue();
                        timeArray.add(doubles);
                    }
                    return timeArray;
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(floats -> {
                    // The detail block shows only when some minutes were recorded; the chart and
                    // text are still filled either way.
                    if (totalDuration > 0) {
                        llDownSleep.setVisibility(View.VISIBLE);
                    } else {
                        llDownSleep.setVisibility(View.GONE);
                    }
                    showSleepChart(floats);
                }, throwable -> {
                    Log.e("SleepShareActivity", "load sleep data", throwable);
                    llDownSleep.setVisibility(View.GONE);
                });


    }

    private void showSleepChart(List<float[]> floats) {
        // Appends rather than replaces, so a second load would stack rows onto the first.
        timeArray.addAll(floats);
        mSleepView.setDataSource(timeArray, totalDuration);

        // Sleep onset is the start of the first merged entry and wake-up is the end of the last;
        // with no records both labels read 00:00.
        if (mSleepDetailList.size() > 0) {
            long startDate = mSleepDetailList.get(0).getStartTime();
            SleepDetail bean = mSleepDetailList.get(mSleepDetailList.size() - 1);
            long endDate = bean.getEndTime();
            tvStartTime.setText(getString(R.string.fall_asleep) + " " + DateUtil.longToHHMMString(startDate));
            tvEndTime.setText(getString(R.string.awake) + " " + DateUtil.longToHHMMString(endDate));
        } else {
            tvStartTime.setText(getString(R.string.fall_asleep) + " " + "00:00");
            tvEndTime.setText(getString(R.string.awake) + " " + "00:00");
        }

        //算法计算睡眠质量评分
        int sleepScore = sleepScore2(mDeep_sleep_time, mLight_sleep_time);
        tvSleepScore.setText(Utils.getUnitString(String.valueOf(sleepScore), getString(R.string.str_sleep_score)));
        tvSleepShareScore.setText(Utils.getUnitString(String.valueOf(sleepScore), getString(R.string.str_sleep_score)));
        // Maps the 0–100 score onto five stars at two decimals, for example 72 / 20 = 3.6 stars.
        float rate = new BigDecimal(sleepScore).divide(new BigDecimal(20), 2, BigDecimal.ROUND_HALF_UP).floatValue();
        rbSleepScore.setRating(rate);
        rbSleepShareScore.setRating(rate);

        //睡眠时长解析
        @SuppressLint("StringFormatMatches") String str_sleep = String.format(getString(R.string.str_sleep_duration_analysis), (totalSleep / 60) + getString(R.string.snapshot_h) + (totalSleep % 60) + getString(R.string.str_minute));
        tvSleepExplain.setText(str_sleep);


        intPieData(mDeep_sleep_time, mLight_sleep_time, mWake_time);


        initRvData();
    }

    /**
     * @param deepLen   深睡时长
     * @param lightLen  浅睡时长
     * @param vigilLen  清醒时长
     */
    private void intPieData(int deepLen, int lightLen, int vigilLen) {
        mEntryList.clear();
        int totalLen =deepLen + lightLen + vigilLen;
        if (totalLen > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            // Entry order must follow parties: deep, light, awake. Each label carries a literal
            // "0%" suffix.
            mEntryList.add(new PieEntry(mDeep_sleep_time, parties[0] + "0%"));
            mEntryList.add(new PieEntry(mLight_sleep_time, parties[1] + "0%"));
            mEntryList.add(new PieEntry(mWake_time, parties[2] + "0%"));
            SleepPieChartHelper.setPieChart(mPieChart, getActivity(), mEntryList,getString(R.string.str_sleep_ratio));

            //分钟
            tvDeepTime.setText((mDeep_sleep_time / 60) + getString(R.string.snapshot_h) + (mDeep_sleep_time % 60) + getString(R.string.str_minute));
            tvShallowTime.setText((mLight_sleep_time / 60) + getString(R.string.snapshot_h) + (mLight_sleep_time % 60) + getString(R.string.str_minute));
            tvAwakeTime.setText((mWake_time / 60) + getString(R.string.snapshot_h) + (mWake_time % 60) + getString(R.string.str_minute));
        }else{
            // With no recorded minutes the pie is hidden, and the three time texts keep their
            // layout values.
            mPieChart.setVisibility(View.GONE);
        }

    }

    /**
     * Adds four rows: total sleep, deep share, light share and awake share. A status of 0 means
     * below the reference range, 1 within it and 2 above it. Called once per load; a second call
     * would append four more.
     */
    private void initRvData() {
        //睡眠状态汇总
        SleepExplain sleepExplain = new SleepExplain();
        sleepExplain.setData(getString(R.string.str_night_sleep_time) + (totalSleep / 60) + getString(R.string.snapshot_h) + (totalSleep % 60) + getString(R.string.str_minute));
        sleepExplain.setReference(getString(R.string.str_reference_value_6_10_hours));
        sleepExplain.setSleepData(totalSleep);
        // Total sleep above 600 min (10 h) gives 2, below 360 min (6 h) gives 0, and 6–10 h
        // inclusive gives 1.
        if (totalSleep > 600)//分钟 超过600分钟
        {
            sleepExplain.setStatus(2);
        } else if (totalSleep < 360)//分钟 不足360分钟
        {
            sleepExplain.setStatus(0);
        } else {
            sleepExplain.setStatus(1);
        }
        mSleepExplainList.add(sleepExplain);

        //深睡眠状态汇总
        SleepExplain sleepExplain1 = new SleepExplain();
        BigDecimal deep_a = new BigDecimal(mDeep_sleep_time * 100);
        BigDecimal deep_b = new BigDecimal(totalDuration);
        // Deep minutes as a whole percentage of totalDuration, awake included, rounded half up;
        // 120 of 480 gives 25, which is inside 20–60, so the status is 1. The zero guard prevents
        // division by zero.
        int p_deep = totalDuration > 0 ? deep_a.divide(deep_b, 0, BigDecimal.ROUND_HALF_UP).intValue() : 0;

        sleepExplain1.setSleepData(p_deep);
        sleepExplain1.setData(getString(R.string.str_deep_sleep_ratio) + p_deep + "%");
        sleepExplain1.setReference(getString(R.string.str_reference_value_20_60));
        if (p_deep > 60) {
            sleepExplain1.setStatus(2);
        } else if (p_deep < 20) {
            sleepExplain1.setStatus(0);
        } else {
            sleepExplain1.setStatus(1);
        }
        mSleepExplainList.add(sleepExplain1);

        //浅睡眠状态汇总
        SleepExplain sleepExplain2 = new SleepExplain();
        BigDecimal light_a = new BigDecimal(mLight_sleep_time * 100);
        BigDecimal light_b = new BigDecimal(totalDuration);
        int p_light = totalDuration > 0 ? light_a.divide(light_b, 0, BigDecimal.ROUND_HALF_UP).intValue() : 0;

        sleepExplain2.setSleepData(p_light);
        sleepExplain2.setData(getString(R.string.str_light_sleep_ratio) + p_light + "%");
        sleepExplain2.setReference(getString(R.string.str_reference_value_less_50));
        // Light share has only two outcomes: below 55 gives 1, and 55 or more gives 2.
        if (p_light < 55) {
            sleepExplain2.setStatus(1);
        } else {
            sleepExplain2.setStatus(2);
        }
        mSleepExplainList.add(sleepExplain2);

        //清醒状态汇总
        SleepExplain sleepExplain3 = new SleepExplain();
        BigDecimal vigil_a = new BigDecimal(mWake_time * 100);
        BigDecimal vigil_b = new BigDecimal(totalDuration);
        int p_vigil = totalDuration > 0 ? vigil_a.divide(vigil_b, 0, BigDecimal.ROUND_HALF_UP).intValue() : 0;

        sleepExplain3.setSleepData(p_vigil);
        sleepExplain3.setData(getString(R.string.str_sobering_ratio)  + p_vigil + "%");
        sleepExplain3.setReference(getString(R.string.str_reference_value_less_10));
        // Awake share below 10 percent gives 1; anything else gives 2.
        if (p_vigil < 10) {
            sleepExplain3.setStatus(1);
        } else {
            sleepExplain3.setStatus(2);
        }
        mSleepExplainList.add(sleepExplain3);

        sleepExplainAdapter.notifyDataSetChanged();
    }

    /**
     * Scores sleep minutes (deep plus light) with a piecewise linear curve over hours rounded to
     * one decimal. Under 1 hour the score stays 0, and on any exception it returns whatever score
     * holds.
     */
    public int sleepScore2(int deepMin, int lessMin) {
        int score = 0;
        try {
            int i = deepMin + lessMin;
            BigDecimal b1 = new BigDecimal(i);
            BigDecimal b2 = new BigDecimal(60);
            double hour_sleep = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
            System.out.println("hour_sleep:" + hour_sleep);
            // 1–4.5 h: the 15/3.5 slope is first rounded to 4.3, then times (h−1), rounded to one
            // decimal, truncated by the int cast, plus 50. For example, 4.0 h gives 4.3 × 3.0 =
            // 12.9, so 12 and a score of 62.
            if (hour_sleep >= 1 && hour_sleep <= 4.5) {
                BigDecimal b3 = new BigDecimal(15);
                BigDecimal b4 = new BigDecimal(String.valueOf(3.5));
                BigDecimal b5 = new BigDecimal(String.valueOf(hour_sleep - 1.0));
                score = (int) b3.divide(b4, 1, BigDecimal.ROUND_HALF_UP).multiply(b5).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 50;
            } else if (hour_sleep > 4.5 && hour_sleep <= 6.5) {
                BigDecimal b3 = new BigDecimal(5);
                BigDecimal b4 = new BigDecimal(2);
                BigDecimal b5 = new BigDecimal(String.valueOf(hour_sleep - 4.5));
                score = (int) b3.divide(b4, 1, BigDecimal.ROUND_HALF_UP).multiply(b5).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 65;
            } else if (hour_sleep > 6.5 && hour_sleep <= 8.5) {
                BigDecimal b3 = new BigDecimal(15);
                BigDecimal b4 = new BigDecimal(2);
                BigDecimal b5 = new BigDecimal(String.valueOf(hour_sleep - 6.5));
                score = (int) b3.divide(b4, 1, BigDecimal.ROUND_HALF_UP).multiply(b5).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 70;
            } else if (hour_sleep > 8.5) {
                BigDecimal b3 = new BigDecimal(10);
                BigDecimal b4 = new BigDecimal(2);
                BigDecimal b5 = new BigDecimal(String.valueOf(hour_sleep - 8.5));
                score = (int) b3.divide(b4, 1, BigDecimal.ROUND_HALF_UP).multiply(b5).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 85;
            }
            //分数不满100分，达到100分则记为95分
            if (score >= 100) {
                score = 95;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }


    @OnClick({R.id.iv_back, R.id.ll_wx, R.id.ll_wx_moments, R.id.ll_qq, R.id.ll_qq_zone, R.id.ll_pic})
    public void onClick(View v) {
        // Buttons 1 and 2 go to WeChat (friend, moments) and 3 and 4 go to QQ (friend, zone),
        // matching the type checks in the share methods.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pic:
                mapCutRun();
                break;
            case R.id.ll_wx:
                wxShare(1);
                break;
            case R.id.ll_wx_moments:
                wxShare(2);
                break;
            case R.id.ll_qq:
                qqShare(3);
                break;
            case R.id.ll_qq_zone:
                qqShare(4);
                break;

        }
    }

    //保存图片
    private void mapCutRun() {
        // Captures llSleepShareBottom as shown on screen and writes it at quality 100 under a
        // millisecond timestamp name in the disk cache directory.
        Bitmap bitmap = BitmapUtil.viewShot(llSleepShareBottom);
        String filename = System.currentTimeMillis() + ".jpg";
        changePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(changePath, bitmap, 100);
        saveImage29(new File(changePath));

    }

    /**
     * 保存到系统相册
     *
     * @param tempFile 临时文件
     */
    public void saveImage29(File tempFile) {
        try {
            // Copies the cached file into the system gallery; the success or failure toast depends
            // only on whether this call throws.
            MediaStore.Images.Media.insertImage(getContentResolver(), tempFile.getAbsolutePath(), tempFile.getName(), null);
            ToastUtil.showToast(R.string.save_success, 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.save_failed, 1);
        }
        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(tempFile);
        scannerIntent.setData(uri);
        sendBroadcast(scannerIntent);
    }


    /**
     * 微信分享
     *
     * @param mWxShareType 1 好友 2 朋友圈
     */
    private void wxShare(int mWxShareType) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Returns before any screenshot or file is made when WeChat is absent.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showToast(R.string.family_no_app, 1);
            return;
        }
        // 截图
        Bitmap bitmap = BitmapUtil.viewShot(llSleepShareBottom);
        wxShareRun(bitmap, mWxShareType, wxapi);
    }

    private void wxShareRun(Bitmap bitmap, int mWxShareType, IWXAPI wxapi) {
        String filename = System.currentTimeMillis() + ".jpg";
        String changePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(changePath, bitmap, 100);
        String realFileUri;

        // When both WxUtil checks pass, the cached file is exposed through WxUtil.getFileUri for
        // the WeChat package; otherwise the raw file path is passed.
        if (WxUtil.checkVersionValid(wxapi) && WxUtil.checkAndroidNotBelowN()) {
            realFileUri = WxUtil.getFileUri(this, new File(changePath), "com.tencent.mm");
        } else {
            realFileUri = changePath;
        }
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject();
        //设置文件Uri
        imgObj.imagePath = realFileUri;
        //设置WXMediaMessage参数
        WXMediaMessage msg = new WXMediaMessage();
        //设置多媒体信息
        msg.mediaObject = imgObj;
        //构造Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //唯一标识一个请求
        req.transaction = WxUtil.buildTransaction("img");
        req.message = msg;
        //1 发送给好友，其他 发送到朋友圈
        req.scene = (mWxShareType == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    /**
     * QQ分享
     *
     * @param type 3 好友 4 空间
     */
    private void qqShare(int type) {
        // The last argument is the FileProvider authority the QQ SDK uses to reach the cached
        // image.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext(), "com.syrenor.mactivepro.mcwear.fileprovider");

        // 判断是否安装QQ
        if (!mTencent.isQQInstalled(this)) {
            ToastUtil.showToast(R.string.family_no_app, 1);
            return;
        }

        Bitmap bitmap = BitmapUtil.viewShot(llSleepShareBottom);
        qqShareRun(bitmap, type, mTencent);
    }

    private void qqShareRun(Bitmap mBitmap, int type, Tencent mTencent) {
        String changePath;
        String filename = System.currentTimeMillis() + ".jpg";
        changePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(changePath, mBitmap, 100);
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", changePath);
        // 5 纯图片分享
        params.putInt("req_type", 5);
        // The extra cflag of 1 is set only for type 4, the QQ-zone button.
        if (type == 4) {
            params.putInt("cflag", 1);
        }
        // The listener is null, so the share result is not reported back to this activity.
        mTencent.shareToQQ(this, params, null);
    }
}

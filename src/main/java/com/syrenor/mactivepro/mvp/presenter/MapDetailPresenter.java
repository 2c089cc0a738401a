/*
 * Builds the detail screen for one recorded sport session from the Intent extras. initData
 * collects pace, speed, segment-time and heart-rate strings into the StringBuffer fields and
 * derives average, high and low figures. sportData fills the summary tiles, and getPaceData or
 * getSpeedData turns the comma-separated values into per-segment rows. The call order in init
 * matters: sportData reads mAvgSpeed and mAvgPace, and the row builders read mSportDistance,
 * mHightPace and mHightSpeed, all set by the earlier steps. Heart-rate strings feed both the line
 * chart and the zone pie chart through getHeartrate and getPieData.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.constants.AppConstants;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.db.entity.SportDetailsInfo;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;
import com.syrenor.mactivepro.mvp.impl.SportMapImpl;
import com.syrenor.mactivepro.mvp.view.IMapDetailView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapDetailPresenter extends BasePresenter<IMapDetailView> {
    //运动距离
    private double mSportDistance = 0;

    /**
     * Sport type taken from the Intent, -1 when absent. SportConvertUtils.isCyclingSport on it
     * chooses between the speed path and the pace path.
     */
    private int KEY_TYPE;
    private String KEY_TITLE;
    /**
     * When 1, samples are loaded from local SportMapImpl records by start time. Any other value,
     * including the default 0, uses the SportVo fields directly.
     */
    private int SPORT_UI;
    /**
     * Session duration in whole seconds, parsed from SportVo.getDuration.
     */
    private int mSeconds = 0;
    private String mStep, mCal, mTime;
    private int mHightHeartRate, mAvgHeartRate = 0;
    private int mAvgPace, mHightPace, mLowPace;
    private double mAvgSpeed, mHightSpeed, mLowSpeed;

    /**
     * Comma-separated buffers filled by initData and read afterwards by init. mSbSpeed and
     * mSbPaces hold the raw values, and mSbSec holds the per-segment time deltas.
     */
    private StringBuffer mSbSpeed = new StringBuffer();
    private StringBuffer mSbPaces = new StringBuffer();
    private StringBuffer mHeartrates = new StringBuffer();
    private StringBuffer mSbSec = new StringBuffer();


    /**
     * Requires a serializable SportVo under "RunDetailsInfo", because initData and sportData
     * dereference it without a null check.
     */
    public void init(Intent intent) {
        KEY_TYPE = intent.getIntExtra("KEY_TYPE", -1);
        KEY_TITLE = intent.getStringExtra("KEY_TITLE");
        SPORT_UI = intent.getIntExtra("SPORT_UI", 0);
        mTime = intent.getStringExtra("KEY_DATE");
        // Only values longer than 18 characters are reshaped. A value shaped like yyyy/MM/dd
        // HH:mm:ss is cut to its first 16 characters and becomes yyyy-MM-dd-HH:mm.
        if (mTime != null && mTime.length() > 18) {
            mTime = mTime.substring(0, 16);
            mTime = mTime.replace("/", "-").replace(" ", "-");
        }

        SportVo mSportinfo = (SportVo) intent.getSerializableExtra("RunDetailsInfo");
        // initData must run first, because sportData formats the average speed and pace that
        // initData computes.
        initData(mSportinfo);
        sportData(mSportinfo);

        // Number parsing in the row builders can throw. The exception is logged and swallowed so
        // that showSportData below still runs.
        try {
            if (!SportConvertUtils.isCyclingSport(KEY_TYPE)) {
                getPaceData(mSbPaces.toString(), mSbSec.toString());
            } else {
                getSpeedData(mSbSpeed.toString(), mSbSec.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("init:" + e.getMessage());
        }

        getView().showSportData(mTime, mHightPace, mLowPace, mAvgPace, mSportDistance, mAvgHeartRate, mHightHeartRate, SPORT_UI, KEY_TYPE,
                mLowSpeed, mHightSpeed, mAvgSpeed);
    }


    private void initData(SportVo mSportinfo) {
        List<SportDetailsInfo> list = new ArrayList<>();
        // Records are kept only when their GPS string differs from that of the previous kept
        // record. Without GPS, the key built from getLc and getBs is compared instead, so
        // consecutive duplicates are skipped. Each kept record replaces the pace and speed
        // buffers, so the buffers end up holding the last distinct record's arrays.
        if (SPORT_UI == 1) {
            String lastGpsJh = "";
            List<SportDetailsInfo> allData = SportMapImpl.getDataByDate(BaseApplication.getContext(), mSportinfo.getStartTime());
            for (SportDetailsInfo vo : allData) {
                LogUtil.i("getPsz-->" + vo.getPsz_jh());
                if (vo.getGps_jh() != null) {
                    if (!lastGpsJh.equals(vo.getGps_jh())) {
                        list.add(vo);
                        if (vo.getPsz_jh() != null) {
                            mSbPaces.setLength(0);
                            mSbPaces.append(vo.getPsz_jh());
                        }
                        if (vo.getSpeed_jh() != null) {
                            mSbSpeed.setLength(0);
                            mSbSpeed.append(vo.getSpeed_jh());
                        }
                        LogUtil.d(vo.getPsz_jh());
                        lastGpsJh = vo.getGps_jh();
                    }
                } else {
                    String a = vo.getLc() + vo.getBs() + "";
                    if (!lastGpsJh.equals(a)) {
                        list.add(vo);
                        if (vo.getPsz_jh() != null) {
                            mSbPaces.setLength(0);
                            mSbPaces.append(vo.getPsz_jh());
                        }
                        if (vo.getSpeed_jh() != null) {
                            mSbSpeed.setLength(0);
                            mSbSpeed.append(vo.getSpeed_jh());
                        }
                        LogUtil.d(vo.getPsz_jh());
                        lastGpsJh = vo.getLc() + vo.getBs() + "";

                    }
                }
            }
        } else {
            // For this watch a single pace and speed are derived from the totals. The distance in
            // km is multiplied by 1000 to give metres, and the seconds are divided by 3600 to give
            // hours.
            if (ProtocolUtil.getInstance().isWatchForH()) {
                mSeconds = Integer.valueOf(mSportinfo.getDuration());
                String dis = mSportinfo.getDistance();
                // A trailing "km" is stripped before parsing, so "5.2km" becomes "5.2". BigDecimal
                // throws if the remainder is not numeric.
                if (dis.indexOf("km") > 0) {
                    dis = dis.replace("km", "");
                }
                mSportDistance = new BigDecimal(dis).doubleValue();
                mSbPaces.append(SportComUtils.autoPace(new BigDecimal(dis).floatValue() * 1000, mSeconds));
                mSbSpeed.append(SportUtils.speed(new BigDecimal(dis).floatValue() * 1000, mSeconds / 3600f));
                // mSbSec receives the same autoPace value, followed by a comma.
                mSbSec.append(SportComUtils.autoPace(new BigDecimal(dis).floatValue() * 1000, mSeconds)).append(",");

            } else {
                // Here the speed buffer stays empty, and heart rates are taken from the SportVo
                // array for getHeartrate below.
                mSbPaces.append(mSportinfo.getPaces());
                mHeartrates.append(mSportinfo.getHeartratearray());
            }
        }

        LogUtil.i("mSbSpeed-->" + mSbSpeed.toString());
        LogUtil.i("mSbPaces-->" + mSbPaces.toString());

        // Speed entries may have the form "value|cumulativeTime". They are rewritten as plain
        // values, and mSbSec gains each time difference from the last accepted cumulative time.
        // For example, "30|60,32|130" gives mSbSpeed "30,32," and mSbSec "60,70,". An entry whose
        // time does not advance still adds its speed but no time. An entry without "|" adds a time
        // of 0.
        String swpeedArray = mSbSpeed.toString();
        if (swpeedArray.length() > 1) {
            mSbSpeed.setLength(0);
            String[] datas = swpeedArray.split(",");
            String tmp2 = "0";
            int lastTime=0;
            for (String s : datas) {
                if (s.length() > 0) {
                    if (s.indexOf("|") > 0) {
                        String[] val = s.split("\\|");
                        mSbSpeed.append(val[0]).append(",");
                        lastTime = Integer.valueOf(val[1]) -Integer.valueOf(tmp2);
                        if(lastTime>0){
                            mSbSec.append(lastTime).append(",");
                            tmp2 = val[1];
                        }
                    } else {
                        mSbSpeed.append(s).append(",");
                        mSbSec.append(0).append(",");
                    }
                }
            }
        }


        String tmp = mSbSpeed.toString();
        String[] datas2 = swpeedArray.split(",");
        int[] values;
        // With more than one element, getAverageAndMaxValue2 is called with 1; otherwise
        // getAverageAndMaxValue is called. Here and for the time list, index 0 is read as the
        // average, 1 as the high and 2 as the low.
        if (datas2 != null && datas2.length > 1) {
            values = Utils.getAverageAndMaxValue2(tmp, 1);
        } else {
            values = Utils.getAverageAndMaxValue(tmp);
        }

        // The average is divided by 100 and rounded half-up to two decimals, so 2350 gives 23.5.
        // High and low are only multiplied by 0.01, so 2500 gives 25.0.
        mAvgSpeed = new BigDecimal(values[0]).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mHightSpeed = 1 * values[1] * 0.01;
        mLowSpeed = 1 * values[2] * 0.01;


        String tmp3 = mSbSec.toString();
        LogUtil.i("mSbSec-->" + tmp3);
        String[] datas3 = tmp3.split(",");
        int[] values3;
        if (datas3 != null && datas3.length > 1) {
            values3 = Utils.getAverageAndMaxValue2(tmp3, 1);
        } else {
            values3 = Utils.getAverageAndMaxValue(tmp3);
        }

        // The pace statistics come unscaled from the mSbSec time list, not from mSbPaces.
        mAvgPace = values3[0];
        mHightPace = values3[1];
        mLowPace = values3[2];

        // Cycling (1) is stored only on the SPORT_UI 1 path. Every other combination stores 0.
        if (SPORT_UI == 1) {
            if (SportConvertUtils.isCyclingSport(KEY_TYPE)) {
                //SPORT_TYPE：0表示跑步  1表示骑行
                SPUtils.getInstance().putInt("SPORT_TYPE", 1);
            } else {
                SPUtils.getInstance().putInt("SPORT_TYPE", 0);
            }
        } else {
            SPUtils.getInstance().putInt("SPORT_TYPE", 0);
        }

        // In the SPORT_UI 1 path without this watch, mHeartrates is empty, so getHeartrate does
        // nothing.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            getHeartrate(mSportinfo.getHeartratearray());
        } else {
            getHeartrate(mHeartrates.toString());
        }

    }

    /**
     * Rows are built only when speedtime is non-empty and mSportDistance is at least 1. updateList
     * is still called, possibly with an empty list, and with null for the summary tiles.
     */
    private void getSpeedData(String speed, String speedtime) {
        LogUtil.i("speed-->" + speed);
        LogUtil.i("speedtime-->" + speedtime);
        List<PaceVo> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(speedtime)) {
            String[] speedArray = speed.split(",");
            String[] timeArray = speedtime.split(",");
            if (mSportDistance >= 1) { //开始调用计算速度
                // A non-zero remainder of distance divided by entry count marks the last entry as
                // a partial segment. For example, 10.5 km with 10 entries leaves 0.5. Since
                // restNum equals speedArray.length, only idx == restNum and isStart decide this
                // case.
                double num = mSportDistance % speedArray.length;
                boolean isStart = num > 0 ? true : false;
                int restNum = speedArray.length;
                for (int i = 0; i < restNum; i++) {
                    String val = speedArray[i];
                    if (val.length() > 0) {
                        int idx = i + 1;
                        if ((idx == restNum) && isStart && (speedArray.length == restNum)) {
                            // The partial last row has idx -1 and takes its value from the time
                            // list at the same position, not from the speed value.
                            val = timeArray[i];
                            PaceVo vo = new PaceVo();
                            vo.setIdx(-1);
                            vo.setVal(Integer.valueOf(val));
                            datas.add(vo);
                        } else {
                            PaceVo vo = new PaceVo();
                            vo.setIdx(idx);
                            // The row ceiling is mHightSpeed × 120, truncated, so a high of 25.0
                            // gives 3000.
                            vo.setMax(new Double(mHightSpeed * 120).intValue());
                            if (val.indexOf("|") > 0) {
                                String[] seps = speed.split("\\|");
                                int tmp = Integer.valueOf(seps[0]);
                                // Zero or negative values are dropped, so the idx numbers of the
                                // kept rows can have gaps.
                                if (tmp > 0) {
                                    vo.setVal(tmp);
                                    LogUtil.d("speedArray getVal --->" + vo.getVal());
                                    datas.add(vo);
                                }
                            } else {
                                int tmp = Integer.valueOf(val);
                                if (tmp > 0) {
                                    vo.setVal(tmp);
                                    LogUtil.d("speedArray getVal --->" + vo.getVal());
                                    datas.add(vo);
                                }
                            }
                        }
                    }
                }
            }
        }
        getView().updateList(datas, null);
    }

    /**
     * Rows come from paceTime, the segment times. paceStr only gates whether any rows are built.
     * The distance check and the partial-last-segment rule match getSpeedData.
     */
    private void getPaceData(String paceStr, String paceTime) {
        LogUtil.i("getPaceData-->" + paceStr);
        //Pace（分钟 秒）
        List<PaceVo> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(paceStr)) {
            String[] speedArray = paceTime.split(",");
            if (mSportDistance >= 1) { //开始调用计算速度
                double num = mSportDistance % speedArray.length;
                boolean isStart = num > 0 ? true : false;
                int restNum = speedArray.length;
                for (int i = 0; i < restNum; i++) {
                    String val = speedArray[i];
                    if (val.length() > 0) {
                        int idx = i + 1;
                        if ((idx == restNum) && isStart && (speedArray.length == restNum)) {
                            PaceVo vo = new PaceVo();
                            vo.setIdx(-1);
                            int temp = Integer.valueOf(val);
                            if (temp > 0) {
                                vo.setVal(temp);
                                datas.add(vo);
                            }
                        } else {
                            PaceVo vo = new PaceVo();
                            vo.setIdx(idx);
                            // The ceiling is 1.2 × mHightPace, truncated, so 400 gives 480.
                            vo.setMax((int) (mHightPace * 1.2f));
                            if (Integer.valueOf(val) > 0) {
                                vo.setVal(Integer.valueOf(val));
                                LogUtil.d("paceVo.getVal()-->" + vo.getVal());
                                datas.add(vo);
                            }


                        }
                    }
                }

            }
        }
        getView().updateList(datas, null);
    }

    //心率
    private void getHeartrate(String heartrate) {
        // Accepts either bracketed "[seconds,value]" pairs or a plain comma list. Every value goes
        // into sb for the statistics and the pie chart, and selected values become chart points.
        LogUtil.i("heartrates-->" + heartrate);
        if (!TextUtils.isEmpty(heartrate)) {
            List<Entry> dataAve = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            ArrayList<PieEntry> pieEntries = new ArrayList<>(); // 饼状图
            StringBuilder sb = new StringBuilder();
            // In the pair form each element's x is its position i. Its label is the whole minutes
            // of the first number, so "[125,140" contributes value 140 with label "2".
            if (heartrate.indexOf("],") > 0 && heartrate.indexOf("[") >= 0) {
                String[] heartrateArray = heartrate.split("],");
                for (int i = 0; i < heartrateArray.length; i++) {
                    String[] dataArray = heartrateArray[i].replace("[", "").split(",");
                    if (!dataArray[0].equals("")) {
                        sb.append(dataArray[1]).append(",");
                        dataAve.add(new BarEntry(i, Float.valueOf(dataArray[1])));
                        int tm = (Integer.valueOf(dataArray[0]) / 60);
                        labels.add(tm + "");
                    }
                }
            } else {
                // In the plain form only positions 0, 3, 6 and so on become chart points, with
                // consecutive x values and labels 0, 1, 2. Empty entries are skipped, but they
                // still advance the position count.
                String[] heartrateArray = heartrate.split(",");
                int ss = 0;
                for (int j = 0; j < heartrateArray.length; j++) {
                    String val = heartrateArray[j];
                    if (!val.equals("")) {
                        sb.append(val).append(",");
                        if (j % 3 == 0) {
                            dataAve.add(new BarEntry(ss, Float.valueOf(val)));
                            labels.add(ss + "");
                            ss++;
                        }
                    }
                }
            }

            // Index 0 is read as the average rate and index 1 as the maximum.
            int[] values = Utils.getAverageAndMaxValueHeart(sb.toString());


            LogUtil.i("MaxValueHeart-->" + values[1]);
            mHightHeartRate = values[1];
            mAvgHeartRate = values[0];
            // pieEntries is filled in place, then passed to the view together with the line-chart
            // data.
            getPieData(pieEntries, sb.toString());
            getView().updateEntry(dataAve, labels, pieEntries);
            getView().showChart();
        }
    }

    //计算
    private void sportData(SportVo vo) {
        // Distance and duration are parsed again from the SportVo. The time, calorie and
        // average-speed tiles use idx 0, 1 and 3. Non-cycling sports add pace (2), cadence (4),
        // stride (5) and steps (6).
        String dis = vo.getDistance();
        mStep = vo.getStep() + "";
        mCal = vo.getCalorie();
        mSeconds = Integer.valueOf(vo.getDuration());

        if (dis.indexOf("km") > 0) {
            dis = dis.replace("km", "");
        }
        mSportDistance = new BigDecimal(dis).doubleValue();

        List<SportDataVo> datas = new ArrayList<>();
        SportDataVo sportDataVo0 = new SportDataVo();
        sportDataVo0.setIdx(0);
        sportDataVo0.setText(SportUtils.timeConsuming(mSeconds));
        datas.add(sportDataVo0);

        SportDataVo sportDataVo1 = new SportDataVo();
        sportDataVo1.setIdx(1);
        sportDataVo1.setSb(getFormatStr2(mCal, BaseApplication.getContext().getResources().getString(R.string.text_kcal_one)));
        datas.add(sportDataVo1);

        SportDataVo sportDataVo3 = new SportDataVo();
        sportDataVo3.setIdx(3);
        String avg = SportUtils.speedFormat2(mAvgSpeed);
        sportDataVo3.setSb(getFormatStr2(avg, "km/h"));
        datas.add(sportDataVo3);

        if (!SportConvertUtils.isCyclingSport(KEY_TYPE)) {
            SportDataVo sportDataVo2 = new SportDataVo();
            sportDataVo2.setIdx(2);
            String mPace = SportUtils.paceFormat2(mAvgPace);
            sportDataVo2.setText(mPace);
            datas.add(sportDataVo2);

            SportDataVo sportDataVo4 = new SportDataVo();
            sportDataVo4.setIdx(4);
            Integer mStep = Integer.valueOf(this.mStep);
            // A zero step count is estimated at 0.7 m per step, so 3.5 km gives 3500 / 0.7 = 5000
            // steps.
            if (mStep == 0) { //找不到步数的情况，
                int stepNum = (int) (mSportDistance * 1000 / 0.7);
                mStep = stepNum;
            }
            LogUtil.d("step-->" + mStep + "-->" + mSeconds / 60);
            int curMin = mSeconds / 60;
            // Cadence uses whole minutes, so 5000 steps over 25 minutes gives 200. Sessions under
            // 60 seconds show "0".
            String stepRate = curMin > 0 ? mStep / curMin + "" : 0 + "";
            sportDataVo4.setSb(getFormatStr2(stepRate, BaseApplication.getContext().getResources().getString(R.string.unit_step) + "/" + BaseApplication.getContext().getResources().getString(R.string.snapshot_m)));
            datas.add(sportDataVo4);

            SportDataVo sportDataVo5 = new SportDataVo();
            sportDataVo5.setIdx(5);
            // Stride in cm is metres divided by steps, times 100: 3500 / 5000 × 100 = 70.
            int stepLen = (int) (mSportDistance * 1000 / mStep * 100);
            sportDataVo5.setSb(getFormatStr2(stepLen + "", BaseApplication.getContext().getResources().getString(R.string.unit_cm)));
            datas.add(sportDataVo5);

            SportDataVo sportDataVo6 = new SportDataVo();
            sportDataVo6.setIdx(6);
            sportDataVo6.setSb(getFormatStr2(mStep + "", BaseApplication.getContext().getResources().getString(R.string.unit_step)));
            datas.add(sportDataVo6);
        }

        getView().updateList(null, datas);

    }

    /**
     * Each heart-rate sample adds 30 to one of five zones. Index 4 covers 100–119, 3 covers
     * 120–139, 2 covers 140–149, 1 covers 150–199, and 0 covers values above 200. Values below 100
     * are not counted.
     */
    private void getPieData(List<PieEntry> pieEntries, String heartLists) {
        pieEntries.clear();
        int[] stress = new int[5];
        String[] heartratearr = heartLists.split(",");
        for (int i = 0; i < 5; i++) {
            stress[i] = 0;
        }

        for (int j = 0; j < heartratearr.length; j++) {
            if (!heartratearr[j].equals("")) {
                int realData = Integer.valueOf(heartratearr[j]);

                if (realData >= 100 && realData < 120) {
                    stress[4] = stress[4] + 30;
                }

                if (realData >= 120 && realData < 140) {
                    stress[3] = stress[3] + 30;
                }

                if (realData >= 140 && realData < 150) {
                    stress[2] = stress[2] + 30;
                }

                if (realData >= 150 && realData < 200) {
                    stress[1] = stress[1] + 30;
                }

                if (realData > 200) {
                    stress[0] = stress[0] + 30;
                }

            }
        }

        for (int i = 0; i < 5; i++) {
            // Each slice value is the zone total divided by 60 in integer arithmetic, so 5 samples
            // give 150 / 60 = 2. The label left-pads the zone name to 10 characters and
            // right-aligns the count with its unit in 6.
            PieEntry pieEntry = new PieEntry((stress[i] / 60), String.format("%-10s%6s", BaseApplication.getContext().getResources().getString(AppConstants.HEARTRATE_LEVEL[i]), (stress[i] / 60) + BaseApplication.getContext().getString(R.string.snapshot_m)));
            pieEntries.add(pieEntry);

        }
    }


    /**
     * Builds three spans in the title colour: KEY_TITLE and a newline at 0.4 size, the value at
     * full size, and the unit at 0.3 size.
     */
    public SpannableStringBuilder getMile(String mile, String unit) {
        SpannableStringBuilder text = SpannableStringUtil.create()
                .setText(KEY_TITLE+"\n")
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.4f)
                .setText(mile)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.3f)
                .build();
        return text;
    }

    /**
     * Places the value on its own line at normal size, with the unit below it at 1.5 size.
     */
    public SpannableStringBuilder getFormatStr(String mile, String unit) {
        SpannableStringBuilder text = SpannableStringUtil.create()
                .setText(mile + "\n")
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1.5f)
                .build();
        return text;
    }

    /**
     * Places the value and unit on one line, with the unit at 0.7 size. sportData uses it for the
     * summary tiles.
     */
    public SpannableStringBuilder getFormatStr2(String mile, String unit) {
        SpannableStringBuilder text = SpannableStringUtil.create()
                .setText(mile)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.7f)
                .build();
        return text;
    }

}

/*
 * Shows heart-rate charts for one sport record passed in through setSportDetailData. initDatas
 * parses the record's comma-separated heart-rate string into hrList and sorts each reading into
 * one of five zone lists. A zone is picked by the reading's share of a target rate derived from
 * the user's age. Then it fills the average and maximum text, a line chart of every reading, and a
 * pie chart of zone counts. setSportDetailData must be called before initDatas, since every step
 * reads sportDetailData. hrList and the zone lists are never cleared, so a second initDatas on the
 * same instance would add every reading again.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.constants.AppConstants;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.chart.help.HeartRateLineChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.HeartRatePieChartHelper;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * 运动详情图表
 */
public class SportChartDetailFragment extends BaseFragment {
    /**
     * These view fields are filled by ButterKnife from the layout and stay null until binding has
     * run.
     */
    @BindView(R.id.line_chart_heart_rate)
    LineChart lineChartHr;
    @BindView(R.id.tv_avgheart)
    TextView tv_avgheart;//平均心率
    @BindView(R.id.tv_hightheart)
    TextView tv_hightheart;//最大心率
    @BindView(R.id.cv_heart_rate)
    CardView cv_heart_rate;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;

    /**
     * Readings in the order they appear in the record string; this order becomes the x order of
     * the line chart.
     */
    private List<Integer> hrList = new ArrayList<>();
    /**
     * Each reading lands in at most one zone list, and a reading below half the target rate lands
     * in none.
     */
    private List<Integer> warmUpHr = new ArrayList<>();
    private List<Integer> hiitHr = new ArrayList<>();
    private List<Integer> aerobicHr = new ArrayList<>();
    private List<Integer> anaerobicHr = new ArrayList<>();
    private List<Integer> limitHr = new ArrayList<>();
    /**
     * Read by every step of initDatas, so it must be set before the fragment initialises its data.
     */
    private SportDetailData sportDetailData;

    public void setSportDetailData(SportDetailData sportDetailData) {
        this.sportDetailData = sportDetailData;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.sport_chat_fragment;
    }

    @Override
    protected void initDatas() {
        // The order matters: getHRList fills hrList and the zone lists that the chart and text
        // steps read.
        getHRList();
        setHrTable();
    }

    /**
     * 显示心率 表格
     */
    private void setHrTable() {
        setHrValue();
        //运动心率  折线表
        setLineChartHr();
        //心率范围
        setPieChartHr();
    }

    /**
     * 显示心率
     */
    private void setHrValue() {
        // With no readings, both text views keep their layout text, even though the average comes
        // from the record and not from hrList.
        if (hrList.size() == 0) {
            return;
        }
        // The list is non-empty here, so max always finds a value and the orElse(null) fallback is
        // never used.
        Optional<Integer> max2 = hrList.stream().max(Comparator.comparing(hr -> hr));
        Integer maxHr = max2.orElse(null);
        // The shown average is the record's stored value and is not computed from hrList; the int
        // cast truncates it, so 72.8 is shown as 72.
        double avgHrd = sportDetailData.getHeartRate();
        tv_avgheart.setText(getFormatStr(getActivity().getString(R.string.avg_heart), (int) avgHrd + ""));
        tv_hightheart.setText(getFormatStr(getActivity().getString(R.string.message_right_heart), maxHr + ""));
    }

    /**
     * 获取心率数据列表
     */
    private void getHRList() {
        //1,,555也会被分割
        if (!TextUtils.isEmpty(sportDetailData.getHeartRateArr())) {
            // split keeps inner empty strings and drops trailing ones, so "1,,555" gives ["1", "",
            // "555"]. Empty parts are skipped, and a non-numeric part is logged and skipped
            // without stopping the loop.
            String[] s = sportDetailData.getHeartRateArr().split(",");
            for (int i = 0; i < s.length; i++) {
                if (!TextUtils.isEmpty(s[i])) {
                    try {
                        hrList.add(Integer.parseInt(s[i]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //计算心率范围
        int age;
        // With no stored user, age falls back to 0, so the target rate equals the constant itself.
        User user = BaseData.getUser();
        if (user != null) {
            age = user.getAge();
        } else {
            age = 0;
        }
        // Multiplying by 1.0 and casting back to int leaves the value unchanged. The target is the
        // constant minus the age.
        int target_heart_rate = (int) ((AppConstants.STANDARD_HEART_RATE - age) * 1.0);
        for (Integer integer : hrList) {
            double i = integer;
            // The bounds are 50, 60, 70, 80 and 90 percent of the target, each lower bound
            // inclusive. With a target of 190, a reading of 120 is at least 114 and below 133, so
            // it goes to hiitHr. A reading below 95 matches no branch and is dropped.
            if (i >= target_heart_rate * 0.5 && i < target_heart_rate * 0.6) {
                warmUpHr.add(integer);
            } else if (i >= target_heart_rate * 0.6 && i < target_heart_rate * 0.7) {
                //热能燃烧区间
                hiitHr.add(integer);
            } else if (i >= target_heart_rate * 0.7 && i < target_heart_rate * 0.8) {
                //有氧耐力区间
                aerobicHr.add(integer);
            } else if (i >= target_heart_rate * 0.8 && i < target_heart_rate * 0.9) {
                //无氧耐力区间
                anaerobicHr.add(integer);
            } else if (i >= target_heart_rate * 0.9) {
                //极限区间
                limitHr.add(integer);
            }
        }
    }


    /**
     * 显示心率范围饼状图表
     */
    private void setPieChartHr() {
        // The total counts only readings that were zoned; it is used solely to pick the fallback
        // slice below.
        int total = limitHr.size() + anaerobicHr.size() + aerobicHr.size() + hiitHr.size() + warmUpHr.size();
        List<PieEntry> entries = new ArrayList<>();
        // Each slice value is the zone's reading count, and its label repeats that count followed
        // by the str_sport_min string. The spaces only pad the legend text.
        entries.add(new PieEntry(limitHr.size(), "  " + getString(R.string.Extreme) + "    "
                + "     " + limitHr.size() + getString(R.string.str_sport_min)));
        entries.add(new PieEntry(anaerobicHr.size(), "  " + getString(R.string.Anaerobic_Endurance) + "    "
                + "     " + anaerobicHr.size() + getString(R.string.str_sport_min)));
        entries.add(new PieEntry(aerobicHr.size(), "  " + getString(R.string.Aerobic_Endurance) + "    "
                + "     " + aerobicHr.size() + getString(R.string.str_sport_min)));
        entries.add(new PieEntry(hiitHr.size(), "  " + getString(R.string.Fat_Burning) + "    "
                + "     " + hiitHr.size() + getString(R.string.str_sport_min)));
        // 无数据时让热身区间占满整个饼图
        entries.add(new PieEntry(total == 0 ? 100f : (float) warmUpHr.size(),
                "  " +getString(R.string.Warm_Up) + "    " + "     " + warmUpHr.size() + getString(R.string.str_sport_min)));

        // The chart is cleared before the helper applies the new entries, so nothing from an
        // earlier draw remains.
        mPieChart.clear();
        mPieChart.animateXY(1200, 2000);
        // The legend text size is 13 when Utils.getLanguageht() returns 1, otherwise 8.
        mPieChart.getLegend().setTextSize(Utils.getLanguageht() == 1 ? 13 : 8);
        HeartRatePieChartHelper.setPieChart(mPieChart, getActivity(), entries);
    }

    /**
     * 显示心率折线表格
     */
    private void setLineChartHr() {
        List<Entry> datas = new ArrayList<>();
        // x starts at 1, so reading i is plotted at x = i + 1; y is the reading itself.
        for (int i = 0; i < hrList.size(); i++) {
            Entry entry = new Entry();
            entry.setX(i + 1);
            entry.setY((float) hrList.get(i));
            datas.add(entry);
        }
        lineChartHr.clear();
        // An empty list is passed as the helper's average-series argument, so this fragment
        // supplies no points for it.
        List<Entry> avgEntryList = new ArrayList<>();
        HeartRateLineChartHelper.setLineChart(lineChartHr, datas, avgEntryList, R.color.hrbgcolor);
        lineChartHr.animateXY(1200, 2000);
    }

    /**
     * Builds two lines of text: the label at normal size, then the value at 1.5 times that size
     * with setStyle(true, false), both in colorTitle.
     */
    public SpannableStringBuilder getFormatStr(String str1, String str2) {
        return SpannableStringUtil.create()
                .setText(str1 + "\n")
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(str2)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setStyle(true, false)
                .setRelativeSize(1.5f)
                .build();
    }


}

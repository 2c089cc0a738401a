/*
 * Draws temperature readings on a scrolling MPAndroidChart LineChart with a shaded early-warning
 * band. The constructor stores the chart and mode, picks the axis text colour, and then configures
 * the chart, x window, axes and initial data in a fixed order. setxAxis must run before initXAxis
 * and initLineDatas, because both read the window size and label count it sets. The initial data
 * holds only a flat filled band at 39.5, spanning x from 0 to the visible window. addEntry appends
 * readings to a single temperature data set and stretches the band to the newest x. addEntries
 * adds a whole series at once and pads the x axis so short series still fill the window.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.YTempAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class TempChartHelper {

    /**
     * Live test mode; it uses darker axis text and draws the warning limit line.
     */
    public static final int TEMPERATURE_TEST = 0;
    /**
     * Report mode; it uses grey axis text, draws no limit line, and sizes its window from
     * isMinRange.
     */
    public static final int TEMPERATURE_REPORT = 1;

    /**
     * Label of the temperature data set; addEntry finds the data set through it.
     */
    public static final String LABEL_TEMPERATURE = "label_temperature";
    private Context context;
    /**
     * Read only in report mode: true gives a 7200-unit window, false a 1200-unit window.
     */
    private Boolean isMinRange;
    /**
     * lineData is built on this list, and both add methods append to it before calling
     * notifyDataChanged.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private LineDataSet temperatureDataSet;
    private LineData lineData;
    /**
     * Label used to find the warning band data set when addEntry stretches it.
     */
    private final String LABEL_LIMIT_LINE_UP = "limit_line_up";

    /**
     * =========================Line start====================
     */
    //x轴可见范围
    private float xAxisVisibleValueRange = 240;
    /**
     * Default value; setxAxis replaces it before initXAxis reads it.
     */
    private int xAxisLabelCount = 60;
    //网格颜色
    private int gridColor = 0xFFFAFAFA;
    //高亮线颜色
    private int highLightColor = 0x8000CC9C;
    //高亮线宽度
    private float highLightLength = 1f;
    //预警线颜色
    private int earlyWarningColor = 0xFFC1D3D6;
    //网格线宽度
    private float gridLineWidth = 1f;
    //y轴字体大小
    private float axisYTextSize = 10;
    //x轴字体大小
    private float axisXTextsize = 10;

    private int lineColor = 0xFF00CC9C;
    private float lineWidth = 1f;
    private int chartType = 0;
    private int axisTextColor = 0xFF303030;

    /**
     * 正常温度最值
     **/
    private float NORMAL_TEMPERATURE_MAX = 42;
    /**
     * Fixed y range from 35 to 42, split by yAxisLabelCount into 5 labels.
     */
    private float NORMAL_TEMPERATURE_MIN = 35;
    private int yAxisLabelCount = 5;
    /**
     * 预警温度线
     **/
    private float EARLY_WARNING_VALUE = 39.5f;

    private long startTime;
    /**
     * =========================Line end====================
     */

    /**
     * @param lineChart
     * @param context
     * @param isMinRange
     */
    public TempChartHelper(LineChart lineChart, Context context, int chartType, long startTime, boolean isMinRange) {
        // The steps below run in order: chart look, x window, x axis, y axis, then the initial
        // band data, which needs the window size.
        this.lineChart = lineChart;
        this.context = context;
        this.chartType = chartType;
        this.startTime = startTime;
        // Any chartType other than TEMPERATURE_TEST, not only REPORT, gets the lighter grey text.
        if (chartType == TEMPERATURE_TEST) {
            axisTextColor = 0xFF303030;
        } else {
            axisTextColor = 0xFFA3A3A3;
        }
        this.xAxis = lineChart.getXAxis();
        this.leftAxis = lineChart.getAxisLeft();
        this.rightAxis = lineChart.getAxisRight();
        this.isMinRange = isMinRange;
        setYAxisMaxMinimum();
        initLineChart();
        setxAxis();
        initXAxis();
        initYAxis();
        initLineDatas();
    }

    public void setYAxisMaxMinimum() {

    }


    private void initLineDatas() {

        LineDataSet limitLineSet = buildUpLimitDataSet();
        lineDataSets.add(limitLineSet);
        lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        lineChart.invalidate();
        // Limits the visible width to the window, for example 240 units in test mode; anything
        // wider scrolls.
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);
    }

    /**
     * Removes every limit line on the left axis, the initial one included, and adds one at the new
     * value. The filled band stays at EARLY_WARNING_VALUE, and no redraw is requested here.
     */
    public void changeLimitLine(float limitValue){
        leftAxis.removeAllLimitLines();
        LimitLine limitLineUp = buildLimitLine(limitValue);
        leftAxis.addLimitLine(limitLineUp);
    }

    private void initYAxis() {
        LimitLine limitLineUp = null;
        // Only report mode skips the limit line; every other type gets one at EARLY_WARNING_VALUE.
        if(chartType != TEMPERATURE_REPORT){
            //只做上限预警
            limitLineUp = buildLimitLine(EARLY_WARNING_VALUE);
            leftAxis.addLimitLine(limitLineUp);
        }

        leftAxis.setDrawAxisLine(false); //左侧的Y轴不显示
        leftAxis.setAxisLineColor(gridColor); //Y轴的颜色
        leftAxis.setDrawGridLines(false); //不显示Y轴纵向网格线
        leftAxis.setGridLineWidth(gridLineWidth);// 网格线宽度
        leftAxis.setGridColor(gridColor); //网格线颜色
        leftAxis.setTextSize(axisYTextSize);//Y轴字体大小
        leftAxis.setTextColor(axisTextColor);//Y轴字体颜色
        leftAxis.setXOffset(6f);
        leftAxis.setYOffset(0f);
        leftAxis.setAxisMinimum(NORMAL_TEMPERATURE_MIN);
        leftAxis.setAxisMaximum(NORMAL_TEMPERATURE_MAX);
        leftAxis.setLabelCount(yAxisLabelCount);
        leftAxis.setValueFormatter(new YTempAxisValueFormatter());

        rightAxis.setEnabled(false); //右侧的Y轴不显示
        rightAxis.setDrawAxisLine(false); //右侧的Y轴不显示
        rightAxis.setSpaceMax(0);
    }

    /**
     * Worked values: test mode gives 240 and 60. Report mode gives 7200 and 1800 when isMinRange
     * is true, otherwise 1200 and 300.
     */
    private void setxAxis() {
        if(chartType == TEMPERATURE_TEST){
            xAxisVisibleValueRange = 240f;
            xAxisLabelCount = 60;
        }else{
            if(isMinRange){
                xAxisVisibleValueRange = 2 * 3600f;
                xAxisLabelCount = 30 * 60;
            }else{
                xAxisVisibleValueRange = 20 * 60;
                xAxisLabelCount = 5 * 60;
            }

        }
    }

    /**
     * 初始化X轴配置
     */
    private void initXAxis() {
        xAxis.setDrawGridLines(false); //去掉X轴网格线
        xAxis.setGridLineWidth(gridLineWidth);
        xAxis.setGridColor(gridColor); //网格颜色
        xAxis.setXOffset(12f);
        //设置X轴显示位置 这里设置在底部,默认在顶部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(gridColor);
        xAxis.setTextSize(axisXTextsize);
        xAxis.setTextColor(axisTextColor);

        // The axis starts at 0 with no padding after the last value; addEntries may later reset
        // this padding.
        xAxis.setSpaceMax(0);
        xAxis.setAxisMinimum(0);
        // With force false, the library may place labels at rounded steps instead of the exact
        // count.
        xAxis.setLabelCount(xAxisLabelCount, false);
    }

    /**
     * 初始化折线图配置
     */
    private void initLineChart() {
        lineChart.setTouchEnabled(true);       // 启用与用户互动
        lineChart.setDrawGridBackground(true);     // 绘制网格背景
        lineChart.setGridBackgroundColor(gridColor);     //绘制网格背景颜色
        lineChart.setDrawBorders(false); // 不显示边界线
        lineChart.setDragEnabled(true);         //启用图表拖动，手动移动滑动
        lineChart.setScaleEnabled(false);        // 禁用缩放
        //无数据时候的显示
        lineChart.setNoDataText(BaseApplication.getContext().getResources().getString(R.string.str_no_data) + "~~");
        //去掉描述文件
        Description description = new Description();
        description.setEnabled(false);
        description.setText("");
        lineChart.setDescription(description);
        //去掉图例
        lineChart.getLegend().setEnabled(false);

    }

    /**
     * The label is the value's text, for example 39.5 gives "39.5". The line is dashed, 16 units
     * on and 10 off.
     */
    private LimitLine buildLimitLine(float limitValue) {
        LimitLine limitLine = new LimitLine(limitValue, String.valueOf(limitValue));
        limitLine.setLineWidth(1f); //设置限制线绘制线的宽度。
        limitLine.setTextSize(10f); //设置 限制线上文字的大小
        limitLine.setLineColor(earlyWarningColor);
        limitLine.setTextColor(earlyWarningColor);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.enableDashedLine(16, 10, 0);  //启用虚线
        return limitLine;
    }

    /**
     * Builds the two-point band from (0, 39.5) to (window, 39.5); addEntry later moves its second
     * point.
     */
    private LineDataSet buildUpLimitDataSet() {
        List<Entry> limitLineEntries = new ArrayList<>();
        limitLineEntries.add(new Entry(0, EARLY_WARNING_VALUE));
        // Depends on setxAxis having already set the window size.
        limitLineEntries.add(new Entry(xAxisVisibleValueRange, EARLY_WARNING_VALUE));
        LineDataSet limitLineSet = new LineDataSet(limitLineEntries, LABEL_LIMIT_LINE_UP);
        limitLineSet.setLineWidth(1f);
        limitLineSet.setDrawValues(false);
        limitLineSet.setDrawCircles(false);
        // Taps can then highlight only the temperature line.
        limitLineSet.setHighlightEnabled(false);
        //线填充区域
        limitLineSet.setColor(gridColor);
        limitLineSet.setDrawFilled(true);

        return limitLineSet;
    }

    /**
     * Uses LABEL_TEMPERATURE, the label addEntry searches for.
     */
    private LineDataSet buildTemperatureDataSet(List<Entry> lineEntries) {
        return buildTemperatureDataSet(lineEntries, LABEL_TEMPERATURE);
    }

    private LineDataSet buildTemperatureDataSet(List<Entry> lineEntries, String label) {
        //折线dataSet
        LineDataSet datas = new LineDataSet(lineEntries, label);
        datas.setLineWidth(lineWidth);

        datas.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置折线的显示风格 CUBIC_BEZIER 贝塞尔曲线，默认折线
        datas.setDrawValues(false);   // 不绘制每条点值
        datas.setDrawCircles(false);  // 不绘制圆点
        // A zero gap makes the highlight line solid despite the dashed setting.
        datas.enableDashedHighlightLine(10, 0f, 0f);  //设置虚线
        datas.setHighlightEnabled(true);  //允许设置高亮
        datas.setHighLightColor(highLightColor);  //高亮颜色
        // 128 out of 255 is about half opacity for the filled area.
        datas.setFillAlpha(128/*0~255*/); //颜色填充区域透明度
        datas.setHighlightLineWidth(highLightLength);  //点击交点的水平和垂直选定线的线宽
        datas.setDrawHorizontalHighlightIndicator(false);
        // Circle sizes apply only if drawing circles is enabled again.
        datas.setCircleRadius(4);
        datas.setCircleHoleRadius(3);
        datas.setColor(lineColor);

        //线填充区域
        datas.setDrawFilled(true);

        return datas;
    }


    /**
     * Wraps one point so every path goes through the list version.
     */
    public void addEntry(float xValue, float yValue) {
        addEntry(new Entry(xValue, yValue));
    }

    public void addEntry(Entry entry) {
        List<Entry> values = new ArrayList<>();
        values.add(entry);
        addEntry(values);
    }

    /**
     * values must be non-empty, because the last element is read below. On the first call, the
     * list itself becomes the data set's entries.
     */
    public void addEntry(List<Entry> values) {
        if (temperatureDataSet == null) {
            temperatureDataSet = buildTemperatureDataSet(values);
            //新折线dataSet加入
            lineDataSets.add(temperatureDataSet);
        } else {
            // The true argument matches the label ignoring case.
            LineDataSet set = (LineDataSet) lineData.getDataSetByLabel(LABEL_TEMPERATURE, true);
            for (Entry entry : values) {
                set.addEntry(entry);
            }
        }
        Entry last = values.get(values.size() - 1);
        //修改预警线
        ILineDataSet limitLineUpSet = lineData.getDataSetByLabel(LABEL_LIMIT_LINE_UP, true);
        //当预警线超出最大坐标后增加改变预警线
        if (limitLineUpSet.getEntryCount() >= 2 && last.getX() > xAxisVisibleValueRange) {
            limitLineUpSet.removeEntry(limitLineUpSet.getEntryCount() - 1);
            limitLineUpSet.addEntry(new Entry(last.getX(), EARLY_WARNING_VALUE));
        }

        // The data recomputes its bounds first; then the chart picks up the new ranges.
        lineData.notifyDataChanged();  //折线数据更新
        lineChart.notifyDataSetChanged(); //图表更新
        //设置最大的可视范围 超过可视范围则显示滚动条
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);

        // Once readings pass the window, the view scrolls to the newest x; before that, it stays
        // at the start.
        if(last.getX() > xAxisVisibleValueRange){
            lineChart.moveViewToX(last.getX());
        }else{
            lineChart.moveViewToX(0);
        }

    }

    /**
     * Always builds a new data set and points temperatureDataSet at it; any earlier data set stays
     * in the list.
     */
    public void addEntries(List<Entry> values) {
        temperatureDataSet = buildTemperatureDataSet(values);
        //新折线dataSet加入
        lineDataSets.add(temperatureDataSet);
        // Example: with a 240 window and a last x of 100, the padding becomes 140, so the axis
        // still reaches 240. An empty list pads the full 240.
        if (values.size() > 0 && values.get(values.size() - 1).getX() > xAxisVisibleValueRange) {
            xAxis.setSpaceMax(0);
        } else {
            float distance = values.size() == 0 ? xAxisVisibleValueRange
                    : xAxisVisibleValueRange - values.get(values.size() - 1).getX();
            xAxis.setSpaceMax(distance);
        }
        lineData.notifyDataChanged();  //折线数据更新
        lineChart.notifyDataSetChanged(); //图表更新
        //设置最大的可视范围 超过可视范围则显示滚动条
        lineChart.setVisibleXRangeMinimum(xAxisVisibleValueRange);
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);
        // An empty list keeps the view at 0; otherwise it scrolls to the last reading.
        lineChart.moveViewToX(values.size() == 0 ? 0 : values.get(values.size() - 1).getX());
    }

}

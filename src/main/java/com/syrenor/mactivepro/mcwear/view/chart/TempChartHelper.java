/*
 * Draws a scrolling body temperature line chart on an MPAndroidChart LineChart. The chart is
 * configured once in the constructor and then fed through addEntry or addEntries. The constructor
 * picks the text colour and window size from chartType and isMinRange, styles the chart and axes,
 * and installs a LineData that holds only a filled band at the warning value. The temperature data
 * set is added by the first addEntry or addEntries call. Both feeding paths share lineDataSets,
 * lineData and temperatureDataSet, notify the chart after changing data, and then move the view
 * within the fixed-width window.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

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

import java.util.ArrayList;
import java.util.List;

public class TempChartHelper {

    /**
     * Values for chartType: TEST gets dark axis text, a 240-unit window and the warning limit
     * line; every other value gets grey text, a longer window and no limit line.
     */
    public static final int TEMPERATURE_TEST = 0;
    public static final int TEMPERATURE_REPORT = 1;
    /**
     * 温度曲线
     */
    public static final String LABEL_TEMPERATURE = "label_temperature";
    /**
     * 预警上限线
     */
    private final String LABEL_LIMIT_LINE_UP = "limit_line_up";

    private Context context;
    private LineChart lineChart;
    private int chartType;
    private long startTime;
    /**
     * initYAxis fixes the y axis to this 35 to 42 range instead of scaling it to the data.
     */
    private float NORMAL_TEMPERATURE_MAX = 42f;
    private float NORMAL_TEMPERATURE_MIN = 35f;
    /**
     * Replaced by setxAxis in the constructor before initXAxis and initLineDatas read it.
     */
    private float xAxisVisibleValueRange = 240;//缺省拖动4分钟
    private int xAxisLabelCount = 60;//缺省显示60个label
    private int gridColor = 0xfffafafa;
    /**
     * ARGB with alpha 0x80, so the highlight line is drawn about half transparent.
     */
    private int highLightColor = 0x8000CC9C;
    private float highLightLength = 1f;
    /**
     * 预警线
     */
    private float EARLY_WARNING_VALUE = 39.5f;
    private int earlyWarningColor = 0xFFC1D3D6;
    /**
     * 人体温度线
     */
    private int lineColor = 0xFF00CC9C;
    private int axisTextColor;
    private float axisYTextSize = 10f;
    private float axisXTextsize = 10f;
    private float lineWidth = 1f;
    private float gridLineWidth = 1f;
    private int yAxisLabelCount = 5;
    /**
     * The list the LineData is built from in initLineDatas; the warning band is added first and
     * temperature sets are appended after it.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();
    private LineData lineData;
    private LineDataSet temperatureDataSet;
    /**
     * Set from a primitive in the constructor and read only by setxAxis to pick the report window.
     */
    private Boolean isMinRange;

    /**
     * The order of steps matters. The axis fields must be set before the init methods use them.
     * setxAxis must run before initXAxis reads the label count and before initLineDatas sizes the
     * band to the window width.
     */
    public TempChartHelper(LineChart lineChart, Context context, int chartType, long startTime, boolean isMinRangeNew) {
        this.lineChart = lineChart;
        this.context = context;
        this.chartType = chartType;
        this.startTime = startTime;
        if (chartType == TEMPERATURE_TEST) {
            axisTextColor = 0xFF303030;
        } else {
            axisTextColor = 0xFFA3A3A3;
        }
        xAxis = lineChart.getXAxis();
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        isMinRange = isMinRangeNew;
        setYAxisMaxMinimum();
        initLineChart();
        setxAxis();
        initXAxis();
        initYAxis();
        initLineDatas();
    }

    /**
     * The chart starts with only the band, so it already has data and a window width before the
     * first reading arrives.
     */
    private void initLineDatas() {
        LineDataSet limitDataSetUp = buildUpLimitDataSet();
        lineDataSets.add(limitDataSetUp);
        lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        lineChart.invalidate();
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);
    }

    /**
     * Replaces every limit line on the left axis with a single one at the new value; the filled
     * band keeps using EARLY_WARNING_VALUE. Also works on report charts, which start with no limit
     * line.
     */
    public void changeLimitLine(float earlyWarningValue) {
        leftAxis.removeAllLimitLines();
        LimitLine earlyWarning = buildLimitLine(earlyWarningValue);
        leftAxis.addLimitLine(earlyWarning);
    }

    /**
     * Y轴
     */
    private YAxis leftAxis;
    private YAxis rightAxis;

    private void initYAxis() {
        if (chartType != TEMPERATURE_REPORT) {
            LimitLine earlyWarning = buildLimitLine(EARLY_WARNING_VALUE);
            leftAxis.addLimitLine(earlyWarning);
        }
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(gridColor);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(gridLineWidth);
        leftAxis.setGridColor(gridColor);
        leftAxis.setTextSize(axisYTextSize);
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setXOffset(6f);
        leftAxis.setYOffset(0f);
        // Five labels are requested but not forced, so the library may place them at its own round
        // steps within 35 to 42.
        leftAxis.setAxisMinimum(NORMAL_TEMPERATURE_MIN);
        leftAxis.setAxisMaximum(NORMAL_TEMPERATURE_MAX);
        leftAxis.setLabelCount(yAxisLabelCount);
        leftAxis.setValueFormatter(new YTempAxisValueFormatter());
        // 右侧标签-Y轴
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setSpaceMax(0f);
    }

    private XAxis xAxis;

    public void setYAxisMaxMinimum() {

    }

    /**
     * Every branch keeps four x units per label: test is 240 with 60 labels, report in min-range
     * mode 7200 with 1800, and other reports 1200 with 300.
     */
    private void setxAxis() {
        if (chartType == TEMPERATURE_TEST) {
            xAxisVisibleValueRange = 4 * 60;
            xAxisLabelCount = 60;
        } else {
            if (isMinRange) {
                xAxisVisibleValueRange = 2 * 60 * 60;
                xAxisLabelCount = 1800;
            } else {
                xAxisVisibleValueRange = 20 * 60;
                xAxisLabelCount = 300;
            }
        }
    }

    private void initXAxis() {
        xAxis.setDrawGridLines(false);
        xAxis.setGridLineWidth(gridLineWidth);
        xAxis.setGridColor(gridColor);
        xAxis.setXOffset(12f);

        // label显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(gridColor);
        xAxis.setTextSize(axisXTextsize);
        xAxis.setTextColor(axisTextColor);


        xAxis.setSpaceMax(0f);
        // The axis starts at 0 with no padding after the last value; addEntries later sets the
        // padding from the data.
        xAxis.setAxisMinimum(0f);

        // 线想对齐需要分割数量与label的数量一致
        xAxis.setLabelCount(xAxisLabelCount, false);

    }

    private void initLineChart() {
        lineChart.setTouchEnabled(true);
        // 支持网格背景
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(gridColor);
        lineChart.setDrawBorders(false);
        // 设置chart可拖动
        lineChart.setDragEnabled(true);
        // 不支持缩放
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("没有数据喔~~");

        // 不显示图表的描述
        Description description = new Description();
        description.setEnabled(false);
        description.setText("");
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);
    }

    /**
     * The label is the value itself, so 39.5 reads "39.5". The line is dashed 16 on and 10 off,
     * drawn in earlyWarningColor, with its text at the top right.
     */
    private LimitLine buildLimitLine(float lineValue) {
        LimitLine limitLine = new LimitLine(lineValue, String.valueOf(lineValue));
        limitLine.setLineWidth(1f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(earlyWarningColor);
        limitLine.setTextColor(earlyWarningColor);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.enableDashedLine(16f, 10f, 0f);
        return limitLine;
    }

    /**
     * Two points at EARLY_WARNING_VALUE, from x 0 to the window width, drawn filled in the same
     * colour as gridColor with highlighting off, so taps never select it; addEntry later stretches
     * its end point.
     */
    private LineDataSet buildUpLimitDataSet() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0, EARLY_WARNING_VALUE));
        entries.add(new Entry(xAxisVisibleValueRange, EARLY_WARNING_VALUE));
        LineDataSet lineDataSet = new LineDataSet(entries, LABEL_LIMIT_LINE_UP);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setColor(0xFFFAFAFA);
        lineDataSet.setDrawFilled(true);
        return lineDataSet;
    }

    private LineDataSet buildTemperatureDataSet(List<Entry> datas) {
        return buildTemperatureDataSet(datas, LABEL_TEMPERATURE);
    }

    /**
     * A smooth cubic curve without circles or value text; a highlight shows only the vertical
     * line, and the area under the curve is filled at alpha 128.
     */
    private LineDataSet buildTemperatureDataSet(List<Entry> datas, String label) {
        LineDataSet lineDataSet = new LineDataSet(datas, label);
        lineDataSet.setLineWidth(lineWidth);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // 不显示点的值
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(highLightColor);
        lineDataSet.setFillAlpha(128);
        lineDataSet.setHighlightLineWidth(highLightLength);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setColor(lineColor);
        lineDataSet.setDrawFilled(true);
        return lineDataSet;
    }

    public void addEntry(float x, float y) {
        addEntry(new Entry(x, y));
    }

    public void addEntry(Entry entry) {
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(entry);
        addEntry(entries);
    }

    /**
     * entrys must not be empty, since its last entry is read below. The first call creates the
     * temperature set from these entries. Later calls look the set up by LABEL_TEMPERATURE,
     * ignoring case, and append the entries one at a time.
     */
    public void addEntry(List<Entry> entrys) {
        LineDataSet lineDataSet;
        // 首次添加时创建温度曲线数据集
        if (temperatureDataSet == null) {
            temperatureDataSet = buildTemperatureDataSet(entrys);
            lineDataSets.add(temperatureDataSet);
        } else {
            lineDataSet = (LineDataSet) lineData.getDataSetByLabel(LABEL_TEMPERATURE, true);
            for (Entry entry : entrys) {
                lineDataSet.addEntry(entry);
            }
        }
        Entry entryEnd = entrys.get(entrys.size() - 1);
        ILineDataSet upLimitDataSet = lineData.getDataSetByLabel(LABEL_LIMIT_LINE_UP, true);
        // Once the newest reading passes the window, the band keeps two points: the warning value
        // at x 0 and the warning value at the newest x.
        if (upLimitDataSet.getEntryCount() >= 2 && entryEnd.getX() > xAxisVisibleValueRange) {
            // Example: in a test chart (window 240), a reading at x 300 replaces the band's end
            // point (240 or an earlier x) with (300, warning value).
            upLimitDataSet.removeEntry(upLimitDataSet.getEntryCount() - 1);
            upLimitDataSet.addEntry(new Entry(entryEnd.getX(), EARLY_WARNING_VALUE));
        }
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // The window width is applied again after the data change and before the view is moved.
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);
        // Readings inside the first window keep the view at 0; later ones move the view to the
        // newest x, e.g. 300 in a 240 window.
        if (entryEnd.getX() > xAxisVisibleValueRange) {
            lineChart.moveViewToX(entryEnd.getX());
        } else {
            lineChart.moveViewToX(0);
        }
    }

    /**
     * Builds a new temperature set from the whole list and appends it; unlike addEntry, it neither
     * looks up an existing set nor stretches the band.
     */
    public void addEntries(List<Entry> entrys) {

        temperatureDataSet = buildTemperatureDataSet(entrys);
        lineDataSets.add(temperatureDataSet);
        if (entrys.size() > 0) {
            Entry entryEnd = entrys.get(entrys.size() - 1);
            // Pads the x axis so one full window exists even with short data. In a report chart
            // with window 1200 and last x 800, spaceMax becomes 400. An empty list pads the full
            // 1200.
            if (entryEnd.getX() > xAxisVisibleValueRange) {
                xAxis.setSpaceMax(0f);
            } else {
                xAxis.setSpaceMax(xAxisVisibleValueRange - entryEnd.getX());
            }
        } else {
            xAxis.setSpaceMax(xAxisVisibleValueRange);
        }
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // Equal minimum and maximum fix the visible width at exactly one window.
        lineChart.setVisibleXRangeMinimum(xAxisVisibleValueRange);
        lineChart.setVisibleXRangeMaximum(xAxisVisibleValueRange);
        // The target is the number of entries, not an x value: 50 entries move the view to x 50.
        lineChart.moveViewToX(entrys.size());
    }
}

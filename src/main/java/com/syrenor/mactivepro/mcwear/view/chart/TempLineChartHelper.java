/*
 * Sets up a line chart that plots one series of entries against a left axis fixed from 34 to 40.
 * setLineChart copies every argument into static fields and then runs initLine, initXAxis,
 * initYAxis and initData in that order, and each of those reads the shared fields. Because the
 * state is static, the helper configures one chart at a time, and each call replaces the previous
 * chart, context and data. When the chart already holds a data set, a later call only swaps that
 * set's entries. The styling block runs only when the chart is first built.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

public class TempLineChartHelper {

    /**
     * Shared by every method below and overwritten on each setLineChart call, so these always
     * describe the most recent chart passed in.
     */
    private static Context mContext;
    private static LineChart mLineChart;
    private static XAxis xAxis;
    private static YAxis yAxis;
    private static int mBgColor;//背景色

    private static List<Entry> mEntryList;//数据
    private static List<String> xAxisValue;//x轴数据
    /**
     * Drives the label layout in initXAxis and is also handed to the marker and the x-axis
     * formatter. The switch there has no case for 4, so 4 keeps the default label settings.
     */
    private static int mType;///0：日 1：周 2：月 3：年 4:12小时制(10:00,13:00,23:59)
    private static String mUnit;

    /**
     * 设置线型图
     *
     * @param mlineChart 图表
     * @param mContext   上下文
     * @param values     Y轴数据
     * @param mXData     X轴数据
     * @param type       ReportType
     * @param bgColor    背景色
     * @param unit       单位
     */
    public static void setLineChart(LineChart mlineChart, Context mContext,
                                    List<Entry> values, List<String> mXData,
                                    int type, int bgColor, String unit) {
        mLineChart = mlineChart;
        TempLineChartHelper.mContext = mContext;
        mEntryList = values;
        xAxisValue = mXData;
        mType = type;
        mUnit=unit;
        mBgColor = bgColor;

        // The fields must be assigned before this point because initLine already reads xAxisValue,
        // mBgColor, mType and mUnit. initData goes last so both axes are configured before data is
        // set and the chart redrawn.
        initLine();
        initXAxis();
        initYAxis();

        initData();
    }


    //初始化样式
    private static void initLine() {
        // initData runs after this method, so on a chart's first call this range is applied before
        // any data exists.
        mLineChart.setVisibleXRangeMaximum(xAxisValue.size());// 限制在图表中最多显示的条目数  注意先设置数据才有效果
        mLineChart.setBackgroundColor(Color.WHITE);//设置背景色
        mLineChart.getDescription().setEnabled(false);//设置描述
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraTopOffset(10f);
        mLineChart.setDrawGridBackground(false);//禁用画网格背景
        mLineChart.setScaleYEnabled(false);//禁用y轴上缩放
        mLineChart.setScaleXEnabled(false);//禁用x轴上缩放
        mLineChart.setTouchEnabled(true);//允许表与用户手势交互
        mLineChart.setDragEnabled(false);//禁用拖拽
        mLineChart.setScaleEnabled(false);//禁用缩放
        mLineChart.setPinchZoom(false);//如果禁用,在x轴和y轴上的缩放将分开。

        // The marker gets the same label list, colour, type and unit as the axis, so a tapped
        // point can be shown with its matching x label.
        MyXMarkerView mv = new MyXMarkerView(mLineChart.getContext(), mBgColor, xAxisValue, mType,mUnit);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);//自定义气泡样式

        //表示的描述
        Legend l = mLineChart.getLegend();
        l.setEnabled(false);

        // Runs on every call, including calls that only replace the entries of an existing data
        // set.
        mLineChart.animateX(1100);  //设置绘图的x轴动画
    }

    //初始化X轴
    private static void initXAxis() {
        xAxis = mLineChart.getXAxis();            //获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);          //设置x轴的显示位置，默认在上方
        xAxis.setDrawGridLines(false);                 //是否绘制X轴上的对应值(竖线)
        // A granularity of 1 keeps axis values on whole numbers, which the formatter turns into
        // indexes into xAxisValue.
        xAxis.setGranularity(1f);               //设置x轴坐标之间的最小间隔（解决相邻重复问题）

        StepDayAxisValueFormatter dayAxisValue = new StepDayAxisValueFormatter(mLineChart, xAxisValue, mType);//自定义x轴
        xAxis.setValueFormatter(dayAxisValue);//X轴的显示内容 //设置  X轴的值（String值）


        //设置x轴标签数量
        xAxis.setLabelCount(7, false);//不强制均分标签数量
        xAxis.setGranularityEnabled(true);
        switch (mType) {
            case 0:
                break;
            case 1:
            case 2:
                xAxis.setLabelCount(7, true);//强制均分显示7个标签
                xAxis.setCenterAxisLabels(false);
                xAxis.setXOffset(5f);//设置X轴偏移量 正：往右偏移 负往左偏移
                break;
            case 3:
                xAxis.setLabelCount(xAxisValue.size(), false);//设置x轴显示的个数
                break;
        }

    }

    //初始化Y轴
    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();//获取y轴左部
        mLineChart.getAxisRight().setEnabled(false);//隐藏右侧Y轴
        yAxis.enableGridDashedLine(10f, 10f, 0f);//网格线设置为虚线
        // The range stays at 34 to 40 whatever the entries hold, so the axis never rescales to fit
        // the data.
        yAxis.setAxisMaximum(40f);//设置y轴的最大值  解决刚开始值偏小的问题,如果刚刚开始y轴值很小，但之后值很大的话  那之前的折线会跑飞。//注意图表界面一开始还是空的
        yAxis.setAxisMinimum(34f);//设置y轴的最小值
        yAxis.setDrawLabels(true);//Y轴控制位置的文字是否显示
        yAxis.setDrawAxisLine(false);
        yAxis.setYOffset(-5f);//设置Y轴偏移量 正：往下偏移 负往上偏移
        yAxis.setXOffset(6);
    }

    /**
     * 设置真实数据
     */
    private static void initData() {

        // Update path: if the chart already has a data set, only its entries are replaced and the
        // set, the data and the chart are each notified. The colours, dash and fill settings from
        // the else branch stay as they were.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            // The cast holds because the else branch below only ever creates a LineDataSet.
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(mEntryList);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(mEntryList, "");

            set1.setDrawIcons(false);

            //虚线
            set1.enableDashedLine(10f, 5f, 0f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//让图形变的圆滑

            //设置颜色
            set1.setColor(mContext.getResources().getColor(R.color.datebg));
            set1.setCircleColor(mContext.getResources().getColor(R.color.datebg));
            set1.setLineWidth(1f);//设置线宽
            set1.setCircleRadius(3f);//设置焦点圆心的大小
            set1.setDrawCircleHole(false);//空心
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.setFillAlpha(128);

            //点击显示线
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);


            //不填充
            set1.setDrawFilled(false);
            // Puts the bottom of any fill at the left axis minimum, 34 with the range set above.
            // Because drawing of the fill is switched off just before, this only matters if
            // filling is turned on.
            set1.setFillFormatter(new IFillFormatter() {   //设置快速填充
                //返回线的底部位置填充 如当设置为0是，下方部分填充高度占满的。9是则是你的Y轴中得最小值以下才填充
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // The gradient drawable is used on API 18 and above; older devices get a flat fill in
            // the same colour as the line.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_org);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(mContext.getResources().getColor(R.color.datebg));
            }


            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // The chart holds a single data set, and the per-point value labels are switched off
            // on the next line.
            LineData data = new LineData(dataSets);
            //是否绘制拐点上的数字
            data.setDrawValues(false);

            mLineChart.setData(data);
            //刷新图表
            mLineChart.invalidate();
        }
    }

}

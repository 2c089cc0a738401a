/*
 * Shows a chart marker for the highlighted entry: the rounded value, the unit and the time part of
 * the x label. Candle entries show a close~open range and also broadcast that range inside the app
 * as a heart-rate value. An empty unit turns values into time strings through DateUtil, and any
 * other unit shows the rounded number unchanged. getOffsetForDrawingAtPoint picks the box position
 * beside the point, and draw reuses that offset to shape a balloon whose pointer faces the point
 * before rendering the layout in it.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

/**
 * 自定义图表标记view
 */
public class MyXMarkerView extends MarkerView {

    /**
     * Labels are indexed by the truncated x value. Each must contain '#', since only the part
     * after it is shown.
     */
    private List<String> mXAxisValue;
    /**
     * An empty unit switches the value to a time string. Any other unit is only appended as text.
     */
    private String mUnit = "";

    public static final int ARROW_SIZE = 20;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 0;
    private int index;
    private int oldIndex = -1;
    /**
     * The constructor replaces this with the color resolved from the bgColor resource id.
     */
    private int DEFAULT_INDICATOR_COLOR = 0xfffd9138;

    private final TextView tvContent;
    private int mType;
    public MyXMarkerView(Context context, int bgColor, List<String> xAxisValue, int type, String unit) {
        super(context, R.layout.layout_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);

        mType = type;
        mUnit = unit;
        mXAxisValue=xAxisValue;
        DEFAULT_INDICATOR_COLOR=getResources().getColor(bgColor);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry){
            CandleEntry ce = (CandleEntry) e;
            int index = (int) e.getX();
            tvContent.setText("");//初始化清空
            if (index < mXAxisValue.size()) {
                String xVal = mXAxisValue.get(index);
                // Close comes first, then open, joined by " ~ ".
                String yVal = StringUtils.double2String(ce.getClose(), 0) + " ~ " + StringUtils.double2String(ce.getOpen(), 0);

                if (e.getY() > 0) {//有数据

                    if(mUnit.equals("")){
                        // Both ends are parsed to ints, multiplied by 60 and formatted by
                        // DateUtil; for example, 90 is passed as 5400.
                        yVal= DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getClose(), 0))*60,1) + " ~ " + DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getOpen(), 0))*60,1);
                    }
                    tvContent.setText(" " +yVal +
                            mUnit +  " | " + xVal(xVal)+ " ");

                    //发送心率最大最小值的广播
                    Intent intent = new Intent("com.syrenor.mactivepro.mcwear.heartrate_value");
                    // Delivery is restricted to this app's package. The broadcast is sent for
                    // every unit and carries the range without the unit suffix.
                    intent.setPackage(NJJApp.getContext().getPackageName());
                    intent.putExtra("com.syrenor.mactivepro.mcwear.heartrate_value", yVal);
                    NJJApp.getContext().sendBroadcast(intent);
                }
            }
        }
        else {

            int index = (int) e.getX();
            tvContent.setText("");//初始化清空
            // Index or y checks that fail leave the view empty after the clear above.
            if (index < mXAxisValue.size()) {
                String xVal = mXAxisValue.get(index);
                String yVal = StringUtils.double2String(e.getY(), 0);
                if (e.getY() > 0) {//有数据

                    if (mUnit.equals("")) {
                        // The rounded string is parsed back to an int, multiplied by 60 and shown
                        // as time.
                        yVal = DateUtil.getTimeFormatStr(Integer.valueOf(yVal) * 60, 1);
                    }
                    tvContent.setText(" " + yVal +
                            mUnit + " | " + xVal(xVal) + " ");
                }

            }
        }

        // Runs last because the base MarkerView measures and lays out the view, sizing it to the
        // new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Returns the part after the first '#', so "03-12#08:30" gives "08:30". A label without '#'
     * throws ArrayIndexOutOfBoundsException.
     */
    private String xVal(String val) {
        String[] values = val.split("#");
        return values[1];
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The marker's own offset object is reused and rewritten on every call.
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // For bpm a fifth of the chart height replaces the marker's own height in the flip test.
        // A chart of 503 gives 100 after integer division.
        if (mUnit.equals("bpm")){
            height = chart.getHeight()/5;
        }
        LogUtil.d("getHeight---》" +height);
        LogUtil.d("chart getHeight---》" +chart.getHeight());
        // Near the top, the box goes 20 below the point; otherwise its bottom sits 20 above it,
        // using the real height. With height 60, posY 70 gives 20 and posY 150 gives -80.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }
        // For width 200 on a 1000-wide chart, posX 900 gives -200, 300 gives -100 and 80 gives 0.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            float halfWidth = width / 2;
            if (posX > halfWidth) {
                offset.x = -halfWidth;
            }
        }
        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(STOKE_WIDTH);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);

        Paint mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.FILL);
        // The color is already resolved, so it is set as ARGB.
        mBackPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // The same offset as placement decides the pointer side: the top edge when the box is
        // below the point, otherwise the bottom.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        Path rectPath = new Path();
        if (offset.y > 0) {
            rectPath = new Path();
            // The top-edge pointer rises CIRCLE_OFFSET above the box, at the right corner, centre
            // or left corner to match offset.x.
            rectPath.moveTo(0, 0);
            if (posX > chart.getWidth() - width) {
                rectPath.lineTo(width - ARROW_SIZE, 0);
                rectPath.lineTo(width, -CIRCLE_OFFSET);
                rectPath.lineTo(width, 0);
            } else {
                float halfWidth = width / 2;
                if (posX > halfWidth) {
                    rectPath.lineTo(halfWidth - CIRCLE_OFFSET, 0);
                    rectPath.lineTo(halfWidth, -CIRCLE_OFFSET);
                    rectPath.lineTo(halfWidth + CIRCLE_OFFSET, 0);
                } else {
                    rectPath.lineTo(0, -CIRCLE_OFFSET);
                    rectPath.lineTo(ARROW_SIZE, 0);
                }
            }
            rectPath.lineTo(width + STOKE_WIDTH, 0);
            rectPath.lineTo(width + STOKE_WIDTH, height + STOKE_WIDTH);
            rectPath.lineTo(0, height + STOKE_WIDTH);
            rectPath.lineTo(0, 0);
            // The path is built at the origin and moved to the box's chart position.
            rectPath.offset(offset.x + posX, offset.y + posY);
        } else {
            rectPath = new Path();
            // The bottom-edge tip sits at height + ARROW_SIZE - CIRCLE_OFFSET, 10 below the box
            // and 10 above the point.
            rectPath.moveTo(0, 0);
            rectPath.lineTo(width + STOKE_WIDTH, 0);
            rectPath.lineTo(width + STOKE_WIDTH, height + STOKE_WIDTH);
            if (posX > chart.getWidth() - width) {
                rectPath.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                rectPath.lineTo(width - ARROW_SIZE, height + STOKE_WIDTH);
                rectPath.lineTo(0, height + STOKE_WIDTH);
            } else {
                float halfWidth = width / 2;
                if (posX > halfWidth) {
                    rectPath.lineTo(halfWidth + CIRCLE_OFFSET, height + STOKE_WIDTH);
                    rectPath.lineTo(halfWidth, height + ARROW_SIZE - CIRCLE_OFFSET);
                    rectPath.lineTo(halfWidth - CIRCLE_OFFSET, height + STOKE_WIDTH);
                    rectPath.lineTo(0, height + STOKE_WIDTH);
                } else {
                    rectPath.lineTo(ARROW_SIZE, height + STOKE_WIDTH);
                    rectPath.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                    rectPath.lineTo(0, height + STOKE_WIDTH);
                }
            }
            rectPath.lineTo(0, 0);
            rectPath.offset(offset.x + posX, offset.y + posY);
        }

        // Fill, then a hairline stroke, since a width of 0 draws a hairline in Paint's default
        // black.
        canvas.drawPath(rectPath, mBackPaint);
        canvas.drawPath(rectPath, mBorderPaint);
        // draw(canvas) renders the layout at the translated corner, and restoreToCount returns the
        // canvas to its saved state.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

}

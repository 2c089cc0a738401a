/*
 * Shows a chart marker for the highlighted entry. refreshContent writes the value and the time
 * part of the x label into the layout's text view. For candle entries it also broadcasts the shown
 * range inside the app, as an oxygen value for "%" or a heart-rate value for any other unit.
 * getOffsetForDrawingAtPoint chooses where the box sits relative to the touched point. draw reuses
 * that offset to trace a filled balloon whose pointer faces the point, then renders the layout
 * inside it. The value format depends on mUnit: an empty unit becomes a time string, "%" adds 35,
 * and "bpm" adds 30 on plain entries.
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

public class MyOXYMarkerView extends MarkerView {

    /**
     * Labels are indexed by the entry's truncated x value. Each label must contain a '#', because
     * only the part after it is displayed.
     */
    private List<String> mXAxisValue;
    /**
     * Suffix printed after the value. It also selects the format: an empty string gives a time
     * string, and "%" or "bpm" give offset numbers.
     */
    private String mUnit = "";

    public static final int ARROW_SIZE = 20;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 0;
    private int index;
    private int oldIndex = -1;
    /**
     * The constructor replaces this with bgColor, and draw passes it to getResources().getColor().
     * It is therefore used as a color resource id, not as an ARGB value.
     */
    private int DEFAULT_INDICATOR_COLOR = 0xfffd9138;

    private final TextView tvContent;
    private int mType;
    public MyOXYMarkerView(Context context, int bgColor, List<String> xAxisValue, int type, String unit) {
        super(context, R.layout.layout_custom_marker_view);
        // tvContent comes from the inflated marker layout and holds all of this marker's text.
        tvContent = findViewById(R.id.tvContent);

        mType = type;
        mUnit = unit;
        mXAxisValue=xAxisValue;
        DEFAULT_INDICATOR_COLOR=bgColor;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry){
            CandleEntry ce = (CandleEntry) e;
            // The x value is truncated to a label index. An index at or past the list size leaves
            // the text empty.
            int index = (int) e.getX();
            tvContent.setText("");//初始化清空
            if (index < mXAxisValue.size()) {
                String xVal = mXAxisValue.get(index);
                // Close comes first, then open, each formatted by StringUtils.double2String with 0
                // as the second argument and joined by "~".
                String yVal = StringUtils.double2String(ce.getClose(), 0) + "~" + StringUtils.double2String(ce.getOpen(), 0);

                if (e.getY() > 0) {//有数据
                    if(mUnit.equals("")){
                        // Both ends are parsed back to ints, multiplied by 60 and formatted by
                        // DateUtil; for example, 90 is passed as 5400.
                        yVal= DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getClose(), 0))*60,1)
                                + "~" + DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getOpen(), 0))*60,1);
                    }

                    if (mUnit.equals("%")){
                        // Both ends are shifted up by 35 before they are shown and broadcast; for
                        // example, close 60 and open 63 display as "95~98".
                        yVal = StringUtils.double2String(ce.getClose()+35, 0) + "~" + StringUtils.double2String(ce.getOpen()+35, 0);

                        //发送血氧最大最小值的广播
                        Intent intentOxy = new Intent("com.syrenor.mactivepro.mcwear.oxy_value");
                        // setPackage limits delivery to receivers in this app's own package. The
                        // extra carries the same range string that the marker shows.
                        intentOxy.setPackage(NJJApp.getContext().getPackageName());
                        intentOxy.putExtra("com.syrenor.mactivepro.mcwear.oxy_value", yVal);
                        NJJApp.getContext().sendBroadcast(intentOxy);
                    }
                    else{//心率最大最小值
                        //发送心率最大最小值的广播
                        Intent intent = new Intent("com.syrenor.mactivepro.mcwear.heartrate_value");
                        // Every unit other than "%" lands here, including the empty time unit, so
                        // the heart-rate broadcast carries whichever yVal was built above.
                        intent.setPackage(NJJApp.getContext().getPackageName());
                        intent.putExtra("com.syrenor.mactivepro.mcwear.heartrate_value", yVal);
                        NJJApp.getContext().sendBroadcast(intent);
                    }
                    // Candle text has no spaces around "|" and no trailing space, unlike the
                    // plain-entry text below.
                    tvContent.setText(" " +yVal +
                            mUnit +  "|" + xVal(xVal));
                }
            }
        }
        else {

            int index = (int) e.getX();
            tvContent.setText("");//初始化清空
            if (index < mXAxisValue.size()) {
                String xVal = mXAxisValue.get(index);
                String yVal = StringUtils.double2String(e.getY(), 0);
                if (e.getY() > 0) {//有数据

                    if(mUnit.equals("")){
                        // For an empty unit, the rounded string is parsed to an int, multiplied by
                        // 60 and formatted as time.
                        yVal= DateUtil.getTimeFormatStr(Integer.valueOf(yVal)*60,1);
                    }
                    if (mUnit.equals("%")){
                        // This recomputes yVal from e.getY(), so a y of 60 shows as 95 for "%".
                        // For "bpm" it adds 30 instead, so 40 shows as 70.
                        yVal = StringUtils.double2String(e.getY()+35, 0);
                    }
                    else{
                        if (mUnit.equals("bpm")){
                            yVal = StringUtils.double2String(e.getY()+30, 0);
                        }
                    }
                    tvContent.setText(" " + yVal +
                            mUnit + " | " + xVal(xVal) + " ");
                }

            }
        }

        // This must run after the text is set, because the base MarkerView measures and lays out
        // the view here. That keeps getWidth() and getHeight() in step with the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Returns the second '#'-separated part, so "03-12#08:30" gives "08:30". A label without '#'
     * throws ArrayIndexOutOfBoundsException.
     */
    private String xVal(String val) {
        String[] values = val.split("#");
        return values[1];
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // For bpm the flip test uses a fifth of the chart height instead of the marker's own
        // height. With integer division, a chart height of 503 gives 100.
        if (mUnit.equals("bpm")){
            height = chart.getHeight()/5;
        }
        LogUtil.d("getHeight---》" +height);
        LogUtil.d("chart getHeight---》" +chart.getHeight());
        // Near the top, the box goes ARROW_SIZE below the point; otherwise its bottom sits
        // ARROW_SIZE above the point. The upward shift always uses the real getHeight(). With
        // height 60, posY 70 gives 20 and posY 150 gives -80.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }
        // Near the right edge the box ends at the point, past half its width it is centred, and
        // otherwise it starts at the point. For width 200 on a 1000-wide chart, posX 900 gives
        // -200, 300 gives -100 and 80 gives 0.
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
        // The color resource is resolved again on every draw call.
        mBackPaint.setColor(getResources().getColor(DEFAULT_INDICATOR_COLOR));

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // offset.y > 0 means the box lies below the point, so the pointer goes on the top edge.
        // The else branch puts it on the bottom edge.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        Path rectPath = new Path();
        if (offset.y > 0) {
            rectPath = new Path();
            // The pointer is traced along the top edge and rises CIRCLE_OFFSET above the box. It
            // sits at the right corner, the centre or the left corner to match offset.x, so with
            // the box 20 below, the tip ends 10 below the point.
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
            // The path is built at the origin, then shifted to the box's place in chart
            // coordinates.
            rectPath.offset(offset.x + posX, offset.y + posY);
        } else {
            rectPath = new Path();
            // The tip is drawn at height + ARROW_SIZE - CIRCLE_OFFSET, which is 10 below the box
            // and so 10 above the point. The right, centre or left placement follows offset.x.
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

        // The fill is drawn first, then the stroke; a stroke width of 0 draws a hairline in
        // Paint's default black.
        canvas.drawPath(rectPath, mBackPaint);
        canvas.drawPath(rectPath, mBorderPaint);
        // The translation lets draw(canvas) render the layout at the box corner. restoreToCount
        // removes it, so later chart drawing is not shifted.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }


}

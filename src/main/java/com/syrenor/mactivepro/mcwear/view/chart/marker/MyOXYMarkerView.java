/*
 * Shows the tooltip for a highlighted chart point. refreshContent builds the text from the entry's
 * value plus the part of its x-axis label after '#': a close~open range for candle entries, a
 * single value otherwise. For candle entries it also broadcasts the formatted range inside the
 * app's own package. getOffsetForDrawingAtPoint decides whether the box sits below or above the
 * point and how far it shifts left. draw reuses that placement to fill a box with a small arrow
 * facing the point, then paints the inflated text layout inside it. The unit string passed in
 * decides the number format and which broadcast action is used.
 */
package com.syrenor.mactivepro.mcwear.view.chart.marker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

/**
 * @说明: 血氧标记
 */
public class MyOXYMarkerView extends MarkerView {
    private String mUnit = "";
    /**
     * Receives the raw layoutResourceId argument; draw resolves it with getResources().getColor,
     * so callers must pass a color resource id here.
     */
    private int DEFAULT_INDICATOR_COLOR = -159432;
    /**
     * Gap in pixels between the point and the near box edge; the arrow tip covers CIRCLE_OFFSET of
     * it, leaving the tip 10 px from the point.
     */
    public static final int ARROW_SIZE = 20;
    /**
     * Zero gives Android's hairline outline; it is also subtracted in the above-point offset,
     * where it changes nothing.
     */
    private static final float STOKE_WIDTH = 0;
    /**
     * How far the arrow tip sticks out of the box, and half the base of the centred arrow, which
     * runs from width/2 - 10 to width/2 + 10.
     */
    private static final float CIRCLE_OFFSET = 10;
    private final TextView tvContent;
    /**
     * Labels indexed by the truncated x of an entry; each must contain '#', because only the text
     * after it is shown.
     */
    private List<String> mXAxisValue;
    private int mType;
    private int index;
    private int oldIndex = -1;


    public MyOXYMarkerView(Context context, int layoutResourceId, List<String> mXAxisValue, int mType, String mUnit) {
        // Inflates the shared marker layout whatever layoutResourceId is; that layout must contain
        // tvContent.
        super(context, R.layout.layout_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
        this.mType = mType;
        this.mUnit = mUnit;
        this.mXAxisValue = mXAxisValue;
        this.DEFAULT_INDICATOR_COLOR = layoutResourceId;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if ((e instanceof CandleEntry)) {
            CandleEntry ce = (CandleEntry) e;

            // Truncates x to a list index, e.g. 3.7 becomes 3.
            int xIndex = (int) e.getX();
            // Cleared first so an out-of-range index or a non-positive value shows an empty box,
            // not the previous point's text.
            tvContent.setText("");
            if(xIndex<mXAxisValue.size()){
                String time1 = mXAxisValue.get(xIndex);
                String time = StringUtils.double2String(ce.getClose(),0)+"~"+
                        StringUtils.double2String(ce.getOpen(),0);
                if (e.getY() > 0) {
                    if (mUnit.equals("")){ //无单位时按时间格式显示
                        // With no unit, each value is parsed back to an int, multiplied by 60 and
                        // passed to DateUtil.getTimeFormatStr; the 0-decimal string must parse as
                        // an integer or Integer.valueOf throws.
                        time = DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getClose(),0))*60,1)+"~"+
                                DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getOpen(),0))*60,1);
                    }
                    // Percent values are shown 70 higher than stored: a close of 25 and an open of
                    // 28 display as "95~98".
                    if(mUnit.equals("%")){
                        time = StringUtils.double2String(ce.getClose() + 70,0) +"~"+
                                StringUtils.double2String(ce.getOpen() + 70,0);
                        Intent intent = new Intent("com.syrenor.mactivepro.mcwear.oxy_value");
                        // setPackage limits this implicit broadcast to receivers inside the app's
                        // own package.
                        intent.setPackage(BaseApplication.getContext().getPackageName());
                        intent.putExtra("com.syrenor.mactivepro.mcwear.oxy_value",time);
                        BaseApplication.getContext().sendBroadcast(intent);
                    }else {
                        Intent intent = new Intent("com.syrenor.mactivepro.mcwear.heartrate_value");
                        intent.setPackage(BaseApplication.getContext().getPackageName());
                        intent.putExtra("com.syrenor.mactivepro.mcwear.heartrate_value",time);
                        BaseApplication.getContext().sendBroadcast(intent);
                    }
                    // The candle text has no spaces around '|', e.g. "95~98%|" followed by the
                    // label part.
                    tvContent.setText(time + mUnit + "|" + xVal(time1));
                }
            }

        } else {
            //查询x坐标
            int xIndex = (int) e.getX();
            tvContent.setText("");
            if(xIndex<mXAxisValue.size()){
                String time1 = mXAxisValue.get(xIndex);
                // Single-value entries show y alone and send no broadcast.
                String time = StringUtils.double2String(e.getY(),0);
                if (e.getY() > 0) {
                    if (mUnit.equals("")){ //无单位时按时间格式显示
                        time = DateUtil.getTimeFormatStr(Integer.valueOf(time)*60,1);
                    }
                    if(mUnit.equals("%")){
                        // Same 70 offset as the candle case: a y of 23 displays as "93".
                        time= StringUtils.double2String(e.getY() + 70,0);
                    }else if (mUnit.equals("bpm")){
                        // Adding 0 leaves the value as it is, so "bpm" shows the plain formatted
                        // y.
                        time= StringUtils.double2String(e.getY()+0,0);
                    }
                    tvContent.setText(time + mUnit + " | " + xVal(time1));
                }
            }
        }
        // Called after the text is set so the base MarkerView measures and lays out the view with
        // the new content.
        super.refreshContent(e, highlight);
    }
    private String xVal(String date) {
        // Returns the text between the first and second '#', e.g. "a#b#c" gives "b"; a label with
        // no '#' throws ArrayIndexOutOfBoundsException.
        return date.split("#")[1];
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        //如果是心率
        if (mUnit.equals("bpm")){
            // For "bpm" the fit test uses a fifth of the chart height (integer division), e.g.
            // 100 for a 500 px chart.
            height = chart.getHeight() / 5;
        }


        // Near the top the box goes below the point (arrow up); otherwise it sits wholly above it.
        // For a 60 px box a point at y 70 (≤ 80) goes below, while one at y 90 goes above with y
        // offset -80.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }

        // With a 1000 px chart and a 200 px box: x 900 exceeds 800, so the box ends at the point
        // (-200); x 500 centres it (-100); x 80 starts it at the point (0).
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            float three = width / 2;
            // The threshold is half the box width, not half the chart width.
            if (posX > three) {
                offset.x = -three;
            }
        }

        return offset;

    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(STOKE_WIDTH);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // The stored resource id is turned into a color on every draw.
        fillPaint.setColor(getResources().getColor(DEFAULT_INDICATOR_COLOR));


        Chart chart = getChartView();
        float width = getWidth();
        // The real box height is used here, not the fifth-of-chart height that the placement test
        // uses for "bpm".
        float height = getHeight();

        // Recomputes the placement so the arrow side and tip match where the box is drawn.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Saved so the translate below can be undone by restoreToCount.
        int dd = canvas.save();
        Path pathCyan = new Path();
        int cycleX = 0;
        int cycleY = 0;

        //正方型
        if (offset.y == ARROW_SIZE) {//箭頭向上
            // The box sits below the point: the path is built in box-local coordinates with the
            // arrow on the top edge and its tip at y -10.
            pathCyan = new Path();
            pathCyan.moveTo(cycleX, cycleY);//左上角的点

            // The tip follows the horizontal offset: the right corner when shifted by -width,
            // width/2 when centred, the left corner at offset 0, so it always lands at posX.
            if (posX > chart.getWidth() - width) {//右边的点
                pathCyan.lineTo(width - ARROW_SIZE, cycleY);//上边框到箭头那的
                pathCyan.lineTo(width, -CIRCLE_OFFSET);//箭头指向的点
                pathCyan.lineTo(width, cycleY);//箭头底部
            } else {
                float three = width / 2;
                if (posX > three) {
                    pathCyan.lineTo(three - CIRCLE_OFFSET, cycleY);
                    pathCyan.lineTo(three, -CIRCLE_OFFSET);
                    pathCyan.lineTo(three + CIRCLE_OFFSET, cycleY);
                } else {
                    pathCyan.lineTo(cycleX,-CIRCLE_OFFSET);
                    pathCyan.lineTo(cycleX + ARROW_SIZE, 0);
                }
            }

            // Finishes the rectangle down the right side, along the bottom and back up to the
            // start.
            pathCyan.lineTo(cycleX + width, 0);
            pathCyan.lineTo(cycleX + width, cycleY + height);
            pathCyan.lineTo(0, cycleY + height);
            pathCyan.lineTo(cycleX, cycleY);
            // Moves the path into chart coordinates before the canvas translate, so it is not
            // shifted twice.
            pathCyan.offset(offset.x + posX, offset.y + posY);
        } else {//箭頭向下
            // The box sits above the point: the top and right edges come first, then the bottom
            // edge carries the arrow, with its tip at height + 10.
            pathCyan = new Path();
            pathCyan.moveTo(0, 0);//左上角的点

            pathCyan.lineTo(cycleX + width, 0);//右上角的点
            pathCyan.lineTo(cycleX + width, cycleY + height);//右下角的点

            if (posX > chart.getWidth() - width) {//右边的点
                pathCyan.lineTo(width, cycleY + height + ARROW_SIZE - CIRCLE_OFFSET);//下边框到箭头指向的点
                pathCyan.lineTo(width - ARROW_SIZE, cycleY + height);//左边的点
                pathCyan.lineTo(0, height);//左下角的点
            } else {
                float three = width / 2;
                if (posX > three) {
                    pathCyan.lineTo(three + CIRCLE_OFFSET, height);
                    pathCyan.lineTo(three, height + ARROW_SIZE - CIRCLE_OFFSET);
                    pathCyan.lineTo(three - CIRCLE_OFFSET, height);
                    pathCyan.lineTo(0, height);
                } else {
                    pathCyan.lineTo(cycleX + ARROW_SIZE, cycleY + height);
                    pathCyan.lineTo(0, cycleY + height + ARROW_SIZE - CIRCLE_OFFSET);
                    pathCyan.lineTo(0, cycleY + height);
                }

            }

            pathCyan.lineTo(0, 0);

            pathCyan.offset(offset.x + posX, offset.y + posY);
        }
        // Fill first, then the hairline outline in the paint's default black.
        canvas.drawPath(pathCyan, fillPaint);//绘制填充
        canvas.drawPath(pathCyan, strokePaint);//绘制边框线

        // Moves the origin to the box's top-left so the view's own draw paints the text inside the
        // shape.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(dd);
    }

}

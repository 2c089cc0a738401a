/*
 * Shows the tooltip for a highlighted point with the unit and the part of its x-axis label after
 * '#'. Candle entries show a "close ~ open" range and also broadcast that range on the
 * heartrate_value action inside the app's package; plain entries show one value and send nothing.
 * With an empty unit, values are formatted as times instead of numbers. getOffsetForDrawingAtPoint
 * places the box below the point near the top and above it elsewhere, shifting left near the right
 * edge. draw reuses that placement to fill a box with an arrow toward the point, then paints the
 * text view inside it.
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
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

/**
 * 心率自定义MarkerView显示
 *
 */
public class MyXMarkerView extends MarkerView {
    private String mUnit = "";
    /**
     * The constructor overwrites this with a resolved color int that draw uses as the fill.
     */
    private int DEFAULT_INDICATOR_COLOR = -159432;
    /**
     * Gap in pixels between the point and the box edge; the arrow tip takes up CIRCLE_OFFSET of
     * it.
     */
    public static final int ARROW_SIZE = 20;
    /**
     * Zero gives Android's hairline outline.
     */
    private static final float STOKE_WIDTH = 0;
    /**
     * Arrow tip depth, and half the base of the centred arrow.
     */
    private static final float CIRCLE_OFFSET = 10;
    private final TextView tvContent;
    /**
     * Labels indexed by truncated x; each must contain '#', since only the text after it is shown.
     */
    private List<String> mXAxisValue;
    private int mType;
    private int index;
    private int oldIndex = -1;


    public MyXMarkerView(Context context, int layoutResourceId, List<String> mXAxisValue, int mType, String mUnit) {
        super(context, R.layout.layout_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
        this.mType = mType;
        this.mUnit = mUnit;
        this.mXAxisValue = mXAxisValue;
        // Resolved once here, so layoutResourceId must name a color resource.
        this.DEFAULT_INDICATOR_COLOR = getResources().getColor(layoutResourceId);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if ((e instanceof CandleEntry)) {
            CandleEntry ce = (CandleEntry) e;

            // Truncates x to an index, e.g. 5.9 becomes 5.
            int xIndex = (int) e.getX();
            // Cleared so an out-of-range or non-positive point shows an empty box, not stale text.
            tvContent.setText("");
            if (xIndex < mXAxisValue.size()) {
                String time1 = mXAxisValue.get(xIndex);
                String time = StringUtils.double2String(ce.getClose(), 0) + " ~ " +
                        StringUtils.double2String(ce.getOpen(), 0);
                if (e.getY() > 0) {
                    if (mUnit.equals("")) { //无单位时按时间格式显示
                        // With no unit, close and open are parsed to ints, multiplied by 60 and
                        // formatted by DateUtil.getTimeFormatStr; a string that is not an integer
                        // makes Integer.valueOf throw.
                        time = DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getClose(), 0)) * 60, 1) + " ~ " +
                                DateUtil.getTimeFormatStr(Integer.valueOf(StringUtils.double2String(ce.getOpen(), 0)) * 60, 1);
                    }
                    // The text is padded with a space on each side, e.g. " 62 ~ 75bpm | " followed
                    // by the label part.
                    tvContent.setText( " " + time + mUnit + " | " + xVal(time1) + " ");
                    Intent intent = new Intent("com.syrenor.mactivepro.mcwear.heartrate_value");
                    // setPackage keeps the broadcast inside the app's own package; only the range,
                    // without unit or label, is sent.
                    intent.setPackage(BaseApplication.getContext().getPackageName());
                    intent.putExtra("com.syrenor.mactivepro.mcwear.heartrate_value", time);
                    BaseApplication.getContext().sendBroadcast(intent);

                }
            }

        } else {
            //查询x坐标
            int xIndex = (int) e.getX();
            tvContent.setText("");
            if (xIndex < mXAxisValue.size()) {
                String time1 = mXAxisValue.get(xIndex);
                // Plain entries show y with no decimals and send no broadcast.
                String time = StringUtils.double2String(e.getY(), 0);
                if (e.getY() > 0) {
                    if (mUnit.equals("")) { //无单位时按时间格式显示
                        // Empty unit: y is treated the same way as the candle values, parsed,
                        // multiplied by 60 and formatted as a time.
                        time = DateUtil.getTimeFormatStr(Integer.valueOf(time) * 60, 1);
                    }

                    tvContent.setText( " " + time + mUnit + " | " + xVal(time1) + " ");
                }
            }
        }
        // Called after the text is set so the base MarkerView measures and lays out the new
        // content.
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
        if (mUnit.equals("bpm")) {
            // The fit test uses a fifth of the chart height, e.g. 100 for a 500 px
            // chart.
            height = chart.getHeight() / 5;
        }
        // Logs the fit-test height and the chart height on each placement.
        LogUtil.d("getHeight---》" + height);
        LogUtil.d("chart getHeight---》" + chart.getHeight());

        // For an 80 px box, a point at y 90 (≤ 100) puts the box below it; a point at y 150 puts
        // it above, with y offset -100.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }

        // For an 800 px chart and a 160 px box: x 700 exceeds 640, giving -160; x 300 is past 80,
        // giving -80; x 50 gives 0.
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
        // Already a color int, so it is used without a resource lookup.
        fillPaint.setColor(DEFAULT_INDICATOR_COLOR);


        Chart chart = getChartView();
        float width = getWidth();
        // The real box height, not the fifth-of-chart value the "bpm" fit test uses.
        float height = getHeight();

        // Recomputes the placement so the arrow is drawn on the side facing the point.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Saved so the translate below can be undone with restoreToCount.
        int dd = canvas.save();
        Path pathCyan;
        int cycleX = 0;
        int cycleY = 0;

        //正方型
        if (offset.y > 0) {//箭頭向上
            // Box below the point: the arrow is on the top edge in local coordinates, with its tip
            // at y -10.
            pathCyan = new Path();
            pathCyan.moveTo(cycleX, cycleY);//左上角的点

            // The tip follows the horizontal offset: the right corner for -width, the centre for
            // -width/2, the left corner for 0, so it meets posX.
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
                    pathCyan.lineTo(cycleX, -CIRCLE_OFFSET);
                    pathCyan.lineTo(cycleX + ARROW_SIZE, 0);
                }
            }

            // Completes the rectangle down the right side, along the bottom and back to the start.
            pathCyan.lineTo(cycleX + width, 0);
            pathCyan.lineTo(cycleX + width, cycleY + height);
            pathCyan.lineTo(0, cycleY + height);
            pathCyan.lineTo(cycleX, cycleY);
            // Moved into chart coordinates before the canvas translate, so the path is shifted
            // only once.
            pathCyan.offset(offset.x + posX, offset.y + posY);
        } else {//箭頭向下
            // Box above the point: the bottom edge carries the arrow, with its tip at height + 10,
            // 10 px above the point.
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
        // Filled first, then outlined with a hairline in the paint's default black.
        canvas.drawPath(pathCyan, fillPaint);//绘制填充
        canvas.drawPath(pathCyan, strokePaint);//绘制边框线

        // Moves the origin to the box's top-left so the view's own draw paints the text inside the
        // shape.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(dd);
    }

}

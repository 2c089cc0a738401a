/*
 * Shows a tooltip with a high/low pair for a highlighted point of data set 1. The pair comes from
 * two lists read at x - 1, with 50 added to each value, then is joined with the unit and the part
 * of the x-axis label after '#'. Highlights on other data sets get empty text, and candle entries
 * leave the text as it was. getOffsetForDrawingAtPoint places the box below the point near the
 * chart top and above it elsewhere, shifting it left near the right edge or once x passes half the
 * box width. draw reuses that placement to fill a box with an arrow toward the point, then paints
 * the text view inside.
 */
package com.syrenor.mactivepro.mcwear.view.chart.marker;

import android.content.Context;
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
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

public class MyPaMarkerView extends MarkerView {
    private String mUnit = "";
    /**
     * The constructor replaces this with a resolved color int, which draw uses directly as the
     * fill.
     */
    private int DEFAULT_INDICATOR_COLOR = -159432;
    /**
     * Gap in pixels between the point and the box edge; the arrow tip fills CIRCLE_OFFSET of it.
     */
    public static final int ARROW_SIZE = 20;
    /**
     * Zero means Android's hairline outline.
     */
    private static final float STOKE_WIDTH = 0;
    /**
     * Arrow tip depth, and half the base of the centred arrow.
     */
    private static final float CIRCLE_OFFSET = 10;
    private final TextView tvContent;
    /**
     * Labels indexed by truncated x; each must contain '#'.
     */
    private List<String> mXAxisValue;
    private int mType;
    private int index;
    private int oldIndex = -1;
    /**
     * High and low series, read at index xIndex - 1 for a point at xIndex.
     */
    private List<Entry> mEntryListHight;
    private List<Entry> mEntryListLow;

    public MyPaMarkerView(Context context, int layoutResourceId, List<String> mXAxisValue, int mType, String mUnit,
                          List<Entry> entryListHight, List<Entry> entryListLow) {
        super(context, R.layout.layout_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
        this.mType = mType;
        this.mUnit = mUnit;
        this.mXAxisValue = mXAxisValue;
        // The color is resolved once here, so layoutResourceId must be a color resource id.
        this.DEFAULT_INDICATOR_COLOR = getResources().getColor(layoutResourceId);
        mEntryListHight = entryListHight;
        mEntryListLow = entryListLow;
        // The value is in scaled pixels, because setTextSize(float) uses sp.
        tvContent.setTextSize(10);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries skip all text handling, so the label keeps its previous text.
        if ((e instanceof CandleEntry)) {

        } else {
            //查询x坐标
            int xIndex = (int) e.getX();
            // Cleared so rejected points show an empty box rather than the last point's text.
            tvContent.setText("");
            if(xIndex<mXAxisValue.size()){
                // Only data set 1 fills in text; any other data set keeps the cleared label.
                if (highlight.getDataSetIndex() == 1){ // 查询Y坐标是DataSet为1的值(真实数据)
                    String time1 = mXAxisValue.get(xIndex);
                    // Because the lookup uses xIndex - 1, the largest x accepted equals the size
                    // of the high list.
                    if (e.getY() > 0 && xIndex <= mEntryListHight.size()) {
                        // 按X坐标取对应的高/低值
                        Entry entryHight = mEntryListHight.get(xIndex - 1);
                        Entry entryLow = mEntryListLow.get(xIndex - 1);
                        if (entryHight != null && entryLow != null) {
                            // Both values are shown 50 higher than stored, high first: stored 70
                            // and 30 display as "120/80".
                            String time = StringUtils.double2String(entryHight.getY() + 50,0)+"/"+
                                    StringUtils.double2String(entryLow.getY() + 50,0);
                            tvContent.setText(time + mUnit + "|" + xVal(time1));
                        }
                    }

                }

            }
        }
        // Called after the text is set so the base MarkerView measures and lays out the updated
        // view.
        super.refreshContent(e, highlight);
    }
    private String xVal(String date) {
        // Returns the text between the first and second '#', e.g. "a#b#c" gives "b"; a label
        // without '#' throws.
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
            // For "bpm" the fit test uses a fifth of the chart height, e.g. 100 for a 500 px
            // chart.
            height = chart.getHeight() / 5;
        }
        // Logs the height used by the fit test and the chart height on each placement.
        LogUtil.d("getHeight---》"+height);
        LogUtil.d("chart getHeight---》"+chart.getHeight());

        // A 40 px box puts a point at y 55 (≤ 60) below it; a point at y 100 gets the box above
        // it, with y offset -60.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }

        // For a 600 px chart and a 120 px box: x 500 exceeds 480, giving -120; x 200 is past 60,
        // giving -60; x 40 gives 0.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            float three = width / 2;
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
        // Already a color int, so no resource lookup is needed here.
        fillPaint.setColor(DEFAULT_INDICATOR_COLOR);


        Chart chart = getChartView();
        float width = getWidth();
        // The real box height, not the "bpm" fit-test height.
        float height = getHeight();

        // Same placement as the base drawing, so the arrow side matches the box position.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int dd = canvas.save();
        Path pathCyan = new Path();
        int cycleX = 0;
        int cycleY = 0;

        //正方型
        if (offset.y > 0) {//箭頭向上
            // Positive y offset means the box is below the point, so the arrow sits on the top
            // edge with its tip 10 px above the box.
            pathCyan = new Path();
            pathCyan.moveTo(cycleX, cycleY);//左上角的点

            // The tip lands at posX in each case: the right corner for offset -width, the centre
            // for -width/2, the left corner for 0.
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

            pathCyan.lineTo(cycleX + width, 0);
            pathCyan.lineTo(cycleX + width, cycleY + height);
            pathCyan.lineTo(0, cycleY + height);
            pathCyan.lineTo(cycleX, cycleY);
            // Shifts the path to chart coordinates before the canvas is translated, so the path is
            // moved only once.
            pathCyan.offset(offset.x + posX, offset.y + posY);
        } else {//箭頭向下
            // The box is above the point, so the bottom edge carries the arrow, tipped at height +
            // 10.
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

        // Translates so the view's own draw paints the text inside the shape; restoreToCount
        // undoes it.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(dd);
    }

}

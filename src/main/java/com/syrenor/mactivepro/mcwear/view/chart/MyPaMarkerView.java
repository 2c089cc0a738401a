/*
 * Shows a chart marker for a pair of series held as high and low entry lists. When dataset 1 is
 * highlighted, refreshContent reads both lists at the entry's position and shows the two values,
 * each plus 50, as "high/low" with the unit and the time part of the label.
 * getOffsetForDrawingAtPoint places the box beside the touched point. draw reuses that offset to
 * shape a pointer balloon and then renders the layout inside it. Other datasets leave the text
 * empty, and candle entries keep whatever text was shown before.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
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
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

public class MyPaMarkerView extends MarkerView {

    private List<String> mXAxisValue;
    private String mUnit = "";
    /**
     * High values, read at the entry's x minus 1.
     */
    private List<Entry> mEntryListHight;
    /**
     * Low values, read at the same position as the high list, so this list must be at least as
     * long.
     */
    private List<Entry> mEntryListLow;

    public static final int ARROW_SIZE = 20;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 0;
    private int index;
    private int oldIndex = -1;
    /**
     * The constructor overwrites this with the color resolved from the bgColor resource id, so
     * draw uses it directly.
     */
    private int DEFAULT_INDICATOR_COLOR = 0xfffd9138;

    private final TextView tvContent;
    private int mType;
    public MyPaMarkerView(Context context, int bgColor, List<String> xAxisValue, int type, String unit,List<Entry> EntryListHight,List<Entry> EntryListLow) {
        super(context, R.layout.layout_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);

        mType = type;
        mUnit = unit;
        mXAxisValue=xAxisValue;
        DEFAULT_INDICATOR_COLOR=getResources().getColor(bgColor);
        mEntryListHight = EntryListHight;
        mEntryListLow   = EntryListLow;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only non-candle entries are formatted; a candle entry leaves the previous text in place.
        if(!(e instanceof CandleEntry)){
            int index = (int) e.getX();
            tvContent.setText("");//初始化清空
            if (index < mXAxisValue.size()) {
                // Only dataset index 1 produces text. Highlighting any other dataset leaves the
                // view cleared.
                if (highlight.getDataSetIndex()==1){
                    String xVal = mXAxisValue.get(index);
                    String yVal = "";

                    if (e.getY() > 0) {//有数据
                        // The lists are read at index-1, so x 1 maps to the first item. The index
                        // must lie between 1 and the list size, because an x of 0 would call
                        // get(-1).
                        if(index <= mEntryListHight.size()) {
                            Entry ent  =  mEntryListHight.get(index-1);
                            Entry ent2 =  mEntryListLow.get(index-1);

                            if(ent!=null &&ent2!=null){
                                // Both values get 50 added, so high 70 and low 30 display as
                                // "120/80".
                                yVal = StringUtils.double2String(ent.getY()+50, 0)+"/"+StringUtils.double2String(ent2.getY()+50, 0);
                                tvContent.setText(" " + yVal +
                                        mUnit +  "|" + xVal(xVal));
                            }
                        }
                    }
                }

            }
        }

        // The base class measures and lays out the view here, so the text has to be set first for
        // the size to fit.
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
        // The returned point is the marker's own offset object, reused and overwritten on each
        // call.
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // For "bpm", a fifth of the chart height replaces the marker height in the flip test only.
        // The upward shift below still uses getHeight().
        if (mUnit.equals("bpm")){
            height = chart.getHeight()/5;
        }
        LogUtil.d("getHeight---》" +height);
        LogUtil.d("chart getHeight---》" +chart.getHeight());
        // With height 60, posY 70 puts the box 20 below the point, and posY 150 gives -80, which
        // puts it above.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -getHeight() - ARROW_SIZE - STOKE_WIDTH;
        }
        // For width 200 on a 1000-wide chart, posX 900 right-aligns the box (-200), 300 centres it
        // (-100) and 80 left-aligns it (0).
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
        mBackPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Using the placement offset keeps the pointer on the side facing the point: the top edge
        // when offset.y > 0, otherwise the bottom.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        Path rectPath = new Path();
        if (offset.y > 0) {
            rectPath = new Path();
            // The top-edge pointer rises CIRCLE_OFFSET above the box, at the corner or centre
            // chosen by the same posX tests as offset.x.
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
            rectPath.offset(offset.x + posX, offset.y + posY);
        } else {
            // The bottom-edge pointer tip sits at height + 10, halfway between the box and the
            // point, which lie 20 apart.
            rectPath = new Path();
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

        // The fill is drawn before the stroke; a stroke width of 0 is a hairline in default black.
        canvas.drawPath(rectPath, mBackPaint);
        canvas.drawPath(rectPath, mBorderPaint);
        // Translating to the box corner lets draw(canvas) render the layout there. restoreToCount
        // undoes this so later drawing is unaffected.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

}

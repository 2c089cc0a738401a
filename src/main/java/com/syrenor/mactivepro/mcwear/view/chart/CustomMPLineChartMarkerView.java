/*
 * Draws a chart highlight marker as a filled rounded box with a small triangular pointer, in a
 * color taken from a resource, and fills its text from the highlighted entry. refreshContent sets
 * the text first and then lets MarkerView re-measure, so draw can read the laid-out width and
 * height to size the box. draw puts the box below or above the point depending on how much room is
 * above it. It paints the shape and then renders the inflated layout on top, starting at the box's
 * left edge.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

/**
 * 折线图markview
 */
public class CustomMPLineChartMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * Labels indexed by entry x; the part after the first '#' of each label is what the marker
     * shows.
     */
    private List<String> mXAxisValue;
    private int mType;
    private String mUnit = "";
    private int bitmapWidth;
    private int bitmapHeight;

    /** 指示器颜色 */
    private int DEFAULT_INDICATOR_COLOR = 0xfffd9138;
    /** 尖角高度 单位：像素 */
    private final int ARROW_HEIGHT = dp2px(5);
    /** 尖角宽度 单位：像素 */
    private final int ARROW_WIDTH = dp2px(10);
    /** 尖角的右 上 起点 偏移量 单位：像素 */
    private final float ARROW_OFFSET = dp2px(2);
    /** 边角 */
    private final float BG_CORNER = dp2px(2);


    /**
     * colorId is a color resource id resolved once here; it replaces the default indicator color
     * for both the box and the pointer.
     */
    public CustomMPLineChartMarkerView(Context context, int colorId, List<String> xAxisValue, int type, String unit) {
        super(context, R.layout.layout_custom_marker_view);
        mType = type;
        mUnit = unit;
        mXAxisValue = xAxisValue;
        DEFAULT_INDICATOR_COLOR = getResources().getColor(colorId);
        tvContent = findViewById(R.id.tvContent);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(StringUtils.double2String(ce.getHigh(),2));
        } else {
            // The x value is truncated to an index, so an entry at x 3.7 reads label 3; when the
            // index is past the list or y is not above zero, the text stays empty.
            int x = (int) e.getX();
            tvContent.setText("");
            if (x<mXAxisValue.size()){
                String xvalue = mXAxisValue.get(x);
                String y = StringUtils.double2String(e.getY(),2);
                if (e.getY()>0){
                    tvContent.setText(y+mUnit + " | " + xVal(xvalue));
                }
            }
        }

        // MarkerView measures and lays out the view here, so this must come after setText for draw
        // to see the size of the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Requires a '#' in val; for "a#b" it returns "b".
     */
    private String xVal(String val){
        return val.split("#")[1];
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // With no chart attached there is nothing to place the marker against, so the default
        // MarkerView drawing is used.
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint paintArrow = new Paint();
        paintArrow.setStyle(Paint.Style.FILL);
        paintArrow.setAntiAlias(true);
        paintArrow.setColor(DEFAULT_INDICATOR_COLOR);

        float width = getWidth();
        float height = getHeight();
        // Saved so that both translations below are undone by restoreToCount at the end.
        int saveId = canvas.save();
        float splitOffset = 0;
        canvas.translate(posX, posY);
        RectF rectF;
        Path path = new Path();
        // True when the point is too close to the top for the box, pointer and gap to fit above
        // it; for example with height 60, ARROW_HEIGHT 10, ARROW_OFFSET 4 and bitmapHeight 0, a
        // point at posY 50 is under 74, so the marker is drawn below.
        if (posY < ARROW_HEIGHT + height + ARROW_OFFSET + bitmapHeight / 2f) {
            // Lowers the origin so the arrow tip starts ARROW_OFFSET below the point. The arrow base
            // starts BG_CORNER inside the box, so the rounded corners leave no gap.
            canvas.translate(0f, ARROW_HEIGHT + ARROW_OFFSET + bitmapHeight / 2f);
            // 绘制 尖角
            path.moveTo(0f, -ARROW_HEIGHT);
            path.lineTo(ARROW_WIDTH / 2f, BG_CORNER);
            path.lineTo(-ARROW_WIDTH / 2f, BG_CORNER);
            path.lineTo(0f, -ARROW_HEIGHT);
            rectF = new RectF(-width / 2f, 0, width / 2f, height);

            canvas.drawPath(path, paintArrow);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, paint);
            // Shifts to the box's left edge so the layout drawn next lines up with the rounded
            // rectangle.
            canvas.translate(-width / 2f + splitOffset, 0);
        } else { //指示器显示在上部
            // Moves the origin up so the box spans 0 to height above the point; the pointer tip at
            // height plus ARROW_HEIGHT then lands ARROW_OFFSET above the point, and the pointer's
            // base starts BG_CORNER inside the bottom of the box.
            canvas.translate(0f, -height - ARROW_HEIGHT - ARROW_OFFSET - bitmapHeight / 2f);

            // 绘制 尖角
            path.moveTo(0f, ARROW_HEIGHT + height);
            path.lineTo(ARROW_WIDTH / 2f, height - BG_CORNER);
            path.lineTo(-ARROW_WIDTH / 2f, height - BG_CORNER);
            path.lineTo(0f, ARROW_HEIGHT + height);

            rectF = new RectF(-width / 2f, 0, width / 2f, height);

            canvas.drawPath(path, paintArrow);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, paint);
            canvas.translate(-width / 2f + splitOffset, 0);
        }

        // Renders the inflated layout, including tvContent, over the painted box in the translated
        // canvas.
        draw(canvas);
        canvas.restoreToCount(saveId);

    }

    /**
     * Converts dp to pixels with the display density and truncates; 5 dp at density 2.75 gives
     * 13.75, returned as 13.
     */
    private int dp2px(int dpValues) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //px = dp * (dpi / 160).
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValues, dm);
        return px;
    }

}

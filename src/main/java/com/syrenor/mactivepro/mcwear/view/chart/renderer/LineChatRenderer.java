package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the health line charts: the selected point gets a ring in the line's colour
 * on top of the vertical highlight line.
 */
public class LineChatRenderer extends LineChartRenderer {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChatRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4f);
    }

    @Override
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet<?> set) {
        super.drawHighlightLines(c, x, y, set);
        mRingPaint.setColor(set.getColor());
        c.drawCircle(x, y, 10f, mRingPaint);
    }
}

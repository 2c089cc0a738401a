// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and two y axes: ranges from the data (or the axes' fixed values),
 * offsets for the labels, horizontal zoom and drag, and highlighting by touch.
 */
@SuppressLint("ViewConstructor")
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected int mMaxVisibleCount = 100;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected float mMinOffset = 15f;
    private boolean mCustomViewPortEnabled;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        // No double-tap handler is set up in this stub, whereas the library zooms in on a double
        // tap by default.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighLightPerTapEnabled) {
                    highlightTapped(getHighlightByTouchPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drag pans along x only, translating by -dx and leaving y alone. The library's
                // drag also pans vertically when the chart is zoomed in on y, and it lets the
                // chart glide on after a fling.
                if (mDragEnabled && mViewPortHandler.getScaleX() > 1f) {
                    Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                    m.postTranslate(-dx, 0f);
                    mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (mHighlightPerDragEnabled) {
                    Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                    if (h != null && !(valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                        highlightValue(h, true);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch scaling here only ever changes x, and mScaleYEnabled is never read. The
                // library also scales y when y scaling is enabled, and with pinch zoom on it
                // scales both axes together.
                if (!mScaleXEnabled && !mPinchZoomEnabled) {
                    return false;
                }
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postScale(detector.getScaleFactor(), 1f, detector.getFocusX() - mViewPortHandler.contentLeft(), 0f);
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        calculateOffsets();
    }

    /** The axes' ranges from the data; empty data counts as 0. */
    protected void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        mXAxis.calculate(empty ? 0f : mData.getXMin(), empty ? 0f : mData.getXMax());
        calcYMinMax(empty);
    }

    protected void calcYMinMax(boolean empty) {
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(AxisDependency.LEFT), empty ? 0f : mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(AxisDependency.RIGHT), empty ? 0f : mData.getYMax(AxisDependency.RIGHT));
    }

    @Override
    protected void calculateOffsets() {
        if (!mCustomViewPortEnabled) {
            float[] legend = legendOffsets();
            float left = legend[0], top = legend[1], right = legend[2], bottom = legend[3];
            if (mAxisLeft.needsOffset()) {
                left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
            }
            if (mAxisRight.needsOffset()) {
                right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float xLabels = mXAxis.mLabelHeight + mXAxis.getYOffset();
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    bottom += xLabels;
                }
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    top += xLabels;
                }
            }
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(
                    Math.max(minOffset, left + mExtraLeftOffset),
                    Math.max(minOffset, top + mExtraTopOffset),
                    Math.max(minOffset, right + mExtraRightOffset),
                    Math.max(minOffset, bottom + mExtraBottomOffset));
        }
        prepareValuePxMatrix();
        mOffsetsCalculated = true;
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepareValuePxMatrix();
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        if (!mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** The entry of each highlight-enabled data set closest to the touched x; the nearest one in pixels wins. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float touchX = (float) mLeftAxisTransformer.getValuesByTouchPoint(x, y).x;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(touchX);
            if (e == null) {
                continue;
            }
            MPPointD pix = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            float distance = (float) Math.hypot(pix.x - x, pix.y - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = highlightFor(e, i, y);
            }
        }
        return best;
    }

    /** The highlight of entry e of data set dataSetIndex, touched at pixel y. */
    protected Highlight highlightFor(Entry e, int dataSetIndex, float touchY) {
        return new Highlight(e.getX(), e.getY(), dataSetIndex);
    }

    // ---- view port ----

    /** The view may not zoom out beyond these scales (1 = all data). */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored in this stub; the library also sets the minimum y scale from it.
        mViewPortHandler.setMinimumScaleX(scaleX);
    }

    /** At most this much of the x range is visible at once; set after the data. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / maxXRange);
    }

    /** At least this much of the x range is visible at once; set after the data. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange);
    }

    /** Pans so that xValue is at the left edge of the content. */
    public void moveViewToX(final float xValue) {
        Runnable move = () -> {
            Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
            float[] v = new float[9];
            m.getValues(v);
            v[Matrix.MTRANS_X] = -(xValue - mXAxis.mAxisMinimum) / mXAxis.mAxisRange
                    * mViewPortHandler.contentWidth() * v[Matrix.MSCALE_X];
            m.setValues(v);
            mViewPortHandler.refresh(m, BarLineChartBase.this, true);
        };
        if (mViewPortHandler.contentWidth() > 0) {
            move.run();
        } else {
            post(move);
        }
    }

    /** Fixed offsets (dp) instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        post(() -> {
            mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                    Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
            prepareValuePxMatrix();
            invalidate();
        });
    }

    @Override
    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum,
                (float) mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), 0f).x);
    }

    @Override
    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum,
                (float) mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), 0f).x);
    }

    // ---- accessors ----

    @Override
    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    @Override
    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /** Values are written only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** In dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }
}

// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every chart view: holds the data, the highlighted values, the marker, legend and
 * description, and the listener told about selections.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mOffsetsCalculated;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private String mNoDataText = "No chart data available.";
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected float mExtraLeftOffset;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    protected Paint mLegendPaint;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Takes new data and recomputes the ranges and offsets from it. */
    public void setData(T data) {
        // Unlike the library, this stub stores the data and recomputes only. Before recomputing,
        // the library also gives the data sets a default value formatter sized to the data's y
        // range.
        mData = data;
        mOffsetsCalculated = false;
        if (data == null) {
            return;
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the highlights. */
    public void clear() {
        mData = null;
        mOffsetsCalculated = false;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes the chart's ranges and offsets from the (changed) data. */
    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    /** The highlight for a touch at x, y (null where there is none). */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        if (mData != null) {
            notifyDataSetChanged();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Empty in this stub, so child views of the chart are never laid out. The library lays each
     * child out over the chart's full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        if (!mOffsetsCalculated) {
            calculateOffsets();
            mOffsetsCalculated = true;
        }
    }

    // ---- highlighting ----

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Highlights the given values (null clears) without calling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Highlights the value at x in the given data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
        }
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Highlights one value (null clears); the listener hears of the entry it points at. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    /** A tap: highlights the touched value, or clears when it is the one already highlighted. */
    protected void highlightTapped(Highlight h) {
        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    // ---- marker ----

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    /** Draws the marker at each highlighted value, after the renderer placed it. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            // Only the highlight's x is checked against the content here. The library skips a
            // marker whose drawn point lies outside the content on either axis. It also skips one
            // whose entry an x animation has not revealed yet.
            if (e == null || !mViewPortHandler.isInBoundsX(h.getDrawX())) {
                continue;
            }
            float[] pos = getMarkerPosition(h);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /** Where the marker of a highlight goes: where the renderer drew the highlight. */
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    // ---- legend and description ----

    /** One row of the legend: a color and a label, in the form its data set asks for. */
    protected static final class LegendItem {
        final int color;
        final String label;
        final IDataSet<? extends Entry> set;

        LegendItem(int color, String label, IDataSet<? extends Entry> set) {
            this.color = color;
            this.label = label;
            this.set = set;
        }
    }

    /** The legend's rows: one for each data set (each stack part, each pie slice). */
    protected List<LegendItem> legendEntries() {
        List<LegendItem> entries = new ArrayList<>();
        if (mData == null) {
            return entries;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] labels = ((IBarDataSet) set).getStackLabels();
                for (int i = 0; i < ((IBarDataSet) set).getStackSize(); i++) {
                    entries.add(new LegendItem(set.getColor(i), labels.length == 0 ? null : labels[i % labels.length], set));
                }
            } else if (set instanceof IPieDataSet) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    entries.add(new LegendItem(set.getColor(i), ((IPieDataSet) set).getEntryForIndex(i).getLabel(), set));
                }
            } else {
                entries.add(new LegendItem(set.getColor(), set.getLabel(), set));
            }
        }
        return entries;
    }

    private float formSize(LegendItem item) {
        return Float.isNaN(item.set.getFormSize()) ? mLegend.getFormSize() : Utils.convertDpToPixel(item.set.getFormSize());
    }

    /** The legend's width, height and line height in pixels. */
    protected float[] legendSize() {
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float textHeight = Utils.calcTextHeight(mLegendPaint, "Qg");
        float width = 0f, height = 0f, lineHeight = textHeight;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (LegendItem item : legendEntries()) {
            float w = formSize(item) + mLegend.getFormToTextSpace()
                    + (item.label == null ? 0 : Utils.calcTextWidth(mLegendPaint, item.label));
            float h = Math.max(formSize(item), textHeight);
            lineHeight = Math.max(lineHeight, h);
            width = vertical ? Math.max(width, w) : width + w + mLegend.getXEntrySpace();
            height = vertical ? height + h + mLegend.getYEntrySpace() : lineHeight;
        }
        return new float[]{width, height, lineHeight};
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mData == null) {
            return;
        }
        float[] size = legendSize();
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - mLegend.getXOffset() - size[0];
                break;
            case CENTER:
                x = (getWidth() - size[0]) / 2f;
                break;
            default:
                x = mLegend.getXOffset();
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = mLegend.getYOffset();
                break;
            case CENTER:
                y = (getHeight() - size[1]) / 2f;
                break;
            default:
                y = getHeight() - mLegend.getYOffset() - size[1];
        }
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float startX = x;
        float textHeight = Utils.calcTextHeight(mLegendPaint, "A");
        for (LegendItem item : legendEntries()) {
            float form = formSize(item);
            float lineHeight = vertical ? Math.max(form, Utils.calcTextHeight(mLegendPaint, "Qg")) : size[2];
            float cy = y + lineHeight / 2f;
            Legend.LegendForm shape = item.set.getForm() == Legend.LegendForm.DEFAULT ? mLegend.getForm() : item.set.getForm();
            mLegendPaint.setColor(item.color);
            if (shape == Legend.LegendForm.CIRCLE) {
                c.drawCircle(x + form / 2f, cy, form / 2f, mLegendPaint);
            } else if (shape == Legend.LegendForm.LINE) {
                float lineWidth = Float.isNaN(item.set.getFormLineWidth()) ? mLegend.getFormLineWidth()
                        : Utils.convertDpToPixel(item.set.getFormLineWidth());
                DashPathEffect dash = item.set.getFormLineDashEffect() != null ? item.set.getFormLineDashEffect() : mLegend.getFormLineDashEffect();
                mLegendPaint.setStyle(Paint.Style.STROKE);
                mLegendPaint.setStrokeWidth(lineWidth);
                mLegendPaint.setPathEffect(dash);
                c.drawLine(x, cy, x + form, cy, mLegendPaint);
                mLegendPaint.setPathEffect(null);
                mLegendPaint.setStyle(Paint.Style.FILL);
            } else if (shape != Legend.LegendForm.NONE && shape != Legend.LegendForm.EMPTY) {
                c.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mLegendPaint);
            }
            float textX = x + form + mLegend.getFormToTextSpace();
            if (item.label != null) {
                mLegendPaint.setColor(mLegend.getTextColor());
                c.drawText(item.label, textX, cy + textHeight / 2f, mLegendPaint);
            }
            if (vertical) {
                x = startX;
                y += lineHeight + mLegend.getYEntrySpace();
            } else {
                x = textX + (item.label == null ? 0 : Utils.calcTextWidth(mLegendPaint, item.label)) + mLegend.getXEntrySpace();
            }
        }
    }

    /** The room an outside legend takes on each side: left, top, right, bottom. */
    protected float[] legendOffsets() {
        float[] offsets = new float[4];
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null) {
            return offsets;
        }
        float[] size = legendSize();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                offsets[0] = size[0] + mLegend.getXOffset();
            } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                offsets[2] = size[0] + mLegend.getXOffset();
            }
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsets[1] = size[1] + mLegend.getYOffset();
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            offsets[3] = size[1] + mLegend.getYOffset();
        }
        return offsets;
    }

    protected void drawDescription(Canvas c) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(mDescription.getTextAlign());
        MPPointF pos = mDescription.getPosition();
        if (pos == null) {
            c.drawText(mDescription.getText(), getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
                    getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset(), mDescPaint);
        } else {
            c.drawText(mDescription.getText(), pos.x, pos.y, mDescPaint);
        }
    }

    // ---- animation ----

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    // ---- plain accessors ----

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    public MPPointF getCenter() {
        return new MPPointF(getWidth() / 2f, getHeight() / 2f);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        if (desc != null) {
            mDescription = desc;
        }
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    /** Kept within 0 .. 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // The coefficient is only stored, since this stub has no fling. The library uses it to
        // slow the chart down after a drag is released.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }
}

/*
 * Draws a rounded button that doubles as a progress bar. Three flags, started, failed and
 * finished, pick the text: the prepare text, the percent, or a done or failed string. While
 * started or finished, a second colour fills the pill from the left up to the progress. setStart
 * clears failed and finished, while setFail and finishLoad clear started.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.R;

/**
 * The install button of watch faces, firmware and games: a pill that shows a text while it
 * prepares, fills with the progress in percent while it loads, and says when it is done or failed.
 */
public class FlikerProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    /**
     * text() checks these in the order failed, finished, started, so a failed state wins over the
     * others.
     */
    private boolean started;
    private boolean failed;
    private boolean finished;
    private String prepareText;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.fillet_button_bg));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.fillet_button_bg_press));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_ffffff));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        prepareText = context.getString(R.string.str_install);
    }

    /** the colour of the bar before and while it loads */
    public void setStartColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    /** the text shown before loading starts, e.g. "Downloading 30%" */
    public void setPrepare(String text) {
        prepareText = text;
        // Leaving the loading state shows the prepare text; failed and finished stay as they are
        // and still take precedence in text().
        started = false;
        invalidate();
    }

    public void setStart(boolean start) {
        started = start;
        failed = false;
        finished = false;
        invalidate();
    }

    /** the progress in percent, 0 to 100 */
    public void setProgress(float progress) {
        // Clamped to 0..100 so the fill never passes the right edge.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFail(boolean fail) {
        failed = fail;
        if (fail) {
            // Clearing started hides the fill unless finished is still set; the progress value is
            // kept.
            started = false;
        }
        invalidate();
    }

    public void finishLoad() {
        finished = true;
        started = false;
        // Progress is forced to 100 so the fill covers the whole pill even if the last update was
        // lower.
        progress = 100;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    private String text() {
        if (failed) return getContext().getString(R.string.str_install_failed);
        if (finished) return getContext().getString(R.string.str_install_done);
        // The percent is rounded, so 42.6 shows as 43%.
        if (started) return Math.round(progress) + "%";
        return prepareText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        RectF all = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(all, radius, radius, bgPaint);
        if (started || finished) {
            canvas.save();
            // Clipping the full pill to a left rectangle keeps its rounded ends: at progress 50 in
            // a 300 px wide view, only the left 150 px of the second pill are painted.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(all, radius, radius, progressPaint);
            canvas.restore();
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the text vertically.
        canvas.drawText(text(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

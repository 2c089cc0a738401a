// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps values to pixels: the value range fills the content rectangle (y grows upwards), then the
 * touch matrix of the view port handler zooms and pans x.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    public float getPixelX(float x) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentLeft() + (x - mXMin) / mXRange * h.contentWidth() * h.getScaleX() + h.getTransX();
    }

    public float getPixelY(float y) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentBottom() - (y - mYMin) / mYRange * h.contentHeight();
    }

    /** Turns the x, y value pairs of pts into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    /** Turns the x, y pixel pairs of pixels into values, in place. */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler h = mViewPortHandler;
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - h.getTransX() - h.contentLeft()) / (h.contentWidth() * h.getScaleX()) * mXRange;
            pixels[i + 1] = mYMin + (h.contentBottom() - pixels[i + 1]) / h.contentHeight() * mYRange;
        }
    }

    public void rectValueToPixel(RectF r) {
        float left = getPixelX(r.left), right = getPixelX(r.right);
        float top = getPixelY(r.top), bottom = getPixelY(r.bottom);
        r.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(getPixelX(x), getPixelY(y));
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] p = {x, y};
        pixelsToValue(p);
        return new MPPointD(p[0], p[1]);
    }
}

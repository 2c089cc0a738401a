// Stand-in for CalendarView 3.x (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the days of a month view; subclasses (given to CalendarView.setMonthView) draw their own
 * marks and selection.
 */
public class MonthView {

    private static final int[] SCHEME_COLORS = {
            0xFFE91E63, 0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0, 0xFF009688
    };

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView() {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** a filled circle under a marked day, in a colour of its scheme text */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        String scheme = calendar.getScheme() == null ? "" : calendar.getScheme();
        paint.setColor(SCHEME_COLORS[Math.abs(scheme.hashCode()) % SCHEME_COLORS.length]);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /** a ring around the selected day */
    protected void onDrawSelected(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 8);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /** the day number: white on a mark, grey out of range, else black */
    protected void onDrawText(Canvas canvas, Calendar calendar, float cx, float baseline, boolean hasScheme, boolean inRange) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(!inRange ? Color.LTGRAY : hasScheme ? Color.WHITE : Color.BLACK);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline, paint);
    }
}

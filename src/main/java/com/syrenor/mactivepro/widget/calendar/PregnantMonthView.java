package com.syrenor.mactivepro.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * The month of the women's health calendar: period days in red, ovulation days in purple and the
 * other marked days (the pregnancy's) in green.
 */
public class PregnantMonthView extends MonthView {

    private static final int PERIOD = 0xFFF06292;
    private static final int OVULATION = 0xFFBA68C8;
    private static final int OTHER = 0xFF81C784;

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        String scheme = calendar.getScheme();
        paint.setColor("period".equals(scheme) ? PERIOD : "ovulation".equals(scheme) ? OVULATION : OTHER);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}

package com.syrenor.mactivepro.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.syrenor.mactivepro.manager.FetalDateManage;

/**
 * The month of the pregnancy calendar: each day FetalDateManage marks in the colour of its stage's
 * legend dot, early circle_ff74b6, middle circle_63c01e, late circle_ff00ff and the due date circle_cc1cff.
 */
public class PregnantMonthView extends MonthView {

    private static final int EARLY = 0xFFFF74B6;
    private static final int MEDIUM = 0xFF63C01E;
    private static final int END = 0xFFFF00FF;
    private static final int BIRTH = 0xFFCC1CFF;

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        String scheme = calendar.getScheme();
        paint.setColor(FetalDateManage.EARLY_FETAL_DATE.equals(scheme) ? EARLY : FetalDateManage.MEDIUM_FETAL_DATE.equals(scheme) ? MEDIUM
                : FetalDateManage.END_FETAL_DATE.equals(scheme) ? END : BIRTH);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}

package com.syrenor.mactivepro.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.syrenor.mactivepro.manager.PeriodManage;

/**
 * The month of the period calendar: each PeriodManage day kind in the colour of its legend mark
 * (circle_ff74b6, circle_63c01e, circle_cc47ff and ic_menses_day).
 */
public class PeriodMonthView extends MonthView {

    private static final int PERIOD = 0xFFFF74B6;
    private static final int SECURITY = 0xFF63C01E;
    private static final int EASY_PREGNANCY = 0xFFCC47FF;
    private static final int OVULATION = 0xFF56D89A;

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        String scheme = calendar.getScheme();
        paint.setColor(PeriodManage.TYPE_PERIOD.equals(scheme) ? PERIOD : PeriodManage.TYPE_OVULATION.equals(scheme) ? OVULATION
                : PeriodManage.TYPE_EASY_PREGNANCY.equals(scheme) ? EASY_PREGNANCY : SECURITY);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}

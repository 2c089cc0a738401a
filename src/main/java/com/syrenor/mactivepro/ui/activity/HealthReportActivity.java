/*
 * Works out the three report periods when the screen's data is set up and shows each as a label.
 * The week is the Monday-to-Sunday week that holds the day seven days back, the month is the
 * previous calendar month and the year is the previous year. A card tap passes all three labels,
 * plus the tapped period's type code and start date, to HealthReportDetailActivity. initDatas must
 * run before onClick, because onClick reads weekStart and monthStart.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/**
 * The health report's three cards: last week, last month and last year, the latest periods that
 * are over (the history lists the ones before). A card opens HealthReportDetailActivity for its
 * period.
 */
public class HealthReportActivity extends BaseActivity {
    ConstraintLayout clHealthWeek;
    ConstraintLayout clHealthMonth;
    ConstraintLayout clHealthYear;
    TextView tvWeekTime;
    TextView tvMonthTime;
    TextView tvYearTime;

    private String weekTime;
    private String monthTime;
    private String yearTime;
    private LocalDate weekStart;
    private LocalDate monthStart;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_health_report;
    }

    @Override
    protected void initDatas() {
        // On a Wednesday, seven days back is the previous Wednesday, and previousOrSame(MONDAY)
        // moves to the Monday two days before it. On a Monday, the week starts exactly seven days
        // back.
        LocalDate lastWeek = LocalDate.now().minusDays(7);
        weekStart = lastWeek.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        DateTimeFormatter df = DateTimeFormatter.ofPattern("MM.dd");
        // The pattern carries no year, so a week across New Year reads like "12.30 - 01.05".
        weekTime = weekStart.format(df) + " - " + weekStart.plusDays(6).format(df);
        // minusMonths may clamp the day, for example the 31st to the 30th, but withDayOfMonth(1)
        // resets it anyway. In January this gives the first of the previous December.
        monthStart = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        monthTime = monthStart.format(DateTimeFormatter.ofPattern("yyyy-MM"));
        // The bare year string also builds the year card's start date in onClick.
        yearTime = String.valueOf(LocalDate.now().getYear() - 1);
        tvWeekTime.setText(weekTime);
        tvMonthTime.setText(monthTime);
        tvYearTime.setText(yearTime);
    }

    public void onClick(View view) {
        Intent intent = new Intent(this, HealthReportDetailActivity.class);
        intent.putExtra("sendWeekTime", weekTime);
        intent.putExtra("sendMonthTime", monthTime);
        intent.putExtra("sendYearTime", yearTime);
        int id = view.getId();
        if (id == R.id.cl_health_week) {
            // Type codes are "1" for week, "2" for month and "3" for year. LocalDate.toString
            // gives the ISO yyyy-MM-dd start date.
            intent.putExtra("spoatType", "1");
            intent.putExtra("sendTargetTime", weekStart.toString());
        } else if (id == R.id.cl_health_month) {
            intent.putExtra("spoatType", "2");
            intent.putExtra("sendTargetTime", monthStart.toString());
        } else {
            intent.putExtra("spoatType", "3");
            intent.putExtra("sendTargetTime", yearTime + "-01-01");
        }
        startActivity(intent);
    }
}

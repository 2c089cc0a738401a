/*
 * Lists past report periods (weeks, months or years, chosen by the "sendDateType" extra) and
 * returns the tapped entry to the calling screen as its result. initDatas reads the extra, builds
 * dataList from it, and only then creates the adapter. That order matters because the list builder
 * branches on getDataType and the adapter is handed the finished list.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;
import com.syrenor.mactivepro.ui.adapter.HealthHistoryAdapter;
import com.syrenor.mactivepro.util.dp.Utils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HealthReportHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_health_history)
    RecyclerView rvHealthHistory;

    private HealthHistoryAdapter healthHistoryAdapter;
    private List<String> dataList;
    /**
     * Any value other than "1" or "2" falls through to the year branch of initRvData.
     */
    private String getDataType;//1：周；2：月；3：年

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_health_report_history;
    }

    @Override
    protected void initDatas() {
        initGetIntent();
        initRvData();
        initRecycleView();
        initShow();
    }


    private void initRvData() {
        dataList = new ArrayList<>();
        // The week list runs from newest to oldest, with a month label row placed before the weeks
        // of each month.
        if (getDataType.equals("1")) {
            //周
            if (LocalDate.now().getDayOfMonth() < 8) {
                // The first label depends on today's date: in the first seven days of the month it
                // comes from DateUtil.getLastMonthTs1; otherwise it is built from the current year
                // and month.
                dataList.add("2022" + DateUtil.getLastMonthTs1());
            } else {
                dataList.add("2022" + DateUtil.getYear() + "." + DateUtil.getMonth());
            }
            DateTimeFormatter df = DateTimeFormatter.ofPattern("MM.dd");
            // Runs 50 times, from 7 to 350 days back in steps of 7, so each pass lands in a
            // different earlier week.
            for (int i = 7; i <= 350; i += 7) {
                LocalDate stDay = LocalDate.now().minusDays(i);
                // previous() and next() skip the given day itself, so start is the Monday on or
                // before stDay and end is the Sunday on or after it. For a Wednesday stDay, start
                // is two days earlier and end is four days later; for a Monday stDay, start is
                // stDay itself.
                LocalDate weekStartDay = stDay.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY)).plusDays(1);
                LocalDate weekEndDay = stDay.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).minusDays(1);
                // Each row is a four-digit year followed by "MM.dd - MM.dd", which makes it 17
                // characters long.
                String time = stDay.getYear() + weekStartDay.format(df) + " - " + weekEndDay.format(df);
                dataList.add(time);
                // A week starting in the first seven days of a month is the earliest week listed
                // for that month, so the label goes after it. Once the list is shown, it sits
                // above that month's weeks.
                if (weekStartDay.getDayOfMonth() < 8) {
                    dataList.add("2022" + DateUtil.getLastMonth(DateUtil.changeStringTsPoint((weekStartDay.getYear() + "." + weekStartDay.getMonthValue()))));
                }

            }
        } else if (getDataType.equals("2")) {
            //月
            String dstr = "2021-08";
            Date date = new Date();
            Calendar ca = Calendar.getInstance();    //得到日历
            ca.setTime(date);
            // The month range ends at the previous month. DateUtil.getMonthData replaces the list
            // built above, and reversing it puts the newest month first.
            ca.add(Calendar.MONTH, -1);
            dataList = DateUtil.getMonthData(dstr, ca.getTime());
            Collections.reverse(dataList);
        } else {
            //年
            int oldYear = 2020;
            // Counts down from last year to 2020 inclusive, newest first; the list is empty if
            // last year is before 2020.
            int newYear = DateUtil.getYear() - 1;
            while (newYear >= oldYear) {
                dataList.add(newYear + "");
                newYear--;
            }
        }
    }

    private void initRecycleView() {
        healthHistoryAdapter = new HealthHistoryAdapter(dataList, getDataType);
        rvHealthHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The divider is 1dp thick with 15dp margins on both sides, converted to pixels for this
        // screen.
        LineDecoration lineDecoration = new LineDecoration(getActivity(), Color.parseColor("#F4F4F4"), Utils.dp2px(getActivity(), 1));
        lineDecoration.setMarginLeft(Utils.dp2px(getActivity(), 15));
        lineDecoration.setMarginRight(Utils.dp2px(getActivity(), 15));
        rvHealthHistory.addItemDecoration(lineDecoration);
        rvHealthHistory.setAdapter(healthHistoryAdapter);
        healthHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getDataType.equals("1")) {
                    // Only rows longer than 12 characters, which the 17-character week ranges are,
                    // can be selected in week mode. Shorter rows act as month labels and ignore
                    // taps.
                    if (healthHistoryAdapter.getData().get(position).length() > 12) {
                        setClickFinish(position);
                    }
                } else {
                    setClickFinish(position);
                }
            }
        });

    }

    /**
     * Returns result_type 1 and the tapped row's text, then closes, so the caller receives both in
     * its activity result.
     */
    public void setClickFinish(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", healthHistoryAdapter.getData().get(position));
        intent.putExtras(bundle);
        getActivity().setResult(RESULT_OK, intent);
        getActivity().finish();
    }


    private void initGetIntent() {
        // Must run before initRvData and the click handler, which both compare this value.
        getDataType = getIntent().getStringExtra("sendDateType");

    }

    private void initShow() {
    }

}

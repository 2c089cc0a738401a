/*
 * Shows a month calendar of period or pregnancy days with a legend below it, while MensesPresenter
 * decides the data. initDatas registers this screen for day selection and month changes, then
 * hands the launching intent to the presenter. The presenter calls back through IMensesView to set
 * the range, the scheme maps, the titles and the legend texts. Selecting a day asks the presenter
 * for the matching bottom text, and moving to another month reports the new year and month to it.
 * displayPregnantView switches the day drawing class and the legend labels to pregnancy mode.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.MensesPresenter;
import com.syrenor.mactivepro.mvp.view.IMensesView;
import com.syrenor.mactivepro.widget.calendar.PeriodMonthView;
import com.syrenor.mactivepro.widget.calendar.PregnantMonthView;

import java.util.Map;

public class MensesActivity extends MvpBaseActivity<IMensesView, MensesPresenter> implements IMensesView,CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.calendar)
    CalendarView mCalendarView;
    @BindView(R.id.tv_date_des)
    TextView tvDateDes;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.label1)
    TextView textView1;
    @BindView(R.id.label2)
    TextView textView2;
    @BindView(R.id.label3)
    TextView textView3;
    @BindView(R.id.label4)
    TextView textView4;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tv_title_des)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected MensesPresenter createPresenter() {
        return new MensesPresenter();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_menses;
    }

    @Override
    protected void initDatas() {
        topView.setIvRightImage(R.mipmap.ic_menses_set);
        // The settings icon opens the female health type screen.
        topView.setOnRightClickListener(v -> {
            toTargetActivity(FemaleHealthTypeActivity.class);
        });
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // The presenter reads its setup from the intent and then drives the rest of the screen
        // through the view methods below.
        mPresenter.init(getIntent());
    }

    @Override
    public void setCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        mCalendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        // Once the range is set, the calendar jumps to today's month within it.
        mCalendarView.scrollToCurrent();
    }

    @Override
    public void setFetalSchemDate(Map<String, Calendar> schemeMap) {
        // Both scheme setters replace the calendar's whole scheme map, so whichever is called last
        // decides which days are marked.
        mCalendarView.setSchemeDate(schemeMap);
    }

    @Override
    public void setPriodSchemData(Map<String, Calendar> schemeMap) {
        mCalendarView.setSchemeDate(schemeMap);
    }

    @Override
    public void setBottomTitle(String text) {
        setText(tvTitle, text);
    }
    @Override
    public void setBottomCircleColor(int color) {
        // The value goes to setBackgroundResource, so it must be a drawable or color resource id,
        // not an ARGB color value.
        view.setBackgroundResource(color);
    }
    @Override
    public void setBottomContentDes(String text) {
        setText(tvDes, text);
    }

    @Override
    public void setSelectedDate(int year, int month, int day) {
        mCalendarView.scrollToCalendar(year, month, day);
    }

    @Override
    public void setCommonTopTitle(int res) {
        topView.setTitle(res);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The chosen day's scheme string, such as "period" or "ovulation", selects the bottom
        // title and description in the presenter.
        mPresenter.changeBottomText(calendar.getScheme(),getResources());
        if("period".equals(calendar.getScheme())) {
            LogUtil.d("");
        } else if("ovulation".equals(calendar.getScheme())) {

        } else {
            // count rises on days that have neither scheme and stops at 2.
            if(count < 2) {
                count++;
            }
        }
    }
    /**
     * Only onCalendarSelect changes this counter.
     */
    int count = 0;

    /**
     * Builds a Calendar for one day tagged with a scheme string, which is the value type held in
     * the maps given to setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar mCalendar = new Calendar();
        mCalendar.setYear(year);
        mCalendar.setMonth(month);
        mCalendar.setDay(day);
        mCalendar.setScheme(text);
        return mCalendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * The arrow buttons page the calendar by one month, with smooth scrolling.
     */
    @OnClick({R.id.rl_next, R.id.rl_previous})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_next:
                mCalendarView.scrollToNext(true);
                break;
            case R.id.rl_previous:
                mCalendarView.scrollToPre(true);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Today's year and month are read before the view class changes, and these are what the
        // presenter loads data for.
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        // Puts the calendar back into period drawing mode before scrolling to today.
        mCalendarView.setMonthView(PeriodMonthView.class);
        mCalendarView.scrollToCurrent();
        mPresenter.setData(year,month);
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Reports the visible month to the presenter, which decides what to load.
        // MensesMonthChange is the presenter's way back to load that month through setData.
        mPresenter.monthChanged(year,month);
    }

    @Override
    public void setTitleDes(String text) {
        setText(tvDateDes, text);
    }

    @Override
    public void setData() {
        // The presenter's request to reset to period mode at the current month.
        initData();
    }

    @Override
    public void MensesMonthChange(int year, int month) {
        mPresenter.setData(year,month);
    }

    @Override
    public void displayPregnantView() {
        topView.setTitle(getResources().getString(R.string.str_woman_period5));
        setText(textView1, getResources().getString(R.string.str_pregnant4));
        setText(textView2, getResources().getString(R.string.str_pregnant5));
        setText(textView3, getResources().getString(R.string.str_pregnant6));
        setText(textView4, getResources().getString(R.string.str_pregnant7));
        setText(tvTitle, getResources().getString(R.string.str_pregnant7));
        // Changes how each day cell is drawn. The legend swatches below are then recolored to
        // match.
        mCalendarView.setMonthView(PregnantMonthView.class);
        view3.setBackgroundResource(R.drawable.circle_ff00ff);
        view4.setBackgroundResource(R.drawable.circle_cc1cff);
    }
}

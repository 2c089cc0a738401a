/*
 * Hosts the sleep screen as three pages (day, week and month), each a fragment shown in a
 * ViewPager2 with swiping turned off so that only the tabs change pages. The selected page index
 * is kept in mPosition and decides which fragment the header buttons act on. The calendar button
 * opens a date picker seeded with that fragment's start date and sends the picked date back to the
 * same fragment. The menu button opens a popup that leads to sharing, all sleep data or the
 * explanation screen. After recreation, fragments restored by the fragment manager replace the
 * fresh instances, so the buttons reach the pages actually on screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.ui.fragment.sleep.SleepDayFragment;
import com.syrenor.mactivepro.ui.fragment.sleep.SleepMonthFragment;
import com.syrenor.mactivepro.ui.fragment.sleep.SleepWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;

public class SleepNewActivity extends BaseActivity {


    @BindView(R.id.tab_layout_ox)
    TabLayout mTab;
    @BindView(R.id.viewPager_ox)
    ViewPager2 viewPager_ox;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //要显示的fragment
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);
    private SleepDayFragment sleepDayFragment;
    private SleepWeekFragment sleepWeekFragment;
    private SleepMonthFragment sleepMonthFragment;


    //Tab名称
    private final String[] mTabName = {BaseApplication.getContext().getString(R.string.scale_day), BaseApplication.getContext().getString(R.string.str_week), BaseApplication.getContext().getString(R.string.scale_month)};

    /**
     * Index of the selected page: 0 is day, 1 is week, and anything else is treated as month. It
     * starts at 0, which matches the pager's first page before any callback arrives.
     */
    private int mPosition;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep_new;
    }

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.snapshot_sleep));
        mTab.removeAllTabs();
        mFragments.clear();
        // No fragment is held yet on the first call, so this marks the case where the fragment
        // manager may already hold pages restored from saved state.
        boolean firstRun = sleepDayFragment == null;
        // New instances are created every time and stay in use unless the loop below finds a
        // restored fragment of the same class to replace them.
        sleepDayFragment = new SleepDayFragment();
        sleepWeekFragment = new SleepWeekFragment();
        sleepMonthFragment = new SleepMonthFragment();
        if (firstRun) {
            // Pages restored by the pager after recreation are reused instead of new instances.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SleepDayFragment) {
                    sleepDayFragment = (SleepDayFragment) f;
                } else if (f instanceof SleepWeekFragment) {
                    sleepWeekFragment = (SleepWeekFragment) f;
                } else if (f instanceof SleepMonthFragment) {
                    sleepMonthFragment = (SleepMonthFragment) f;
                }
            }
        }
        // The list order fixes the page positions (0 day, 1 week, 2 month), and mPosition, the tab
        // names and the button handlers all rely on it.
        mFragments.add(sleepDayFragment);
        mFragments.add(sleepWeekFragment);
        mFragments.add(sleepMonthFragment);
        viewPager_ox.setUserInputEnabled(false);
        //viewpager关联
        viewPager_ox.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance already prepared for the position rather than building a
                // new one, so the pager shows the same objects the activity keeps references to.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // Tab labels are taken from mTabName by position, so that array needs an entry for every
        // item in mFragments.
        new TabLayoutMediator(mTab, viewPager_ox, (tab, position) -> tab.setText(mTabName[position])).attach();
        viewPager_ox.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img2:
                // The page index picks which fragment's start date seeds the picker, and any index
                // above 1 goes to the month page.
                if (mPosition == 0){
                    showCalendar(sleepDayFragment.getStartDate());
                }else if (mPosition == 1){
                    showCalendar(sleepWeekFragment.getStartDate());
                }else {
                    showCalendar(sleepMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
        }
    }

    private void showCalendar(String date) {
        // The listener passed to the constructor does nothing; the picked date is handled by the
        // one set with setClickListener below.
        CalendarDevicePop pop = new CalendarDevicePop(this, 202, calendar -> {

        });
        pop.setData(date);
        // When the popup is dismissed, this resets the background alpha to 1 through
        // backgroundAlpha.
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1f));
        pop.showAtLocation(getWindow().getDecorView());
        pop.setClickListener(calendar ->  {
            if (mPosition == 0){
                // The date is joined as year-month-day with no zero padding, so a month value of 3
                // and a day value of 5 end in "-3-5". mPosition is read at click time, so the date
                // goes to whichever page is selected at that moment.
                sleepDayFragment.setStartData(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            }else if (mPosition == 1){
                sleepWeekFragment.setStartData(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            }else {
                sleepMonthFragment.setStartData(calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay());
            }
        });
    }

    private void showSub() {
        DeviceTwoPop pop = new DeviceTwoPop(this,position -> {
            switch (position) {
                case 0:
                    Bundle bundle=new Bundle();
                    // Sharing always uses the day page's start date, whichever page is selected.
                    bundle.putString("startDate", sleepDayFragment.getStartDate());
                    toTargetActivity(SleepShareActivity.class,bundle);
                    break;
                case 1:
                    toTargetActivity(AllSleepDataActivity.class);
                    break;
                case 2:
                    toTargetActivity(SleepExplainActivity.class);
                    break;
                default:
                    break;
            }
        });
        // The share entry is made visible only on the day page, and only when that page has at
        // least one sleep detail record.
        if (mPosition==0 && sleepDayFragment.getSleepDetailList().size()>0){
            pop.setShareVISIBLE();
        }
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1f));
        pop.showAsDropDown(tvTitle);
    }

}

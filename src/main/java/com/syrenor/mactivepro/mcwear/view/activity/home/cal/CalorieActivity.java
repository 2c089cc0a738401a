/*
 * Hosts the day, week and month calorie fragments as three pages of a ViewPager2, with tabs from
 * TabLayoutMediator and swiping turned off. mPosition follows the selected page. The calendar
 * button uses it to open a date picker seeded with that fragment's start date, and to send the
 * chosen date back to the same fragment. The sub-menu button opens either the full data list or
 * the explanation screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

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
import com.syrenor.mactivepro.ui.fragment.cal.CalorieDayFragment;
import com.syrenor.mactivepro.ui.fragment.cal.CalorieMonthFragment;
import com.syrenor.mactivepro.ui.fragment.cal.CalorieWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;

public class CalorieActivity extends BaseActivity {
    @BindView(R.id.tab_layout_cal)
    TabLayout mTab;
    @BindView(R.id.viewPager_cal)
    ViewPager2 viewPager_cal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Labels are resolved from the application context when the activity is constructed. Their
     * order must match the fragment positions 0 to 2, since the mediator indexes this array by
     * page position.
     */
    private final String[] mTabName = {
            BaseApplication.getContext().getString(R.string.scale_day),
            BaseApplication.getContext().getString(R.string.str_week),
            BaseApplication.getContext().getString(R.string.scale_month)};
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);

    private CalorieDayFragment calorieDayFragment;
    private CalorieWeekFragment calorieWeekFragment;
    private CalorieMonthFragment calorieMonthFragment;

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        // Tabs and the fragment list are emptied first, so running this again does not add
        // duplicate tabs or pages.
        tvTitle.setText(getResources().getString(R.string.title_calorie));
        mTab.removeAllTabs();
        mFragments.clear();

        // After recreation the pager restores its own fragments (tagged "f" + position) without
        // calling createFragment, so those instances are reused when present.
        Fragment restoredDay = getSupportFragmentManager().findFragmentByTag("f0");
        Fragment restoredWeek = getSupportFragmentManager().findFragmentByTag("f1");
        Fragment restoredMonth = getSupportFragmentManager().findFragmentByTag("f2");
        calorieDayFragment = restoredDay instanceof CalorieDayFragment
                ? (CalorieDayFragment) restoredDay : new CalorieDayFragment();
        calorieWeekFragment = restoredWeek instanceof CalorieWeekFragment
                ? (CalorieWeekFragment) restoredWeek : new CalorieWeekFragment();
        calorieMonthFragment = restoredMonth instanceof CalorieMonthFragment
                ? (CalorieMonthFragment) restoredMonth : new CalorieMonthFragment();
        mFragments.add(calorieDayFragment);
        mFragments.add(calorieWeekFragment);
        mFragments.add(calorieMonthFragment);

        // With swiping off, pages change only when a tab is selected.
        viewPager_cal.setUserInputEnabled(false);
        viewPager_cal.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance held in mFragments rather than a new one, so the fields
                // used by the click handlers point at the fragment actually shown.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });

        // The mediator asks for a label at each position below getItemCount, so mTabName needs at
        // least as many entries as mFragments.
        new TabLayoutMediator(mTab, viewPager_cal, (tab, position) -> tab.setText(mTabName[position])).attach();
        viewPager_cal.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Read later by the calendar button and the picker callback to pick the target
                // fragment.
                mPosition = position;
            }
        });
    }

    /**
     * Starts at 0 to match the first page, the day fragment, before any page callback fires.
     */
    private int mPosition = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_calorie;
    }


    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img2:
                if (mPosition == 0) {
                    showCalendar(calorieDayFragment.getStartDate());
                } else if (mPosition == 1) {
                    showCalendar(calorieWeekFragment.getStartDate());
                } else {
                    showCalendar(calorieMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
            default:
                break;
        }
    }

    private void showCalendar(String startDate) {
        CalendarDevicePop calendarDevicePop = new CalendarDevicePop(CalorieActivity.this, 200, calendar -> {

        });

        calendarDevicePop.setData(startDate);

        calendarDevicePop.setOnDismissListener(() -> calendarDevicePop.backgroundAlpha(1f));
        calendarDevicePop.showAtLocation(getWindow().getDecorView());

        calendarDevicePop.setClickListener(date -> {
            // mPosition is read when a date is chosen, not when the picker opened. The date string
            // joins year, month and day with hyphens and adds no zero padding.
            if (mPosition == 0) {
                calorieDayFragment.setStartData(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            } else if (mPosition == 1) {
                calorieWeekFragment.setStartData(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            } else {
                calorieMonthFragment.setStartData(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            }
        });
    }

    private void showSub() {
        // Type 1 opens AllCalDataActivity and type 2 opens CalorieExplainActivity. Any other value
        // does nothing.
        DeviceTwoPop pop = new DeviceTwoPop(this, type -> {
            if (type == 1) {
                toTargetActivity(AllCalDataActivity.class);
            } else if (type == 2) {
                toTargetActivity(CalorieExplainActivity.class);
            }
        });
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1f));
        pop.showAsDropDown(tvTitle);
    }
}

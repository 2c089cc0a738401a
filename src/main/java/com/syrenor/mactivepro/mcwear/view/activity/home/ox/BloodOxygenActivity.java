/*
 * Shows blood-oxygen data on three pages, day, week and month, in a ViewPager2 whose tabs come
 * from a TabLayoutMediator. mPosition follows the selected page and picks which fragment the
 * toolbar actions talk to. The calendar button seeds a popup with that fragment's start date and
 * sends the picked date back to it. The other toolbar button opens a menu leading to
 * AllOXDataActivity or BOExplainActivity. Swiping is off, so pages change only through the tabs.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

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
import com.syrenor.mactivepro.ui.fragment.BloodOxygen.BloodOxygenDayFragment;
import com.syrenor.mactivepro.ui.fragment.BloodOxygen.BloodOxygenMonthFragment;
import com.syrenor.mactivepro.ui.fragment.BloodOxygen.BloodOxygenWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;

public class BloodOxygenActivity extends BaseActivity {

    @BindView(R.id.tab_layout_ox)
    TabLayout mTab;
    @BindView(R.id.viewPager_ox)
    ViewPager2 viewPagerOX;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Tab labels are read from the application context when the activity object is constructed;
     * their order must match mFragments: day, week, month.
     */
    private final String[] mTabName = {
            BaseApplication.getContext().getString(R.string.scale_day),
            BaseApplication.getContext().getString(R.string.str_week),
            BaseApplication.getContext().getString(R.string.scale_month)
    };
    private BloodOxygenDayFragment bloodOxygenFragment;
    private BloodOxygenWeekFragment bloodOxygenWeekFragment;
    private BloodOxygenMonthFragment bloodOxygenMonthFragment;
    /**
     * Position-ordered pages read by the pager adapter: index 0 is day, 1 week, 2 month.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);
    /**
     * Selected page index, set by the page callback; 0 until the first callback.
     */
    private int mPosition = 0;

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.str_oxg));
        // Clearing tabs and pages first stops a repeated call from adding a second set.
        mTab.removeAllTabs();

        mFragments.clear();
        // After recreation the pager restores its own fragments. Reusing them keeps the fields on
        // the instances actually shown, so getStartDate and setStartData reach the visible page
        // and not a detached new copy.
        Fragment day = findPage(0);
        Fragment week = findPage(1);
        Fragment month = findPage(2);
        bloodOxygenFragment = day instanceof BloodOxygenDayFragment ? (BloodOxygenDayFragment) day : new BloodOxygenDayFragment();
        bloodOxygenWeekFragment = week instanceof BloodOxygenWeekFragment ? (BloodOxygenWeekFragment) week : new BloodOxygenWeekFragment();
        bloodOxygenMonthFragment = month instanceof BloodOxygenMonthFragment ? (BloodOxygenMonthFragment) month : new BloodOxygenMonthFragment();
        mFragments.add(bloodOxygenFragment);
        mFragments.add(bloodOxygenWeekFragment);
        mFragments.add(bloodOxygenMonthFragment);


        // Swipes are ignored; tab taps still change the page through the mediator.
        viewPagerOX.setUserInputEnabled(false);
        viewPagerOX.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance, so each position maps to the fragment held in the
                // matching field.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        new TabLayoutMediator(mTab, viewPagerOX, (tab, position) -> tab.setText(mTabName[position])).attach();
        viewPagerOX.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;

            }
        });
    }

    /**
     * Returns the page fragment the pager restored from saved state, or null if there is none.
     */
    private Fragment findPage(int position) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position here because getItemId is not overridden.
        return getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_blood_oxygen;
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_img2:
                // Position 0 maps to day, 1 to week, any other value to month.
                if (mPosition == 0) {
                    showCalendar(bloodOxygenFragment.getStartDate());
                } else if (mPosition == 1) {
                    showCalendar(bloodOxygenWeekFragment.getStartDate());

                } else {
                    showCalendar(bloodOxygenMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Opens the calendar popup over the whole window, seeded with startDate. The listener set
     * below builds "year-month-day" by plain concatenation without zero padding, so month 3 and
     * day 5 end in "-3-5". It sends the string to the fragment of the page selected when the date
     * is picked.
     */
    private void showCalendar(String startDate) {
        // The constructor's callback does nothing; picked dates are handled by the listener set
        // below.
        CalendarDevicePop calendarDevicePop = new CalendarDevicePop(this, 62, calendar -> {

        });
        calendarDevicePop.setData(startDate);
        // Resets the popup's background alpha to 1 when it closes.
        calendarDevicePop.setOnDismissListener(() -> calendarDevicePop.backgroundAlpha(1f));
        calendarDevicePop.showAtLocation(getWindow().getDecorView());
        calendarDevicePop.setClickListener(calendar -> {
            if (mPosition == 0) {
                bloodOxygenFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());

            } else if (mPosition == 1) {
                bloodOxygenWeekFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            } else {
                bloodOxygenMonthFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());

            }
        });
    }

    /**
     * Menu anchored below the title: type 1 opens the full record list, type 2 the explanation
     * screen, any other value does nothing.
     */
    private void showSub() {
        DeviceTwoPop deviceOnePop = new DeviceTwoPop(this, type -> {
            if (type == 1) {
                toTargetActivity(AllOXDataActivity.class);
            } else if (type == 2) {
                toTargetActivity(BOExplainActivity.class);
            }
        });
        deviceOnePop.setOnDismissListener(() -> deviceOnePop.backgroundAlpha(1f));
        deviceOnePop.showAsDropDown(tvTitle);
    }
}

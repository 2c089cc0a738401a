/*
 * Hosts day, week and month blood-pressure fragments in a ViewPager2 driven by a TabLayout, with
 * swiping turned off. A page-change callback keeps mPosition in step with the shown page. The
 * calendar button uses mPosition to pick which fragment supplies the popup's start date and which
 * one receives the date the user taps. A menu button opens a popup that leads to AllBPDataActivity
 * or BPExplainActivity.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.haibin.calendarview.Calendar;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.ui.fragment.BloodPressure.BPDayFragment;
import com.syrenor.mactivepro.ui.fragment.BloodPressure.BPMonthFragment;
import com.syrenor.mactivepro.ui.fragment.BloodPressure.BPWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;

public class BloodPressureActivity extends BaseActivity {
    @BindView(R.id.tab_layout_bp)
    TabLayout mTab;
    @BindView(R.id.viewPager_bp)
    ViewPager2 viewPager_bp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Labels are read from the application context when the activity object is constructed, in the
     * same order as mFragments: day, week, month.
     */
    private final String[] mTabName = {
            BaseApplication.getContext().getString(R.string.scale_day),
            BaseApplication.getContext().getString(R.string.str_week),
            BaseApplication.getContext().getString(R.string.scale_month)
    };
    /**
     * Holds the three fragments created in initView, which createFragment returns by index.
     * Indexes 0, 1 and 2 must stay in step with mTabName and with the mPosition branches in
     * onViewClicked and showCalendar.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);
    private BPDayFragment bpDayFragment;
    private BPWeekFragment bpWeekFragment;
    private BPMonthFragment bpMonthFragment;
    /**
     * Index of the page on screen, updated by onPageSelected; it starts at 0, the day page.
     */
    private int mPosition = 0;

    @Override
    protected void initDatas() {
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.str_pa));
        // Clearing the tabs and fragments first means a repeated initView does not add a second
        // set of three.
        mTab.removeAllTabs();
        mFragments.clear();
        bpDayFragment = new BPDayFragment();
        bpWeekFragment = new BPWeekFragment();
        bpMonthFragment = new BPMonthFragment();
        mFragments.add(bpDayFragment);
        mFragments.add(bpWeekFragment);
        mFragments.add(bpMonthFragment);
        // Turns off swiping only; a tab tap still changes page because the mediator sets the
        // current item itself.
        viewPager_bp.setUserInputEnabled(false);
        viewPager_bp.setAdapter(new FragmentStateAdapter(BloodPressureActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // The mediator creates one tab per adapter item (three here) and labels the tab at
        // position n with mTabName[n].
        new TabLayoutMediator(mTab, viewPager_bp, (tab, position) -> tab.setText(mTabName[position])).attach();
        viewPager_bp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_blood_pressure;
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img2:
                // Any position other than 0 or 1 goes to the month branch, so position 2 asks
                // bpMonthFragment for its start date.
                if (mPosition == 0) {
                    showCalendar(bpDayFragment.getStartDate());
                } else if (mPosition == 1) {
                    showCalendar(bpWeekFragment.getStartDate());
                } else {
                    showCalendar(bpMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
        }
    }

    private void showCalendar(String data) {
        CalendarDevicePop calendarDevicePop = new CalendarDevicePop(BloodPressureActivity.this, 63, new CalendarDevicePop.ItemClickListener() {
            @Override
            public void onItemClick(Calendar calendar) {

            }
        });
        calendarDevicePop.setData(data);
        // On dismiss, backgroundAlpha(1f) restores full background opacity.
        calendarDevicePop.setOnDismissListener(() -> calendarDevicePop.backgroundAlpha(1f));
        calendarDevicePop.showAtLocation(getWindow().getDecorView());
        calendarDevicePop.setClickListener(new CalendarDevicePop.ItemClickListener() {
            @Override
            public void onItemClick(Calendar calendar) {
                if (mPosition == 0) {
                    // The date parts are joined with hyphens and no zero padding, so a month of 3
                    // and a day of 7 end in "-3-7", not "-03-07".
                    bpDayFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                } else if (mPosition == 1) {
                    bpWeekFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                } else {
                    bpMonthFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                }
            }
        });
    }

    private void showSub() {
        DeviceTwoPop deviceRightPop = new DeviceTwoPop(BloodPressureActivity.this, new DeviceTwoPop.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                // Type 1 opens the full reading list and type 2 opens the range explanation; any
                // other value does nothing.
                switch (type) {
                    case 1:
                        toTargetActivity(AllBPDataActivity.class);
                        break;
                    case 2:
                        toTargetActivity(BPExplainActivity.class);
                        break;
                }
            }
        });
        deviceRightPop.setOnDismissListener(() -> deviceRightPop.backgroundAlpha(1f));
        // The popup is anchored to the title view.
        deviceRightPop.showAsDropDown(tvTitle);
    }
}

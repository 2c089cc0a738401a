/*
 * Step-count screen with three tabs for day, week and month. Each tab is a fragment in a
 * ViewPager2 that the user cannot swipe, so pages change only through the TabLayout. mPosition
 * tracks the selected page. It decides which fragment the calendar popup reads its start date from
 * and which fragment receives the picked date. The overflow popup opens the share screen (using
 * the day fragment's date), the all-data screen or the explanation screen. Activity results are
 * forwarded to the day fragment, and destroying the screen writes false to the "auto_refresh"
 * preference.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import android.content.Intent;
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
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.ui.fragment.step.StepDayFragment;
import com.syrenor.mactivepro.ui.fragment.step.StepMonthFragment;
import com.syrenor.mactivepro.ui.fragment.step.StepWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;

public class StepActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout_step)
    TabLayout mTab;
    @BindView(R.id.viewPager_step)
    ViewPager2 viewPagerStep;

    /**
     * Tab labels are read from the application context when the activity object is constructed.
     * They are in day, week, month order, which must match the index order of mFragments.
     */
    private final String[] mTabName = {BaseApplication.getContext().getString(R.string.scale_day), BaseApplication.getContext().getString(R.string.str_week), BaseApplication.getContext().getString(R.string.scale_month)};
    /**
     * Holds the three fragment instances that createFragment returns. The index order is day,
     * week, month.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);

    private StepDayFragment stepDayFragment;
    private StepWeekFragment stepWeekFragment;
    private StepMonthFragment stepMonthFragment;
    /**
     * Updated only by onPageSelected. Any value other than 0 or 1 is treated as month by the click
     * handlers.
     */
    private int mPosition = 0;//0 day ,1week,2month

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_step;
    }

    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.str_step_counting));
        // Clears both the tabs and the fragment list, so a repeated call rebuilds them instead of
        // adding duplicates.
        mTab.removeAllTabs();
        mFragments.clear();


        stepDayFragment = new StepDayFragment();
        stepWeekFragment = new StepWeekFragment();
        stepMonthFragment = new StepMonthFragment();

        mFragments.add(stepDayFragment);
        mFragments.add(stepWeekFragment);
        mFragments.add(stepMonthFragment);
        // Turns off swiping, so the page can change only by selecting a tab.
        viewPagerStep.setUserInputEnabled(false);
        viewPagerStep.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the same instances that are held in the fields, so the activity can call
                // getStartDate and setStartData on them directly.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        //viewPager 切换的时候让上面的tab也跟着切换
        new TabLayoutMediator(mTab, viewPagerStep, (tab, position) -> tab.setText(mTabName[position])).attach();

        // Keeps mPosition in step with the visible page. The calendar, share-visibility and
        // date-setting logic all depend on it.
        viewPagerStep.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;

            }
        });

    }

    @Override
    protected void initDatas() {
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes false to "auto_refresh" every time this screen is destroyed.
        SPUtils.getInstance().putBoolean("auto_refresh",false);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img2:
                // Opens the calendar at the start date of the fragment for the current tab.
                if (mPosition == 0) {
                    showCalendar(stepDayFragment.getStartDate());

                } else if (mPosition == 1) {
                    showCalendar(stepWeekFragment.getStartDate());
                } else {
                    showCalendar(stepMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
        }

    }

    private void showCalendar(String time) {
        // The listener passed to the constructor does nothing. The date is actually handled by the
        // listener set through setClickListener below.
        CalendarDevicePop calendarDevicePop = new CalendarDevicePop(StepActivity.this, 200, calendar -> {
        });
        calendarDevicePop.setData(time);

        // On dismiss, the background alpha is restored to 1, which is fully opaque.
        calendarDevicePop.setOnDismissListener(() -> calendarDevicePop.backgroundAlpha(1f));
        calendarDevicePop.showAtLocation(getWindow().getDecorView());
        calendarDevicePop.setClickListener(calendar -> {
            if (mPosition == 0) {
                // The date parts are joined exactly as returned, with no zero padding. For
                // example, a month value of 3 and a day value of 5 produce a string ending in
                // "-3-5".
                stepDayFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());

            } else if (mPosition == 1) {
                stepWeekFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());

            } else {
                stepMonthFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            }
        });
    }

    private void showSub() {

        DeviceTwoPop deviceTwoPop = new DeviceTwoPop(this, i -> {
            Bundle bundle;
            switch (i) {
                // The share screen always receives the day fragment's start date, whichever tab is
                // selected.
                case 0://分享

                    bundle = new Bundle();
                    bundle.putString("startDate", stepDayFragment.getStartDate());
                    toTargetActivity(StepShareActivity.class, bundle);

                    break;
                case 1://全部数据

                    toTargetActivity(AllWatchDataActivity.class);

                    break;
                case 2://说明

                    toTargetActivity(StepExplainActivity.class);
                    break;
            }

        });

        // The share entry is made visible only when androidShare is false, the day tab is selected
        // and the day fragment holds at least one record.
        if (!ChannelBuildConstant.androidShare) {
            if (mPosition == 0&&stepDayFragment.getStepDataList().size()>0) {
                deviceTwoPop.setShareVISIBLE();
            }
        }

        deviceTwoPop.setOnDismissListener(() -> deviceTwoPop.backgroundAlpha(1f));
        deviceTwoPop.showAsDropDown(tvTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the day fragment. The week and month fragments never see
        // them.
        stepDayFragment.onActivityResult(requestCode, resultCode, data);
    }


}

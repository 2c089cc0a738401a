/*
 * Heart-rate screen with day, week and month pages in a ViewPager2, one tab each. initDatas stores
 * the context and runs initView, which reuses the fragments the FragmentManager restored or
 * creates new ones, then wires the pager, the tabs and a page callback that records the current
 * page in mPosition. The calendar icon reads mPosition to choose which fragment the date popup
 * reads its start date from and writes the picked date back to. The menu icon opens a popup that
 * launches the list, explanation or settings screens, and onDestroy clears the auto_refresh
 * preference.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.heart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.haibin.calendarview.Calendar;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.mvp.presenter.HeartPresenter;
import com.syrenor.mactivepro.mvp.view.IHeartView;
import com.syrenor.mactivepro.ui.fragment.heart.HeartDayFragment;
import com.syrenor.mactivepro.ui.fragment.heart.HeartMonthFragment;
import com.syrenor.mactivepro.ui.fragment.heart.HeartWeekFragment;
import com.syrenor.mactivepro.widget.popupwindow.CalendarDevicePop;
import com.syrenor.mactivepro.widget.popupwindow.DeviceTwoPop;

import java.util.ArrayList;
import java.util.List;

public class HeartActivity extends MvpBaseActivity<IHeartView, HeartPresenter> implements IHeartView {

    /**
     * Calendar icon, which is also the anchor the menu popup drops down from.
     */
    @BindView(R.id.iv_right_img2)
    ImageView ivImg2;
    @BindView(R.id.tab_layout_heart)
    TabLayout mTab;
    @BindView(R.id.viewPager_heart)
    ViewPager2 viewPagerHeart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set in initDatas and used in onDestroy to unregister the receiver.
     */
    private Context mContext;//上下文
    private HeartDayFragment heartDayFragment;
    private HeartWeekFragment heartWeekFragment;
    private HeartMonthFragment heartMonthFragment;

    /**
     * Unregistered in onDestroy only when it is non-null.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;

    /**
     * Built from the application context when the activity object is created. The order matches
     * mFragments, so tab position n labels page n.
     */
    private final String[] mTabName = {BaseApplication.getContext().getString(R.string.scale_day), BaseApplication.getContext().getString(R.string.str_week), BaseApplication.getContext().getString(R.string.scale_month)};//标题
    /**
     * Holds the three page fragments in day, week, month order, and createFragment and
     * getItemCount both read it.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);

    @Override
    protected void initDatas() {
        mContext = this;//获取上下文
        initView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_heart;
    }

    @Override
    protected HeartPresenter createPresenter() {
        return new HeartPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyBroadcastReceiver != null) {
            mContext.unregisterReceiver(mMyBroadcastReceiver);
        }

        // Resets the shared "auto_refresh" flag to false whenever this screen is destroyed.
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.title_heart_rate));
        mTab.removeAllTabs();//防止重复添加
        mFragments.clear();//移除集合所有数据
        // After recreation the pager shows the fragments the FragmentManager restored, tagged "f" + position.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("f0");
        heartDayFragment = restored instanceof HeartDayFragment ? (HeartDayFragment) restored : new HeartDayFragment();
        restored = getSupportFragmentManager().findFragmentByTag("f1");
        heartWeekFragment = restored instanceof HeartWeekFragment ? (HeartWeekFragment) restored : new HeartWeekFragment();
        restored = getSupportFragmentManager().findFragmentByTag("f2");
        heartMonthFragment = restored instanceof HeartMonthFragment ? (HeartMonthFragment) restored : new HeartMonthFragment();
        mFragments.add(heartDayFragment);
        mFragments.add(heartWeekFragment);
        mFragments.add(heartMonthFragment);
        // Swiping is off, so the page changes only when a tab is tapped, which the mediator below
        // forwards to the pager.
        viewPagerHeart.setUserInputEnabled(false);
        // createFragment returns the instances held in the fields, restored ones included. Positions 0, 1 and 2 index
        // mFragments directly: day, week, month.
        viewPagerHeart.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        //attach的顺序不能写在setOffscreenPageLimit和setAdapter之前，否则不会显示tablayout的标题
        new TabLayoutMediator(mTab, viewPagerHeart, (tab, position) -> tab.setText(mTabName[position])).attach();

        // mPosition follows the selected page so the click handlers and the calendar callback act
        // on the fragment currently shown.
        viewPagerHeart.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mPosition = position;
            }
        });
    }

    @Override
    public void updateEntry(List<Entry> mEntryList, List<String> mTimeList, ArrayList<CandleEntry> entries) {

    }

    @Override
    public void updateList(List<HeartDataVo> heartDataList, int normalHr) {

    }

    /**
     * Index of the visible page: 0 day, 1 week, 2 month. It starts at 0, the pager's first page.
     */
    private int mPosition = 0;

    /**
     * One handler for the three bound icons, dispatched by view id: back finishes the activity,
     * the calendar icon opens the date picker, and the sub icon opens the menu.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_img2, R.id.iv_right_sub_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img2:
                // Any position other than 0 or 1 falls through to the month fragment, so mPosition
                // 2 opens the month calendar.
                if (mPosition == 0) {
                    showCalendar(heartDayFragment.getStartDate());
                } else if (mPosition == 1) {
                    showCalendar(heartWeekFragment.getStartDate());
                } else {
                    showCalendar(heartMonthFragment.getStartDate());
                }
                break;
            case R.id.iv_right_sub_img:
                showSub();
                break;
        }
    }

    //弹出日历
    private void showCalendar(String strDate) {
        // 201 is passed to CalendarDevicePop as it stands. The constructor's listener is empty,
        // and selections are handled by the listener set through setClickListener below.
        CalendarDevicePop pop = new CalendarDevicePop(this, 201, new CalendarDevicePop.ItemClickListener() {
            @Override
            public void onItemClick(Calendar calendar) {

            }
        });

        // Pre-selects the start date of the page that was visible when the icon was tapped.
        pop.setData(strDate);
        // Sets the popup's background alpha back to 1.0 once it is dismissed.
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1.0f));
        pop.showAtLocation(getWindow().getDecorView());
        pop.setClickListener(new CalendarDevicePop.ItemClickListener() {
            @Override
            public void onItemClick(Calendar calendar) {
                // The page is read again when a date is picked, so the date goes to whichever
                // fragment mPosition names at that moment. The string joins year, month and day
                // with hyphens, without zero padding.
                if (mPosition == 0) {
                    heartDayFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                } else if (mPosition == 1) {
                    heartWeekFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                } else {
                    heartMonthFragment.setStartData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                }

            }
        });
    }


    //弹出菜单
    private void showSub() {
        // Item types 1, 2 and 3 open the all-data list, the explanation screen and the settings
        // screen; any other type does nothing.
        DeviceTwoPop pop = new DeviceTwoPop(this, new DeviceTwoPop.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                switch (type) {
                    case 1:
                        toTargetActivity(AllHeartDataActivity.class);
                        break;
                    case 2:
                        toTargetActivity(HeartExplainActivity.class);
                        break;
                    case 3:
                        toTargetActivity(HeartSetActivity.class);
                        break;
                }
            }
        });
        pop.setHeartVISIBLE();
        pop.setOnDismissListener(() -> pop.backgroundAlpha(1.0f));
        // Drops the popup below the calendar icon.
        pop.showAsDropDown(ivImg2);
    }

    private void syncData() {
        // The toast and sync calls are posted to the UI thread, so this method may be called from
        // a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getActivity(), getResources().getString(R.string.sync_dataing));
                // Watches reported as HuiDing sync through their own SDK manager, and all other
                // watches go through ProtocolUtil.
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    HuiDingSDKManage.getInstance().syncAutoHeartData();
                } else {
                    ProtocolUtil.getInstance().isWatchForH();
                }

            }
        });
    }

    /**
     * Handles only the heart-rate action. The value arrives as a string extra under a key equal to
     * the action name and is handed to the presenter unparsed.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.syrenor.mactivepro.mcwear.heartrate_value")) {
                String heart = intent.getStringExtra("com.syrenor.mactivepro.mcwear.heartrate_value");
                mPresenter.updateBRData(heart);
            }
        }
    }
}

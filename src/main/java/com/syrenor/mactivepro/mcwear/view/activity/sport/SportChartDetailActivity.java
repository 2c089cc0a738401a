/*
 * Hosts week and month chart pages for one sport type, where 0 means all types, in a tabbed
 * ViewPager2 with swiping turned off. initDatas runs initView, which builds both fragments and
 * reads sportType from the intent. initView also sets the title from sportType and links tabs to
 * pages by index. getSportType exposes the value that was read.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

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
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;

import java.util.ArrayList;

public class SportChartDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout_step)
    TabLayout mTab;
    /**
     * Labels are resolved from the application context when the activity object is constructed.
     * Index 0 is week and 1 is month, matching the order in which initView adds the fragments.
     */
    private final String[] mTabName = {
            BaseApplication.getContext().getString(R.string.str_week),
            BaseApplication.getContext().getString(R.string.scale_month)
    };

    /**
     * Holds the pages in tab order, and createFragment hands back these exact instances.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(2);
    @BindView(R.id.viewPager_step)
    ViewPager2 viewPagerStep;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SportWeekChatFragment sportWeekChatFragment;
    private SportMonthChatFragment sportMonthChatFragment;

    ///运动类型0全部
    private int sportType;

    @Override
    protected void initDatas() {
        initView();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sportchart_detail;
    }

    protected void initView() {
        // Clearing tabs and fragments first means a repeated initView starts empty instead of
        // appending a second week and month pair.
        mTab.removeAllTabs();
        mFragments.clear();

        sportWeekChatFragment = new SportWeekChatFragment();
        sportMonthChatFragment = new SportMonthChatFragment();
        mFragments.add(sportWeekChatFragment);
        mFragments.add(sportMonthChatFragment);
        // With swiping disabled, pages change only when a tab is selected through the mediator.
        viewPagerStep.setUserInputEnabled(false);
        // A missing extra defaults to 0, the all-sports case.
        sportType = getIntent().getIntExtra("sportType", 0);
        if (sportType == 0) {
            // For 0 the title is two strings joined with no separator, while other values take
            // their title from SportConvertUtils.
            tvTitle.setText(getResources().getString(R.string.title_sport_all) + getResources().getString(R.string.sport));
        } else {
            tvTitle.setText(SportConvertUtils.getSportTypeTitle(sportType, this));
        }
        viewPagerStep.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for the position rather than constructing a new
                // one.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // attach links tab i to page i and labels it mTabName[i]. Both arrays hold two items, so
        // the indices line up.
        new TabLayoutMediator(mTab, viewPagerStep, (tab, position) -> tab.setText(mTabName[position])).attach();

        viewPagerStep.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
    }

    /**
     * Returns 0 until initView has read the intent.
     */
    public int getSportType() {
        return sportType;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}

/*
 * Builds the discovery screen: one FeedFragment for each entry in feedString, paged horizontally
 * in a ViewPager2 under a tab strip labelled from tabString at the same index. The pages are
 * created up front in initView, which onCreateView calls after the base class returns the view.
 * The adapter hands out those prebuilt instances. The tab selection listener does nothing.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {
    @BindView(R.id.tab_layout_find)
    SkinTabLayout mTab;
    @BindView(R.id.viewPager_find)
    ViewPager2 viewPager2;
    /**
     * Tab labels. Index i labels the page built from feedString[i], so both arrays must keep the
     * same length, eleven here, or tabString[position] in the mediator goes out of bounds.
     */
    private final String[] tabString = {"运动", "穿搭", "搞笑", "健康","科学","旅游","美食","生活","音乐","影视和短剧","游戏"};
    /**
     * Each entry becomes the title argument of one FeedFragment, with its array index as type.
     */
    private final String[] feedString = {"Adgo-unit-PLACEHOLDER_01", "Adgo-unit-PLACEHOLDER_02","Adgo-unit-PLACEHOLDER_03","Adgo-unit-PLACEHOLDER_04","Adgo-unit-PLACEHOLDER_05","Adgo-unit-PLACEHOLDER_06","Adgo-unit-PLACEHOLDER_07","Adgo-unit-PLACEHOLDER_08","Adgo-unit-PLACEHOLDER_09","Adgo-unit-PLACEHOLDER_10","Adgo-unit-PLACEHOLDER_11"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs after the super call because it uses the bound fields viewPager2 and mTab.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        initView();
        return view;
    }

    private void initView() {
        // A new list is made each time the view is created, so each new adapter gets its own fresh
        // FeedFragment instances.
        fragmentList = new ArrayList<>();
        for (int i = 0;i < feedString.length; i ++) {
            addFragment(feedString[i],i);
        }
        initViewPager();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.find_fragment;
    }
    private void initViewPager() {
        viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built by addFragment for this position; with eleven
                // entries, position runs from 0 to 10.
                return fragmentList.get(position);
            }


            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // attach must follow setAdapter, since the mediator reads the adapter's item count to
        // build one tab per page. Each tab takes the tabString label at its position.
        new TabLayoutMediator(mTab, viewPager2, (tab, position)-> tab.setText(tabString[position])).attach();

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * For example, index 2 yields a page with title feedString[2] and type 2. FeedFragment reads
     * both keys back in getIntentData.
     */
    private void addFragment(String title, int type){
        FeedFragment feedFragment = new FeedFragment();
        //传递数据
        Bundle bundletype = new Bundle();
        bundletype.putString("title",title);
        bundletype.putInt("type",type);
        feedFragment.setArguments(bundletype);
        fragmentList.add(feedFragment);
    }
}

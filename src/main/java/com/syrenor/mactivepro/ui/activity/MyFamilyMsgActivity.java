/*
 * Shows two fragment pages, FamilyMsgHandleFragment and FamilyMsgRecordFragment, in a ViewPager2
 * linked to a tab strip. A toolbar button opens MemberAddWayActivity. initDatas sets up the
 * toolbar first, then builds the fragments, the adapter and the tab mediator in that order.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.ui.fragment.FamilyMsgHandleFragment;
import com.syrenor.mactivepro.ui.fragment.FamilyMsgRecordFragment;

import java.util.ArrayList;

public class MyFamilyMsgActivity extends BaseActivity {

    @BindView(R.id.tab_layout_msg)
    TabLayout tabLayoutMsg;
    @BindView(R.id.vp_msg)
    ViewPager2 vpMsg;

    @BindView(R.id.topView)
    CommonTopView topView;

    /**
     * Page list read by the adapter; its order decides which fragment each tab shows.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>(2);

    /**
     * Tab titles resolved from the application context when the activity is constructed; index 0
     * labels the first fragment and index 1 the second, matching mFragments.
     */
    private final String[] mTabName = new String[]{
            BaseApplication.getContext().getResources().getString(R.string.family_msg_handle),
            BaseApplication.getContext().getResources().getString(R.string.family_msg_record)
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_family_msg;
    }

    @Override
    protected void initDatas() {
        initToolBar();
        initTabl();

    }

    private void initTabl() {
        // Clearing the tabs and the list first means a repeat call rebuilds exactly two pages
        // instead of adding more.
        tabLayoutMsg.removeAllTabs();
        mFragments.clear();
        FamilyMsgHandleFragment msgHandleFragment = new FamilyMsgHandleFragment();
        FamilyMsgRecordFragment msgRecordFragment = new FamilyMsgRecordFragment();
        mFragments.add(msgHandleFragment);
        mFragments.add(msgRecordFragment);

        FragmentStateAdapter mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for the position rather than creating a new one,
                // so position 0 is always msgHandleFragment.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        };
        vpMsg.setAdapter(mAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayoutMsg, vpMsg, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // mTabName must have at least as many entries as mFragments, or this lookup
                // throws.
                tab.setText(mTabName[position]);
            }
        });
        //要执行这一句才是真正将两者绑定起来
        mediator.attach();
    }


    private void initToolBar() {
        topView.setIvRightImage(R.mipmap.addcontact);
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                toTargetActivity(MemberAddWayActivity.class);
            }
        });
    }
}

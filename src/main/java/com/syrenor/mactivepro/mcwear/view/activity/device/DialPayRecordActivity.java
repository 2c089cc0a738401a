/*
 * Shows the order management screen: a tab strip over a ViewPager2 with three record pages, for
 * dial orders, game orders and game memberships. initDatas sets the toolbar title and back action,
 * then calls initView. initView builds the fragment list, gives it to a FragmentStateAdapter and
 * links tabs to pages with a TabLayoutMediator, which reads each tab's title from mTabName by
 * position.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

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
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinTabLayout;
import com.syrenor.mactivepro.ui.fragment.DialPayRecordFragment;
import com.syrenor.mactivepro.ui.fragment.GameMemberRecordFragment;
import com.syrenor.mactivepro.ui.fragment.GamePayRecordFragment;

import java.util.ArrayList;

/**
 * 订单管理界面：表盘、游戏、会员订单
 */
public class DialPayRecordActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView tool_bar;
    @BindView(R.id.tab_layout_dial)
    SkinTabLayout mTab;
    @BindView(R.id.viewPager_dial)
    ViewPager2 mDialPage;
    /**
     * Titles are resolved from the application context when the activity instance is created.
     * Their order must match the order in which initView adds fragments, since both are read by
     * the same position.
     */
    private final String[] mTabName = {BaseApplication.getContext().getResources().getString(R.string.str_dial_order),
            BaseApplication.getContext().getResources().getString(R.string.str_game_orders),
            BaseApplication.getContext().getResources().getString(R.string.str_game_members)};

    public final static String KEY_STATE = "KEY_STATE";
    private final ArrayList<Fragment> mFragments = new ArrayList<>(3);

    @Override
    protected void initDatas() {
        tool_bar.setTitle(R.string.str_order_management);
        tool_bar.setOnBackListener(this::finish);
        initView();
    }

    private void initView() {
        // Clearing tabs and fragments first keeps a second call from appending a duplicate set of
        // three pages.
        mTab.removeAllTabs();
        mFragments.clear();
        DialPayRecordFragment mDialPayRecordFragment = new DialPayRecordFragment();
        GamePayRecordFragment mGamePayRecordFragment = new GamePayRecordFragment();
        GameMemberRecordFragment mGameMemberRecordFragment = new GameMemberRecordFragment();
        mFragments.add(mDialPayRecordFragment);
        mFragments.add(mGamePayRecordFragment);
        mFragments.add(mGameMemberRecordFragment);
        // The adapter returns the fragment instances stored in mFragments rather than creating new
        // ones. Its item count of 3 bounds the positions used to index mTabName.
        mDialPage.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });

        // attach() builds one tab per adapter item and keeps tab selection and page swipes in
        // step.
        new TabLayoutMediator(mTab, mDialPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTabName[position]);
            }
        }).attach();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_pay_record;
    }
}

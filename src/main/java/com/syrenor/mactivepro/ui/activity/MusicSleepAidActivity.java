/*
 * Shows music categories as tabs over a ViewPager, with one MusicSleepAidFragment page per
 * category. onCreate first attaches an empty pager adapter and links the tabs to the pager, then
 * asks MusicSleepModel for the category list. On success each category becomes a page titled by
 * its name and built from its id, and the adapter is told to refresh; on failure the error is only
 * logged and the pager stays empty.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicClassificationData;
import com.syrenor.mactivepro.mcwear.view.fragment.adapter.MusicSleepAidPagerAdapter;
import com.syrenor.mactivepro.mvp.model.MusicSleepModel;
import com.syrenor.mactivepro.ui.fragment.MusicSleepAidFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.util.List;

public class MusicSleepAidActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MusicSleepAidPagerAdapter pagerAdapter;

    /**
     * Each call builds a new lifecycle provider for this activity; it is handed to the model along
     * with the request.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used; data comes straight from MusicSleepModel.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music_sleep_aid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the success callback uses pagerAdapter.
        initView();
        initData();
    }

    private void initView() {
        pagerAdapter = new MusicSleepAidPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initData() {
        MusicSleepModel.getInstance().getMusicClassification(getLifecycleProvider(), musicClassificationData -> {
            addFragment(musicClassificationData);
            pagerAdapter.notifyDataSetChanged();
            // The offscreen limit is set to the page count so every category fragment is kept once
            // created; with 4 categories the limit is 4, and ViewPager raises a value below 1 to
            // 1.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }, throwable -> {
            throwable.printStackTrace();
            NJJLog.i(TAG, "getStock throwable:" + throwable.getMessage());
        });
    }

    private void addFragment(List<MusicClassificationData> data) {
        // A null list adds no pages; an empty list likewise leaves the pager empty.
        if (data == null) {
            return;
        }

        // Pages, and so tabs, appear in the order the categories arrive.
        data.forEach(musicClassificationData -> {
            pagerAdapter.addFragment(musicClassificationData.getName(),
                    MusicSleepAidFragment.newInstance(musicClassificationData.getId()));
        });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, MusicSleepAidActivity.class));
    }

}

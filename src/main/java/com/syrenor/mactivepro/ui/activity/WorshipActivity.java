/*
 * Shows two tabs of data for the user's location, making the tab strip visible only once data
 * arrives. onCreate builds an empty pager, then requestLocation either reuses a
 * "longitude,latitude" string cached in SPUtils or asks for location permission and a fix. Both
 * paths end in getWorship, which fetches data through WorshipModel and fills the pager.
 * locationConsumer is shared between the permission callback and onDestroy, which stops updates if
 * it is set.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.manager.MLocationManager;
import com.syrenor.mactivepro.mcwear.view.fragment.adapter.FmPagerAdapter;
import com.syrenor.mactivepro.mvp.model.WorshipModel;
import com.syrenor.mactivepro.ui.fragment.ChurchFragment;
import com.syrenor.mactivepro.ui.fragment.TowardFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.util.function.Consumer;

public class WorshipActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FmPagerAdapter pagerAdapter;

    private Consumer<MLocationInfo> locationConsumer;

    @BindView(R.id.fl_tab_layout)
    View fl_tab_layout;

    /**
     * Builds a new lifecycle provider on each call; getWorship hands it to the model along with
     * the request.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    /**
     * No presenter is used; this screen calls WorshipModel directly.
     */
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_worship;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before requestLocation so pagerAdapter and the tab wiring exist before any
        // getWorship callback touches them.
        initView();
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        // If a location request was started, updates are stopped so the manager no longer delivers
        // fixes to a destroyed activity.
        if (locationConsumer != null) {
            MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(locationConsumer);
            locationConsumer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        pagerAdapter = new FmPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void requestLocation() {
        // The location consumer below writes this value; null or empty means no fix has been
        // cached yet.
        String locationStr = SPUtils.getInstance().getString("user_location",null);
        if (TextUtils.isEmpty(locationStr)) {
            ToastUtil.show(context,getString(R.string.str_requesting_location));
            PermissionsUtils.checkPermission(context, isPermit -> {

                locationConsumer = new Consumer<MLocationInfo>() {
                    @Override
                    public void accept(final MLocationInfo location) {
                        NJJLog.i(TAG, "requestLocationPermission location:" + location);
                        // A fix with a zero latitude or longitude is skipped, and the consumer
                        // stays registered for the next fix.
                        if(location.getLatitude() == 0 || location.getLongitude() == 0)return;
                        // Only the first usable fix is used: updates stop before the value is
                        // cached and passed on.
                        MLocationManager.getInstance(context).stopLocation(this);
                        // Stored longitude first: longitude 10.5 and latitude 20.25 give
                        // "10.5,20.25", the same string the cached path passes to getWorship.
                        String latitude = location.getLongitude() + "," +location.getLatitude();
                        SPUtils.getInstance().putString("user_location", latitude);
                        SPUtils.getInstance().putString("user_city", location.getCity());
                        getWorship(latitude);
                    }
                };
                MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(locationConsumer);
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});

        }else{
            getWorship(locationStr);
        }
    }

    private void getWorship(final String locationStr) {
        WorshipModel.getInstance().getWorship(getLifecycleProvider(), locationStr, data -> {
            NJJLog.i(TAG, "initDada onNext  data:" + data);
            // Null data leaves the tab strip unchanged and the pager empty.
            if (data == null)return;
            fl_tab_layout.setVisibility(View.VISIBLE);
            // The count check adds the two fragments only once, even if the model delivers data
            // more than once.
            if (pagerAdapter.getCount() == 0) {
                pagerAdapter.addFragment(getString(R.string.str_church), ChurchFragment.newInstance(data));
                pagerAdapter.addFragment(getString(R.string.str_toward), TowardFragment.newInstance(data));
                pagerAdapter.notifyDataSetChanged();
                // Setting the limit to the page count keeps both fragments alive while switching
                // tabs.
                viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            }
        }, e -> {
            // Failures are only logged; the pager stays empty.
            NJJLog.i(TAG, "initDada onFailed  message:" + e.getMessage());
        });
    }

    /**
     * Entry point for other screens; no extras are passed, since the location comes from the cache
     * or a new fix.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, WorshipActivity.class));
    }
}

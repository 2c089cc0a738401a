/*
 * Hosts one feed page. It reads a unit title and an index from its arguments, gets the video feed
 * service through ARouter and asks it to load with that title. When loading reports back, it swaps
 * the service's fragment into R.id.feed_container as a child fragment. No presenter is bound, and
 * the layout is fragment_feed.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.imp.router.UNADContentVideoFeedImp;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libmvp.BaseExclusiveFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;

public class FeedFragment extends BaseExclusiveFragment{
    private String TAG=this.getClass().getSimpleName();
    private UNADContentVideoFeedImp advertImpl;
    private Fragment fragment;
    private int type;
    private String title;
    @Override
    protected void initData() {
        super.initData();
        getIntentData();
    }
    private void getIntentData() {
        Bundle bundle = getArguments();
        // Arguments must be present for getInt to work; FindFragment.addFragment sets both keys on
        // each page it builds.
        type=bundle.getInt("type");
        title=bundle.getString("title");
        LogUtil.e(type+"==="+title);

        // The cast assumes the route gives a UNADContentVideoFeedImp. The instance is kept because
        // showContentPage later asks this same object for its fragment.
        advertImpl = (UNADContentVideoFeedImp) ARouter.getInstance().build("/service/advertVideoFeed").navigation();
        // the page is shown whatever the load result is, unless the pager has removed it meanwhile
        advertImpl.loadAd(getActivity(), title, isSuccess -> {
            if (isAdded()) {
                showContentPage();
            }
        });
    }


    private void showContentPage() {
        fragment = advertImpl.getFragment();
        if (fragment != null) {
            // replace drops whatever the container held. commitAllowingStateLoss lets the swap go
            // through even when the load callback arrives after state was saved.
            getChildFragmentManager().beginTransaction().replace(R.id.feed_container, fragment).commitAllowingStateLoss();
        }else {
            LogUtil.e("null=="+"fragment");
        }

    }
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_feed;
    }
}

/*
 * Hosts an ad-driven find page: on a fresh creation it looks up an ad service through ARouter and
 * lets it place its content into R.id.fl_fragment using the child fragment manager. When that
 * content reports a link, the value "simi" opens the game list and any other value opens in
 * WebViewActivity. No presenter is bound.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFindImp;
import com.syrenor.mactivepro.libmvp.BaseFragment;
import com.syrenor.mactivepro.sport.mvp.presenter.ABCPresenter;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.activity.WebViewActivity;
import com.brinotor.smlibrary.utils.SMGameClient;

public class GameFragment extends BaseFragment {

    private UNADFindImp unadFindAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Skipped when restoring from saved state, so the ad is set up only on a fresh creation.
        if (savedInstanceState == null) {
            initFindExpressAD();
        }
        return view;
    }

    private void initFindExpressAD() {
        // With this channel flag off, nothing is requested and unadFindAd stays null.
        if (!ChannelBuildConstant.advertSplashDisplay) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (ChannelBuildConstant.overseas) {
            // Overseas builds use a different ARouter route; both results are cast to UNADFindImp.
            unadFindAd = (UNADFindImp) ARouter.getInstance().build("/splashGoogleService/advertFindAd").navigation();
        } else {
            unadFindAd = (UNADFindImp) ARouter.getInstance().build("/splashService/advertFindAd").navigation();
        }
        String channel = getString(R.string.find);
        unadFindAd.showUNADFindAd(getActivity(), childFragmentManager, R.id.fl_fragment, (linkUrl) -> {
            if (linkUrl.equals("simi")){
                // The cast requires the host activity to be MainActivity.
                SMGameClient.getInstance().startGameList((MainActivity) getActivity());
            }else {
                WebViewActivity.open(getContext(), linkUrl);
            }
        } , channel);
    }

    @Override
    protected ABCPresenter bindPresenter() {
        return null;
    }

    /**
     * 返回要显示的布局id
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_game;
    }

}

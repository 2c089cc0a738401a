/*
 * Runs the launch screen and then hands off to the next screen. With the channel's splash-ad flag
 * set, it shows an ad through a routed UNADSplashImp once the agreement flag is stored, and
 * otherwise opens the agreement screen. Without the flag, it fades in either a cached promotional
 * logo or the default image and calls the presenter after a fixed delay. The presenter picks the
 * destination and calls back one of the to…Activity methods, each of which finishes this activity.
 * In ad mode, canJump is a handshake between the ad's finish callback and onPause/onResume, so the
 * hand-off happens only while the activity is in the foreground.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADSplashImp;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.RespSplashLogoData;
import com.syrenor.mactivepro.mvp.presenter.SplashPresenter;
import com.syrenor.mactivepro.mvp.view.ISplashView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.policylib.Policy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 闪屏界面
 */
public class SplashActivity extends MvpBaseActivity<ISplashView, SplashPresenter> implements ISplashView, Policy.RuleListener {

    private static final String TAG = "SplashActivity";
    /**
     * Kept longer than ANIMATION_DURATION: the 1000 ms fade ends and the full-opacity screen stays
     * for about 1500 ms more before the hand-off.
     */
    private static long SPLASH_DURATION = 2500;
    private static long ANIMATION_DURATION = 1000;
    /**
     * Ad-mode handshake flag: next() navigates only when this is already true, onPause clears it
     * and onResume sets it.
     */
    public boolean canJump = false;
    ViewGroup container;

    @BindView(R.id.view_splash)
    View viewSplash;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.iv_splash_default)
    ImageView ivSplashDefault;

    private UNADSplashImp unadSplashImp;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initDatas() {
        if (!NetworkStateUtil.isNetworkAvailableAndConnected(getActivity())) {
            ToastUtil.showToast(R.string.network_unavailable, 1);
        }
        // 开屏广告 Flag
        if (ChannelBuildConstant.advertSplashDisplay) {
            // The agreement flag is read from RegularSPUtils, a different store from the SPUtils
            // used for the logo cache below.
            boolean boolean_agreenment = RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT", false);
            if (boolean_agreenment) {
                showSplashAD();
            } else {
                toAgreementActivity();
            }
        } else {// 不开启开屏广告
            NJJLog.i(TAG, " start visibleSplashLogo:" + System.currentTimeMillis());
            // visibleSplashLogo also starts the Glide load and records the show time, so it must
            // run before the two visibility calls that depend on its result.
            boolean visible = visibleSplashLogo();
            ivSplash.setVisibility(visible ? View.VISIBLE : View.GONE);
            ivSplashDefault.setVisibility(visible ? View.GONE : View.VISIBLE);
            NJJLog.i(TAG, " end visibleSplashLogo:" + System.currentTimeMillis());
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            viewSplash.startAnimation(alphaAnimation);
            // The hand-off is scheduled by time, not by an animation listener, and it is not
            // cancelled if the activity goes away first.
            new Handler().postDelayed(() -> {
                NJJLog.i(TAG, " onAnimationEnd:" + System.currentTimeMillis());
                mPresenter.toTargetActivity();
            }, SPLASH_DURATION);
            SPUtils.getInstance().putBoolean("auto_refresh", true);
        }
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAD() {
        container = this.findViewById(R.id.splashLayout);
        if (ChannelBuildConstant.overseas) {
            // The route is chosen by the overseas flag, and the returned object is cast to
            // UNADSplashImp, so each route must resolve to an implementation of it.
            unadSplashImp = (UNADSplashImp) ARouter.getInstance().build("/splashGoogleService/advertSplash").navigation();
        } else {
            unadSplashImp = (UNADSplashImp) ARouter.getInstance().build("/splashService/advertSplash").navigation();
        }
        // The first callback ends the ad through next(); the other two report to the presenter
        // with the argument pairs (1, 2) and (1, 1).
        unadSplashImp.showSplashAD(this, container, 0,  v -> {
            next();
        }, v -> {
            mPresenter.uploadADInfo(1, 2);
        }, v -> {
            mPresenter.uploadADInfo(1, 1);
        });
    }

    private void next() {
        // Example: the ad ends while the activity is resumed, so canJump is already true and
        // navigation happens at once. If it ends while paused, canJump is false, this call only
        // sets it, and the next onResume calls next() to navigate.
        if (canJump) {
            NJJLog.i(TAG, " onAnimationEnd:" + System.currentTimeMillis());
            this.mPresenter.toTargetActivity();
        } else {
            canJump = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes an ad ending in the background wait until onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ChannelBuildConstant.advertSplashDisplay) {
            if (canJump) {
                // Reached when the ad ended while paused; canJump is true, so next() navigates
                // immediately.
                next();
            }
            canJump = true;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unadSplashImp != null) {
            unadSplashImp.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**屏蔽Home键*/
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back goes to the default handling, and the Home key code is consumed; all other keys
            // go to the default handling as well.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean visibleSplashLogo() {
        List<RespSplashLogoData> logoData = getSplashLogo();
        // Only the first cached entry is considered; an empty cache shows the default image.
        if (logoData.size() == 0) {
            return false;
        }
        RespSplashLogoData data = logoData.get(0);
        if (data == null) {
            return false;
        }
        long time = System.currentTimeMillis();
        // The date window applies only when both bounds are non-zero; a zero in either bound
        // disables it.
        if (data.startTime != 0 && data.endTime != 0) {
            if (time < data.startTime || time > data.endTime) {
                return false;
            }
        }
        // showTime is in hours. Example: 24 gives 24 × 3,600,000 = 86,400,000 ms, so the logo
        // appears at most once a day.
        long showTime = data.showTime * 60L * 60L * 1000L;
        if (ChannelBuildConstant.debug) {
            // In debug builds the once-per-period limit is disabled; the date window and image
            // checks still apply.
            showTime = 0;
        }
        if (time - SPUtils.getInstance().getLong("key_show_splash_logo_time") < showTime) {
            return false;
        }

        if (TextUtils.isEmpty(data.image)) {
            return false;
        }
        Glide.with(this).load(data.image).into(ivSplash);
        // Records when the logo was shown, which is the reference for the next call's period
        // check.
        SPUtils.getInstance().putLong("key_show_splash_logo_time", time);
        return true;
    }

    private List<RespSplashLogoData> getSplashLogo() {
        List<RespSplashLogoData> listSplashLogo = new ArrayList<>();
        String json = SPUtils.getInstance().getString("key_splash_logo");
        // With no cache, or when parsing fails and the exception is only logged, the empty list is
        // returned, so the default image is shown.
        if (TextUtils.isEmpty(json)) {
            return listSplashLogo;
        }
        Type type = new TypeToken<List<RespSplashLogoData>>() {
        }.getType();
        try {
            listSplashLogo.addAll(new Gson().fromJson(json, type));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listSplashLogo;
    }

    @Override
    public void toMainActivity() {
        toTargetActivity(MainActivity.class);
        // Each navigation method finishes the splash so Back from the destination does not return
        // here.
        finish();
    }

    @Override
    public void toLoginActivity() {
        // The boat channel uses routed screens instead of the local login activity.
        if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            ARouter.getInstance().build("/activity/boatLoginOrRegistration").navigation(this);
        } else {
            toTargetActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    public void toAgreementActivity() {
        toTargetActivity(AskAgreementActivity.class);
        finish();
    }

    @Override
    public void toCompileUserData() {
        if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            ARouter.getInstance().build("/activity/boatUserInfo").navigation(this);
        } else {
            toTargetActivity(CompileUserInfoActivity.class);
        }
        finish();
    }

    @Override
    public void rule(boolean result) {
        // A false result from the policy rule closes the splash.
        if (result == false) {
            this.finish();
        }
    }

    @Override
    public void oneClick() {
        Intent intent = new Intent(getActivity(), ProtocolTextActivity.class);
        // oneClick and twoClick open the same protocol screen; only oneClick adds the extra "key1"
        // = 1.
        intent.putExtra("key1", 1);
        startActivity(intent);
    }

    @Override
    public void twoClick() {
        toTargetActivity(ProtocolTextActivity.class);
    }
}

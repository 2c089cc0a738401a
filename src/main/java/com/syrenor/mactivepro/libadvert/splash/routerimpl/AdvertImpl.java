/*
 * Starts the video-feed and rewarded-ad SDK. initialize runs initSDK, which builds a feed-video
 * configuration and attaches a playback-status listener and a reward-ad listener to it. It then
 * hands the configuration to the SDK singleton's init together with the application instance. The
 * listeners only log, except that the reward listener opens the rewarded video when the SDK asks
 * for one. Success or failure of init arrives later through a callback that also only logs.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.content.Context;
import android.util.Log;

import com.pelmebex.start.MgMobiFeedVideoAD;
import com.pelmebex.start.MgShortInitSuccess;
import com.pelmebex.start.MgShortPlayRewardListener;
import com.pelmebex.start.MgspSdk;
import com.pelmebex.start.ShowRewardListener;
import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.imp.router.AdvertImp;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public class AdvertImpl implements AdvertImp {
    private static final String TAG = AdvertImpl.class.getSimpleName();
    private static final String ID = "YOUR_ADGO_APP_ID";

    /**
     * Left empty; the SDK is started only from initialize.
     */
    @Override
    public void init(Context context) {

    }


    @Override
    public void initialize(Context context, boolean isAgreePrivacy) {
        // initSDK runs whatever the value of isAgreePrivacy is, because the flag is not passed on.
        initSDK(context);
        LogUtil.e(TAG);
    }

    /**
     * Any exception thrown while building the configuration or calling init is caught and printed,
     * so callers never see it. Failures the SDK reports itself come back through onFailed instead.
     */
    public void initSDK(Context context) {
        try {
            // Every setting is fixed in this builder chain, so changing ad IDs, unlock spacing,
            // feed spacing or device-data permissions means editing these calls.
            MgMobiFeedVideoAD mgMobiFeedVideoAD = new MgMobiFeedVideoAD.Builder()
                    .setAppId("YOUR_APP_ID") // 填自己的AppId
                    .setDouYinAppid("YOUR_DOUYIN_APP_ID")//追剧频道内打开详情广告页的抖音id
                    .setRewardVideoId("YOUR_REWARD_VIDEO_ID")   // 填自己的激励视频广告Id
                    .setDrawVideoId("drawVideoId")  // 竖版视频广告id
                    .setStartUnLuck(4) // 从第几集开始出现解锁
                    .setUnLuckIndex(2) //设置 每隔几集解锁一次
                    .setUnFeedVideoNum(2) // 设置 每隔几个视频穿插一个信息流
                    .setIsDebug(false) //传false代表关闭Log打印，传true代表打开Log打印
                    .setDuanJuToVideoFeed(false) // 设置从视频信息流的进入是否可以跳上一个剧集   true 可以
                    .setCanUseIccid(true)    // 设置短剧SDK获取 Iccid
                    .setCanUseImei(true) // 设置短剧SDK获取 Imei
                    .setCanUsePhoneState(true) // 设置短剧SDK获取 手机状态信息
                    .setCanWifiState(true) // 设置短剧SDK获取 获取WIFI信息
                    .build();


            // Each playback callback only writes a debug log, so nothing else in the app reacts to
            // clicks, pauses, starts or completion.
            mgMobiFeedVideoAD.setMgShortPlayletStatusListener(new MgShortPlayletStatusListener() {
                @Override
                public void onCLick() {

                    Log.d(TAG, "onCLick: ");
                }

                @Override
                public void onPageSize(int fes) {
                    Log.d(TAG, "onPageSize: ");
                }

                @Override
                public void onPause() {

                    Log.d(TAG, "onPause: ");
                }

                @Override
                public void onPlayStart() {

                    Log.d(TAG, "onPlayStart: ");
                }

                @Override
                public void onShortPlayDatialBack() {

                    Log.d(TAG, "onShortPlayDatialBack: ");
                }

                @Override
                public void onPlayComplete() {

                    Log.d(TAG, "onPlayComplete: ");
                }


            });


            // The SDK calls this listener around rewarded videos; only openAdView does more than
            // log.
            mgMobiFeedVideoAD.setOnshowAdListener(new MgShortPlayRewardListener() {
                /*
                 * 需要展示激励视频时，用激励视频广告Id拉起广告
                 * */
                @Override
                public void openAdView(ShowRewardListener showRewardListener) {

                    // Asks the callback the SDK supplied to show the ad for this rewarded-video
                    // ID, the same literal passed to setRewardVideoId, so keep the two in step.
                    showRewardListener.ShowAdView("YOUR_REWARD_VIDEO_ID");
                }

                @Override
                public void onAdLoad() {
                    Log.d(TAG, "onAdLoad: ");
                }

                @Override
                public void onAdShow() {

                    Log.d(TAG, "onAdShow: ");
                }

                @Override
                public void onAdError(String s) {
                    Log.d(TAG, "onAdError: ");
                }

                @Override
                public void onAdVideoStart() {
                    Log.d(TAG, "onAdVideoStart: ");
                }

                // Left empty, so video completion is neither logged nor acted on.
                @Override
                public void onAdVideoComplete() {

                }

                @Override
                public void onAdVideoClick() {
                    Log.d(TAG, "onAdVideoClick: ");
                }

            });

            MgspSdk mgspSdk = MgspSdk.get();

            // Passes the application instance rather than the context argument, so the context
            // given to initSDK has no effect here.
            mgspSdk.init(BaseApplication.getInstance(), mgMobiFeedVideoAD, new MgShortInitSuccess() {
                @Override
                public void onSuccess() {
                    //这个代表初始化成功
                    Log.d(TAG, "onSuccess: ");
                }

                @Override
                public void onFailed() {
                    //这个代表初始化失败
                    Log.d(TAG, "onFailed: ");
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

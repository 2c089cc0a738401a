/*
 * Runs a turn-by-turn navigation screen on an AMap navigation view and mirrors its guidance to a
 * connected device. onCreate reads the route endpoints and mode from the intent, sets the privacy
 * flags and starts route calculation. NaviController then calls onNaviInfoUpdate, which sends a
 * text frame through ProtocolUtil; on the first update with image sync on, it also starts a
 * periodic timer. Each tick screenshots the map, crops off its top strip, draws an icon-and-text
 * card from the latest NaviInfo and hands both bitmaps to a fresh PushRyDataHelper. Syncing stops
 * on arrival, on the device's map callback or in onDestroy.
 */
package com.syrenor.mactivepro.ui.activity.map;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapExitDirectionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Tip;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.MapReceivedCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.statuesbar.StatusBarUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.syrenor.mactivepro.manager.PushRyDataHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives navigation events from NaviController through its CallBack and shares the latest
 * NaviInfo, the sync flags and the push helper between the info updates, the screenshot timer and
 * the lifecycle methods.
 */
public class NavMapActivity extends AppCompatActivity implements NaviController.CallBack {

    private static final String TAG = "NavMapActivity";

    AMapNaviView naviView;
    /**
     * Maps a NaviInfo icon type to a mipmap resource id. It is filled by addNavLogo and read by
     * mergeNavIconBitmap; a type with no entry gives no card.
     */
    private HashMap<Integer, Integer> logoHashMap = new HashMap<>();
    private AMapNavi mapNavi;

    NaviController naviController = null;

    /**
     * Both must carry a point, because initNavMap reads their latitude and longitude without
     * checking.
     */
    private Tip startTip, endTip;
    /**
     * When true, the timer pushes map screenshots and cards in addition to the text frames.
     */
    private boolean isGraphNay;//是否是图像
    /**
     * Set in onResume and cleared in onPause. getMapScreenShot uses it to choose between a new
     * screenshot and reuse of mSourceBitmap.
     */
    private boolean isResume;
    /**
     * 0 selects a ride route, 1 a walk route, and any other value a drive route (see initNavMap).
     */
    private int navType;

    private PushRyDataHelper pushRyDataHelper;

    /**
     * successRePush and errorRePush are only disposed, in destroyHelper. interval holds the
     * screenshot timer started by navMapStart.
     */
    private Disposable successRePush, errorRePush, interval;

    //导航信息
    private NaviInfo naviInfo;
    /**
     * Passed to RxTimer.interval in navMapStart, together with 2000, to pace the screenshot ticks.
     */
    private static final int milliseconds = 4000;

    //截图
    private Bitmap mSourceBitmap;

    /**
     * Whether guidance is still mirrored to the device. It defaults to true from the intent and is
     * cleared on arrival, by the device callback and in onDestroy. The info updates and the timer
     * ticks both check it.
     */
    private boolean isSync;
    /**
     * Makes sure only the first synced info update calls navMapStart, so a single timer runs.
     */
    private boolean startPhotoNav = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because navType decides the travel-view flag below and initNavMap needs
        // the tips.
        getIntentData();
        try {
            boolean isDrive;//骑行或者步行
            // Ride (0) and walk (1) use the travel view; any other navType (drive) turns it off.
            if (navType == 0 || navType == 1) {
                isDrive = true;
            } else {
                isDrive = false;
            }
            AMapNavi.getInstance(getApplicationContext()).setIsNaviTravelView(isDrive);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The layout must be set before initNavMap, because initNavMap looks up the navigation
        // view by id.
        setContentView(R.layout.activity_gaode_map);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Sets the map and search privacy flags before the navigation view gets its onCreate and
        // before route calculation starts.
        RequestPermission();
        initNavMap(savedInstanceState);

        // Lets the device end the sync; it is unregistered in onDestroy.
        CallBackManager.getInstance().registerMapReceivedCallback(mapReceivedCallback);
    }

    private void getIntentData() {
        // The intent must carry the "tip" bundle. Missing keys default to navType 0, isSync true
        // and isGraphNay false.
        Bundle bundle = getIntent().getBundleExtra("tip");
        startTip = bundle.getParcelable("startTip");
        endTip = bundle.getParcelable("endTip");
        navType = bundle.getInt("navType", 0);
        isSync = bundle.getBoolean("isSync", true);
        isGraphNay = bundle.getBoolean("isGraphNay", false);
    }

    private void navMapStart() {
        if (isSync && isGraphNay) {
            interval = RxTimer.interval(2000, milliseconds, aLong -> {
                NJJLog.i("navMapStart :" + aLong);
                // Checked again on every tick. onArriveDestination clears isSync without disposing
                // the timer, so this check is what stops screenshots after arrival.
                if (isSync && isGraphNay) {
                    getMapScreenShot();
                }
            }, throwable -> {
                NJJLog.e("navMapStart throwable:" + throwable.getMessage());
            });
        }
    }

    /**
     * 初始化地图和导航参数
     *
     * @param savedInstanceState
     */
    private void initNavMap(Bundle savedInstanceState) {
        naviView = findViewById(R.id.naviView);
        // Forwards the activity's saved state to the map view. Its matching onDestroy call is made
        // in onDestroy below.
        naviView.onCreate(savedInstanceState);

        AMapNaviViewOptions options = naviView.getViewOptions();

        //设置是否自动锁车
        options.setAutoLockCar(true);
        // The map snaps back to the locked car view 10 000 ms after the user moves it.
        options.setLockMapDelayed(10 * 1000);//设置锁定地图的回弹时间
        //设置导航途经路线之后的道路是否改变灰色
        options.setAfterRouteAutoGray(true);
        //设置是否显示罗盘
        options.setCompassEnabled(false);
        //设置是否显示路况
        options.setTrafficLine(true);
        naviView.setViewOptions(options);

        try {
            mapNavi = AMapNavi.getInstance(BaseApplication.getContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }

        // The controller gets this activity as its CallBack, so onNaviInfoUpdate,
        // onArriveDestination and onNaviBackClick arrive through it.
        naviController = new NaviController(naviView, mapNavi, this);

        NaviLatLng startNaviLatLng = new NaviLatLng(startTip.getPoint().getLatitude(), startTip.getPoint().getLongitude());
        NaviLatLng endNaviLatLng = new NaviLatLng(endTip.getPoint().getLatitude(), endTip.getPoint().getLongitude());

        // Only navType 0 rides and 1 walks. Every other value calculates a drive route from
        // one-element start and end lists, with null waypoints and strategy 0.
        if (navType == 0) {
            mapNavi.calculateRideRoute(startNaviLatLng, endNaviLatLng);
        } else if (navType == 1) {
            mapNavi.calculateWalkRoute(startNaviLatLng, endNaviLatLng);
        } else {
            List<NaviLatLng> startList = new ArrayList<>();
            List<NaviLatLng> endList = new ArrayList<>();
            startList.add(startNaviLatLng);
            endList.add(endNaviLatLng);
            mapNavi.calculateDriveRoute(startList, endList, null, 0);//驾车
        }
        // Fills the icon table before any info update can start the timer that reads it.
        addNavLogo();

    }

    /**
     * 获取权限，并设置隐私合规
     */
    public void RequestPermission() {
        Context context = getApplicationContext();
        String[] performStr = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};
        // The request is asynchronous with request code 0, so the steps after it run before the
        // user answers.
        ActivityCompat.requestPermissions(this, performStr, 0);
        // Marks the privacy notice as shown and agreed for both the map SDK and the search
        // services.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // naviController is null after onDestroy.
        if (naviController != null) {
            naviController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        if (naviController != null) {
            naviController.onPause();
        }
    }

    @Override
    public void onNaviStart() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Stored even when isSync is false, so a later card drawn by mergeNavIconBitmap uses the
        // newest data.
        this.naviInfo = naviInfo;
        if (isSync) {
            int type;
            StringBuffer stringBuffer = new StringBuffer();
            AMapExitDirectionInfo mapExitDirectionInfo = naviInfo.getExitDirectionInfo();
            // Type 1 is used only when the exit name and direction arrays are both non-empty; the
            // text is then their first entries joined by a space. Any other case gives type 0 with
            // the next road name. For example, exit names {"A"} and directions {"B"} give "A B".
            if (naviInfo.getExitDirectionInfo() != null) {
                if (mapExitDirectionInfo.getExitNameInfo() != null
                        && mapExitDirectionInfo.getExitNameInfo().length > 0
                        && mapExitDirectionInfo.getDirectionInfo() != null
                        && mapExitDirectionInfo.getDirectionInfo().length > 0) {

                    type = 1;
                    //出口方向信息 -例如:返回黄阁老街  阜荣街
                    //出口名称 - 例如：深圳大道  深南大道
                    stringBuffer.append(mapExitDirectionInfo.getExitNameInfo()[0]).append(" ").append(mapExitDirectionInfo.getDirectionInfo()[0]);
                } else {
                    type = 0;
                    stringBuffer.append(naviInfo.getNextRoadName());
                }
            } else {
                type = 0;
                //下一道路名称 - 例如:返回黄阁老街  随余龙街
                stringBuffer.append(naviInfo.getNextRoadName());
            }
            Log.i(TAG, "type==" + naviInfo.getIconType() + "   " + stringBuffer.toString());
            // The leading argument is 1 here and 0 in the end frames sent from onArriveDestination
            // and onDestroy. The frame also carries the icon type and the remaining distance of
            // the current step.
            ProtocolUtil.getInstance().sendMapInfo(1, type, naviInfo.getIconType(), naviInfo.getCurStepRetainDistance(), stringBuffer.toString());//向设备发送导航数据

            // Only the first synced update starts the timer, and navMapStart starts it only in
            // image mode.
            if (!startPhotoNav) {
                startPhotoNav = true;
                navMapStart();
            }
        }
    }

    /**
     * Only the two-argument callback does work. It caches the screenshot in mSourceBitmap so ticks
     * taken while paused can reuse it.
     */
    private AMap.OnMapScreenShotListener onMapScreenShotListener = new AMap.OnMapScreenShotListener() {
        @Override
        public void onMapScreenShot(Bitmap bitmap) {
            NJJLog.i(TAG, "onMapScreenShot-===" + bitmap);
        }

        @Override
        public void onMapScreenShot(Bitmap bitmap, int status) {
            NJJLog.i(TAG, "onMapScreenShot===" + status);
            mSourceBitmap = bitmap;
            // mergeNavIconBitmap may return null, and startPush receives that null as it is.
            Bitmap croppingBitmap = croppingBitmap(bitmap);
            Bitmap mergeNavIconBitmap = mergeNavIconBitmap();
            startPush(croppingBitmap, mergeNavIconBitmap);
        }
    };

    /**
     * 截图地图数据
     */
    private void getMapScreenShot() {
        Log.i(TAG, "isResume:" + isResume + "sourceBitmap: " + mSourceBitmap);
        // In the foreground a new screenshot is taken. In the background the last screenshot is
        // reused with a freshly drawn card, so the device still gets the current distance. If no
        // screenshot exists yet, one is requested anyway.
        if (isResume) {
            naviView.getMap().getMapScreenShot(onMapScreenShotListener);
        } else {
            if (mSourceBitmap == null) {
                naviView.getMap().getMapScreenShot(onMapScreenShotListener);
            } else {
                Bitmap croppingBitmap = croppingBitmap(mSourceBitmap);
                Bitmap mergeNavIconBitmap = mergeNavIconBitmap();
                startPush(croppingBitmap, mergeNavIconBitmap);
            }
        }
    }

    //裁剪
    private Bitmap croppingBitmap(Bitmap bitmap) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Drops a strip one sixth of the screen height from the top. For example, with a 2400 px
        // tall screen the strip is 400 px, so a 1080x2200 shot becomes 1080x1800 starting at
        // y=400. If the shot is not taller than the strip, the height is zero or less and
        // createBitmap throws.
        int heightPixels = dm.heightPixels / 6;
        int height = bitmap.getHeight() - heightPixels;
        return Bitmap.createBitmap(bitmap, 0, heightPixels, bitmap.getWidth(), height);
    }

    /**
     * 合成Bitmap 和 NaviInfo
     */
    private Bitmap mergeNavIconBitmap() {
        // Returns null when no info has arrived yet, when the icon type has no table entry or when
        // the resource fails to decode.
        if (naviInfo == null) {
            NJJLog.i(TAG, "naviInfo null");
            return null;
        }

        //拼接图
        Integer integer = logoHashMap.get(naviInfo.getIconType());
        if (integer == null) {
            return null;
        }

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), integer);
        if (iconBitmap == null) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        AMapExitDirectionInfo mapExitDirectionInfo = naviInfo.getExitDirectionInfo();
        //文本
        boolean isExit;
        // Uses the same text rule as onNaviInfoUpdate. isExit then picks which verb string goes
        // before the road text.
        if (naviInfo.getExitDirectionInfo() != null) {
            if (naviInfo.getExitDirectionInfo().getExitNameInfo() != null
                    && naviInfo.getExitDirectionInfo().getExitNameInfo().length > 0
                    && naviInfo.getExitDirectionInfo().getDirectionInfo() != null
                    && naviInfo.getExitDirectionInfo().getDirectionInfo().length > 0) {

                isExit = true;
                //出口方向信息 -例如:返回黄阁老街  阜荣街
                //出口名称 - 例如：深圳大道  深南大道
                stringBuffer.append(mapExitDirectionInfo.getExitNameInfo()[0]).append(" ").append(mapExitDirectionInfo.getDirectionInfo()[0]);

            } else {
                isExit = false;
                stringBuffer.append(naviInfo.getNextRoadName());
            }

        } else {
            isExit = false;
            //下一道路名称 - 例如:返回黄阁老街  随余龙街
            stringBuffer.append(naviInfo.getNextRoadName());
        }


        String action = getString(isExit ? R.string.str_go_to : R.string.str_enter);
        String nextRoadName = stringBuffer.toString();
        // Joins the step's remaining distance, the unit string, the verb and the road text into
        // one message.
        String textMsg = naviInfo.getCurStepRetainDistance() + getString(R.string.str_rice) + action + nextRoadName;

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);

        // The text wraps at 290 px, which leaves a 5 px margin on each side of the 300 px wide
        // card.
        StaticLayout myStaticLayout = new StaticLayout(
                textMsg, textPaint, 290, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        int lineCount = myStaticLayout.getLineCount();
        // Keeps the first two lines and squeezes the rest into one ellipsized 290 px line, so the
        // text never exceeds three lines.
        if (lineCount > 3) {
            int thirdLineStart = myStaticLayout.getLineStart(2);
            CharSequence ellipsize = TextUtils.concat(textMsg.subSequence(0, thirdLineStart),
                    TextUtils.ellipsize(textMsg.subSequence(thirdLineStart, textMsg.length()), textPaint, 290, TextUtils.TruncateAt.END));
            myStaticLayout = new StaticLayout(ellipsize, textPaint, 290, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }

        // Allows 5 px above the icon, a 5 px gap below it and 5 px under the text. For example, a
        // 100 px icon and 150 px of text give a card 265 px tall.
        int topHeight = iconBitmap.getHeight() + 10;
        int height = topHeight + myStaticLayout.getHeight() + 5;
        Bitmap combineBitmap = Bitmap.createBitmap(300, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(combineBitmap);
        Paint mPaint = new Paint();//画笔
        // Fills the card with half-transparent black so the white text stays readable.
        mPaint.setColor(Color.parseColor("#80000000"));
        mCanvas.drawRect(0, 0, 300, height, mPaint);
        if (iconBitmap != null) {
            //绘制icon
            mCanvas.drawBitmap(iconBitmap, (300 - iconBitmap.getWidth()) / 2, 5, null);
        }
        //绘制文案
        int left = 5;
        // Text starts 5 px below the icon, which is itself drawn at y=5.
        int turn = iconBitmap.getHeight() + 10;
        // save and restore keep the translation from affecting anything drawn later on this
        // canvas.
        mCanvas.save();
        mCanvas.translate(left, turn);//从图标下方开始画
        myStaticLayout.draw(mCanvas);
        mCanvas.restore();

        return combineBitmap;
    }

    /**
     * 发送图像数据
     *
     * @param bitmap
     */
    private void startPush(Bitmap bitmap, Bitmap naviBitmap) {
        NJJLog.i(TAG, "startPush: bitmap" + bitmap);
        // Cancels the previous push and its retry subscriptions, so each tick replaces the push
        // still in progress with a new one.
        destroyHelper();
        if (pushRyDataHelper != null) {
            pushRyDataHelper.destroyHelper();
            pushRyDataHelper = null;
        }

        pushRyDataHelper = new PushRyDataHelper(0);
        // The device's width and height from BleDataCache are passed with the bitmaps, under a
        // file name built from the current time in milliseconds.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        pushRyDataHelper.startNavBitmap(bitmap, naviBitmap, deviceAdapterBean.getWidth(), deviceAdapterBean.getHeight(), System.currentTimeMillis() + ".png", new PushRyDataHelper.PushListener() {
            @Override
            public void onPushStart() {
            }

            @Override
            public void onPushProgress(int progress) {
                Log.i(TAG, "progress==" + progress);
            }

            @Override
            public void onPushSuccess() {
            }

            @Override
            public void onPushError(int errorCode, String content) {
                Log.i(TAG, "onPushError: " + content);
            }
        });
    }

    /**
     * Disposes the retry subscriptions and stops the current helper. It keeps the reference, so
     * startPush nulls it separately.
     */
    private void destroyHelper() {
        NJJLog.i(TAG, "destroyHelper");
        if (successRePush != null) {
            successRePush.dispose();
        }
        if (errorRePush != null) {
            errorRePush.dispose();
        }
        if (pushRyDataHelper != null) {
            pushRyDataHelper.destroyHelper();
        }
    }

    @Override
    public void onNaviBackClick() {
        LogUtil.e("退出导航");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // naviController is nulled so onResume and onPause skip it if they are called after this.
        if (naviController != null) {
            naviController.onDestroy();
            naviController = null;
        }

        naviView.onDestroy();
        CallBackManager.getInstance().unregisterMapReceivedCallback(mapReceivedCallback);

        destroyHelper();
        if (interval != null) {
            interval.dispose();
        }

        NJJLog.i(TAG, "isSync:" + isSync);
        // In image mode the end frame is posted 1000 ms later on a Handler of the current thread's
        // looper. In text mode it is sent at once. Either way it is sent only if isSync is still
        // true, so an earlier arrival or device callback prevents a second end frame.
        if (isGraphNay) {
            if (isSync) {
                Handler handler = new Handler();
                handler.postDelayed(() -> ProtocolUtil.getInstance().sendMapInfo(0, 0, 0, 0, ""), 1000);
            }//先发送图片 再发送结束
        } else {
            if (isSync) {
                ProtocolUtil.getInstance().sendMapInfo(0, 0, 0, 0, "");
            }
        }

        // Any callback that arrives late then sends nothing more.
        isSync = false;
    }

    /**
     * Icon types 0–28 use drive icons, 29–52 use travel icons, and 65 and 66 use drive icons
     * again. Types 53–64 and any others have no entry, so no card is drawn for them.
     */
    private void addNavLogo() {
        logoHashMap.put(0, R.mipmap.default_action_drive_0);// 对应值为0时显示的对应的地图图标背景图
        logoHashMap.put(1, R.mipmap.default_action_drive_1);
        logoHashMap.put(2, R.mipmap.default_action_drive_2);
        logoHashMap.put(3, R.mipmap.default_action_drive_3);
        logoHashMap.put(4, R.mipmap.default_action_drive_4);
        logoHashMap.put(5, R.mipmap.default_action_drive_5);
        logoHashMap.put(6, R.mipmap.default_action_drive_6);
        logoHashMap.put(7, R.mipmap.default_action_drive_7);
        logoHashMap.put(8, R.mipmap.default_action_drive_8);
        logoHashMap.put(9, R.mipmap.default_action_drive_9);
        logoHashMap.put(10, R.mipmap.default_action_drive_10);
        logoHashMap.put(11, R.mipmap.default_action_drive_11);
        logoHashMap.put(12, R.mipmap.default_action_drive_12);
        logoHashMap.put(13, R.mipmap.default_action_drive_13);
        logoHashMap.put(14, R.mipmap.default_action_drive_14);
        logoHashMap.put(15, R.mipmap.default_action_drive_15);
        logoHashMap.put(16, R.mipmap.default_action_drive_16);
        logoHashMap.put(17, R.mipmap.default_action_drive_17);
        logoHashMap.put(18, R.mipmap.default_action_drive_18);
        logoHashMap.put(19, R.mipmap.default_action_drive_19);
        logoHashMap.put(20, R.mipmap.default_action_drive_20);
        logoHashMap.put(21, R.mipmap.default_action_drive_21);
        logoHashMap.put(22, R.mipmap.default_action_drive_22);
        logoHashMap.put(23, R.mipmap.default_action_drive_23);
        logoHashMap.put(24, R.mipmap.default_action_drive_24);
        logoHashMap.put(25, R.mipmap.default_action_drive_25);
        logoHashMap.put(26, R.mipmap.default_action_drive_26);
        logoHashMap.put(27, R.mipmap.default_action_drive_27);
        logoHashMap.put(28, R.mipmap.default_action_drive_28);
        logoHashMap.put(29, R.mipmap.default_action_travel_29);
        logoHashMap.put(30, R.mipmap.default_action_travel_30);
        logoHashMap.put(31, R.mipmap.default_action_travel_31);
        logoHashMap.put(32, R.mipmap.default_action_travel_32);
        logoHashMap.put(33, R.mipmap.default_action_travel_33);
        logoHashMap.put(34, R.mipmap.default_action_travel_34);
        logoHashMap.put(35, R.mipmap.default_action_travel_35);
        logoHashMap.put(36, R.mipmap.default_action_travel_36);
        logoHashMap.put(37, R.mipmap.default_action_travel_37);
        logoHashMap.put(38, R.mipmap.default_action_travel_38);
        logoHashMap.put(39, R.mipmap.default_action_travel_39);
        logoHashMap.put(40, R.mipmap.default_action_travel_40);
        logoHashMap.put(41, R.mipmap.default_action_travel_41);
        logoHashMap.put(42, R.mipmap.default_action_travel_42);
        logoHashMap.put(43, R.mipmap.default_action_travel_43);
        logoHashMap.put(44, R.mipmap.default_action_travel_44);
        logoHashMap.put(45, R.mipmap.default_action_travel_45);
        logoHashMap.put(46, R.mipmap.default_action_travel_46);
        logoHashMap.put(47, R.mipmap.default_action_travel_47);
        logoHashMap.put(48, R.mipmap.default_action_travel_48);
        logoHashMap.put(49, R.mipmap.default_action_travel_49);
        logoHashMap.put(50, R.mipmap.default_action_travel_50);
        logoHashMap.put(51, R.mipmap.default_action_travel_51);
        logoHashMap.put(52, R.mipmap.default_action_travel_52);

        logoHashMap.put(65, R.mipmap.default_action_drive_65);
        logoHashMap.put(66, R.mipmap.default_action_drive_66);
    }

    @Override
    public void onArriveDestination() {
        // Sends the end frame only once. The timer keeps running but does nothing, because its
        // ticks check isSync.
        if (isSync) {
            isSync = false;
            ProtocolUtil.getInstance().sendMapInfo(0, 0, 0, 0, "");//发送结束
        }
    }

    @Override
    public void onNaviCancel() {

    }

    /**
     * Called when the device ends the map session. It stops the sync, the current push and the
     * timer; since isSync is then false, onDestroy sends no end frame.
     */
    private MapReceivedCallback.ICallBack mapReceivedCallback = new MapReceivedCallback.ICallBack() {
        @Override
        public void onReceiveData() {
            NJJLog.i(TAG, "end onReceiveData");
            isSync = false;
            destroyHelper();
            if (interval != null) {
                interval.dispose();
            }
        }
    };
}

/*
 * Lets the user choose a start and an end point by typing into two fields that fetch AMap input
 * tips, then plans a ride, walk or drive route between them and draws the first returned path on
 * the map. The shared state is startTip and endTip. A tip pick, a tab change, a swap or the first
 * location fix can each call startCalculateRoute, which does nothing until both tips are set and
 * otherwise fires an async query. A route callback is ignored unless its mode still matches
 * navType. isPositive records whether the fields are swapped: when it is false, the top field
 * edits endTip. Confirming opens NavMapActivity, either directly or after a choice between text
 * navigation and pushing a map screenshot to the device.
 */
package com.syrenor.mactivepro.ui.activity.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.MapTipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's LocationSource and location listener, as the shared focus and text watcher of
 * both fields, and as the listener for all route results.
 */
public class SearchMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, View.OnFocusChangeListener, TextWatcher, RouteSearch.OnRouteSearchListener {

    private static final String TAG = SearchMapActivity.class.getSimpleName();


    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_map_tip)
    RecyclerView rvMapTip;
    /**
     * The one list instance handed to the adapter; it is cleared and refilled in place and then
     * passed to setNewData again.
     */
    private List<Tip> mCurrentTipList;
    private MapTipAdapter adapter;
    /**
     * Last value reported by onFocusChange for either field; dealWithBack uses it to choose
     * between closing the tip list and finishing the screen.
     */
    private boolean focus;
    private RouteSearch routeSearch;
    /**
     * Logical start and end of the route, whichever field shows them; a route is only requested
     * when both are non-null.
     */
    private Tip startTip;
    private Tip endTip;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    TextureMapView mMapView;
    OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * translationY start and end values for the two fields' swap animation. Example: etStart at
     * window y 200 and etEnd at 320 give oneEnd 120 and twoEnd -120, so the first swap moves them
     * 0→120 and 0→-120; afterwards the starts become 120/-120 and the ends 0/0, so the next swap
     * moves them back.
     */
    private float onStart = 0;
    private float oneEnd;
    private float twiStart = 0;
    private float twoEnd;
    /**
     * Set while a swap animation runs so a second tap cannot start an overlapping one.
     */
    private boolean isStartAnimation = false;
    AMap aMap = null;
    /**
     * Stays true until a fix with a city code arrives; once false, later fixes are ignored.
     */
    boolean continuelocation = true;
    /**
     * City limit for input tip queries; it is null until the first usable location fix.
     */
    private String cityCode;
    /**
     * Tag of the selected tab, which picks the query in startCalculateRoute: 0 ride, 1 walk, 2
     * drive.
     */
    private int navType = 0;
    /**
     * Parallel arrays; entry i becomes tab i, and i is also that tab's tag and so its navType.
     */
    private int[] tabName = {R.string.str_ride, R.string.str_walk, R.string.str_bus};
    private int[] tabRes = {R.mipmap.icon_map_bicycle, R.mipmap.icon_map_walk, R.mipmap.icon_map_car};
    private FrameLayout mBottomLayout;
    private TextView mRotueTimeDes, mRouteDetailDes;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.ll_loading_fail)
    LinearLayout llLoadingFail;
    @BindView(R.id.ll_confirm_sync)
    LinearLayout llConfirmSync;
    @BindView(R.id.ll_start_nav)
    LinearLayout llStartNav;
    /**
     * True when no device bean is cached or its getGraphNay() is 0; the sync button then skips the
     * mode dialog.
     */
    private boolean isTextNav = true;
    /**
     * True while etStart holds the start; it is toggled after each swap animation.
     */
    private boolean isPositive = true;
    /**
     * Held in a field so onDestroy and the push callbacks can release the helper.
     */
    private PushRyDataHelper pushRyDataHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before getMap is used, and
        // InitLocation needs aMap to exist because it registers this activity as the location
        // source.
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18);
        aMap.moveCamera(cameraUpdate);
        InitLocation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_nav_map;
    }

    @Override
    protected void initDatas() {
        // Decides whether the sync button goes straight to text navigation or first offers a
        // choice of mode.
        DeviceAdapterBean bean = BleDataCache.getInstance().getDeviceAdapterBean();
        if (null == bean) {
            isTextNav = true;
        } else {
            isTextNav = bean.getGraphNay() == 0;
        }
        // The list is created before initView because the adapter wraps this same instance.
        mCurrentTipList = new ArrayList<>();
        initView();
        // Both fields share one watcher and one focus listener; the callbacks tell them apart with
        // isFocused.
        etStart.addTextChangedListener(this);
        etEnd.addTextChangedListener(this);
        etStart.setOnFocusChangeListener(this);
        etEnd.setOnFocusChangeListener(this);
        mBottomLayout = findViewById(R.id.bottom_layout);
        mRotueTimeDes = findViewById(R.id.firstline);
        mRouteDetailDes = findViewById(R.id.secondline);

        // The RouteSearch constructor can throw; routeSearch then stays null, and
        // startCalculateRoute shows the failure panel instead of querying.
        try {
            routeSearch = new RouteSearch(getApplicationContext());
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        adapter = new MapTipAdapter(mCurrentTipList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMapTip.setLayoutManager(linearLayoutManager);
        // Posted so that it runs after layout, when getLocationInWindow returns real positions;
        // the swap animation distances are derived from these.
        etStart.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                etStart.getLocationInWindow(location);
                //获取在当前窗口内的绝对坐标
                float y1 = location[1];
                etEnd.getLocationInWindow(location);
                float y2 = location[1];
                oneEnd = y2 - y1;
                twoEnd = y1 - y2;
            }
        });
        rvMapTip.setAdapter(adapter);
        // Maps the focused field to a logical tip through isPositive, then tries the route. If a
        // tip is still missing, focus moves to the other field so the user can fill it in next.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Tip tip = (Tip) adapter.getData().get(position);
            if (etStart.isFocused()) {
                etStart.setText(tip.getName());
                if (isPositive) {
                    startTip = tip;
                } else {
                    endTip = tip;
                }
            } else if (etEnd.isFocused()) {
                etEnd.setText(tip.getName());
                if (isPositive) {
                    endTip = tip;
                } else {
                    startTip = tip;
                }
            }
            startCalculateRoute();
            if (startTip == null || endTip == null) {
                if (etStart.isFocused()) {
                    etEnd.requestFocus();
                } else {
                    etStart.requestFocus();
                }
            }
        });
        // Tab tags are boxed ints read back in onTabSelected as navType.
        for (int i = 0; i < tabName.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon(tabName[i], tabRes[i], i)).setTag(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing the tab updates navType before the route is recalculated, so callbacks
                // from the old mode are ignored.
                TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(getColor(R.color.white));
                navType = (int) tab.getTag();
                startCalculateRoute();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(Color.parseColor("#6E6F79"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_map_back, R.id.iv_map_change, R.id.fb_map_sure, R.id.fb_map_cancel, R.id.fb_start_nav, R.id.fb_sync_info, R.id.fb_sync_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map_back:
                dealWithBack();
                break;
            case R.id.iv_map_change:
                switchStartEnd();
                break;
            case R.id.fb_map_sure:
                startCalculateRoute();
                break;
            case R.id.fb_map_cancel:
                finish();
                break;
            // Swaps the start-navigation panel for the sync confirmation panel.
            case R.id.fb_start_nav:
                llStartNav.setVisibility(View.GONE);
                llConfirmSync.setVisibility(View.VISIBLE);
                break;
            case R.id.fb_sync_info:
                // Text navigation goes straight to the navigation screen with sync on; otherwise
                // the user first picks a mode.
                if (isTextNav) {
                    jumpNavMap(true);
                } else {
                    dialogAlert_2();
                }
                break;
            case R.id.fb_sync_cancel:
                // Cancelling the sync still opens the navigation screen, but with isSync false.
                jumpNavMap(false);
                break;
        }
    }

    private void dialogAlert_2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] strs = new String[]{getString(R.string.str_text_nav), getString(R.string.str_photo_nav)};//创建一个String数组
        // One-element array so the anonymous listener can write the choice. It starts at 0,
        // matching the preselected item, so pressing OK without a tap means text navigation.
        final int[] mWhich = new int[1];
        //第一个参数传入字符串数组；第二个是默认的条目（设置-1的话默认都不选）；第三个参数是条目的监听器
        builder.setSingleChoiceItems(strs, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //which:你选中的是数组下标
                mWhich[0] = which;
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is text navigation; any other choice captures the map and pushes it to
                // the device.
                if (mWhich[0] == 0) {
                    jumpNavMap(true);
                } else {
                    getMapScreenShot();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window is resized after show to 95% of the display width, for example 1080 px gives
        // 1026, and centered.
        Window window = dialog.getWindow();
        Display d = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    private void getMapScreenShot() {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                NJJLog.i(TAG, "onMapScreenShot===" + status);
                startPush(bitmap);
            }
        });
    }

    private void startPush(Bitmap bitmap) {
        // A new helper is made for each push and replaces the field, so onDestroy releases the
        // latest one.
        pushRyDataHelper = new PushRyDataHelper(0);
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // The image is sized to the cached device's width and height, and the file name is the
        // current time in milliseconds plus ".png".
        pushRyDataHelper.startNavBitmap(bitmap, null, deviceAdapterBean.getWidth(), deviceAdapterBean.getHeight(), (System.currentTimeMillis() + ".png"), new PushRyDataHelper.PushListener() {
            // Created in onPushStart, so the other callbacks check it for null before using it.
            private ProgressDialog progressDialog;

            @Override
            public void onPushSuccess() {
                if (null != pushRyDataHelper) {
                    pushRyDataHelper.destroyHelper();
                }
                if (getActivity() != null && null != progressDialog) {
                    progressDialog.dismiss();
                }
                // Only a successful push navigates, with both isSync and isGraphNay true.
                jumpNavMap(true, true);
            }

            @Override
            public void onPushError(int errorCode, String errorMsg) {
                Log.i(TAG, "onPushError: " + errorMsg);
                // On error the helper is released and the dialog closed, but the user stays on
                // this screen.
                if (null != pushRyDataHelper) {
                    pushRyDataHelper.destroyHelper();
                }
                if (getActivity() != null && null != progressDialog) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPushStart() {
                if (getActivity() != null) {
                    progressDialog = getProgressDialog();
                    progressDialog.show();
                    centerDialog(progressDialog);
                }
            }

            @Override
            public void onPushProgress(int progresss) {

                Log.i(TAG, "progress==" + progresss);
                if (getActivity() != null && null != progressDialog) {
                    // Progress runs to the dialog's max of 100; reaching 100 closes the dialog
                    // even before onPushSuccess.
                    progressDialog.setProgress(progresss);
                }
                if (progresss >= 100) {
                    if (getActivity() != null && null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Gives the progress dialog the same 95% width, centered layout as the mode dialog.
     */
    private void centerDialog(ProgressDialog progressDialog) {
        Window window = progressDialog.getWindow();
        Display d = ((WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.str_nav_loading));
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays up until a push callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    private void dealWithBack() {
        // Runs before focus is cleared because hideSoftKeyboard finds the keyboard's window
        // through the focused view.
        hideSoftKeyboard(this);
        // With a field focused, back leaves tip mode instead of closing the screen. It restores
        // the map and rewrites both fields from the chosen tips, using isPositive to pick which
        // field shows which tip, so partly typed text is replaced.
        if (focus) {
            focus = false;
            etStart.clearFocus();
            etEnd.clearFocus();
            mMapView.setVisibility(View.VISIBLE);
            rvMapTip.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            if (isPositive) {
                if (startTip != null) {
                    etStart.setText(startTip.getName());
                }
                if (endTip != null) {
                    etEnd.setText(endTip.getName());
                }
            } else {
                if (startTip != null) {
                    etEnd.setText(startTip.getName());
                }
                if (endTip != null) {
                    etStart.setText(endTip.getName());
                }
            }
        } else {
            finish();
        }
    }

    private View tab_icon(int name, int res, int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.icon_view, null);
        TextView textView = inflate.findViewById(R.id.tabtext);
        textView.setText(name);
        // TabLayout selects the first tab added, but the selection listener is attached later, so
        // the first tab's text is made white here.
        if (position == 0) {
            textView.setTextColor(getColor(R.color.white));
        }
        ((ImageView) inflate.findViewById(R.id.tabicon)).setImageResource(res);
        return inflate;
    }

    private void startCalculateRoute() {
        // Until both tips exist, only the suggestion list is emptied and no query is sent.
        if (startTip == null || endTip == null) {
            mCurrentTipList.clear();
            adapter.setNewData(mCurrentTipList);
            return;
        }
        // Keyboard hiding must come before clearFocus, because it finds the window through the
        // focused view.
        hideSoftKeyboard(this);
        setSearchView();
        // Clearing focus fires onFocusChange, which hides the map and shows the tip list; the
        // visibility calls at the end of this method undo that, so they must stay last.
        etStart.clearFocus();
        etEnd.clearFocus();
        // Coordinates come from the tips' points; onTextChanged only keeps tips that have a point.
        LatLonPoint startPoint = new LatLonPoint(startTip.getPoint().getLatitude(), startTip.getPoint().getLongitude());
        LatLonPoint endPoint = new LatLonPoint(endTip.getPoint().getLatitude(), endTip.getPoint().getLongitude());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Without a RouteSearch the loading panel becomes the failure panel at once and no query
        // is made.
        if (routeSearch == null) {
            rlLoading.setVisibility(View.GONE);
            llLoadingFail.setVisibility(View.VISIBLE);
        } else if (navType == 0) {
            // Each query is async; the result arrives in the matching on*RouteSearched callback.
            RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(rideRouteQuery);
        } else if (navType == 1) {
            RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
        } else if (navType == 2) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
        rvMapTip.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

    }

    private void setSearchView() {
        // Resets the bottom panel to its loading state, hiding the confirm and start panels until
        // a result arrives.
        mBottomLayout.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.VISIBLE);
        llLoadingFail.setVisibility(View.GONE);
        llConfirmSync.setVisibility(View.GONE);
        llStartNav.setVisibility(View.GONE);
    }

    private void switchStartEnd() {
        // A tap during the 300 ms animation is ignored.
        if (isStartAnimation) {
            return;
        }
        isStartAnimation = true;
        //设置动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(etStart, "translationY", onStart, oneEnd);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(etEnd, "translationY", twiStart, twoEnd);
        //组合动画
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        //同时开始
        set.playTogether(animator, animator2);

        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the start and end values so the next run reverses this one, flips
                // isPositive, exchanges the tips, swaps the hints to match, then recalculates with
                // the new direction.
                float temp = onStart;
                float temp2 = twiStart;
                onStart = oneEnd;
                twiStart = twoEnd;
                oneEnd = temp;
                twoEnd = temp2;
                isStartAnimation = false;
                isPositive = !isPositive;
                Tip tip = startTip;
                startTip = endTip;
                endTip = tip;
                if (isPositive) {
                    etStart.setHint(R.string.input_start);
                    etEnd.setHint(R.string.str_input_end);
                } else {
                    etStart.setHint(R.string.str_input_end);
                    etEnd.setHint(R.string.input_start);
                }
                startCalculateRoute();


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 初始化定位
     */
    public void InitLocation() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        myLocationStyle.interval(2000);

        // 设置定位类型为定位模式，参见类AMap.MYLOCATION_TYPE_LOCATION_ROTATE_NO_CENTER或AMap

        myLocationStyle.myLocationType(4);

        // 设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.showMyLocation(true);

        // Registering this activity as the LocationSource makes the map call activate when the
        // location layer is enabled.
        aMap.setLocationSource(this);// 设置定位监听

        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        UiSettings mUiSettings = aMap.getUiSettings();

        // Hides the map's built-in location button, scale bar and compass.
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);

    }

    //隐藏软键盘
    public void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored on every call; the client is built and started only once.
        this.mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            //初始化定位
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                // If the client cannot be built, the field stays null so a later activate tries
                // again.
                return;
            }

            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // High accuracy mode; the option object must be set on the client before
            // startLocation.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {

    }

    /**
     * Takes only the first successful fix that carries a city code. It moves the map's location
     * dot once, makes that position the start tip unless one was already chosen, and stops the client. A fix without a city code
     * keeps continuelocation true and waits for the next one.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0 && continuelocation) {
                if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                    cityCode = aMapLocation.getCityCode();
                    // Forwarding the fix to the map's listener is what moves the location dot.
                    mListener.onLocationChanged(aMapLocation);
                    continuelocation = false;
                    if (startTip == null) {
                        startTip = new Tip();
                        // The start tip is built from the raw fix with a fixed label, placed in
                        // whichever field currently holds the start; setting the text also fires
                        // onTextChanged.
                        startTip.setPostion(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        startTip.setName("我的位置");
                        if (isPositive) {
                            etStart.setText("我的位置");
                        } else {
                            etEnd.setText("我的位置");
                        }
                    }
                    // Only a usable fix stops the client; a fix without a city code lets location
                    // continue.
                    mlocationClient.stopLocation();
                } else {
                    continuelocation = true;
                }
                LogUtil.e("cityCode" + cityCode);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextureMapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs both when a field gains focus and when it loses it, and each time switches to tip
        // mode with an empty list; startCalculateRoute and dealWithBack switch the map back.
        focus = hasFocus;
        LogUtil.e("焦点 hasFocus=" + hasFocus);
        mCurrentTipList.clear();
        adapter.setNewData(mCurrentTipList);
        mMapView.setVisibility(View.GONE);
        rvMapTip.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // Each non-empty edit sends a new tip query limited to cityCode, which is null before
            // the first location fix.
            InputtipsQuery inputquery = new InputtipsQuery(s.toString(), cityCode);
            Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int rCode) {
                    // Only a success code refreshes the list; tips without a point are dropped
                    // because a route needs their coordinates.
                    if (rCode == 1000) {
                        mCurrentTipList.clear();
                        for (Tip tip : list) {
                            if (tip.getPoint() != null) {
                                mCurrentTipList.add(tip);
                            }
                        }
                        adapter.setNewData(mCurrentTipList);

                    } else {
                        LogUtil.e("rCode=" + rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        } else {
            // Clearing a field empties the list and drops the tip behind that field, so no route
            // runs until a new tip is picked.
            if (adapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                adapter.setNewData(mCurrentTipList);
            }
            if (etStart.isFocused()) {
                if (isPositive) {
                    startTip = null;
                } else {
                    endTip = null;
                }
            } else if (etEnd.isFocused()) {
                if (isPositive) {
                    endTip = null;
                } else {
                    startTip = null;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A result from a mode other than the selected tab is ignored.
        if (navType == 2) {
            rlLoading.setVisibility(View.GONE);
            // Clears earlier routes and markers before the new overlay is drawn.
            aMap.clear();// 清理地图上的所有覆盖物
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // Only the first returned path is drawn and described.
                        final DrivePath drivePath = result.getPaths().get(0);
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                this, aMap, drivePath,
                                result.getStartPos(),
                                result.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况，默认true
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        mBottomLayout.setVisibility(View.VISIBLE);
                        // Distance and duration are truncated to int and shown as the friendly
                        // time followed by the friendly length in parentheses.
                        int dis = (int) drivePath.getDistance();
                        int dur = (int) drivePath.getDuration();
                        String des = AMapUtil.getFriendlyTime(this, dur)
                                + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                        mRotueTimeDes.setText(des);
                        mRouteDetailDes.setVisibility(View.GONE);
                        llStartNav.setVisibility(View.VISIBLE);
                    } else {
                        // An empty path list, a null result or a non-success code all show the
                        // same failure panel.
                        llLoadingFail.setVisibility(View.VISIBLE);
                    }
                } else {
                    llLoadingFail.setVisibility(View.VISIBLE);
                }
            } else {
                llLoadingFail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Handles walk results only while the walk tab is selected; it uses the same steps and
        // failure cases as the drive handler.
        if (navType == 1) {
            aMap.clear();// 清理地图上的所有覆盖物
            rlLoading.setVisibility(View.GONE);
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        final WalkPath walkPath = result.getPaths()
                                .get(0);
                        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                                this, aMap, walkPath,
                                result.getStartPos(),
                                result.getTargetPos());
                        walkRouteOverlay.addToMap();
                        walkRouteOverlay.zoomToSpan();
                        int dis = (int) walkPath.getDistance();
                        int dur = (int) walkPath.getDuration();
                        String des = AMapUtil.getFriendlyTime(this, dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                        llStartNav.setVisibility(View.VISIBLE);
                        mRotueTimeDes.setText(des);
                        mRouteDetailDes.setVisibility(View.GONE);
                    } else {
                        llLoadingFail.setVisibility(View.VISIBLE);
                    }
                } else {
                    llLoadingFail.setVisibility(View.VISIBLE);
                }
            } else {
                llLoadingFail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Handles ride results only while the ride tab is selected; it uses the same steps and
        // failure cases as the drive handler.
        if (navType == 0) {
            aMap.clear();// 清理地图上的所有覆盖物
            rlLoading.setVisibility(View.GONE);
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        final RidePath ridePath = result.getPaths()
                                .get(0);
                        RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                                this, aMap, ridePath,
                                result.getStartPos(),
                                result.getTargetPos());
                        rideRouteOverlay.removeFromMap();
                        rideRouteOverlay.addToMap();
                        rideRouteOverlay.zoomToSpan();
                        mBottomLayout.setVisibility(View.VISIBLE);
                        int dis = (int) ridePath.getDistance();
                        int dur = (int) ridePath.getDuration();
                        String des = AMapUtil.getFriendlyTime(this, dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                        mRotueTimeDes.setText(des);
                        mRouteDetailDes.setVisibility(View.GONE);
                        llStartNav.setVisibility(View.VISIBLE);

                    } else {
                        llLoadingFail.setVisibility(View.VISIBLE);
                    }
                } else {
                    llLoadingFail.setVisibility(View.VISIBLE);
                }
            } else {
                llLoadingFail.setVisibility(View.VISIBLE);

            }
        }
    }

    private void jumpNavMap(boolean isSync) {
        // Defaults isGraphNay to false; only a successful screenshot push passes true.
        jumpNavMap(isSync, false);
    }

    private void jumpNavMap(boolean isSync, boolean isGraphNay) {
        // Both tips, the mode and the two flags go in a bundle under the key "tip", and this
        // screen finishes so that back from navigation does not return here.
        Intent intent = new Intent(getApplicationContext(), NavMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("startTip", startTip);
        bundle.putParcelable("endTip", endTip);
        bundle.putInt("navType", navType);
        bundle.putBoolean("isSync", isSync);
        bundle.putBoolean("isGraphNay", isGraphNay);
        intent.putExtra("tip", bundle);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is destroyed and set to null, and any push helper is released along
        // with the map view.
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (null != pushRyDataHelper) {
            pushRyDataHelper.destroyHelper();
        }
    }
}

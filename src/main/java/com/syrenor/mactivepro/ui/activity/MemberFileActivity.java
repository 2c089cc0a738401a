/*
 * Shows one person's profile screen, chosen by Intent extras: a non-interactive map with their
 * position, a reverse-geocoded address, the straight-line distance from this device, a day's step,
 * distance and calorie totals, and four health rows. initDatas reads the extras, builds the views,
 * starts a one-shot device fix and asks the presenter for today's data, which comes back through
 * setFamilyMemberDataList. The device fix and the server position fill positionLatLng and
 * netLatLng in either order, and whichever callback runs second shows the distance. The date
 * control refetches other days, and the top-right menu opens a detail screen or deletes the
 * member.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MemberFileVo;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemberData;
import com.syrenor.mactivepro.libnetwork.http.HttpConst;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateGrayView;
import com.syrenor.mactivepro.mvp.presenter.MyFamilyMemberPresenter;
import com.syrenor.mactivepro.mvp.view.IMyFamilyMemberView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.adapter.MemberFileAdapter;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.libcommon.widget.LineDecoration;
import com.syrenor.mactivepro.widget.popupwindow.MemberFileColorPop;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Through the view interface it receives presenter results. As AMapLocationListener it receives
 * the device fix, and as a popup dismiss listener it resets the menu popup's background alpha.
 */
public class MemberFileActivity extends MvpBaseActivity<IMyFamilyMemberView, MyFamilyMemberPresenter> implements AMapLocationListener, PopupWindow.OnDismissListener, IMyFamilyMemberView {
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_show_lable)
    TextView tvShowLable;
    @BindView(R.id.tv_distance_show)
    TextView tvDistanceShow;
    @BindView(R.id.cl_location)
    CardView clLocation;
    TextureMapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.cdv_member)
    CommonDateGrayView commonDateView;
    @BindView(R.id.tv_falimy_mem_step)
    TextView tvFalimyMemStep;
    @BindView(R.id.tv_falimy_mem_dis)
    TextView tvFalimyMemDis;

    @BindView(R.id.tv_falimy_mem_cal)
    TextView tvFalimyMemCal;
    @BindView(R.id.rv_member_info)
    RecyclerView rvMemberInfo;
    @BindView(R.id.iv_member_file_et)
    ImageView ivMemberFileEt;

    private AMap mAMap;
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationClientOption;
    private MemberFileAdapter memberFileAdapter;
    private List<MemberFileVo> memberFileVos;
    private MemberFileColorPop memberFilePop;
    private Dialog connectDialog;
    private GeocodeSearch geocodeSearch;
    /**
     * Two-decimal formatter for the distance total, e.g. 1500 metres gives 1.5 and prints "1.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Member id from the "sendUid" extra, or -1 if that extra is absent. It keys every fetch, the
     * delete call and both outgoing bundles.
     */
    private long gerUid;
    private String getAvatar;
    private String getName;
    /**
     * Comes from the "sendMine" extra, or -1 if absent. Value 0 selects the own-record layout: no
     * menu or edit icon, no distance text, a device location dot on the map, and the device
     * position is geocoded instead of the server one. Any other value selects the member layout.
     */
    private int getMine;
    /**
     * Position reported by the server. It stays set when a later response carries no coordinates
     * or is null.
     */
    private LatLng netLatLng = null;
    /**
     * This device's latest successful fix, set in onLocationChanged.
     */
    private LatLng positionLatLng = null;
    /**
     * Row icons in display order. Index i here matches row i built in setFamilyMemberDataList:
     * heart rate, sleep, oxygen, pressure.
     */
    private final int[] imageIds = {R.mipmap.icon_member_heart, R.mipmap.icon_member_sleep, R.mipmap.icon_member_ox, R.mipmap.icon_member_pressure};
    /**
     * Gates the date control's next arrow. Back clicks set it to -1, and next clicks landing on
     * today's date raise it (see initTopView).
     */
    private int clickCount = 0;

    @Override
    public void showLoadingProgress(String msg) {
            // The msg argument is ignored, so every call shows the same loading layout.
            showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {

        // The field is cancelled but not cleared, so showConnectingDialog cancels it again before
        // building a replacement. If no dialog has been shown yet, nothing happens.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });

    }


    private void showConnectingDialog() {
        // Dropping any earlier dialog keeps at most one loading dialog referenced. A single
        // hideLoadingProgress then closes whatever is showing, even after repeated show calls.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View connectV = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), connectV);
        connectDialog.show();
    }

    @Override
    protected void initDatas() {


        // Order matters here. The extras must be read first because the title and map setup branch
        // on getMine and the header uses the name and avatar. The map and geocoder must exist
        // before the presenter's callback can place a marker or request an address.
        mapView =  findViewById(R.id.mp_member);
        initGetIntent();
        initTitleView();
        initPop();
        initRecycle();
        initTopView();
        initMap();
        // The first request is for the current day, formatted by DateUtil.getLongDateShort.
        // Without a "sendUid" extra, the id sent is -1.
        mPresenter.getMyFamilyMemberData(gerUid, DateUtil.getLongDateShort(System.currentTimeMillis()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must be non-null at this point, and it is assigned only in initDatas.
        mapView.onCreate(savedInstanceState);
    }

    private void initGetIntent() {
        gerUid = getIntent().getLongExtra("sendUid", -1);
        getAvatar = getIntent().getStringExtra("sendAvatar");
        getName = getIntent().getStringExtra("sendName");
        getMine = getIntent().getIntExtra("sendMine", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling mAMap turns the delayed camera move posted in setFamilyMemberDataList into a
        // no-op if it fires after destruction, because that runnable checks mAMap first.
        if (mAMap != null) {
            LogUtil.e("tang-----------");
            mAMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The client is stopped and then released, so the one-shot request cannot call
        // onLocationChanged afterwards.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both save overloads forward the same Bundle to the map view so it can restore its state
        // in mapView.onCreate.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    private void initPop() {
        // Position 0 opens SeeDataActivity for this member with enterType "11". Any other position
        // first asks for confirmation, and only the confirm callback calls deleteMember. The
        // outcome comes back through deleteMemberView.
        memberFilePop = new MemberFileColorPop(this, position -> {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("sendUserId", gerUid);
                bundle.putString("sendUserAvatar", getAvatar);
                bundle.putString("sendUserName", getName);
                bundle.putString("enterType", "11");
                toTargetActivity(SeeDataActivity.class, bundle);
            } else {
                View deleteV = LayoutInflater.from(this).inflate(R.layout.layout_delete_family_member, null);

                DialogUtil.showLoginOutDialog(this, deleteV, () -> mPresenter.deleteMember(gerUid));

            }
        });
        // onDismiss then resets the popup's background alpha to 1.
        memberFilePop.setOnDismissListener(this);
    }

    private void initTitleView() {
        // With no "sendMine" extra, getMine is -1 and the member layout is used.
        if (getMine == 0) {
            topView.setRightIsVisiable(View.GONE);
            topView.setTitle(getResources().getString(R.string.family_mine_info));
            tvShowLable.setText(getResources().getString(R.string.family_member_location_mine));
            tvDistanceShow.setVisibility(View.GONE);
            ivMemberFileEt.setVisibility(View.INVISIBLE);
        } else {
            topView.setRightIsVisiable(View.VISIBLE);
            topView.setTitle(getResources().getString(R.string.family_member_info));
            tvShowLable.setText(getResources().getString(R.string.family_member_location));
            tvDistanceShow.setVisibility(View.VISIBLE);
            ivMemberFileEt.setVisibility(View.VISIBLE);
        }
        // The menu icon and click listener are set in both branches; in the getMine == 0 branch
        // the right view is only hidden.
        topView.setIvRightImage(R.mipmap.icon_family_menu);
        // The lambda reads memberFilePop at click time, so initPop only has to run before the
        // first click.
        topView.setOnRightClickListener(view -> memberFilePop.showAtLocation(view));
    }

    private void initTopView() {
        GlideUtils.loadCircularImg(this, getAvatar, imageView2);
        textView4.setText(getName);
        commonDateView.setSelType(1);
        commonDateView.setOnBackListener(new CommonDateGrayView.OnBackListener() {
            @Override
            public void onBackClick(String str_start, String str_end) {
                // A back click fetches the day named by str_end and sets clickCount to -1, which
                // re-arms the next arrow.
                mPresenter.getMyFamilyMemberData(gerUid, str_end);
                clickCount = -1;
            }
        });

        commonDateView.setOnNextClickListener(new CommonDateGrayView.OnNextClickListener() {
            @Override
            public void onNextClick(String str_start, String str_end) {
                // Trace: going back once sets clickCount to -1. A next click landing on today
                // raises it to 0, so today is still fetched. Another next click whose end date is
                // still today raises it to 1 and shows the toast instead. Without a back click
                // first, clickCount starts at 0, so a next click on today toasts at once. The
                // string from DateUtil.getDate2String must match the date view's format for this
                // check to hold.
                if ((str_end).equals(DateUtil.getDate2String(new Date()))) {

                    clickCount++;
                }
                // Once clickCount is positive, every next click shows the toast without fetching.
                // Only a back click lowers it again.
                if (clickCount > 0) {
                    ToastUtil.showToast(R.string.family_data_select, 1);
                } else {

                    mPresenter.getMyFamilyMemberData(gerUid, str_end);
                }

            }
        });
    }

    private void initRecycle() {
        // The adapter is built on this same list instance, which setFamilyMemberDataList clears
        // and refills in place.
        memberFileVos = new ArrayList<>();
        memberFileAdapter
                = new MemberFileAdapter(memberFileVos);
        rvMemberInfo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Draws a 1dp #F4F4F4 divider between rows, inset 15dp from each side.
        LineDecoration lineDecoration = new LineDecoration(getActivity(), Color.parseColor("#F4F4F4"), Utils.dp2px(getActivity(), 1));
        lineDecoration.setMarginLeft(Utils.dp2px(getActivity(), 15));
        lineDecoration.setMarginRight(Utils.dp2px(getActivity(), 15));
        rvMemberInfo.addItemDecoration(lineDecoration);
        rvMemberInfo.setAdapter(memberFileAdapter);
    }

    //定位请求地址
    private void getAddressByLatlng(LatLng latLng) {
        // The lookup is asynchronous, and its result is written to tvAddress in
        // onRegeocodeSearched. Callers pass the device fix when getMine is 0 and the server
        // position otherwise.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");// 第一个参数表示一个Latlng（经纬度），第二参数表示范围多少米，第三个 表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    private void initMap() {


        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only a null result is skipped, and the status code i is not read. The address is
                // written even while tvAddress is hidden for non-Chinese locales.
                if (regeocodeResult != null) {
                    LogUtil.e("tangshang-seach---" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Zoom buttons and all gestures are disabled, so the map moves only through the camera
        // calls in this class.
        mAMap = mapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//关闭缩放按钮
        mAMap.getUiSettings().setAllGesturesEnabled(false);
        // For getMine == 0, the map's own location layer is enabled with the start icon and a
        // ten-second interval. The member layout instead gets a marker from
        // setFamilyMemberDataList.
        if (getMine == 0) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // 十秒一次定位
            myLocationStyle.interval(10 * 1000);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_start));

            //传入style对象
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
        }
        // Zoom level 14 is reused by every later camera move in this class.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second setLocationMode call replaces the first, so the client runs in high-accuracy
        // mode. With once-location set, each startLocation yields a single fix delivered to
        // onLocationChanged.
        mLocationClientOption = new AMapLocationClientOption();
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClientOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();

        // Map labels and the address row follow LanguageUtil.isZh. A Chinese locale gets Chinese
        // map text and a visible address; any other locale gets English map text and the address
        // row hidden.
        mAMap.setMapLanguage(LanguageUtil.isZh(getResources()) ? "zh_cn" : "en");
        tvAddress.setVisibility(LanguageUtil.isZh(getResources()) ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // Error code 0 means success. A failure only logs, leaving positionLatLng at any
            // earlier value.
            if (aMapLocation.getErrorCode() == 0) {
                positionLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Only the own-record layout geocodes the device fix; for a member, the address
                // comes from the server position.
                if (getMine == 0) {
                    LogUtil.e("tangshang==onLocationChanged=" + aMapLocation);
                    getAddressByLatlng(positionLatLng);
                }
            } else {
                String errorText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtil.e("tangshang==onLocationChanged=" + errorText);
            }
        }

        // This runs whether or not this fix succeeded, so it covers the case where the server
        // position arrived first. Metric trace: for dis 2500.7, (int) binds before the division,
        // so 2500 / 1000 = 2 and "2KM" is shown; anything under 1000 metres shows 0. For imperial,
        // the kilometre value is turned into a string for SportUtils.distanctMi and the result is
        // truncated to int. At 1 metre or less, "0" is shown directly.
        if (netLatLng != null && positionLatLng != null) {
            float dis = AMapUtils.calculateLineDistance(positionLatLng, netLatLng);
            if (dis > 1) {
                if (SportComUtils.isTheMetricSystem()) {
                    tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + (int) dis / 1000 + "KM");
                } else {

                    tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + (int) SportUtils.distanctMi(((dis / 1000.0f)) + "") + "MI");
                }
            } else {
                if (SportComUtils.isTheMetricSystem()) {
                    tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + "0" + "KM");
                } else {

                    tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + "0" + "MI");
                }
            }

            // The camera centres on the server position, not on the device fix.
            if (mAMap != null) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netLatLng, 14));
            }
        }

    }

    @OnClick({R.id.iv_member_file_et})
    public void onClick(View v){
        // Request code 1 is the one onActivityResult checks. The current name and id are passed so
        // the next screen receives them.
        if(v.getId() == R.id.iv_member_file_et){
            Intent intent = new Intent(getActivity(), MemberNickNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sendNickName",getName);
            bundle.putLong("sendNickNameId",gerUid);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);
        }
    }

    /**
     * 当窗口消失事件
     */
    @Override
    public void onDismiss() {
        // Registered in initPop, and runs after any dismissal of the menu popup.
        memberFilePop.backgroundAlpha(1f);
    }

    @Override
    protected MyFamilyMemberPresenter createPresenter() {
        return new MyFamilyMemberPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_file;
    }

    @Override
    public void setFamilyMemberDataList(FamilyMemberData familyMemberData) {

        if (familyMemberData != null) {
            // The card is hidden only when both latitude and longitude are missing.
            if (familyMemberData.getLat() == null && familyMemberData.getLon() == null) {
                clLocation.setVisibility(View.GONE);
            } else {
                clLocation.setVisibility(View.VISIBLE);
                // Both values are narrowed to float before building the LatLng. The result is kept
                // in netLatLng so a later device fix can compute the distance.
                netLatLng = new LatLng(familyMemberData.getLat().floatValue(), familyMemberData.getLon().floatValue());
                // For a member, the server position is geocoded and marked on the map.
                if (getMine != 0) {
                    getAddressByLatlng(netLatLng);
                    mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_start))
                            .position(netLatLng));
                    // The camera is centred on the position after a one-second delay. Both fields
                    // are checked again at that point because onDestroy nulls mAMap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (netLatLng != null && mAMap != null) {
                                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(netLatLng, 14));
                            }
                        }
                    }, 1000);
                }

                // Uses the same rounding as onLocationChanged. This branch shows the distance when
                // the device fix arrived first.
                if (netLatLng != null && positionLatLng != null) {
                    float dis = AMapUtils.calculateLineDistance(positionLatLng, netLatLng);
                    if (dis > 1) {

                        if (SportComUtils.isTheMetricSystem()) {
                            tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + (int) dis / 1000 + "KM");
                        } else {

                            tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + (int) SportUtils.distanctMi(((dis / 1000.0f)) + "") + "MI");
                        }
                    } else {
                        if (SportComUtils.isTheMetricSystem()) {
                            tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + "0" + "KM");
                        } else {

                            tvDistanceShow.setText(getResources().getString(R.string.family_member_dis) + "0" + "MI");
                        }
                    }
                }


            }

            // A missing count shows "--" before the steps unit. Otherwise the count is placed
            // directly in front of the unit text.
            if (familyMemberData.getStep() == null) {
                tvFalimyMemStep.setText("-- " + getResources().getString(R.string.snapshot_steps_unit));
            } else {
                tvFalimyMemStep.setText(familyMemberData.getStep() + getResources().getString(R.string.snapshot_steps_unit));
            }
            if (familyMemberData.getDistance() == null) {
                tvFalimyMemDis.setText(SportComUtils.isTheMetricSystem() ? "-- KM" : "-- MI");
            } else {
                // The value is treated as metres. Metric: 1500 becomes 1.5 and prints "1.50KM".
                // Imperial: the kilometres are first formatted to "1.50", passed as that string to
                // SportUtils.distanctMi, and the result is formatted again to two decimals.
                tvFalimyMemDis.setText(SportComUtils.isTheMetricSystem() ? ((df.format(familyMemberData.getDistance().intValue()/1000.0))+"KM"): ((df.format(SportUtils.distanctMi(df.format(familyMemberData.getDistance().intValue()/1000.0)))+"MI")));
            }
            if (familyMemberData.getCalories() == null) {
                tvFalimyMemCal.setText("-- kcal");
            } else {
                tvFalimyMemCal.setText(familyMemberData.getCalories() + " kcal");
            }

            // Rows are rebuilt on each response, always four in the order of imageIds, with mTag
            // holding the row index.
            memberFileVos.clear();
            for (int i = 0; i < 4; i++) {
                MemberFileVo memberFileVo = new MemberFileVo();
                memberFileVo.setImageId(imageIds[i]);
                memberFileVo.setNoData(false);
                memberFileVo.setmTag(i);

                if (i == 0) {
                    memberFileVo.setName(getResources().getString(R.string.title_heart_rate));
                    // A missing reading leaves an empty info string while noData stays false. Only
                    // a null response marks rows as having no data.
                    memberFileVo.setInfo(familyMemberData.getHeart() == null ? "" : familyMemberData.getHeart()+"");
                } else if (i == 1) {
                    memberFileVo.setName(getResources().getString(R.string.total_sleep));
                    memberFileVo.setInfo( familyMemberData.getSleep() == null ? "" : familyMemberData.getSleep()+"");
                } else if (i == 2) {
                    memberFileVo.setName(getResources().getString(R.string.str_oxg));
                    memberFileVo.setInfo(familyMemberData.getBloodoxygen() == null ? "" : familyMemberData.getBloodoxygen()+"");
                } else if (i == 3) {
                    memberFileVo.setName(getResources().getString(R.string.str_pa));
                    // getBloodpressure is passed directly, so it already yields a String, unlike
                    // the numeric fields above.
                    memberFileVo.setInfo(familyMemberData.getBloodpressure() == null ? "" : familyMemberData.getBloodpressure());
                }
                memberFileVos.add(memberFileVo);
            }
            // Passes the same list instance the adapter was created with.
            memberFileAdapter.setNewData(memberFileVos);
        } else {
            // A null response resets the header totals to dashes and hides the location card,
            // while netLatLng keeps any earlier position.
            clLocation.setVisibility(View.GONE);
            tvFalimyMemStep.setText("-- " + getResources().getString(R.string.snapshot_steps_unit));
            tvFalimyMemDis.setText(SportComUtils.isTheMetricSystem() ? "-- KM" : "-- MI");
            tvFalimyMemCal.setText("-- kcal");

            memberFileVos.clear();
            for (int i = 0; i < 4; i++) {
                MemberFileVo memberFileVo = new MemberFileVo();
                memberFileVo.setImageId(imageIds[i]);
                // These rows carry only icon, tag and name, with noData set to true and no info
                // string.
                memberFileVo.setNoData(true);
                memberFileVo.setmTag(i);

                if (i == 0) {
                    memberFileVo.setName(getResources().getString(R.string.title_heart_rate));
                } else if (i == 1) {
                    memberFileVo.setName(getResources().getString(R.string.total_sleep));
                } else if (i == 2) {
                    memberFileVo.setName(getResources().getString(R.string.str_oxg));
                } else if (i == 3) {
                    memberFileVo.setName(getResources().getString(R.string.str_pa));
                }
                memberFileVos.add(memberFileVo);
            }
            memberFileAdapter.setNewData(memberFileVos);
        }

    }

    @Override
    public void deleteMemberView(int state) {
        // Success closes the screen. Any other state keeps it open and shows an error toast.
        if (state == HttpConst.CODE_SUCCEED) {
            finish();
        } else {
            ToastUtil.showToast(R.string.operate_error, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in onClick. An empty or missing "result_string" leaves the
        // name unchanged. A new name also changes what later bundles send to SeeDataActivity and
        // the nickname screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("result_string"))){
                getName = data.getStringExtra("result_string");
                textView4.setText(getName);
            }
        }
    }


}

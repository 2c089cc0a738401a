/*
 * Shows one recorded workout's summary and, when the workout has GPS data, draws its track on an
 * AMap map. Data comes from the intent's SportVo. When SPORT_UI is 1 it also comes from
 * SportDetails records read by start time. These feed the pace, duration, distance and calorie
 * text and one or more LatLng lists. Each list goes through pathOptimize, which draws a polyline
 * with start and end markers, and addLocpath then frames the camera on it. The points gathered in
 * mLatLngLists_move drive a SmoothMoveMarker animation. The map view receives the activity's
 * lifecycle callbacks.
 */
package com.syrenor.mactivepro.mcwear.view.activity.sport;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.example.basic.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.example.basic.utils.SpannableStringUtil;
import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.mcwear.db.dao.SportDetails;
import com.syrenor.mactivepro.mcwear.db.entity.SportDetailsInfo;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.activity.map.PathSmoothTool;
import com.syrenor.mactivepro.util.MapUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
运动详情，包含gps记录的显示
 */
public class SportDetailMapActivity extends BaseActivity {
    /**
     * These view fields are assigned by SportDetailMapActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.sport_content)
    RelativeLayout sportContent;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.tv_title_time)
    TextView mTime;
    @BindView(R.id.tv_runDistance)
    TextView mRunDistance;
    @BindView(R.id.tv_title_kcal)
    TextView mKcal;
    @BindView(R.id.tv_title_pace)
    TextView mPace;
    @BindView(R.id.tv_runTime)
    TextView mRunTime;
    @BindView(R.id.tv_lowpace)
    TextView mLowpace;
    @BindView(R.id.tv_highpace)
    TextView mHighpace;
    /**
     * Distance in km parsed from the SportVo distance string; shown by getMile and required to be
     * above zero for km markers in showKMView.
     */
    private double  mSportDistance = 0.0;
    /**
     * Calorie string from SportVo; setText parses it with BigDecimal, so it must be a plain
     * number.
     */
    private String mCal;
    private static final String TAG = "SportDetailMapActivity";
    private AMap mAMap;
    private List<Marker> mGaodeAddMarkers = new ArrayList<>();
    private Context mContext;
    /**
     * Points currently being drawn; in the SPORT_UI 1 loop it is reassigned per record, so
     * afterwards it holds only the last record's points.
     */
    private List<LatLng> mLatLngLists = new ArrayList<>();
    private PathSmoothTool mpathSmoothTool;
    private PolylineOptions mPolylineOptions;
    /**
     * Km label icons keyed by their 1-based km number, at most 80 kept.
     */
    private LruCache<Integer, BitmapDescriptor> mGaodeLruCache = new LruCache<>(80);
    private List<LatLng> mKMLatLngList;

    /**
     * Passed to SmoothMoveMarker.setTotalDuration in moveMarker, so the animation length is fixed
     * whatever the track length.
     */
    private static final int DISTANCE_TO_MARKER = 20;
    private static final int DISTANCE_ERROR = 50;
    /**
     * Every point of the workout in drawing order; the moving marker travels along this list.
     */
    private List<LatLng> mLatLngLists_move = new ArrayList<>();
    /**
     * From the intent with default -1; when SPORT_UI is 1, a value of 1 hides the map, and it is
     * handed back to SportRecordActivity on back.
     */
    private int KEY_ID;
    private ViewGroup.LayoutParams mKmTextParams;
    private String KEY_TITLE;
    private int SPORT_UI;///0, gps_ui; 1, other_ui


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The MapView must get the saved state here before setUpMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sport_detail_map;
    }

    @Override
    protected void initDatas() {
        // Order matters: setUpMap creates mAMap and mpathSmoothTool used while drawing, and
        // initView reads SPORT_UI, KEY_ID and KEY_TITLE that initData and getMile depend on.
        setUpMap();
        initView();
        keepScreenOn();//保持屏幕亮
        initData();

    }

    private void initView() {
        mContext = this;
        KEY_ID = getIntent().getIntExtra("KEY_ID", -1);
        KEY_TITLE = getIntent().getStringExtra("KEY_TITLE");//运动名称
        SPORT_UI = getIntent().getIntExtra("SPORT_UI",0);
        String PustTimeNo=getIntent().getStringExtra("KEY_DATE");
        // Dates longer than 18 characters are cut to 16 and slashes and spaces become dashes, so
        // the pattern "yyyy/MM/dd HH:mm:ss" becomes "yyyy-MM-dd-HH:mm"; shorter or null values are
        // shown unchanged.
        if (PustTimeNo!= null && PustTimeNo.length() > 18) {
            PustTimeNo = PustTimeNo.substring(0, 16).replace("/", "-").replace(" ", "-");
        }
        mRunTime.setText(PustTimeNo);
        tools_Bar.setRightVisib(true);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setTitle("运动详情");
        // Going back reopens SportRecordActivity with the same KEY_ID and SPORT_UI in the bundle
        // and finishes this screen.
        tools_Bar.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ID", KEY_ID);
                bundle.putInt("SPORT_UI", SPORT_UI);
                toTargetActivityFinish(SportRecordActivity.class, bundle);

            }
        });

    }
    /**
     * Workout duration in seconds, set in initData and formatted by setText.
     */
    private int mSeconds = 0;

    private void initData() {
        List<SportDetailsInfo> detailsInfos = new ArrayList<>();
        StringBuffer pace = new StringBuffer();

        // The SportVo extra must be present and its distance numeric, otherwise the lines below
        // throw.
        SportVo sportVo= (SportVo) getIntent().getSerializableExtra("RunDetailsInfo");
        String distance = sportVo.getDistance();
        mCal = sportVo.getCalorie();
        // Strips the unit only when "km" is not at the start, e.g. "3.25km" becomes "3.25" before
        // BigDecimal parses it.
        if(distance.indexOf("km")>0)distance=distance.replace("km","");
        mSportDistance = new BigDecimal(distance).doubleValue();
        if (SPORT_UI==1){
            SportDetails sportDetails = new SportDetails();
            List<SportDetailsInfo> sportDetailsInfos_all = sportDetails.getDataByDate(mContext, sportVo.getStartTime());
            String minute = "";
            // 跳过与上一条重复的记录
            for (SportDetailsInfo info : sportDetailsInfos_all) {
                // Records are keyed by gps_jh when present, otherwise by lc and bs concatenated;
                // minute holds only the previous kept key, so just consecutive repeats are
                // dropped, e.g. keys A, A, B, A keep A, B, A.
                if (info.getGps_jh() != null) {
                    if (!minute.equals(info.getGps_jh())) {
                        detailsInfos.add(info);
                        if (info.getPsz_jh() != null) {
                            pace.append(info.getPsz_jh());
                        }
                        minute = info.getGps_jh();
                    }
                } else {
                    if (!minute.equals(info.getLc() + info.getBs() + "")) {
                        detailsInfos.add(info);
                        if (info.getPsz_jh() != null) {
                            pace.append(info.getPsz_jh());
                        }
                        minute = info.getLc() + info.getBs() + "";
                    }
                }
            }
        }else {
            pace.append(sportVo.getPaces());
        }
        // Index 0 of the result is shown as the average pace, index 1 as the low pace and index 2
        // as the high pace.
        int[] pace2 = Utils.getAverageAndMaxValue(pace.toString());
        mLowpace.setText(SportUtils.paceFormat2(pace2[1]));
        mHighpace.setText(SportUtils.paceFormat2(pace2[2]));
        mPace.setText(SportUtils.paceFormat2(pace2[0]));
        // Duration must be an integer string; anything else throws NumberFormatException.
        mSeconds = Integer.valueOf(sportVo.getDuration());

        if (SPORT_UI==0)
        {
            // GPS mode uses one point list from SportVo; drawing and the moving marker both need
            // at least two points.
            List<LatLng> gaoGeGPSList =  Utils.getPreViewGPSList(getBaseContext(),sportVo.getGps());
            mLatLngLists = gaoGeGPSList;
            if (mLatLngLists != null && mLatLngLists.size() > 1) {

                addLocpath();

                mLatLngLists_move.addAll(mLatLngLists);
                moveMarker();
            }
        }else {
            if (KEY_ID == 1) {
                rlMap.setVisibility(View.GONE);
            } else {

                // Each record gets its own polyline and markers, while all its points are appended
                // to mLatLngLists_move so the animation spans the whole workout.
                for (SportDetailsInfo info : detailsInfos) {
                    List<LatLng> gaoGeGPSList = Utils.getGaoGeGPSList(info.getGps_jh());
                    mLatLngLists = gaoGeGPSList;
                    LogUtil.d(info.getGps_jh());
                    if (mLatLngLists != null && mLatLngLists.size() > 1) {
                        addLocpath();
                    }
                    mLatLngLists_move.addAll(mLatLngLists);
                }

                // This tests the last record's list, so the animation starts only when that record
                // has at least two points.
                if (mLatLngLists != null && mLatLngLists.size() > 1) {
                    moveMarker();

                }

            }
        }
        // Runs in every branch, including when the map is hidden.
        setText();
    }

    /**
     * pathOptimize runs first because it may replace mLatLngLists. The bounds span every point of
     * the track, with 100 px padding, and this animation follows the zoom-18 one issued
     * inside pathOptimize.
     */
    private void addLocpath() {
        pathOptimize();
        LatLng longLat = mLatLngLists.get(0);// first location
        LatLng longLatend = mLatLngLists.get(mLatLngLists.size() - 1);// end location
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : mLatLngLists) boundsBuilder.include(point);
        LatLngBounds bounds = boundsBuilder.build();
        /**
         * 默认显示整根轨迹
         */
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

    }

    private Marker marker = null;
    /**
     * calShortestDistancePoint returns the index of the track point nearest the first point
     * together with that point; the list is rewritten from that index to start exactly at the
     * first point, and the subList from there is animated.
     */
    private void moveMarker() {

        LatLng longLat = mLatLngLists_move.get(0);
        //移动轨迹上的点的过程
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mAMap);
        // Uses the same heart4 icon as the rotated start marker from setStartEndPoint.
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.heart4));
        //根据起点坐标 计算移动轨迹
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mLatLngLists_move, longLat);
        mLatLngLists_move.set(pair.first, longLat); //将轨迹处理为从起点开始

        //设置滑动的轨迹坐标点
        smoothMarker.setPoints(mLatLngLists_move.subList(pair.first, mLatLngLists_move.size()));
        //设置滑动的总时间
        smoothMarker.setTotalDuration(DISTANCE_TO_MARKER);
        //开始滑动
        smoothMarker.startSmoothMove();

    }

    private void setText() {
        mTime.setText(SportUtils.timeConsuming(mSeconds));
        // The returned value is not used; the distance text comes from mSportDistance.
        MapUtil.calDistance(mLatLngLists);
        mRunDistance.setText(getMile(mSportDistance));
        BigDecimal cal_big = new BigDecimal(mCal);
        double cal = cal_big.doubleValue();
        // Pattern "00000" rounds to a whole number with leading zeros and Integer.valueOf drops
        // them, e.g. 123.6 gives "00124" and then 124 followed by the kcal unit string.
        DecimalFormat decimalFormat = new DecimalFormat("00000");
        mKcal.setText(Integer.valueOf(decimalFormat.format(cal))+getResources().getString(R.string.text_kcal_one));
    }

    /**
     * Builds three spans in one colour: the sport title on its own line at 0.4 size, the distance
     * with two decimals at full size (3.256 gives "3.26"), and "KM" at 0.3 size.
     */
    private SpannableStringBuilder getMile(Double dist) {
        return SpannableStringUtil.create()
                .setText(KEY_TITLE + "\n").setTextColor(mContext.getResources().getColor(R.color.colorTitle)).setRelativeSize(0.4f)
                .setText(new DecimalFormat("0.00").format(dist)).setTextColor(mContext.getResources().getColor(R.color.colorTitle)).setRelativeSize(1.0f)
                .setText("KM").setTextColor(mContext.getResources().getColor(R.color.colorTitle)).setRelativeSize(0.3f).build();

    }


    /**
     * 优化路线 以及添加
     */
    public void pathOptimize() {
        // The start point is taken before smoothing, so the zoom-18 camera targets the raw first
        // point.
        LatLng longLat = mLatLngLists.get(0);// first location
        // Only GPS mode smooths the path, using the intensity 4 set in setUpMap; the SPORT_UI 1
        // lists are drawn as given.
        if (SPORT_UI==0) mLatLngLists = mpathSmoothTool.pathOptimize(mLatLngLists);//gps界面需要优化路径
        initPolyline();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(longLat.latitude, longLat.longitude), 18));

        mAMap.addPolyline(mPolylineOptions);
        if (mLatLngLists != null && mLatLngLists.size() > 0) {
            setStartEndPoint();

        }
    }


    /*起点和终点marker*/
    private void setStartEndPoint() {
        // Adds up to three markers: heart4 centred and rotated 90 degrees at the start, kept in
        // marker; a sporttime icon at the start; and a sleep2 icon at the end only when there are
        // at least two points.
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng longLat = mLatLngLists.get(0);// first location
        markerOptions.rotateAngle(90).position(longLat).title("起点").snippet(" ")
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.heart4)))
                .anchor(0.5f, 0.5f);
        marker = mAMap.addMarker(markerOptions);
        mAMap.addMarker(new MarkerOptions()
                .position(mLatLngLists.get(0))
                .title("起点")
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.sporttime))));
        if (mLatLngLists.size() > 1) {
            mAMap.addMarker(new MarkerOptions()
                    .position(mLatLngLists.get(mLatLngLists.size() - 1))
                    .title("终点")
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.mipmap.sleep2))));
        }
    }

    /**
     * A new PolylineOptions per call keeps each record's line limited to its own points; width is
     * 20 with gradient enabled, using colorAccent.
     */
    private void initPolyline() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getResources().getColor(
                R.color.colorAccent));
        mPolylineOptions.width(20);
        mPolylineOptions.useGradient(true);

        mPolylineOptions.addAll(mLatLngLists);

    }

    /*保持屏幕亮 不要黑屏*/
    private void keepScreenOn() {
        // The flag is set on sportContent while the map view exists.
        if (mapView != null) {
            sportContent.setKeepScreenOn(true);
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Reuses mAMap if already set; the smoothing tool is recreated each call with intensity 4,
        // and the location button is enabled while zoom controls and compass are hidden.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setCompassEnabled(false);
    }


    /**
     * Clears the keep-screen-on flag set by keepScreenOn.
     */
    private void unBindService() {

        if (mapView != null) {
            sportContent.setKeepScreenOn(false);
        }


    }




    /**
     * Renders the number as white 8sp text on the km_bg drawable at the size in mKmTextParams,
     * turns the view into a BitmapDescriptor and caches it, so a repeated number reuses its icon.
     */
    private BitmapDescriptor getGaodeBitmapDes(int position) {
        BitmapDescriptor cachBitmap = mGaodeLruCache.get(position);
        if (cachBitmap != null) {
            return cachBitmap;
        }
        TextView textView = new TextView(mContext);
        textView.setText(String.valueOf(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        textView.setBackgroundResource(R.drawable.km_bg);
        textView.setLayoutParams(mKmTextParams);
        BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(textView);
        mGaodeLruCache.put(position, fromView);
        return fromView;
    }

    /**
     * Sets the 18dp label size before any icon is built, then adds a fading-in marker numbered
     * from 1 at each point returned by Utils.getKmLatLngList, keeping every marker in
     * mGaodeAddMarkers.
     */
    private void showKMView() {
        if (mLatLngLists.size() < 0) return;
        if (mKmTextParams == null) {
            mKmTextParams = new ViewGroup.LayoutParams(Utils.dp2px(mContext, 18), Utils.dp2px(mContext, 18));
        }
        mKMLatLngList = Utils.getKmLatLngList(mLatLngLists);
        if (mKMLatLngList.size() > 0 && mSportDistance>0) {
            for (int i = 0; i < mKMLatLngList.size(); i++) {
                LatLng latLng = mKMLatLngList.get(i);
                MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(getGaodeBitmapDes(i + 1))
                        .position(latLng);
                Marker marker = mapView.getMap().addMarker(markerOptions);
                marker.setAnimation(new AlphaAnimation(0.0f, 1.0f));
                marker.startAnimation();
                mGaodeAddMarkers.add(marker);
            }
        }


    }


}

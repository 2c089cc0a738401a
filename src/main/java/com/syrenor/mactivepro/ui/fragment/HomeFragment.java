/*
 * Drives the home screen: a step-progress dial with distance and duration, weather, a grid of
 * health-data cards, a row of feature shortcuts, an optional image carousel and an optional feed
 * ad. HomePresenter pushes data back through the IHomeView callbacks (updateData, setSteps,
 * setDistance, setDuration, setTemp, setIcon and others), while taps open activities, most of them
 * gated on ProtocolUtil reporting a connected device. initDatas registers with EventBus and builds
 * the views, and onDestroy unregisters. Carousel entries travel through SPUtils under
 * KEY_MALL_BANNER: the network callback writes them and bannerControl reads them back. The tag on
 * rvTop records whether the shortcut row already includes the AI draw entry, which decides whether
 * initHomeTopAdapter may rebuild it.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.entity.HomeTopItemEntity;
import com.syrenor.mactivepro.entity.UpdateBean;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.AdType;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFeedAdImp;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespBannerData;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.view.activity.home.BoardActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.TempActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.BloodPressureActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.cal.CalorieActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.heart.HeartActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ox.BloodOxygenActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepNewActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.step.StepActivity;
import com.syrenor.mactivepro.mcwear.view.circleprogress.CircleProgress;
import com.syrenor.mactivepro.mvp.model.H5BannerModel;
import com.syrenor.mactivepro.mvp.presenter.HomePresenter;
import com.syrenor.mactivepro.mvp.view.IHomeView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.sport.utils.ToastUtils;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.activity.AIDrawActivity;
import com.syrenor.mactivepro.ui.activity.FastTimeActivity;
import com.syrenor.mactivepro.ui.activity.HealthReportActivity;
import com.syrenor.mactivepro.ui.activity.LightFastingActivity;
import com.syrenor.mactivepro.ui.activity.MedalDetailActivity;
import com.syrenor.mactivepro.ui.activity.MusicSleepAidActivity;
import com.syrenor.mactivepro.ui.activity.MyFamilyActivity;
import com.syrenor.mactivepro.ui.activity.WebViewActivity;
import com.syrenor.mactivepro.ui.adapter.HomeAdapter;
import com.syrenor.mactivepro.ui.adapter.HomeTopAdapter;
import com.syrenor.mactivepro.ui.view.GlideImageLoader;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.download.PxUtils;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.AIDrawDisplayEvent;
import com.syrenor.mactivepro.util.eventbus.WeatherEvent;
import com.syrenor.mactivepro.util.eventbus.WeatherPermissionMessage;
import com.syrenor.mactivepro.widget.CustomDialog;
import com.syrenor.mactivepro.widget.CustomItemsLayoutManager;
import com.syrenor.mactivepro.widget.popupwindow.SkinPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP fragment: the presenter created in createPresenter calls back into this view, and
 * SmartRefreshLayout pull-to-refresh arrives through onRefresh.
 */
public class HomeFragment extends MvpBaseFragment<IHomeView, HomePresenter> implements IHomeView, OnRefreshListener {
    private static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Milliseconds between carousel pages, passed to setDelayTime in initBannerControl.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * The annotated view fields below are injected by ButterKnife from the layout returned by
     * getLayoutResID.
     */
    @BindView(R.id.dial_progress_bar)
    CircleProgress mDialProgress;
    @BindView(R.id.tv_steptime)
    TextView tvDuration;
    @BindView(R.id.tv_weather_image)
    ImageView tvWeatherImg;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.tv_board)
    TextView mBoard;
    @BindView(R.id.tv_weather_txt)
    TextView tvWeatherTxt;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * 广告展示
     */
    @BindView(R.id.express_ad_container)
    FrameLayout container;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_right_sub_img)
    ImageView ivRightSubImg;
    @BindView(R.id.rl_home_heard_top)
    RelativeLayout rlHomeHeardTop;

    /**
     * This same list instance is handed to HomeAdapter and read by the card click handler, so
     * updateData refills it in place instead of replacing it.
     */
    private List<HomeDataBean> homeDataBeans;
    private HomeAdapter adapter;
    private HomeTopAdapter homeTopAdapter;
    /**
     * Medal popup, created on the first showPopWindow call and reused afterwards; contentView
     * holds its inflated layout.
     */
    private PopupWindow window;
    private View contentView;

    /**
     * Set by setFamilyDataIndex; decides whether the family shortcut opens MyFamilyActivity or
     * asks the presenter to create a family.
     */
    private boolean isCreateFamily;
    /**
     * Assigned only in initNativeExpressAD, so it stays null when ads are off or not agreed to;
     * the lifecycle methods check for null before forwarding.
     */
    private UNADFeedAdImp unadFeedAdImp;
    /**
     * Carousel entries parsed in bannerControl; the carousel click handler indexes it by page
     * position and ignores clicks while it is null.
     */
    private List<RespBannerData> dataList;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void initDatas() {
        // EventBus registration here is paired with unregistering in onDestroy, and initView must
        // run before any presenter callback touches the adapters it creates.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        initView();
        if(ChannelBuildConstant.advertSplashDisplay) {
            // The feed ad loads only when the channel enables it and KEY_AGREENMENT is stored as
            // true; the default is false.
            if(RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT",false))
            initNativeExpressAD();
        }
    }
    /**
     * 加载并展示信息流广告
     */
    private void initNativeExpressAD() {
        // adWidth stays 0 on the overseas branch; the other branch uses the screen width converted
        // by PxUtils.pxToDp minus 20, so a conversion result of 360 gives 340.
        int adWidth = 0;
        if(ChannelBuildConstant.overseas){
            // ARouter resolves the ad service by path and the result is cast to UNADFeedAdImp; the
            // two branches differ only in the path.
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashGoogleService/advertFeedAd").navigation();
        }else {
            unadFeedAdImp = (UNADFeedAdImp) ARouter.getInstance().build("/splashService/advertFeedAd").navigation();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            adWidth = PxUtils.pxToDp(getContext(), width) - 20;
        }
        // The two callbacks report to the presenter as uploadADInfo(2, 2) and uploadADInfo(2, 1)
        // respectively.
        unadFeedAdImp.showUNADFeedAd(AdType.AD_HOME, getActivity(), container, adWidth,
                DataParam -> {
                    mPresenter.uploadADInfo(2, 2);
                }, DataParam -> {
                    mPresenter.uploadADInfo(2, 1);
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs between onStart and onStop, so the carousel pages only while the fragment
        // is started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * 升级
     */
    public void showCustomDialog(UpdateBean updateBean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setPositiveButton(updateBean, (dialogInterface, i) -> {
            Uri uri = Uri.parse(updateBean.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            //强制升级
            if (updateBean.updateFlag == 2) {
                dialogInterface.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(updateBean.updateFlag == 2 ? false : true);
        dialog.setCanceledOnTouchOutside(updateBean.updateFlag == 2 ? false : true);
        // A new dialog comes from the builder on each call, so this check only passes through to
        // show.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initView() {
        // The theme icon appears only when the channel enables it; tapping it opens the skin
        // popup.
        ivRightSubImg.setVisibility(ChannelBuildConstant.mineThemeDisplay ? View.VISIBLE : View.GONE);
        ivRightSubImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkinWindow();
            }
        });
        initBannerControl();
        // On the huaweiMarket channel the AI draw shortcut appears only once KEY_FIRST_CONNECTED
        // is stored true; on every other channel it is always included.
        if (ChannelBuildConstant.huaweiMarket) {
            initHomeTopAdapter(SPUtils.getInstance().getBoolean("KEY_FIRST_CONNECTED"));
        } else {
            initHomeTopAdapter(true);
        }
        // The result of the exposure report is only logged.
        SMGameClient.getInstance().exposureReport(result -> NJJLog.i(TAG, "exposureReport:" + result));
        tvWeatherImg.setOnClickListener(view -> {
            // Tapping the weather icon posts a WeatherPermissionMessage only when
            // autoLocationPermission is off; otherwise the tap does nothing.
            if (!ChannelBuildConstant.autoLocationPermission) {
                //广播权限提示
                EventBus.getDefault().post(new WeatherPermissionMessage());
            }
        });
        //查看信息面板
        mBoard.setOnClickListener(view -> {
            // The board requires a connected device; otherwise a long no-device toast is shown and
            // nothing opens.
            if (!ProtocolUtil.getInstance().isConnected()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.str_nodevice), Toast.LENGTH_LONG).show();
                return;
            }
            toTargetActivity(BoardActivity.class);
        });
        homeDataBeans = new ArrayList<>();
        // Cards are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeAdapter(getContext(), homeDataBeans);
        recyclerView.setAdapter(adapter);
        adapter.setHomeClickListener(new HomeAdapter.HomeClickListener() {
            @Override
            public void onItemClickListener(int position) {
                HomeDataBean bean = homeDataBeans.get(position);
                // Type 7, the sport record, is the only card that opens without a connected
                // device; every other type stops here with the no-device toast.
                if (!ProtocolUtil.getInstance().isConnected() && bean.getType() != 7) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_nodevice), Toast.LENGTH_LONG).show();
                    return;
                }
                // Card types 0 to 7 each map to one activity; any other type falls through and
                // does nothing.
                switch (bean.getType()) {
                    case 0:
                        toTargetActivity(CalorieActivity.class);
                        break;
                    case 1:
                        toTargetActivity(TempActivity.class);
                        break;
                    case 2:
                        toTargetActivity(BloodOxygenActivity.class);
                        break;
                    case 3:
                        toTargetActivity(EcgActivity.class);
                        break;
                    case 4:
                        toTargetActivity(BloodPressureActivity.class);
                        break;
                    case 5:
                        toTargetActivity(HeartActivity.class);
                        break;
                    case 6:
                        toTargetActivity(SleepNewActivity.class);
                        break;
                    case 7:
                        toTargetActivity(SportRecordActivity.class);
                        break;
                }
            }
        });
        // Tapping the header opens the step detail screen.
        rlHomeHeardTop.setOnClickListener(v -> toTargetActivity(StepActivity.class));
        // The dial maximum starts at the stored step target, 10000 when none is saved; setSteps
        // can raise it later.
        int target_step_num_data = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        mDialProgress.setMaxValue(target_step_num_data);
    }

    private void initBannerControl() {
        // The carousel is hidden unless advertMallDisplay is on and KEY_MALL_CONTROL equals 1. The
        // default is 1, so a missing key still shows it. When hidden, no listener is attached and
        // nothing is fetched.
        if (!ChannelBuildConstant.advertMallDisplay || SPUtils.getInstance().getInt("KEY_MALL_CONTROL", 1) != 1) {
            banner.setVisibility(View.GONE);
            return;
        }
        //初始化Banner
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setDelayTime(DELAY_TIME);
        //点击跳转
        banner.setOnBannerListener(position -> {
            if (dataList == null) {
                return;
            }
            WebViewActivity.open(getContext(), dataList.get(position).destinationUrl);
        });
        // On success the result is serialized to JSON and cached before bannerControl reads it
        // back. On error bannerControl still runs and shows whatever an earlier run cached. Both
        // paths first check that the fragment still has a context and a view, because the reply
        // can arrive after the view is gone.
        H5BannerModel.getInstance().getBanner(null, H5BannerModel.BannerType.HOME, result -> {
            String json = new Gson().toJson(result);
            SPUtils.getInstance().putString("KEY_MALL_BANNER", json);
            if (getContext() != null && getView() != null) {
                bannerControl();
            }
        }, error -> {
            error.printStackTrace();
            if (getContext() != null && getView() != null) {
                bannerControl();
            }
        });
    }

    /**
     * 有banner数据时加载banner，否则隐藏banner
     */
    private void bannerControl() {
        // Gson returns null for a missing or empty string, so an empty cache hides the carousel
        // the same way an empty list does.
        String bannerStr = SPUtils.getInstance().getString("KEY_MALL_BANNER");
        Type type = new TypeToken<List<RespBannerData>>() {
        }.getType();
        dataList = new Gson().fromJson(bannerStr, type);
        //没有banner数据时隐藏banner
        if (dataList == null || dataList.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Image URLs keep the order of dataList, so the page position passed to the click handler
        // points at the matching entry.
        List<String> list = dataList.stream().map(RespBannerData::getImageUrl).collect(Collectors.toList());
        banner.setImages(list).start();
    }

    /**
     * A true tag means the row was already built with the AI draw entry, and every later call
     * returns at once. A false tag or no tag allows a rebuild: a row first built without AI draw
     * is rebuilt with it when AIDrawDisplayEvent calls here with true.
     */
    private void initHomeTopAdapter(boolean aiDrawDisplay) {
        Object tagBean = rvTop.getTag();
        boolean isTwoRow = false;
        if (tagBean != null) {
            isTwoRow = (Boolean) rvTop.getTag();
        }
        if (isTwoRow) {
            return;
        }
        // Order is light fasting (5), AI draw (3) if enabled, music sleep aid (0), somatosensory
        // game (4), family health (1) if healthDisplay, and health report (2). The click handler
        // dispatches on these type ids, not on positions, so the row holds four to six items.
        ArrayList<HomeTopItemEntity> dataList = new ArrayList<HomeTopItemEntity>() {
            {
                add(new HomeTopItemEntity(5, getString(R.string.str_light_fasting), R.mipmap.ic_light_fasting));
                if (aiDrawDisplay)
                    add(new HomeTopItemEntity(3, getString(R.string.str_ai_draw), R.mipmap.ic_ai_draw));
                add(new HomeTopItemEntity(0, getString(R.string.str_music_sleep_aid), R.mipmap.ic_music_sleep_aid));
                add(new HomeTopItemEntity(4, getString(R.string.str_somatosensory_game), com.syrenor.mactivepro.R.mipmap.ic_home_somatosensory_game));
                if (ChannelBuildConstant.healthDisplay)
                    add(new HomeTopItemEntity(1, getString(R.string.str_family_health), R.mipmap.ic_family_health));
                add(new HomeTopItemEntity(2, getString(R.string.str_health_report), R.mipmap.ic_health_report));
            }
        };
        // With AI draw, the layout manager gets 4 and a 7 dp spacing converted by Utils.dp2px;
        // without it, spacing 0. The tag is set to match.
        if (aiDrawDisplay) {
            rvTop.setLayoutManager(new CustomItemsLayoutManager(getContext(), 4, Utils.dp2px(getContext(), 7.f)));
            rvTop.setTag(true);
        } else {
            rvTop.setLayoutManager(new CustomItemsLayoutManager(getContext(), 4, 0));
            rvTop.setTag(false);
        }
        homeTopAdapter = new HomeTopAdapter(dataList);
        rvTop.setAdapter(homeTopAdapter);
        homeTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entry is looked up from the adapter's own data, so positions stay correct
            // whichever optional items were added.
            HomeTopItemEntity entity = homeTopAdapter.getData().get(position);
            if (entity.getType() == 0) {//音乐助眠
                MusicSleepAidActivity.open(getContext());
            } else if (entity.getType() == 1) {
                // Family health needs a logged-in user; a negative login type gets the
                // not-supported toast instead.
                if (BaseData.getUser() == null) {
                    return;
                }
                if (BaseData.getUser().getLoginType() < 0) {
                    ToastUtil.showToast(R.string.family_not_sup, Toast.LENGTH_LONG);
                    return;
                }
                if (isCreateFamily) {//存在家庭跳转
                    toTargetActivity(MyFamilyActivity.class);
                } else {//创建家庭
                    mPresenter.createFamily();
                }
            } else if (entity.getType() == 2) {
                toTargetActivity(HealthReportActivity.class);
            } else if (entity.getType() == 3) {
                // AI draw requires, in order, a user, a non-negative login type, a connected
                // device and isNJYWatch; each failed check shows its own toast, except a missing
                // user, which returns silently.
                if (BaseData.getUser() == null) {
                    return;
                }
                if (BaseData.getUser().getLoginType() < 0) {
                    ToastUtil.showToast(getContext(), getString(R.string.str_tourist_login_tip), Toast.LENGTH_SHORT);
                    return;
                }
                if (!ProtocolUtil.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_nodevice), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!ProtocolUtil.getInstance().isNJYWatch()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_watch_not_support), Toast.LENGTH_LONG).show();
                    return;
                }
                AIDrawActivity.open(getContext());
            } else if (entity.getType() == 4) {
                if (!ProtocolUtil.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_nodevice), Toast.LENGTH_LONG).show();
                    return;
                }
                // The game needs a connected device whose cached DeviceAdapterBean has appGame
                // equal to 1; the presenter call then casts the host to MainActivity, so this
                // fragment must be hosted there.
                DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
                if (deviceAdapterBean == null || deviceAdapterBean.getAppGame() != 1) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.str_watch_not_support), Toast.LENGTH_LONG).show();
                    return;
                }
                mPresenter.toSMGame((MainActivity) getActivity());
            } else if (entity.getType() == 5) {
                // The presenter fetches the light-fasting state. A bean with a start time opens
                // FastTimeActivity with the bean under "fastBean"; a null bean or a missing start
                // time opens LightFastingActivity; a failure toasts the server message.
                mPresenter.getLightFast(new OnResponseCallBack<FastBean>() {

                    @Override
                    public void onSucceed(FastBean bean) {
                        if (bean != null && bean.getStartTime() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("fastBean", bean);
                            toTargetActivity(FastTimeActivity.class, bundle);
                        } else {
                            toTargetActivity(LightFastingActivity.class);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showToast(message);
                    }
                });
            }
        });
    }

    @Override
    public void updateData(List<HomeDataBean> homeDataBeans) {
        // The list is refilled in place so HomeAdapter, which holds the same list, sees the new
        // cards on notifyDataSetChanged.
        this.homeDataBeans.clear();
        this.homeDataBeans.addAll(homeDataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setSteps(String data) {
        // Posting to the dial runs the update on the UI thread. When steps exceed the target, the
        // maximum is raised to the step count so the ring reads full: with target 10000, "12500"
        // sets max 12500 and value 12500, while "8000" sets max 10000 and value 8000. Null or
        // empty input leaves the dial unchanged.
        mDialProgress.post(() -> {
            int target_step_num_data = SPUtils.getInstance().getInt("target_step_num_data", 10000);
            if (data == null || mDialProgress == null || data.length() <= 0) {
                return;
            }
            if (Integer.valueOf(data) > target_step_num_data) {
                mDialProgress.setMaxValue(Float.parseFloat(data));
            } else {
                mDialProgress.setMaxValue(target_step_num_data);
            }
            mDialProgress.setValue(Float.parseFloat(data));
        });
    }

    @Override
    public void setDistance(String distance) {
        // Null or the literal text "null" is treated as 0. The metric value is truncated, not
        // rounded, to two decimals, so "3.456" shows 3.45 km. The mile value is computed by
        // SportUtils.distanctMi from the raw string, not from the truncated figure.
        if (distance == null || (distance != null && distance.equals("null"))) {
            distance = "0";
        }
        BigDecimal bigDecimal_dis = new BigDecimal(distance);
        bigDecimal_dis = bigDecimal_dis.setScale(2, BigDecimal.ROUND_DOWN);
        double dsv = bigDecimal_dis.doubleValue();
        if (SportComUtils.isTheMetricSystem())
            setText(tvDistance, getString(R.string.title_distance) + "    " + dsv + " km");
        else {
            double distanceMi = SportUtils.distanctMi(distance);
            setText(tvDistance, getString(R.string.title_distance) + "    " + distanceMi + " mi");
        }
    }

    @Override
    public void setDuration(String _duration) {
        // The value is rounded half-up to a whole number, so "89.5" becomes 90. For isWatchForH,
        // isHuiDingWatch and isTJDWatch it is then divided by 60 with integer division, so 130
        // shows as 2 min.
        if (_duration == null || (_duration != null && _duration.equals("null"))) {
            _duration = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(_duration);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        int duration = bigDecimal.intValue();
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isTJDWatch()) {
            duration = duration / 60;
        }
        setText(tvDuration, getString(R.string.str_duration) + "    " + (duration) + " min");
    }

    @Override
    public void setTemp(String txt) {
        setText(tvWeatherTxt, txt);
    }

    @Override
    public void setIcon(int res) {
        setImageViewResource(tvWeatherImg, res);
    }

    @Override
    public void setFamilyDataIndex(List<String> data, int pointSize) {
        // The family shortcut gets its point flag when pointSize is positive. isCreateFamily is
        // true only when data has at least one entry, which later routes the shortcut to
        // MyFamilyActivity.
        homeTopAdapter.getData().stream().filter(item -> item.getType() == 1).forEach(item -> item.setPoint(pointSize > 0 ? true : false));
        homeTopAdapter.notifyDataSetChanged();
        if (data.size() > 0) {
            isCreateFamily = true;
        } else {
            isCreateFamily = false;
        }
    }

    @Override
    public void createFamilySucces() {
        toTargetActivity(MyFamilyActivity.class);
    }

    @Override
    public void setTargetStepNum(String step) {

    }

    @Override
    public void syncMedalData(List<SyncMedalBean> data) {
        // Only the first medal in the list is shown.
        if (data != null && data.size() > 0) {
            showPopWindow(data.get(0));
        }
    }

    /**
     * The activity window is dimmed to 0.5 while the skin popup is open and restored to 1 when it
     * is dismissed.
     */
    public void showSkinWindow() {
        SkinPopWindow window = new SkinPopWindow(getContext());
        window.showAsDropDown(findViewById(R.id.rl_title), Gravity.CENTER, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
    }

    private void showPopWindow(SyncMedalBean syncMedalBean) {
        // The time is taken on each call and passed to the detail screen as the "time" extra.
        String todayDateTime = DateUtil.getTodayDateTime();
        // The popup is created only on the first call. Its name, image and detail extras are bound
        // to the given medal on every call.
        if (window == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mine_medal, null, false);
            // The popup is 256 by 330 dp, converted through AutoSizeUtils, and focusable; the
            // transparent background together with outside touch lets taps outside close it, and
            // closing restores the window alpha.
            window = new PopupWindow(contentView, AutoSizeUtils.dp2px(getApp(), 256f), AutoSizeUtils.dp2px(getApp(), 330f), true);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setOutsideTouchable(true);
            window.setTouchable(true);
        }

        TextView tv_medal_name = contentView.findViewById(R.id.tv_medal_name);
        TextView tv_medal_detail = contentView.findViewById(R.id.tv_medal_detail);
        // The click listener is replaced on every call, so the extras always describe the medal
        // passed in this time.
        tv_medal_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MedalDetailActivity.class);
                intent.putExtra("time", todayDateTime);
                intent.putExtra("medalInterpret", syncMedalBean.getMedalInterpret());
                intent.putExtra("medalName", syncMedalBean.getMedalName());
                intent.putExtra("medalInterpretUS", syncMedalBean.getMedalInterpretUS());
                intent.putExtra("medalNameUS", syncMedalBean.getMedalNameUS());
                intent.putExtra("reachedImg", syncMedalBean.getReachedImg());
                startActivity(intent);
            }
        });
        ImageView iv_medal = contentView.findViewById(R.id.iv_medal);
        // When Utils.getLanguageht() returns 1, the name view shows getMedalInterpret; otherwise
        // it shows getMedalInterpretUS.
        tv_medal_name.setText(Utils.getLanguageht() == 1 ? syncMedalBean.getMedalInterpret() : syncMedalBean.getMedalInterpretUS());
        Picasso.with(getContext()).load(syncMedalBean.getReachedImg()).fit().placeholder(R.drawable.dial_default).into(iv_medal);
        // The popup is centred over the card grid, and the window is dimmed until it is dismissed.
        window.showAtLocation((View) findViewById(R.id.recycleView), Gravity.CENTER, 0, 0);

        backgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull posts the permission prompt when autoLocationPermission is off, then asks for
        // weather and user data; the spinner stops when the presenter calls refreshFinish.
        if (!ChannelBuildConstant.autoLocationPermission) {
            //广播权限提示
            EventBus.getDefault().post(new WeatherPermissionMessage());
        }
        mPresenter.weather();
        mPresenter.userRefresh();
    }

    @Override
    public void showTips(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        showToastShort(txt);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("刷新数据onResume");
        if (unadFeedAdImp != null) {
            unadFeedAdImp.onResume();
        }
        // Resuming re-fetches user data only for isWatchForH, isHuiDingWatch or isNJYWatch
        // devices, and only when auto_refresh is stored as true.
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch()) {
            if (SPUtils.getInstance().getBoolean("auto_refresh", false)) {
                mPresenter.userRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (unadFeedAdImp != null) {
            unadFeedAdImp.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The ad is released before the view hierarchy that holds its container is torn down.
        if (unadFeedAdImp != null) {
            unadFeedAdImp.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * 初始化本地数据
     */
    public void initLocalData() {
        // Any exception from the presenter's init is logged by message and not rethrown, so
        // callers carry on.
        try {
            mPresenter.init();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    private SpannableStringBuilder getVersion(String vTitle, String versionTxt) {
        return SpannableStringUtil.create()
                .setText(vTitle).setTextColor(getActivity().getColor(R.color.colorTitle)).setRelativeSize(1.f)
                .setText(versionTxt).setTextColor(getActivity().getColor(R.color.color99999)).setRelativeSize(0.55f)
                .build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent weatherEvent) {
        // Runs on the main thread; a weather change only makes the presenter refresh the weather
        // views.
        if (mPresenter != null) {
            mPresenter.updateWeather();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(AIDrawDisplayEvent aiDrawDisplayEvent) {
        // Rebuilds the shortcut row with the AI draw entry, unless the rvTop tag shows it is
        // already there.
        initHomeTopAdapter(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initDatas.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows where the watch was last located and lets the user make it play a sound. The location is
 * read as JSON from device storage and handed to a map fragment, one of two chosen by a channel
 * build flag. A connection callback registered in onCreate and removed in onDestroy keeps the
 * sound button's clickability and icon in step with the link state. The command sent on tap
 * depends on which watch family is connected.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.ui.fragment.FindWatchGaoDeFragment;
import com.syrenor.mactivepro.ui.fragment.FindWatchGoogleFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

public class FindWatchActivity extends BaseActivity {

    @BindView(R.id.tv_last_location_info)
    TextView tv_last_location_info;
    @BindView(R.id.ll_play_sound)
    View ll_play_sound;
    @BindView(R.id.iv_find_play)
    ImageView iv_find_play;

    /**
     * Default instance so the map and label still get built when nothing has been stored.
     */
    private MLocationInfo mLocationInfo = new MLocationInfo();

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_watch;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    /**
     * Creates a fresh provider on each call.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which passes the loaded coordinates to the fragment.
        initAssembly();
        initView();
    }

    private void initAssembly() {
        String result = DeviceSPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        // Gson returns null for a null or empty string, and the default location is kept in that
        // case.
        MLocationInfo mLocation = new Gson().fromJson(result, MLocationInfo.class);
        if (mLocation != null) {
            mLocationInfo = mLocation;
        }
        // Registered under an empty key; onDestroy removes it with the same key and instance.
        CallBackManager.getInstance().registerConnectStatuesCallBack("", mConnectCallBack);
    }

    private void initView() {
        // A fragment restored after recreation is already in the container, so a new one is added
        // only when it is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    ChannelBuildConstant.gaodeOrGoogle
                            ? FindWatchGaoDeFragment.newInstance(mLocationInfo.getLatitude(), mLocationInfo.getLongitude())
                            : FindWatchGoogleFragment.newInstance(mLocationInfo.getLatitude(), mLocationInfo.getLongitude())
            )
                    .commit();
        }
        // INVISIBLE keeps the label's space in the layout when no address is known.
        tv_last_location_info.setVisibility(TextUtils.isEmpty(mLocationInfo.address) ? View.INVISIBLE : View.VISIBLE);
        tv_last_location_info.setText(String.format(getString(R.string.str_last_location_info), mLocationInfo.address));
        boolean isConnected = ProtocolUtil.getInstance().isConnected();
        // Reflects the link at opening; mConnectCallBack updates it afterwards.
        ll_play_sound.setClickable(isConnected);
        iv_find_play.setImageResource(isConnected ? R.mipmap.ic_find_play : R.mipmap.ic_find_play_dis);
    }

    @OnClick({R.id.iv_back_find_watch, R.id.ll_play_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play_sound:
                // Checked again at tap time, so a lost link shows a toast and no command is sent.
                if (!ProtocolUtil.getInstance().isConnected()) {
                    ToastUtil.show(context, R.string.str_nodevice);
                    return;
                }
                findMeFunc();
                break;
            case R.id.iv_back_find_watch:
                finish();
                break;
        }
    }

    /**
     * Picks the command path by watch family, tested in this order; the first match wins and the
     * generic protocol covers the rest.
     */
    public void findMeFunc() {
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().startOrStopFindDevice(true);
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().findDeviceForH();
        } else {
            ProtocolUtil.getInstance().findMe();
        }
    }

    /**
     * The address argument is ignored; each connect or disconnect event updates the button and its
     * icon.
     */
    private ConnectStatuesCallBack.ICallBack mConnectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnected(String address) {
            NJJLog.i(TAG, "onConnected");
            ll_play_sound.setClickable(true);
            iv_find_play.setImageResource(R.mipmap.ic_find_play);
        }

        @Override
        public void onConnecting(String address) {

        }

        @Override
        public void onDisConnected(String address) {
            NJJLog.i(TAG, "onDisConnected");
            ll_play_sound.setClickable(false);
            iv_find_play.setImageResource(R.mipmap.ic_find_play_dis);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initAssembly.
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", mConnectCallBack);
    }

    /**
     * Opens this screen with no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, FindWatchActivity.class));
    }
}

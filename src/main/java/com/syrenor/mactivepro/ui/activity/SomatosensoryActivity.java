/*
 * Runs the detail screen of a motion-controlled game and links the game SDK with the wristband.
 * initDatas reads the SMGameInfo from the launching intent, fills the description, play count and
 * image banner, and asks the presenter for the purchase info. It also registers this activity as
 * the SDK's G-sensor listener plus three wristband callbacks, which onDestroy removes.
 * getSomatosensoryGameBeanSuccess then shows either a start button or price and membership texts.
 * During play, the SDK's openGSensor, closeGSensor and closeGame send status codes to the band,
 * band motion becomes player moves, and a disconnect or band status 1 closes the game page.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.SomatosensoryGameCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.SomatosensoryGame;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.AppUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mvp.presenter.SomatosensoryPresenter;
import com.syrenor.mactivepro.mvp.view.ISomatosensoryView;
import com.syrenor.mactivepro.ui.view.GlideImageLoader;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameSensor;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.youth.banner.Banner;

import java.util.Arrays;

/**
 * 体感游戏主界面
 */
public class SomatosensoryActivity extends MvpBaseActivity<ISomatosensoryView, SomatosensoryPresenter> implements IGameGSensor, ISomatosensoryView {
    public String TAG = "SomatosensoryActivity";
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_game_detail)
    TextView tvGameDetail;
    @BindView(R.id.tv_play_nub)
    TextView tv_play_nub;
    @BindView(R.id.ll_fillet_button)
    ViewGroup llFilletButton;
    @BindView(R.id.fl_game_install)
    FilletButton flGameInstall;
    @BindView(R.id.fb_membership)
    FilletButton fbMembership;
    @BindView(R.id.fl_start_game)
    FilletButton flStartGame;

    private SMGameInfo smGameInfo;
    /**
     * Role that band motion is applied to; it starts at 1 and is replaced by the roleId the SDK
     * passes to openGSensor.
     */
    private int mRoleId = 1;
    /**
     * True from openGSensor until closeGSensor, closeGame or a successful finishGame; while true,
     * repeated openGSensor calls are ignored.
     */
    private boolean isStart = false;
    private final static int PAY_REFRESH = 100;                             // 请求码(购买成功)
    /**
     * Holds the bean only when the game still needs paying; null means free, bought or failed, and
     * makes the buy button do nothing.
     */
    private SomatosensoryGameBean mSomatosensoryGameBean;

    @Override
    public void onStart() {
        // Banner auto-play follows visibility: it starts in onStart and stops in onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    //轮播的停留时间
    private static final int DELAY_TIME = 3000;

    /**
     * 体感游戏状态改变的监听
     */
    private SomatosensoryGameCallback.ICallBack somatosensoryGameCallback = new SomatosensoryGameCallback.ICallBack() {

        /**
         * 接收会手环数据
         * @param somatosensoryGame 数据传输实体
         */
        @Override
        public void onReceiveData(SomatosensoryGame somatosensoryGame) {
            // Only the throw speed and the X and Y move distances come from the band; every other
            // sensor slot is 0.
            SMGameSensor sMGameSensor = new SMGameSensor(0, 0, 0, 0,
                    0, somatosensoryGame.Speed_Throw, 0, somatosensoryGame.X_Move_Distance, somatosensoryGame.Y_Move_Distance);

            // Uses mRoleId, so data arriving before openGSensor is applied to role 1.
            SMGameClient.getInstance().movePlayer(mRoleId, sMGameSensor);

        }

        /**
         * H5游戏静止后，手环退回主页面
         * 当status==1
         */
        @Override
        public void onReceiveStatus(int status) {

            // Other status values are ignored.
            if (status == 1) {
                finishGame();
            }

        }
    };


    /**
     * 手环游戏连接状态发生变化
     */
    private ConnectStatuesCallBack.ICallBack connectStatuesCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnecting(String mac) {

        }

        @Override
        public void onDisConnected(String mac) {
            //断开连接的提示
            ToastUtil.showToast(R.string.bt_disconnected_while_transfer, Toast.LENGTH_LONG);
            finishGame();
        }

        @Override
        public void onConnected(String mac) {

        }
    };


    /**
     * Closes the SDK's game page only when it is the top activity, matched by the simple class
     * name SMGameH5Activity; otherwise nothing changes, including isStart.
     */
    private void finishGame() {
        if (AppUtil.getTopActivity() != null) {
            if (AppUtil.getTopActivity().getClass().getSimpleName().equals("SMGameH5Activity")) {
                AppUtil.getTopActivity().finish();
                isStart = false;
            }
        }
    }

    private BatteryCallBack.ICallBack batteryCallback = new BatteryCallBack.ICallBack() {
        @Override
        public void onSuccess(int battery) {
            // Warns when the reported level is below 26, so 25 warns and 26 does not; the same
            // limit blocks starting a game in onClick.
            if (battery < 26) {

                ToastUtil.showToast(R.string.pleaseconnectcharger, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onFail() {
        }
    };


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_somatosensory;
    }

    @Override
    protected void initDatas() {
        // The member icon is shown only when the build channel matches channel_mactivepro, but its
        // image and click handler are set either way.
        boolean equals = Constants.ChannelName.channel_mactivepro.equals(ChannelBuildConstant.channelAlias);
        topView.setRightVisib(equals);
        topView.setIvRightImage(R.mipmap.ic_member_game);
        topView.setOnRightClickListener(v -> {
            Intent intent = new Intent(SomatosensoryActivity.this, MemberOpenActivity.class);
            intent.putExtra("KEY_STATE",MemberOpenActivity.State.MEMBER_GAME);
            // Uses the same request code as the membership button, so returning from here also
            // reloads the purchase info.
            startActivityForResult(intent, PAY_REFRESH);
        });

        //体感游戏初始化ViewGroup
        llFilletButton.setVisibility(View.GONE);


        Intent intent = getIntent();
        // The game comes from the launching intent's smGameInfo extra and is later passed both to
        // the presenter and to the SDK's startGame.
        smGameInfo = intent.getParcelableExtra("smGameInfo");
        //设置游戏简介上下滑动
        tvGameDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

        // An empty description leaves the text view's existing text in place.
        if (!TextUtils.isEmpty(smGameInfo.getDetails())) {
            tvGameDetail.setText(smGameInfo.getDetails());
        }
        //设置banner
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(2)
                .setIndicatorGravity(7)

                .setDelayTime(DELAY_TIME);
        if (smGameInfo != null && !TextUtils.isEmpty(smGameInfo.getUrls())) {
            // The URL string is comma-separated, so "a.png,b.png" gives two banner pages; an empty
            // string never starts the banner.
            String[] strings = smGameInfo.getUrls().split(",");
            banner.setImages(Arrays.asList(strings)).start();
        }
        tv_play_nub.setText(smGameInfo.getPlayNum() + "");

        mPresenter.getInfo(smGameInfo);

        //设置sdk的G-Sensor监听
        SMGameClient.getInstance().setGameGSensorListener(this);

        //注册体感游戏监听
        CallBackManager.getInstance().registerSomatosensoryGameCallback(somatosensoryGameCallback);
        //注册手环产品连接状态监听
        CallBackManager.getInstance().registerConnectStatuesCallBack("", connectStatuesCallBack);
        //注册手环电量监听
        CallBackManager.getInstance().registerBatteryCallBack(batteryCallback);
    }

    @Override
    protected SomatosensoryPresenter createPresenter() {
        return new SomatosensoryPresenter();
    }

    @Override
    protected void onDestroy() {
        // Each registration made in initDatas is undone here, with the same empty key for the
        // connection callback, so the shared managers stop calling into this finished activity.
        super.onDestroy();
        //注销体感游戏监听
        CallBackManager.getInstance().unregisterSomatosensoryGameCallback(somatosensoryGameCallback);
        //注销手环产品连接状态监听
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", connectStatuesCallBack);
        //注销手环电量监听
        CallBackManager.getInstance().unregisterBatteryCallBack(batteryCallback);
        //注销sdk的G-Sensor监听
        SMGameClient.getInstance().setGameGSensorListener(null);
    }

    @OnClick({R.id.fl_game_install, R.id.fb_membership, R.id.fl_start_game})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_game_install: // 购买活动(购买游戏)
                // The buy button does nothing unless the last presenter answer said the game is
                // unpaid.
                if (mSomatosensoryGameBean == null)
                    return;
                // A negative login type gets a guest tip instead of the pay screen.
                if (BaseData.getUser().getLoginType() < 0) {
                    ToastUtil.showToast(SomatosensoryActivity.this,getString(R.string.str_tourist_login_tip),Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(this, DialPayActivity.class);
                Bundle bundle = new Bundle();
                // DialPayActivity gets the bean and type 2 in a bundle; request code 0x4000 makes
                // onActivityResult reload the info.
                bundle.putSerializable("somatosensoryGameBean", mSomatosensoryGameBean);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0x4000);
                break;
            case R.id.fb_membership: // 会员
                intent = new Intent(this, MemberOpenActivity.class);
                intent.putExtra("KEY_STATE",MemberOpenActivity.State.MEMBER_GAME);
                startActivityForResult(intent, PAY_REFRESH);
                break;
            case R.id.fl_start_game: // 开始游戏
                // Starting needs a connected band with a battery level of at least 26; each failed
                // check shows its own message and returns.
                if (!ProtocolUtil.getInstance().isConnected()) {
                    ToastUtil.showToast(R.string.disconnecting, Toast.LENGTH_LONG);
                    return;
                }
                if (BLESDKLocalData.getInstance().getBatteryLevel() < 26) {
                    ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, Toast.LENGTH_LONG);
                    return;
                }
                // The SDK opens the game and then calls this activity's IGameGSensor methods.
                SMGameClient.getInstance().startGame(smGameInfo, SomatosensoryActivity.this);
                break;
        }
    }

    /**
     * 游戏点击开始按钮触发。SDK主动调用，开发者设置其为开始获取G-Sensor的值。
     *
     * @param roleId 控制角色ID。
     */
    @Override
    public void openGSensor(int roleId) {
        // Only the first call of a session records the role and sends 0x00 to the band.
        if (!isStart) {
            mRoleId = roleId;
            isStart = true;
            ProtocolUtil.getInstance().setMotionGameStatus(0x00);
            LogUtil.e("Sensor== 开启Sensor");
        }
    }

    /**
     * 游戏暂停。SDK主动调用，通知手环暂停体感游戏。
     */
    @Override
    public void closeGSensor(int roleId) {
        isStart = false;
        // Pausing sends 0x02 and clears isStart, so the next openGSensor takes effect again.
        ProtocolUtil.getInstance().setMotionGameStatus(0x02);
        LogUtil.e("Sensor== 关闭Sensor");
    }

    /**
     * 退出本次游戏会话，通常在左上角点击 返回 按钮时触发，通知手环退出体感游戏。
     */
    @Override
    public void closeGame() {
        isStart = false;
        // Exiting sends 0x01; like pausing, it clears isStart.
        ProtocolUtil.getInstance().setMotionGameStatus(0x01);
        LogUtil.e("Sensor== 关闭游戏");
    }


    /**
     * 切换表盘回调（场景：有多套虚拟按键时，切换虚拟按键的样式）
     *
     * @param keyType 虚拟按键类型
     */
    @Override
    public void jsVirtualKeys(int keyType) {
        // Only logs; keyType is not used.
        LogUtil.e("Sensor== 切换表盘");
    }


    @Override
    public void getSomatosensoryGameBeanSuccess(SomatosensoryGameBean somatosensoryGameBean) {
        // Drops an answer that arrives when no activity is available.
        if (getActivity() == null)
            return;
        // The button row first becomes visible here, because initDatas hides it.
        llFilletButton.setVisibility(View.VISIBLE);
        // Example: isPay 1 or no bean hides the buy and membership buttons and shows only the
        // start button; isPay 0 stores the bean and writes the price and membership texts without
        // changing visibility.
        if (somatosensoryGameBean == null || somatosensoryGameBean.getIsPay() != 0) {                   // 游戏被购买或异常时都默认免费，不支付
            mSomatosensoryGameBean = null;
            flGameInstall.setVisibility(View.GONE);
            fbMembership.setVisibility(View.GONE);
            flStartGame.setVisibility(View.VISIBLE);
            flStartGame.setText(getString(R.string.to_game));
        } else {
            mSomatosensoryGameBean = somatosensoryGameBean;
            // When getLanguageht returns 1, the price field is shown with ¥; any other value shows
            // usaPrice with $.
            if (Utils.getLanguageht() == 1) {
                flGameInstall.setText(
                        getFormatStr2("¥", String.valueOf(somatosensoryGameBean.getPrice())).toString());
            } else {
                flGameInstall.setText(
                        getFormatStr2("$", String.valueOf(somatosensoryGameBean.getUsaPrice())).toString());
            }
            fbMembership.setText(getString(R.string.str_activate_membership));
        }
        // Only the buy button is refreshed, after its text may have changed.
        flGameInstall.refresh();
    }
    /**
     * Builds a label where the currency sign is drawn at 0.8 of normal size and the amount follows
     * at full size.
     */
    public SpannableStringBuilder getFormatStr2(String formatStr, String moneyStr) {
        return SpannableStringUtil.create()
                .setText(formatStr)
                .setRelativeSize(0.8f)
                .setText(moneyStr)
                .setRelativeSize(1f)
                .build();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the pay screen (0x4000) and the membership screen (PAY_REFRESH) reload the purchase
        // info whatever the resultCode, so a cancelled visit also refetches it.
        if (requestCode == 0x4000) {
            mPresenter.getInfo(smGameInfo);
        } else if (requestCode == PAY_REFRESH) {
            NJJLog.i(TAG, "onActivityResult PAY_REFRESH");
            mPresenter.getInfo(smGameInfo);
        }
    }
}

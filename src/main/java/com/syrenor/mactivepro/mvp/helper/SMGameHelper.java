/*
 * Connects a third-party motion game client to the watch's BLE protocol layer. initGameListener
 * installs the client's listeners. Opening a game needs a live connection, device support for
 * games and a battery level of at least 26; the game then starts and the three BLE callbacks are
 * registered again. The client's sensor open and close events send motion game status values 0, 2
 * and 1 to the watch. Motion data from the watch is turned into SMGameSensor values and forwarded
 * to the player held in mRoleId, and a watch status of 1, a disconnect or the game closing ends
 * the session and removes the callbacks.
 */
package com.syrenor.mactivepro.mvp.helper;

import android.app.Activity;
import android.widget.Toast;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.SomatosensoryGameCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.SomatosensoryGame;
import com.syrenor.mactivepro.libcommon.utils.AppUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.util.ToastUtil;
import com.brinotor.smlibrary.entity.SMGameSensor;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.utils.SMGameClient;

public class SMGameHelper {
    private SMGameHelper(){

    }

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private  volatile static  SMGameHelper instance;

    /**
     * The unlocked first check skips synchronization once the instance exists; the second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static SMGameHelper getInstance(){
        if(null == instance){
            synchronized (SMGameHelper.class){
                if(null == instance){
                    instance = new SMGameHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定回调
     */
    public void registerCallback() {
        // unregisterCallback removes these same three callback objects under the same empty key,
        // so both methods must keep passing identical arguments.
        CallBackManager.getInstance().registerSomatosensoryGameCallback(somatosensoryGameCallback);//体感游戏回调
        CallBackManager.getInstance().registerConnectStatuesCallBack("", connectStatuesCallBack);
        CallBackManager.getInstance().registerBatteryCallBack(batteryCallback);
    }

    /**
     * Player role passed to movePlayer; it stays 1 until the client's openGSensor supplies a role.
     */
    private int mRoleId = 1;

    /**
     * 游戏监听
     */
    public void initGameListener(){

        SMGameClient.getInstance().setIAdGameOpenListener((activity,gameInfo)->{
            // Each refusal path shows a toast and returns without starting the game or touching
            // the callbacks.
            if (!ProtocolUtil.getInstance().isConnected()) {
                ToastUtil.showToast(R.string.str_check_connect, Toast.LENGTH_LONG);
                return;
            }
            DeviceAdapterBean bean = BleDataCache.getInstance().getDeviceAdapterBean();
            // A missing adapter bean is handled like a device whose game flag is not 1.
            if(null != bean && bean.getAppGame() == 1){

                //当手表电量低于26%的时候，不允许打开游戏
                if(BLESDKLocalData.getInstance().getBatteryLevel() < 26){
                    ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery,Toast.LENGTH_LONG);
                    return;
                }

                SMGameClient.getInstance().startGame(gameInfo, NJJApp.getCurrentActivity());

                // Removing before adding means a repeated game open does not depend on how the
                // manager treats a second registration of the same objects.
                unregisterCallback();

                registerCallback();
            }else{
                ToastUtil.showToast(R.string.str_watch_not_support,Toast.LENGTH_LONG);
            }
        });

        SMGameClient.getInstance().setGameGSensorListener(new IGameGSensor() {
            @Override
            public void openGSensor(int roleType) {//开启体感
                // While a session runs, further open requests are ignored, so the role from the
                // first request is kept until closeGSensor or closeGame clears isStart.
                if (!isStart) {
                    mRoleId = roleType;
                    isStart = true;
                    ProtocolUtil.getInstance().setMotionGameStatus(0);
                    LogUtil.i("Sensor== 开启Sensor");
                }
            }

            @Override
            public void closeGSensor(int roleType) {//关闭体感
                isStart = false;
                ProtocolUtil.getInstance().setMotionGameStatus(2);
                LogUtil.i("Sensor== 关闭Sensor");
            }

            @Override
            public void closeGame() {//关闭页面
                isStart = false;
                // Unlike closeGSensor, closing the game page also drops the BLE callbacks, so
                // motion data and disconnect toasts stop until the next game open.
                ProtocolUtil.getInstance().setMotionGameStatus(1);
                unregisterCallback();
                LogUtil.i("Sensor== 关闭游戏");
            }

            @Override
            public void jsVirtualKeys(int i) {
                // The key value is ignored; the event is only logged.
                LogUtil.i("Sensor== 切换表盘");
            }
        });
    }

    /**
     * 接收体感数据
     */
    private SomatosensoryGameCallback.ICallBack somatosensoryGameCallback = new SomatosensoryGameCallback.ICallBack() {
        @Override
        public void onReceiveData(SomatosensoryGame somatosensoryGame) {
            // Only the throw speed and the X and Y move distances are carried over; every other
            // sensor slot is sent as 0.
            SMGameSensor gameSensor = new SMGameSensor(0,0,0,0,0,somatosensoryGame.Speed_Throw,0,somatosensoryGame.X_Move_Distance,somatosensoryGame.Y_Move_Distance);

            SMGameClient.getInstance().movePlayer(mRoleId,gameSensor);
        }

        @Override
        public void onReceiveStatus(int i) {
            // Other status values are ignored.
            if(i == 1){
                finishGame();

                unregisterCallback();
            }
        }
    };

    /**
     * 连接状态
     */
    private ConnectStatuesCallBack.ICallBack connectStatuesCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onDisConnected(String s) {
            // The toast appears even when no game page is on top.
            ToastUtil.showToast(R.string.bt_disconnected_while_transfer, Toast.LENGTH_LONG);
            // A disconnect closes the page and removes the listeners.
            finishGame();

            unregisterCallback();
        }

        @Override
        public void onConnecting(String s) {

        }

        @Override
        public void onConnected(String s) {

        }
    };

    private void finishGame(){
        // The game page is recognised by the simple class name of the top activity, and isStart is
        // reset only when that page is found and finished; otherwise it keeps its value.
        Activity activity = AppUtil.getTopActivity();
        if(activity != null && activity.getClass().getSimpleName().equals("SMGameH5Activity")){
            activity.finish();

            isStart = false;
        }
    }

    /**
     * 电量回调
     */
    private BatteryCallBack.ICallBack batteryCallback = new BatteryCallBack.ICallBack() {
        @Override
        public void onSuccess(int i) {
            // The same threshold of 26 blocks opening a game, but during a running game it only
            // triggers a charging reminder.
            if(i < 26){
                ToastUtil.showToast(R.string.pleaseconnectcharger, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * 解绑回调
     */
    public void unregisterCallback() {
        CallBackManager.getInstance().unregisterSomatosensoryGameCallback(somatosensoryGameCallback);//体感游戏回调
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", connectStatuesCallBack);
        CallBackManager.getInstance().unregisterBatteryCallBack(batteryCallback);
    }

    /**
     * True from an accepted openGSensor until the next closeGSensor, closeGame or a finishGame
     * that finds the game page.
     */
    private boolean isStart;

}

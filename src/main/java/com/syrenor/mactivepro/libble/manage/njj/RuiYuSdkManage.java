/*
 * Drives firmware upgrades over GATT through the Realtek DFU library from one shared instance.
 * init sets up the core and DFU libraries and the adapter once, and registers a single callback.
 * dfuUpdate builds a fresh config for each call from the locally stored MAC address and the given
 * file path. If init never ran, it sets up the adapter itself, then starts the procedure. Adapter
 * state, progress and errors come back through the callback and are passed on to CallBackDfu as
 * progress, success or a fixed error.
 */
package com.syrenor.mactivepro.libble.manage.njj;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

public class RuiYuSdkManage {
    private static RuiYuSdkManage instance;
    private GattDfuAdapter mDfuAdapter;
    private DfuConfig mDfuConfig;

    private Context context;

    private boolean isInit = false;

    /**
     * Lazily creates the one instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static RuiYuSdkManage getInstance() {
        if (instance == null) {
            synchronized (RuiYuSdkManage.class) {
                if (instance == null) {
                    instance = new RuiYuSdkManage();
                }
            }
        }
        return instance;
    }

    public void init(Application context){
        // Later calls return at once, so the libraries and the callback are registered only on the
        // first call.
        if(isInit){
            return;
        }
        isInit = true;
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(LogUtil.isDebug)
                .printLog(LogUtil.isDebug)
                .logTag("OTA")
                .build();
        this.context = context;
        RtkCore.initialize(context, rtkConfigure);//初始化sdk核心库
        RtkDfu.initialize(context,LogUtil.isDebug);//初始化sdk升级库
        mDfuAdapter = GattDfuAdapter.getInstance(context);
        mDfuAdapter.initialize(mDfuAdapterCallback);//设置升级回调接口
        mDfuConfig = new DfuConfig();
        mDfuConfig.setChannelType(0);
        // The adapter's preferred work mode for the value 16 is copied into the stored config.
        OtaModeInfo modeInfo = mDfuAdapter.getPriorityWorkMode(16);
        mDfuConfig.setOtaWorkMode(modeInfo.getWorkmode());
    }

    /**
     * Both init and the fallback setup in dfuUpdate register this same callback, so every upgrade
     * reports through the same CallBackDfu hooks; each override calls super first.
     */
    private DfuAdapter.DfuHelperCallback mDfuAdapterCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // Adapter state 258 resets the reported progress to 0; other states are not passed on.
            if(state==258){
                CallBackDfu.onProgressChanged(0);
            }

        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            // Every library error, whatever its type and code, is reported as the same pair 21,
            // 21.
            CallBackDfu.onError(21,21);
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            // Process state 258 ends the upgrade as a success and clears isOtaMode; 513 resets
            // progress to 0; other states are ignored.
            if (state == 258) {
                isOtaMode = false;
                CallBackDfu.onSuccess();
            } else if (state == 513) {
                CallBackDfu.onProgressChanged(0);
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            // Null progress info is skipped; only getProgress is forwarded, while the total is
            // just logged.
            if(progressInfo!=null){
                LogUtil.e("Progress="+progressInfo.getProgress());
                LogUtil.e("TotalProgress="+progressInfo.getTotalProgress());
                CallBackDfu.onProgressChanged(progressInfo.getProgress());
            }
        }
    };

    private String mac;

    private boolean isOtaMode;

    /**
     * Upgrades the device whose MAC is stored locally with the firmware at filePath; it logs and
     * returns without starting when no MAC is stored.
     */
    public void dfuUpdate(String filePath){

        String mac = BLESDKLocalData.getInstance().getMacAddress();
        if(TextUtils.isEmpty(mac)){
            LogUtil.e("hd 本地mac 为空，不能升级");
            return;
        }
        DfuConfig dfuConfig = new DfuConfig();
        dfuConfig.setChannelType(0);
        dfuConfig.setVersionCheckEnabled(false);//升级固件与旧固件版本一致时是否停止升级
        dfuConfig.setAddress(mac);
        dfuConfig.setFilePath(filePath);
        // An empty device info object is what the procedure receives.
        OtaDeviceInfo otaDeviceInfo = new OtaDeviceInfo();
        // If the adapter is missing, it is set up here from the stored context (the application's
        // when init never ran), but isInit stays false.
        if(mDfuAdapter==null){
            if(context==null){
                context = BaseApplication.getContext();
            }
            RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                    .debugEnabled(LogUtil.isDebug)
                    .printLog(LogUtil.isDebug)
                    .logTag("OTA")
                    .build();
            RtkCore.initialize(context, rtkConfigure);
            RtkDfu.initialize(context,LogUtil.isDebug);
            mDfuAdapter = GattDfuAdapter.getInstance(context);
            mDfuAdapter.initialize(mDfuAdapterCallback);//设置升级回调接口
        }
        // The work mode is looked up on each call from whichever adapter exists, so this config
        // does not depend on the one built in init.
        OtaModeInfo modeInfo = mDfuAdapter.getPriorityWorkMode(16);
        dfuConfig.setOtaWorkMode(modeInfo.getWorkmode());

        // The outcome is not returned here; it arrives only through mDfuAdapterCallback.
        mDfuAdapter.startOtaProcedure(otaDeviceInfo, dfuConfig);

    }
}

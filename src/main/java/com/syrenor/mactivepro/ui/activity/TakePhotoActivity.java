/*
 * Hosts a camera fragment and puts the connected watch into remote-shutter mode, so that the watch
 * can trigger a capture or close the screen. Setup raises the shared AppService.isTakePhoto flag,
 * registers a callback with CallBackManager, attaches a Camera2BasicFragment and sends a camera
 * command chosen by watch protocol. onStart sends the enable for the HeTang and HuiDing families,
 * and onDestroy undoes these steps. Protocol checks run in a fixed order, so a device that passes
 * more than one check takes the first branch.
 */
package com.syrenor.mactivepro.ui.activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.ui.fragment.Camera2BasicFragment;
import com.syrenor.mactivepro.ui.service.AppService;

public class TakePhotoActivity extends BaseActivity {

    private Camera2BasicFragment fragment;

    /**
     * Called from the watch side: onTakePhoto forwards the shutter to the fragment, closePage
     * finishes the activity and openPage does nothing.
     */
    private TakePhotoCallback.ICallBack mTakePhotoCallBack = new TakePhotoCallback.ICallBack() {

        @Override
        public void onTakePhoto() {
            // The fragment is only created in initDatas, so a shutter event that arrives before
            // then is ignored.
            if (fragment != null) {
                fragment.takePhoto();
            }
        }

        @Override
        public void closePage() {
            getActivity().finish();
        }

        @Override
        public void openPage() {

        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initDatas() {
        AppService.isTakePhoto=true;
        CallBackManager.getInstance().registerTakePhotoCallBack(mTakePhotoCallBack);
        fragment = Camera2BasicFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        // HuiDing watches get no command here; their enable is sent in onStart. HeTang watches
        // request the wristband message here and get their camera-open command in onStart.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().getWristbandMessage();
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().openCloseCamera(true);
        } else if (!ProtocolUtil.getInstance().isHuiDingWatch()) {
            ProtocolUtil.getInstance().openTakePhotoCamera(true);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().openTakePhotoCamera(true);
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setBleTakePicEnable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, shutter events from the watch no longer reach this activity or its fragment.
        CallBackManager.getInstance().unregisterTakePhotoCallBack(mTakePhotoCallBack);
        AppService.isTakePhoto=false;
        // Each protocol family gets the closing counterpart of the command it was sent in
        // initDatas or onStart; any other device gets the generic ProtocolUtil command.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().openTakePhotoCamera(false);
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setBleTakePicEnable(false);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().openCloseCamera(false);
        } else {
            ProtocolUtil.getInstance().openTakePhotoCamera(false);
        }
    }

}

/*
 * Runs a two-stage watch update from one screen. start copies a bundled firmware asset to the
 * cache and hands its path to RuiYuSdkManage.dfuUpdate, and the DFU callback shows percent
 * progress in tvProgress. When the firmware update succeeds, a connection callback is registered.
 * On the next connect it waits five seconds and then pushes the character library through a
 * PushRyDataHelper, whose listener reports progress and closes the screen on success. onDestroy
 * unregisters both callbacks and releases the helper.
 */
package com.syrenor.mactivepro.ui.activity.test;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.manage.njj.RuiYuSdkManage;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.util.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CharacterTestActivity extends AppCompatActivity {
    /**
     * Set on the first tap of start and not cleared anywhere here, so the firmware update is
     * launched once per activity instance.
     */
    private boolean isStartScan;
    private Button btnUiOta;
    private TextView tvProgress;
    /**
     * Request code for the file picker; onActivityResult compares against it before showing the
     * chosen path.
     */
    private int UiTag = 2001;
    /**
     * Created only after the watch reconnects; a non-null value blocks a second push and tells
     * onDestroy there is a helper to release.
     */
    private PushRyDataHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_charactertest);
        initPermission();
        btnUiOta = findViewById(R.id.btn_ui_ota);
        tvProgress = findViewById(R.id.tv_progress);
        // Registered here and removed in onDestroy, so progress and result callbacks reach this
        // screen only while it exists.
        CallBackManager.getInstance().registerDfuCallBack(mCallBackDfu);
    }

    /**
     * 权限初始化
     */
    private void initPermission() {
        //6.0以上系统才需要进行动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            // True when the permission is still missing; only then is a request made.
            boolean locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            if (locationPermission) {
                // Both branches send the same request with code 1; the rationale check only
                // changes which log line is written.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    Log.d("info:", "-----get--Permissions--success--1-");
                } else {
                    Log.d("info:", "-----get--Permissions--success--2-");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Checks each requested permission in turn; a denial shows a toast asking the user to
            // change the location permission in settings.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("info:", "-----get--Permissions--success--3-");
                } else {
                    Toast.makeText(this, "请在设置中更改定位权限", Toast.LENGTH_SHORT).show();
                    Log.d("info:", "-----get--Permissions--success--4-");
                }
            }
        }
    }

    public void btn_ui_ota(View view) {
        Intent intent_UI = new Intent(Intent.ACTION_GET_CONTENT);
        intent_UI.setType("*/*");//设置类型
        intent_UI.addCategory(Intent.CATEGORY_OPENABLE);
        this.startActivityForResult(intent_UI, UiTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri uri = data.getData();
            String path = CameraUtils.uriToFile(this, uri).getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Accepts only paths ending in bin; any other file leaves the button text unchanged.
            if (!path.endsWith("bin")) {
                return;
            }
            if (requestCode == UiTag) {
                btnUiOta.setText(path);
            }
        }
    }

    /**
     * 接收SDK固件升级回调
     */
    private CallBackDfu.ICallBack mCallBackDfu = new CallBackDfu.ICallBack() {
        @Override
        public void onStateChanged(int state, boolean success) {

        }

        @Override
        public void onProgressChanged(int progress) {
            //progress 单位是百分比
            tvProgress.setText(progress + "%");
        }

        @Override
        public void onProgressResChanged(int progressRes, int res) {
        }

        @Override
        public void onSuccess() {
            //OTA成功后，等待手表重新连接再升级字体
            tvProgress.setText("固件OTA成功,等待手表开机，升级字体");
            // From here control passes to connectCallback, which starts the character library push
            // after the watch connects again.
            CallBackManager.getInstance().registerConnectStatuesCallBack("", connectCallback);
        }

        @Override
        public void onError(int code, int status) {
            // Any DFU error closes the screen, and onDestroy then unregisters the callbacks.
            finish();
        }
    };

    ConnectStatuesCallBack.ICallBack connectCallback = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnecting(String mac) {

        }

        @Override
        public void onConnected(String mac) {
            //连接后延时5秒再推送字库
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Repeated connects cannot start a second push because the helper is created
                    // only once.
                    if (helper == null) {
                        helper = new PushRyDataHelper(9);
                        helper.startCharaPushDial("charac.bin",callBack,CharacterTestActivity.this);
                    }
                }
            }, 5000);
        }

        @Override
        public void onDisConnected(String mac) {

        }

    };

    //字库推送回调
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {
        @Override
        public void onPushSuccess() {
            // finish only schedules the close, so the toast after it still shows with this
            // activity as its context.
            finish();
            ToastUtil.show(CharacterTestActivity.this, R.string.send_success);
        }

        @Override
        public void onPushError(int code, String msg) {
            tvProgress.setText("推送失败..."+code);
        }

        @Override
        public void onPushStart() {
            tvProgress.setText("固件擦除中...");
        }

        @Override
        public void onPushProgress(int progress) {
            tvProgress.setText("升级UI中"+progress+"%");
        }
    };

    //空中升级

    public void start(View view) {
        if (!isStartScan){
            isStartScan = true;
            // getFileString copies the asset on the calling thread before its path is passed on.
            RuiYuSdkManage.getInstance().dfuUpdate(getFileString());
        }

    }


    /**
     * Copies the asset app_ota.bin over cache/ota.bin and returns its path. A copy that fails
     * partway deletes the incomplete file, so the DFU finds no firmware and reports an error.
     */
    private String getFileString() {
        File file = new File(getCacheDir(), "ota.bin");
        FileOutputStream fos = null;
        //从assets复制OTA文件到缓存目录
        try {
            InputStream is = getAssets().open("app_ota.bin");
            fos = new FileOutputStream(file);
            int len = 0;
            byte[] buf = new byte[1024];
            // read returns the number of bytes filled, or -1 at end of stream. Writing only len
            // bytes keeps a short last chunk exact: a 2500-byte asset is written as 1024, 1024 and
            // 452 bytes.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            is.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                file.delete();
            }
        }

        // The path is returned even when the copy failed.
        return file.getAbsolutePath();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(helper!=null){
            helper.destroyHelper();
        }
        CallBackManager.getInstance().unregisterDfuCallBack(mCallBackDfu);
        // Uses the same key as the registration in onSuccess, so the matching listener is removed.
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", connectCallback);
    }

}

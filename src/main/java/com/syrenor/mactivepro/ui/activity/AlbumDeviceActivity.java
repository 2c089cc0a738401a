/*
 * Starts sending photos to the watch. It asks the device for its free card space, lets the user
 * pick up to 50 photos, and passes the chosen paths to PushAlbumActivity if they fit. The free
 * space arrives later through the registered SD card callback and is kept in availableSize, which
 * stays -1 until the first report. A tap on the photo area is refused when the device is
 * disconnected or its battery level is below 25; otherwise it requests the size again and opens
 * the picker with request code 3. The picker's result goes through loadAdapter, which checks the
 * space, starts the push screen and closes this one.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.SDCardCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;

/**
 * 手表相册首页
 */
public class AlbumDeviceActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    private int MAX = 50;
    private ArrayList<String> imagePaths;
    /**
     * A value of -1 means no size has been reported yet, and the space check is skipped while it
     * holds.
     */
    private int availableSize = -1;
    public String TAG = getClass().getSimpleName();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_album_device;
    }

    @Override
    protected void initDatas() {
        imagePaths = new ArrayList<>();
        ProtocolUtil.getInstance().getSDCardSize();
        initAssembly();
    }

    @OnClick({R.id.iv_photo})
    public void onClick(View view) {
        if (!ProtocolUtil.getInstance().isConnected()) {
            ToastUtil.show(AlbumDeviceActivity.this, R.string.disconnecting);
            return;
        }
        if (BLESDKLocalData.getInstance().getBatteryLevel() < 25) {
            ToastUtil.show(AlbumDeviceActivity.this, R.string.trigger_failed_due_to_low_battery);
            return;
        }
        // Asks again before picking, so availableSize reflects the card's latest report once the
        // reply arrives.
        ProtocolUtil.getInstance().getSDCardSize();
        //选择图片列表
        toPhotoPickerActivity(true);
    }

    private void initAssembly() {
        CallBackManager.getInstance().registerSDCardCallbackCallback(sdCardCallbackCallback);
    }

    /**
     * A method reference, so each SD card report is written straight into availableSize.
     */
    private SDCardCallback.ICallBack sdCardCallbackCallback = this::availableSize;

    private void availableSize(int apkSize) {
        availableSize = apkSize;
        NJJLog.i(TAG, "availableSize: " + availableSize);
    }

    private void toPhotoPickerActivity(boolean isRePicker) {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(MAX); // 最多选择照片数量
        // 选中的图片地址
        intent.setSelectedPaths(imagePaths);
        // The only caller passes true.
        intent.setRePicker(isRePicker);
        startActivityForResult(intent, 3);
    }

    /**
     * 加载图片列表
     */
    private void loadAdapter(ArrayList<String> paths, boolean isAdd) {
        // The only caller passes true, so the list starts empty each time.
        if (isAdd) {
            imagePaths.clear();
        }
        // Each photo counts as 150 units of space: 4 photos need 600, so with availableSize at 500
        // the selection is dropped and a toast is shown.
        int needSize = paths.size() * 150;
        // An empty selection (needSize 0) or an unknown size (-1) skips the space check.
        if (needSize != 0 && availableSize != -1 && availableSize < needSize) {
            imagePaths.clear();
            ToastUtil.show(getActivity(), R.string.str_insufficient_remaining_space);
            return;
        }
        imagePaths.addAll(paths);
        Intent intent = new Intent(AlbumDeviceActivity.this, PushAlbumActivity.class);
        intent.putStringArrayListExtra("photoList", imagePaths);
        NJJLog.i(TAG, "imagePaths:" + (imagePaths == null ? "null" : imagePaths.size()));
        startActivity(intent);
        imagePaths.clear();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 3 with RESULT_OK is handled; cancelling the picker leaves this
            // screen open.
            if (requestCode == 3) {
                // 获取选择器返回的图片列表
                ArrayList<String> stringArrayListExtra = data
                        .getStringArrayListExtra("select_result");
                loadAdapter(stringArrayListExtra, true);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * Hosts a zxing CaptureFragment to scan a code and returns the decoded text through the activity
 * result; in mode 3 it instead pulls a device value out of the text and opens ConnectActivity with
 * it. The "key1" extra picks the mode and scan layout. A "key6" value of 99 shows the album button
 * in any non-zero mode. A picked album image goes through onActivityResult, then
 * ImageSizeCompress, then CodeUtils.getResultByBitMap. Results set "result_type" to 1 with the
 * text in "result_string", or to 2 with an empty string; both use RESULT_OK, so callers must read
 * result_type.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.sport.utils.ToastUtils;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.widget.TipsDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 扫码界面
 */
public class ScanQRCodeActivity extends BaseActivity {
    @BindView(R.id.fl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.rl_select_pic)
    RelativeLayout rlSelectRightPic;
    /**
     * Mode read from the "key1" extra, defaulting to 0; analyzeCallback reads it when a scan
     * completes.
     */
    private int code;
    private CaptureFragment captureFragment;


    @Override
    protected void initDatas() {
        code = getIntent().getIntExtra("key1", 0);
        int statue = getIntent().getIntExtra("key6", 0);
        //定制扫描效果
        captureFragment = new CaptureFragment();
        // Mode 0 shows the shared top bar and the plain scan layout, and any other value shows the
        // custom title bar and the other scan layout. The fragment arguments must be set before
        // the fragment is added below.
        if (code == 0) {
            setVisible(topView, true);
            setVisible(rlTitle, false);
            CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scan_layout);
        } else {
            // The album button is shown only when "key6" is 99; mode 0 never changes its
            // visibility here.
            if (statue == 99) {
                setVisible(rlSelectRightPic, true);
            } else {
                setVisible(rlSelectRightPic, false);
            }
            setVisible(topView, false);
            setVisible(rlTitle, true);
            CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scan_qrcode_layout);
        }

        //监听事件
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // The decoded bitmap is not used; only the text is passed on.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            // Only mode 3 treats the text as a device code; every other mode hands the raw text
            // back to the caller.
            if (code == 3) {
                scanDevice(result, resultIntent, bundle);
            } else {
                bundle.putString("result_string", result);
                getActivity().setResult(RESULT_OK, resultIntent);
                resultIntent.putExtras(bundle);
                getActivity().finish();
            }
        }

        // A failed decode still finishes with RESULT_OK, so result_type 2 is the only failure
        // signal.
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            getActivity().setResult(RESULT_OK, resultIntent);
            getActivity().finish();
        }
    };

    /**
     * 扫码获取设备地址
     */
    private void scanDevice(String result, Intent resultIntent, Bundle bundle) {
        // split takes a regex, so the question mark must be escaped. For "abc?id=123" the first
        // split gives ["abc", "id=123"] and the second gives ["id", "123"], so "123" is passed on.
        // Text with no '?', with more than one '?', or with a value that contains '=' is rejected.
        String[] split = result.split("\\?");
        if (split.length == 2) {
            String[] device = split[1].split("=");
            if (device.length == 2) {
                // On this path the bundle, with result_type 1 and the device value, goes to
                // ConnectActivity. No setResult is made here, so the caller gets the default
                // canceled result.
                bundle.putString("result_string", device[1]);
                toTargetActivity(ConnectActivity.class, bundle);
                finish();
            } else {
                // For an unsupported format the caller gets RESULT_OK with an intent that carries
                // no extras at all, not even result_type.
                ToastUtils.showToastOnThread(getString(R.string.current_device_no_support));
                getActivity().setResult(RESULT_OK, resultIntent);
                getActivity().finish();
            }
        } else {
            ToastUtils.showToastOnThread(getString(R.string.current_device_no_support));
            getActivity().setResult(RESULT_OK, resultIntent);
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_scan_qr_code;
    }


    @OnClick({R.id.rl_finish, R.id.rl_select_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_select_pic:
                // With the photo permission already granted the album opens at once; otherwise a
                // dialog explains the need first and requests the permission only if the user
                // confirms.
                if (CameraUtils.checkSelectPhotoPermission(getActivity())) {
                    CameraUtils.openAlbum(ScanQRCodeActivity.this);
                } else {
                    showPermissionPhotoTip((obj) -> {
                        CameraUtils.requestSelectPhotoPermissions(getActivity());
                    });
                }
                break;
        }

    }

    /**
     * The consumer runs, with null, only when the positive button is pressed; the negative button
     * does nothing here.
     */
    private void showPermissionPhotoTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity()).setTitle(getActivity().getString(R.string.permission_photo))
                .setMessage(getActivity().getString(R.string.str_photo_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), (view) -> {
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                }).setNegativeButton(getString(R.string.permission_cancel), (view) -> {
                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick that returned data is decoded; other request codes and
        // canceled picks fall through to the superclass only.
        if (resultCode == RESULT_OK && requestCode == CameraUtils.REQUEST_CODE_ALBUM && data != null) {
            Uri uri = data.getData();
            CodeUtils.getResultByBitMap(ImageSizeCompress(uri), new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", result);
                    resultIntent.putExtras(bundle);
                    getActivity().setResult(RESULT_OK, resultIntent);
                    getActivity().finish();
                }

                @Override
                public void onAnalyzeFailed() {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 2);
                    bundle.putString("result_string", "");
                    resultIntent.putExtras(bundle);
                    getActivity().setResult(RESULT_OK, resultIntent);
                    getActivity().finish();
                }
            });
        }
    }

    /**********************文件保存本地****************************/
    public static File saveFile(Bitmap bm, String path, String fileName) throws IOException {
        // Writes the bitmap as a JPEG at quality 80 to path/fileName, replacing any file of that
        // name. mkdir creates only the last folder of path, so if a parent is missing the stream
        // below throws FileNotFoundException.
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            bos.close();
        }
        return myCaptureFile;
    }

    /****************************其它的辅助方法**************************/
    /**
     * 根据URI和不同的压缩比例返回不同的bitmap对象
     */
    private Bitmap ImageSizeCompress(Uri uri) {
        // Decodes the picked image in two passes: first only its size, then the pixels at a
        // reduced sample size so the bitmap is no larger than the screen needs. The first pass
        // consumes its stream, which is why the image is opened twice. Any exception returns null.
        InputStream is = null;
        InputStream input = null;
        try {
            is = getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight.
            opts.inJustDecodeBounds = true;
            Bitmap map = BitmapFactory.decodeStream(is, null, opts);
            // 获取屏幕的宽和高
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int h = metrics.heightPixels;
            int w = metrics.widthPixels;
            // 设置缩放
            int hRatio = (int) Math.ceil(opts.outHeight / (float) h);
            int wRatio = (int) Math.ceil(opts.outWidth / (float) w);
            // 如果超过指定大小，则缩小相应的比例
            if (hRatio > 1 || wRatio > 1) {
                opts.inSampleSize = hRatio > wRatio ? hRatio : wRatio;
            }

            opts.inJustDecodeBounds = false;
            input = getContentResolver().openInputStream(uri);
            map = BitmapFactory.decodeStream(input, null, opts);

            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here whether the decode succeeded or threw.
            try {
                if (is != null) {
                    is.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}

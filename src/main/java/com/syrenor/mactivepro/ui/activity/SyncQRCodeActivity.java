/*
 * Edits the QR code held on the connected device, with SyncQRCodePresenter deciding the flow and
 * calling back through ISyncQRCodeView. initDatas reads the launch intent and passes it to the
 * presenter. The presenter then sets the title and tips, and asks for a scan, an image pick or a
 * photo selection. Results come back through onActivityResult by request code. Code 0 is a scan, 1
 * the system image picker, 3 the photo picker, and 4 the crop screen that code 3 leads to.
 * Transfer progress is shown in a lazily built dialog, which pushSuccess and pushFail dismiss
 * before closing the screen.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.PermissionRequest;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.dialog.NucleicDialogInstall;
import com.syrenor.mactivepro.mvp.presenter.SyncQRCodePresenter;
import com.syrenor.mactivepro.mvp.view.ISyncQRCodeView;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoCropIntent;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;

/**
 * 同步二维码到手机 （编辑二维码）
 */
public class SyncQRCodeActivity extends MvpBaseActivity<ISyncQRCodeView, SyncQRCodePresenter>
        implements ISyncQRCodeView {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.iv_add_qr_code)
    ImageView ivAddQRCode;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_des1)
    TextView tvDes1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sync_qr_code;
    }

    @Override
    protected void initDatas() {
        // The "key1" extra defaults to 0. It is kept in mCode only so it can be forwarded to
        // CourseActivity.
        mCode = getIntent().getIntExtra("key1",0);
        LogUtil.d("mCode--->"+mCode);
        // The presenter receives the full launch intent, so it reads its own extras from it.
        mPresenter.init(getIntent(), getActivity());
    }

    @Override
    protected SyncQRCodePresenter createPresenter() {
        return new SyncQRCodePresenter();
    }

    @OnClick({R.id.iv_add_qr_code,R.id.btn_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_qr_code:
                // The presenter decides which source dialog to show. Its choice comes back through
                // toScanCodePage, toSelectImgPage or selectPictures.
                mPresenter.showGetCodeDialog(getActivity());
                break;
            case R.id.btn_course:
                Intent intent = new Intent(getActivity(),CourseActivity.class);
                // The same code this screen was opened with is passed on under the same "key1"
                // key.
                intent.putExtra("key1", mCode);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitleDes(int codeTypeTag) {
        topView.setTitle(codeTypeTag);
    }

    @Override
    public void toScanCodePage() {

        // The scanner opens only after the camera permission is granted. It is launched with
        // "key1" set to 1 and request code 0, which onActivityResult handles. On refusal, a
        // permissions dialog is shown instead.
        PermissionsUtils.checkPermission(this, list -> {
            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
            intent.putExtra("key1", 1);
            startActivityForResult(intent, 0);
        }, null, list -> PermissionsDialog.showDialog(SyncQRCodeActivity.this), new String[]{Manifest.permission.CAMERA});

    }

    @Override
    public void setTips(int codeTypeTag) {
        // codeTypeTag is a string resource id. Its text is inserted into both tip lines.
        setText(tvDes, getString(R.string.str_func_get_qrcode,getResources().getString(codeTypeTag)));
        setText(tvDes1, getString(R.string.str_func_sync_qrcode,getResources().getString(codeTypeTag)));
    }

    @Override
    public void setTipsCollection(int codeTypeTag) {
        setText(tvDes, getString(R.string.str_func_get_collection_qrcode,getResources().getString(codeTypeTag)));
        setText(tvDes1, getString(R.string.str_func_sync_collection_qrcode,getResources().getString(codeTypeTag)));
    }

    @Override
    public void setNuceic() {
        setText(tvDes, getString(R.string.str_func_get_nucleic_qrcode));
        setText(tvDes1, getString(R.string.str_func_sync_nucleic_qrcode));
    }

    @Override
    public void showTips(int tipsRes) {
        showToastShort(getResources().getText(tipsRes));
    }

    @Override
    public void toSelectImgPage() {
        // This is the system content picker for any image type. Its result arrives under request
        // code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void selectPictures() {
        // Storage permission is only checked at runtime from API 23 up. Below that, the picker
        // opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showOpenSystemPhotoPermissionDialog(getActivity(), new BaseDialog.ICallBack() {
                @Override
                public void onLeft() {
                }

                @Override
                public void onRight() {
                    // When the system would show a rationale, the permission is requested directly
                    // with code 2. Otherwise PermissionRequest handles the request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                    } else {
                        PermissionRequest.requestPermissions(getActivity());
                    }
                }
            });
        } else {
            toPhotoPickerActivity();
        }
    }

    /**
     * Stays null until the first setPushProgress call, and is reused for later calls.
     */
    private ProgressDialog progressBar;

    @Override
    public void setPushProgress(int progress) {
        // Built once as a non-cancelable horizontal bar with a maximum of 100, so progress values
        // are read as percentages.
        if (progressBar == null) {
            progressBar = new ProgressDialog(this);
            progressBar.setCancelable(false);
            progressBar.setMax(100);
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        // The window is sized only when the dialog is about to be shown. Example: a
        // 1080-pixel-wide display gives an 864-pixel-wide dialog.
        if (!progressBar.isShowing()) {
            //获取屏幕大小
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = progressBar.getWindow().getAttributes();
            params.width = (int) (display.getWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            progressBar.getWindow().setAttributes(params);
            progressBar.show();
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void pushSuccess() {
        // Expects setPushProgress to have built the dialog first.
        progressBar.dismiss();
        finish();
    }

    @Override
    public void pushFail() {
        progressBar.dismiss();
        finish();
    }

    @Override
    public void goneTip() {
        btn_course.setVisibility(View.GONE);
    }

    /**
     * The launch code from "key1", with 0 when it is absent.
     */
    int mCode = 0;

    private void toPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        // Multi-select mode is used, but the total is capped at 1, so exactly one picture comes
        // back. The camera entry is hidden.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false);
        intent.setMaxTotal(1);
        startActivityForResult(intent, 3);
    }

    @Override
    public void showQRCode(Bitmap bmp) {
        setImageViewBitmap(ivAddQRCode, bmp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                // Only a scan result whose result_type is 1 is sent on. Anything else, or a
                // missing intent, is dropped.
                if (data.getIntExtra("result_type", 0) == 1) {
                    String result = data.getStringExtra("result_string");
                    mPresenter.syncQRCode(result);
                }
            }
        }
        else if (requestCode == 1) {
            if (data != null) {
                mPresenter.handleImageOnKitKat(data, getActivity());
            }
        } else if (requestCode == 3) {
            if (data != null) {
                ArrayList<String> selected = data.getStringArrayListExtra("select_result");
                // Selected paths go straight to the crop screen, whose result returns as request
                // code 4.
                loadPhoto(selected);
            }
        } else if (requestCode == 4) {
            if (data != null) {
                ArrayList<Uri> uriList = data.getParcelableArrayListExtra("crop_bitmap");
                loadUri(uriList);
            }
        }
    }

    /**
     * 相册选择图片
     */
    private void loadPhoto(ArrayList<String> selected) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // The list is reused and fully replaced, so paths from an earlier pick never carry over.
        imagePaths.clear();
        imagePaths.addAll(selected);
        previewPictures(0);
    }
    private ArrayList<String> imagePaths;

    private void loadUri(ArrayList<Uri> uri) {
        // A cancelled or empty crop result does nothing.
        if (uri == null || uri.size() == 0) {
            return;
        }
        final int battery = BLESDKLocalData.getInstance().getBatteryLevel();
        // A battery level of 25 or lower stops the transfer with a toast. A level of 26 proceeds.
        if (battery < 26) {
            ToastUtil.showToast(R.string.trigger_failed_due_to_low_battery, 1);
            return;
        }

        if (ProtocolUtil.getInstance().isConnected()) {
            // Only the first cropped image is used. The dialog takes over the transfer from here.
            Uri uri1 = uri.get(0);

            NucleicDialogInstall dialogInstall = new NucleicDialogInstall(getActivity(), uri1);
            dialogInstall.setCanceledOnTouchOutside(false);
            dialogInstall.show();
        } else {
            // With no device connected, only a tip is shown, and the screen stays open.
            showTips(R.string.bt_disconnected_while_transfer);
        }

    }

    /**
     * 预览查看图片
     */
    private void previewPictures(int position) {
        PhotoCropIntent intent = new PhotoCropIntent(getApplicationContext());
        // Preview always starts at the first path. With the picker capped at one image, that is
        // the only one.
        intent.setCurrentItem(position);
        intent.setPhotoPaths(imagePaths);
        startActivityForResult(intent, 4);
    }

    @BindView(R.id.btn_course)
    Button btn_course;
}

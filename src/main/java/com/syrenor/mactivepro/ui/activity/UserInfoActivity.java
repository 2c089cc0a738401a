/*
 * Shows and edits the user's profile rows (birth date, height, weight, gender, nickname) and head
 * picture, and implements IUserInfoView so UserInfoPresenter can read and write the row texts
 * while it runs the dialogs, logout and uploads. The head picture flow goes from camera or album,
 * to crop, to decode, display and upload. mUri carries the current image location across those
 * activity results and is cleared or replaced at each step. Permission requests started from the
 * picture dialog resume the same step in onRequestPermissionsResult. Nickname edits go to a
 * separate activity and come back as a result that is passed to the presenter and to the watch
 * head-image manager.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.manager.WatchHeadImageManage;
import com.syrenor.mactivepro.mvp.presenter.UserInfoPresenter;
import com.syrenor.mactivepro.mvp.view.IUserInfoView;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.widget.CommonItem;
import com.syrenor.mactivepro.widget.TipsDialog;
import com.syrenor.mactivepro.widget.dialog.SelectPhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class UserInfoActivity extends MvpBaseActivity<IUserInfoView, UserInfoPresenter> implements IUserInfoView {
    @BindView(R.id.item_user_birth)
    CommonItem userBirth;
    @BindView(R.id.item_user_weight)
    CommonItem userWeight;
    @BindView(R.id.item_user_height)
    CommonItem userHeight;
    @BindView(R.id.item_user_gender)
    CommonItem itemGender;
    @BindView(R.id.item_name)
    CommonItem itemName;


    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    /**
     * The single loading dialog: showConnectingDialog cancels any earlier one before creating a
     * new one, and hideLoadingProgress cancels it on the main thread.
     */
    private Dialog connectDialog;
    //相片保存的位置
    private Uri mUri;
    private final int REQUEST_CODE_CHOOSE_PHOTO = 100;
    private final int REQUEST_CODE_CROP_IMAGE = 101;
    private final int REQUEST_CODE_TAKE_PHOTO = 103;
    /**
     * Request code for the nickname editor. It is tested after the CameraUtils codes in the
     * onActivityResult else-if chain, so a clash with one of those codes would send the result to
     * the wrong branch.
     */
    private static final int REQUEST_CODE_EDIT_NICK_NAME = 4096;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initDatas() {
        /*性别*/
        String temp = getResources().getString(R.string.register_gender);
        // Removes both the full-width and the ASCII colon, so the label text ends up without a
        // trailing colon in either form before it becomes the gender row title.
        temp = temp.replace("：", "");
        temp = temp.replace(":", "");
        itemGender.setTvTitle(temp);
    }

    @OnClick({R.id.item_user_gender, R.id.me_exit_btn, R.id.rl_user_head, R.id.item_user_birth, R.id.item_user_weight,
            R.id.item_user_height, R.id.item_name, R.id.item_cancel_an_account})
    public void onClick(View view) {
        switch (view.getId()) {
            /*常规*/
            case R.id.item_user_birth:
                mPresenter.showUserBirthDialog(getActivity());
                break;
            case R.id.item_user_height:
                mPresenter.showUserHeightDialog(getActivity());
                break;
            case R.id.item_user_weight:
                mPresenter.showUserWeightDialog(getActivity());
                break;
            case R.id.item_user_gender:
                mPresenter.showUserGender(getActivity());
                break;
            case R.id.item_name:
                // The current nickname is passed under the extra "key1", and the editor's result
                // is read back under the same key in onActivityResult.
                Intent intent = new Intent(getActivity(), EditNickNameActivity.class);
                intent.putExtra("key1", getName());
                startActivityForResult(intent, REQUEST_CODE_EDIT_NICK_NAME);
                break;
            case R.id.item_cancel_an_account:
                toTargetActivity(CancelAccountActivity.class);
                break;
            case R.id.me_exit_btn:
                mPresenter.loginOut(getActivity());
                break;
            case R.id.rl_user_head:
                // photo() handles the camera and amble() the album. Each checks its permission
                // first; if it is missing, an explanation dialog is shown whose confirm button
                // starts the system request, and the answer comes back through
                // onRequestPermissionsResult.
                new SelectPhotoDialog(getActivity()) {
                    @Override
                    public void photo() {
                        if (CameraUtils.checkTakePhotoPermission(getActivity())) {
                            openCamera();
                        } else {
                            showPermissionCameraTip(o -> {
                                CameraUtils.requestTakePhotoPermissions(getActivity());
                            });
                        }
                    }

                    @Override
                    public void amble() {
                        if (CameraUtils.checkSelectPhotoPermission(getActivity())) {
                            // Crop permission is only requested here, not waited for: the album
                            // opens at once, and the album result checks crop permission again
                            // before cropping.
                            if (!CameraUtils.checkCropPermission(getActivity())) {
                                CameraUtils.requestCropPermissions(getActivity());
                            }
                            openAlbum();
                        } else {
                            showPermissionPhotoTip(o -> {
                                CameraUtils.requestSelectPhotoPermissions(getActivity());
                            });
                        }
                    }
                }.show();
                break;
        }
    }

    /**
     * Explains why photo access is needed. The consumer runs only from the positive button, with a
     * null argument, and the negative button's handler does nothing.
     */
    private void showPermissionPhotoTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.permission_photo))
                .setMessage(getActivity().getString(R.string.str_photo_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), v -> {
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                })
                .setNegativeButton(getString(R.string.permission_cancel), v -> {
                })
                .create()
                .show();
    }

    /**
     * Same pattern as the photo tip, with the camera and storage permission text.
     */
    private void showPermissionCameraTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.str_req_permission))
                .setMessage(getActivity().getString(R.string.str_camera_sd_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), v -> {
                    if (consumer != null) {
                        consumer.accept(null);
                    }
                })
                .setNegativeButton(getString(R.string.permission_cancel), v -> {
                })
                .create()
                .show();
    }

    @Override
    public String getUserBirth() {
        return userBirth.getRightContent();
    }

    @Override
    public void setUserBirth(String time) {
        userBirth.setRightContent(time);
    }

    @Override
    public String getUserWeight() {
        return userWeight.getRightContent();
    }

    @Override
    public void setUserWeight(String userWeightStr) {
        userWeight.setRightContent(userWeightStr);
    }

    @Override
    public String getUserHeight() {
        return userHeight.getRightContent();
    }

    @Override
    public void setUserHeight(String userHeightStr) {
        userHeight.setRightContent(userHeightStr);
    }

    @Override
    public void setGender(String gender) {
        itemGender.setRightContent(gender);
    }

    @Override
    public void setName(String text) {
        itemName.setRightContent(text);
    }

    @Override
    public String getName() {
        return itemName.getRightContent();
    }

    @Override
    public void setUserHead(String headPath) {
        GlideUtils.show(getActivity(), headPath, cvHead);
    }

    @Override
    public void uploadHeadImage(String imagePath) {
        // Asks the watch head-image manager for a key computed from the image path, then passes
        // the key, the path and this activity to its upload.
        int srcKey = WatchHeadImageManage.getInstance().getHeadImageKey(imagePath);
        WatchHeadImageManage.getInstance().uploadHeadImage(this, srcKey, imagePath);
    }

    @Override
    public void showTips(String tips) {
        // The presenter may call this from a non-UI thread, so the toast is posted to the main
        // thread.
        CommonUtils.runOnMainThread(() -> showToastShort(tips));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code, including the nickname
        // editor.
        if (resultCode != RESULT_OK) {
            return;
        }
        LogUtil.i("Dimon UserInfoActivity requestCode : " + requestCode);
        if (mUri != null) {
            LogUtil.d("UserInfoActivity activity回调，uri：" + mUri);
        }
        if (data != null) {
            LogUtil.d("activity回调，data：" + data);
        }
        // Camera branch: openCamera set mUri before launching. The file behind it must exist
        // before the media store is updated and cropping starts with isCameraUri true; otherwise a
        // "picture not found" toast is shown.
        if (requestCode == CameraUtils.REQUEST_CODE_CAMERA) {//相机
            File newCameraFile = CameraUtils.uriToFile(this, mUri);
            if (newCameraFile != null && newCameraFile.isFile()) {
                CameraUtils.updateSystem(this, mUri);
                openCrop(true);
            } else {
                showToastShort(getResources().getString(R.string.pic_not_exist));
            }
        } else if (requestCode == CameraUtils.REQUEST_CODE_ALBUM) {//相册
            if (data != null) {
                // Album branch: the picked item's Uri replaces mUri, which openAlbum had cleared.
                // Without crop permission the pick is only logged and goes no further.
                mUri = data.getData();
                LogUtil.i("Dimon UserInfoActivity Select photo Uri : " + mUri);
                if (CameraUtils.checkCropPermission(this)) {
                    openCrop(false);
                } else {
                    LogUtil.d("裁剪权限不足");
                }
            }
        } else if (requestCode == CameraUtils.REQUEST_CODE_CROP) {//裁剪
            // Crop branch: mUri now holds the crop output returned by openCrop. The cropped file
            // is decoded straight into the head view, and then its path is uploaded through the
            // presenter.
            if (data == null) {
                return;
            }
            if (mUri == null) {
                return;
            }
            CameraUtils.updateSystem(this, mUri);
            File newCropFile = CameraUtils.uriToFile(this, mUri);
            if (newCropFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(newCropFile.getPath());
                cvHead.setImageBitmap(bitmap);
                //将头像上传到服务器
                mPresenter.uploadPortrait(newCropFile.getPath());
            }
        } else if (requestCode == REQUEST_CODE_EDIT_NICK_NAME) {
            // The new name is set on the row before the presenter's updateName is called, and is
            // then also sent through the watch head-image manager.
            String name = data.getStringExtra("key1");
            setName(name);
            mPresenter.updateName();
            WatchHeadImageManage.getInstance().sendUserName(name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result resumes the step that asked for it. The permission is checked
        // again through CameraUtils instead of reading grantResults.
        if (requestCode == CameraUtils.REQUEST_TAKE_PHOTO_PERMISSIONS) {
            if (CameraUtils.checkTakePhotoPermission(this)) {
                openCamera();
            } else {
                LogUtil.d("相机权限不足");
            }
        } else if (requestCode == CameraUtils.REQUEST_SELECT_PHOTO_PERMISSIONS) {
            if (CameraUtils.checkSelectPhotoPermission(this)) {
                openAlbum();
            } else {
                LogUtil.d("相册权限不足");
            }
        } else if (requestCode == CameraUtils.REQUEST_CROP_PERMISSIONS) {
            // After a crop grant, cropping starts with isCameraUri false on whatever mUri holds at
            // that moment.
            if (CameraUtils.checkCropPermission(this)) {
                openCrop(false);
            } else {
                LogUtil.d("裁剪权限不足");
            }
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {//打开相机
        // Clears the previous image first, then stores the capture location CameraUtils returns,
        // which the camera result reads.
        mUri = null;
        mUri = CameraUtils.openCamera(this,
                "camera_pic", "camera");
    }

    /**
     * 相册
     */
    private void openAlbum() {//打开相册
        // The album returns its Uri in the result data, so mUri stays null until that result
        // arrives.
        mUri = null;
        CameraUtils.openAlbum(this);
    }


    /**
     * 裁切图片
     */
    private void openCrop(boolean isCameraUri) {
        // The output name is the current time in whole seconds followed by "head_pic", for example
        // 1234 seconds gives "1234head_pic", with a 360 by 360 size. The returned Uri replaces the
        // source Uri and is what the crop result decodes.
        mUri = CameraUtils.openCrop(this, mUri,
                System.currentTimeMillis() / 1000 + "head_pic", "header", isCameraUri, 360, 360);
    }

    @Override
    public void showLoadingProgress(String msg) {
        // The message argument is ignored; the same loading layout is always shown.
        showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    @Override
    public void toLoginActivity() {
        // When the build's channel alias matches the boat channel, the app routes through ARouter
        // to that channel's login screen; every other build opens LoginActivity. In both cases
        // this activity then finishes.
        if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            ARouter.getInstance().build("/activity/boatLoginOrRegistration")
                    .navigation(getActivity());
        } else {
            toTargetActivity(LoginActivity.class);
        }
        getActivity().finish();

    }

    private void showConnectingDialog() {
        // Any dialog still referenced is cancelled and dropped first, so at most one loading
        // dialog is held at a time.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }




}

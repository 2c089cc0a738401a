/*
 * Builds the profile-editing screen shown after sign-in, and prefills it from the third-party
 * account named in the launch intent. A WeChat sign-in runs a chain of handler messages: a token
 * check (what 2), an optional token refresh (what 3) and a user-info fetch (what 4). A QQ sign-in
 * gets its answer through a listener callback, and a Google sign-in passes its name and photo in
 * the intent. Each path fills the name, avatar and gender, then calls the presenter's weixinLogin
 * with type 1, 2 or 3. The avatar flow runs from a choice dialog through a permission check or
 * request, camera or album, and crop, then previews and uploads the cropped file. The static token
 * fields are shared between initDatas, the handler and the QQ listener.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.manager.WatchHeadImageManage;
import com.syrenor.mactivepro.mvp.presenter.CompileUserInfoPresenter;
import com.syrenor.mactivepro.mvp.view.ICompileUserInfoView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.uikit.NetworkUtil;
import com.syrenor.mactivepro.util.AlbumUtils;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.widget.CommonItem;
import com.syrenor.mactivepro.widget.TipsDialog;
import com.syrenor.mactivepro.widget.dialog.SelectPhotoDialog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP view for the profile form: the presenter writes values into the CommonItem rows and reads
 * them back through the getters below, so the widgets themselves hold the form state.
 */
public class CompileUserInfoActivity extends MvpBaseActivity<ICompileUserInfoView, CompileUserInfoPresenter> implements ICompileUserInfoView {

    @BindView(R.id.tv_header)
    TextView mHeader;
    @BindView(R.id.imgview_header)
    CircleImageView mImageHeader;
    @BindView(R.id.item_name)
    CommonItem itemName;
    @BindView(R.id.item_weight)
    CommonItem itemWeight;
    @BindView(R.id.item_height)
    CommonItem itemHeight;
    @BindView(R.id.item_birth)
    CommonItem itemBirth;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;

    private final int REQUEST_CODE_CHOOSE_PHOTO = 100;
    private final int REQUEST_CODE_CROP_IMAGE = 101;
    private final int REQUEST_CODE_TAKE_PHOTO = 103;
    /**
     * Holds the camera output file, then the album pick, then the crop output; each stage
     * overwrites it, and onActivityResult reads whichever stage just finished.
     */
    private Uri mUri;

    /**
     * Static so the handler and the QQ listener can reach them; handler case 3 overwrites the
     * token fields with the refreshed values before the info request.
     */
    private static MyHandler handler;
    private static String openId, accessToken, refreshToken, scope;
    private static String mLocatioin;
    /**
     * Checked in onActivityResult before the general RESULT_OK exit, and independently of the
     * CameraUtils request codes.
     */
    private static final int REQUEST_CODE_EDIT_NICK_NAME = 4096;

    @Override
    protected CompileUserInfoPresenter createPresenter() {
        return new CompileUserInfoPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_compile_userinfo;
    }

    @Override
    protected void initDatas() {
        // Must exist before getWxInfo runs, because the WeChat requests post their results to this
        // static handler.
        handler = new MyHandler(CompileUserInfoActivity.this);
        User user = BaseData.getUser();
        if (user != null) {
            // A negative login type marks a guest account, so the name row shows the tourist label
            // instead of a nickname.
            if (user.getLoginType() < 0) {
                itemName.setRightContent(getString(R.string.str_tourist));
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            openId = intent.getStringExtra("openId");
            accessToken = intent.getStringExtra("accessToken");
            refreshToken = intent.getStringExtra("refreshToken");
            scope = "scope: " + intent.getStringExtra("scope");
            String type = intent.getStringExtra("type");
            LogUtil.d(" openId:" + openId + " scope->" + scope);
            // Without an openId or a type the form is left empty for manual entry; an unknown type
            // also falls through with no prefill.
            if (openId == null || type == null) {
                return;
            }
            // The WeChat and QQ branches need an access token, while the Google branch reads its
            // name and photo URL straight from the extras.
            if (accessToken != null && type.equals("wx")) {
                getWxInfo();
            } else if (accessToken != null && type.equals("qq")) {
                getQQInfo(intent.getStringExtra("expires"));
            } else if (type.equals("google")) {
                String personName = intent.getStringExtra("personName");
                String url = intent.getStringExtra("url");
                getGoogleInfo(url, personName);
                //登陆操作
            }
        }
    }

    private void getWxInfo() {
        // Result arrives as message what=2, where errcode decides between fetching info and
        // refreshing the token.
        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId), 2);
    }

    private void getQQInfo(String expires) {
        // The token is built from the intent's token, expiry and openId; the profile comes back
        // asynchronously in mLoginListener.onComplete.
        QQToken token = new QQToken("YOUR_QQ_APP_ID");
        token.setAccessToken(accessToken, expires);
        token.setOpenId(openId);
        UserInfo userInfo = new UserInfo(this, token);
        userInfo.getUserInfo(mLoginListener);
    }

    /**
     * Google data comes straight from the intent, so the form is filled and login is requested at
     * once with type 3 and male preselected.
     */
    private void getGoogleInfo(String mHeadUrl, String pName) {
        setUserHead(mHeadUrl);
        itemName.setRightContent(pName);
        mPresenter.setQqOpenId(openId);
        mPresenter.selecteMale();
        mPresenter.setPortrait(mHeadUrl);
        mPresenter.weixinLogin(3, openId);
    }

    @OnClick({R.id.tv_female, R.id.tv_male, R.id.btn_save, R.id.item_name, R.id.item_weight, R.id.item_height, R.id.item_birth, R.id.imgview_header})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                mPresenter.saveUserInfo();
                break;
            case R.id.item_name:
                Intent intent = new Intent(getActivity(), EditNickNameActivity.class);
                // The current name goes out under "key1", and the editor's reply is read back
                // under the same key in onActivityResult.
                intent.putExtra("key1", getName());
                startActivityForResult(intent, REQUEST_CODE_EDIT_NICK_NAME);
                break;
            case R.id.item_weight:
                mPresenter.showUserWeightDialog( getActivity() );
                break;
            case R.id.item_height:
                mPresenter.showUserHeightDialog(getActivity());
                break;
            case R.id.item_birth:
                mPresenter.showUserBirthDialog(getActivity());
                break;
            case R.id.tv_male:
                mPresenter.selecteMale();
                break;
            case R.id.tv_female:
                mPresenter.selecteFemale();
                break;
            case R.id.imgview_header:
                // photo() opens the camera and amble() opens the album when permission is already
                // held. Otherwise an explanation dialog appears, and its positive button asks the
                // system, whose answer arrives in onRequestPermissionsResult and resumes the same
                // action when granted.
                new SelectPhotoDialog(getActivity()) {
                    @Override
                    public void photo() {
                        if (CameraUtils.checkTakePhotoPermission(getActivity())) {
                            openCamera();
                        } else {
                            showPermissionCameraTip(result -> {
                                CameraUtils.requestTakePhotoPermissions(getActivity());
                            });
                        }
                    }

                    @Override
                    public void amble() {
                        if (CameraUtils.checkSelectPhotoPermission(getActivity())) {
                            openAlbum();
                        } else {
                            showPermissionPhotoTip(result -> {
                                CameraUtils.requestSelectPhotoPermissions(getActivity());
                            });
                        }
                    }
                }.show();
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button runs the consumer, passing null; the negative button's handler does
     * nothing, so declining leaves the avatar unchanged.
     */
    private void showPermissionPhotoTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.permission_photo))
                .setMessage(getActivity().getString(R.string.str_photo_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), v -> {
                    if (consumer != null)
                        consumer.accept(null);
                })
                .setNegativeButton(getString(R.string.permission_cancel), v -> {
                })
                .create()
                .show();
    }

    /**
     * Same as the photo tip, but with camera wording; the consumer here starts the camera
     * permission request.
     */
    private void showPermissionCameraTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.permission_camera))
                .setMessage(getActivity().getString(R.string.str_camera_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), v -> {
                    if (consumer != null)
                        consumer.accept(null);
                })
                .setNegativeButton(getString(R.string.permission_cancel), v -> {
                })
                .create()
                .show();
    }

    /**
     * Restyles both gender labels at once, setting text color and background on each, so only one
     * ever looks selected.
     */
    @Override
    public void maleChecked() {
        setTextColor(tvMale, R.color.color_ffffff);
        setTextColor(tvFemale, R.color.color_666666);
        tvMale.setBackgroundResource(R.drawable.rect_male_selected);
        tvFemale.setBackgroundResource(R.drawable.rect_female_unselected);
    }

    /**
     * Mirror of maleChecked, with the selected style on the female label.
     */
    @Override
    public void femaleChecked() {
        setTextColor(tvFemale, R.color.color_ffffff);
        setTextColor(tvMale, R.color.color_666666);
        tvMale.setBackgroundResource(R.drawable.rect_male_unselected);
        tvFemale.setBackgroundResource(R.drawable.rect_female_selected);
    }

    @Override
    public String getUserBirth() {
        // The birth, weight and height getters return the displayed row text, which is what the
        // presenter reads when saving.
        return itemBirth.getRightContent();
    }

    @Override
    public void setUserBirth(String birth) {
        itemBirth.setRightContent(birth);
    }

    @Override
    public String getUserWeight() {
        return itemWeight.getRightContent();
    }

    @Override
    public void setUserWeight(String weight) {
        itemWeight.setRightContent(weight);
    }

    @Override
    public String getUserHeight() {
        return itemHeight.getRightContent();
    }

    @Override
    public void setUserHeight(String height) {
        itemHeight.setRightContent(height);
    }

    @Override
    public void finishCurrentPage() {
        finish();
    }

    @Override
    public void showTips(String tips) {
        showToastShort(tips);
    }

    @Override
    public void setUserHead(String mHead) {
        // Used both for remote avatar URLs from the sign-in providers and for paths the presenter
        // supplies.
        GlideUtils.show(getActivity(), mHead, mImageHeader);
    }

    @Override
    public void uploadHeadImage(String path) {

        // The manager derives a key from the path, and that key selects the upload type passed
        // back with the same path.
        int type = WatchHeadImageManage.getInstance().getHeadImageKey(path);
        WatchHeadImageManage.getInstance().uploadHeadImage(this, type, path);
    }

    @Override
    public void setName(String name) {
        itemName.setRightContent(name);
    }

    @Override
    public String getName() {
        return itemName.getRightContent();
    }

    @Override
    public void toMainActivity() {
        toTargetActivity(MainActivity.class);
    }

    @Override
    public void toLoginActivity() {
        // One build channel navigates by router path to its own login screen; every other channel
        // opens LoginActivity.
        if(Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            ARouter.getInstance()
                    .build("/activity/boatLoginOrRegistration")
                    .navigation(getActivity());
        }else {
            toTargetActivity(LoginActivity.class);
        }
    }

    private void getPic(int i) {
        Config.getAPPPath();
        if (i == 0) {
            AlbumUtils.choosePhoto(getActivity(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            AppUtils.openCamera(getActivity(), Config.CAMER_PATH, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads data without a null check; an OK result for this request is expected to carry the
        // new name.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_NICK_NAME) {
            String name = data.getStringExtra("key1");
            setName(name);
        }

        // Cancelled or failed results end here, so nothing is cropped or uploaded after the user
        // backs out.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (mUri != null) {
            LogUtil.d("activity回调，uri：" + mUri);
        }
        if (data != null) {
            LogUtil.d("activity回调，data：" + data);
        }

        if (requestCode == CameraUtils.REQUEST_CODE_CAMERA) {

            // mUri was set by openCamera before launch; if no file exists there the user gets a
            // toast and the crop is skipped.
            File file = CameraUtils.uriToFile(this, mUri);
            if (file == null || !file.isFile()) {
                showToastShort(getResources().getString(R.string.pic_not_exist));
                return;
            }

            // Registers the new photo with the system before cropping it as a taken photo.
            CameraUtils.updateSystem(this, mUri);
            openCrop(true);
        } else if (requestCode == CameraUtils.REQUEST_CODE_ALBUM) {
            if (data != null) {
                // The album leaves mUri null at launch, so the picked content URI is taken from
                // the returned intent; without crop permission the flow stops after logging.
                mUri = data.getData();
                LogUtil.i("Select photo Uri : " + mUri);
                if (CameraUtils.checkCropPermission(this)) {
                    openCrop(false);
                } else {
                    LogUtil.d("裁剪权限不足");
                }
            }
        } else if (requestCode == CameraUtils.REQUEST_CODE_CROP) {
            // mUri now points at the crop output set by openCrop, so that file is decoded for the
            // preview and its path is uploaded.
            if (data == null) {
                return;
            }

            if (mUri == null) {
                return;
            }
            File file = CameraUtils.uriToFile(this, mUri);
            if (file != null) {
                Bitmap mbitmap = BitmapFactory.decodeFile(file.getPath());
                mImageHeader.setImageBitmap(mbitmap);
                mPresenter.uploadPortrait(file.getPath());
            }
        }
    }

    /**
     * The single listener instance that getQQInfo hands to the QQ UserInfo request.
     */
    IUiListener mLoginListener = new BaseUiListener() {

    };

    // Returns the first charset in which the string survives an encode/decode round trip
    private static String getcode(String str) {
        // Stays empty when no charset in the list round-trips the string.
        String strCode = "";
        String[] encodes = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (String code : encodes) {
            try {
                // Charset names the runtime does not support throw and are skipped by the empty
                // catch, so the loop moves on to the next one.
                if (str.equals(new String(str.getBytes(code), code))) {
                    strCode = code;
                    break;
                }
            } catch (Exception exception) {
            } catch (Throwable throwable) {
                // Only non-Exception throwables such as Errors propagate out of the lookup.
                throw throwable;
            }
        }
        return strCode;
    }

    /**
     * Receives the QQ profile request result; only onComplete changes state, and the other
     * callbacks just log.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            LogUtil.d("onComplete-->" + response);
            if (null == response) {
                return;
            }
            // A missing key throws JSONException, which is only logged, so the fields after it
            // stay unset and no login is sent.
            JSONObject jsonResponse = (JSONObject) response;
            try {
                String headUrl = jsonResponse.getString("figureurl_qq_1");
                String name = jsonResponse.getString("nickname");
                String gender = jsonResponse.getString("gender");
                setUserHead(headUrl);
                mPresenter.setPortrait(headUrl);
                itemName.setRightContent(name);
                mPresenter.setQqOpenId(openId);
                // The QQ gender text is compared with the localized male string; any other value,
                // including an empty one, selects female.
                if (gender.equals(BaseApplication.getContext().getString(R.string.register_man))) {
                    mPresenter.selecteMale();
                } else {
                    mPresenter.selecteFemale();
                }
                // Login type 2 marks QQ, using the openId from the launch intent.
                mPresenter.weixinLogin(2, openId);
            } catch (JSONException e) {
                LogUtil.d("onComplete-->" + e);
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.d("uiError-->" + uiError);
        }

        @Override
        public void onCancel() {
            LogUtil.d("onCancel-->");
        }

        @Override
        public void onWarning(int i) {

        }

    }

    /**
     * Message codes form the WeChat chain: 2 is the token check, 3 is the refresh result and 4 is
     * the user info. Each case posts the next request back through the same static handler.
     */
    private class MyHandler extends Handler {

        private final WeakReference<CompileUserInfoActivity> userInfoActivityWR;

        public MyHandler(CompileUserInfoActivity activity) {
            userInfoActivityWR = new WeakReference<CompileUserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                case 2:
                    try {
                        LogUtil.d("CHECK_TOKEN->" + bundle);
                        JSONObject jsonObjectTokenState = new JSONObject(bundle.getString("result"));
                        // An errcode of 0 means the token is still valid and goes straight to info
                        // (4); any other value requests a refresh (3). A missing errcode throws
                        // and ends the chain.
                        int errcode = jsonObjectTokenState.getInt("errcode");
                        if (errcode == 0) {
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                        } else {
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_APP_ID", refreshToken), 3);
                            //刷新token
                        }
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }
                    break;
                case 3:
                    try {
                        LogUtil.d("REFRESH_TOKEN->");
                        JSONObject jsonObjectWeiXinInfo = new JSONObject(bundle.getString("result"));
                        // The refreshed values replace the static fields, so the info request and
                        // the final weixinLogin use the new openId and token.
                        openId = jsonObjectWeiXinInfo.getString("openid");
                        accessToken = jsonObjectWeiXinInfo.getString("access_token");
                        refreshToken = jsonObjectWeiXinInfo.getString("refresh_token");
                        scope = jsonObjectWeiXinInfo.getString("scope");
                        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    }
                    break;
                case 4:
                    try {
                        LogUtil.d("GET_INFO->" + bundle);
                        JSONObject jsonObjectWeiXinInfo = new JSONObject(bundle.getString("result"));
                        String headUrl = jsonObjectWeiXinInfo.getString("headimgurl");
                        setUserHead(headUrl);
                        mPresenter.setPortrait(headUrl);
                        // Re-encodes the nickname: its bytes in the first charset that round-trips
                        // it are decoded as UTF-8 for display.
                        String encode = getcode(jsonObjectWeiXinInfo.getString("nickname"));
                        String name = new String(jsonObjectWeiXinInfo.getString("nickname").getBytes(encode), "utf-8");
                        itemName.setRightContent(name);
                        String sex = jsonObjectWeiXinInfo.getString("sex");
                        // This local shadows the static openId; setOpenId gets the id from the
                        // response, while weixinLogin below names the static field explicitly.
                        String openId = jsonObjectWeiXinInfo.getString("openid");
                        mPresenter.setOpenId(openId);
                        // Sex "1" selects male, and every other value selects female.
                        if (sex.equals("1")) {
                            mPresenter.selecteMale();
                        } else {
                            mPresenter.selecteFemale();
                        }
                        mPresenter.weixinLogin(1, CompileUserInfoActivity.openId);
                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.e(e.getMessage());
                    }
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission answer resumes the action that needed it; a denial only logs.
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
            if (CameraUtils.checkCropPermission(this)) {
                openCrop(false);
            } else {
                LogUtil.d("裁剪权限不足");
            }
        }
    }

    private void openCamera() {
        // Cleared first so a failed launch cannot leave the previous URI behind; CameraUtils
        // returns the file URI the camera will write to.
        mUri = null;
        mUri = CameraUtils.openCamera(this, "camera_pic", "camera");
    }

    private void openAlbum() {
        // Left null because the picked URI arrives later in the album branch of onActivityResult.
        mUri = null;
        CameraUtils.openAlbum(this);
    }

    /**
     * @param isTakePhoto 是否是从拍照后调用裁剪
     */
    private void openCrop(boolean isTakePhoto) {
        // The crop output name is the current Unix seconds followed by "head_pic", with 360 and
        // 360 passed as the size. The returned URI replaces mUri so the crop branch reads the
        // cropped file.
        mUri = CameraUtils.openCrop(this, mUri, System.currentTimeMillis() / 1000 + "head_pic",
                "header", isTakePhoto, 360, 360);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", keyCode + "  --> onKeyDown" + event.getAction());
        // The super result is discarded and false is always returned, so every key is reported as
        // unhandled after the default handling runs.
        super.onKeyDown(keyCode, event);
        return false;
    }

}

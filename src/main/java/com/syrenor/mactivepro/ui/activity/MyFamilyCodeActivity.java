/*
 * Shows the current user's avatar, name and a QR code built from the email passed in the intent,
 * and lets the user save or share that code. initDatas reads the extras first, then fills the
 * header, prepares the share popup and renders the code, so mineEmail is set before the code text
 * is built. Tapping the share label opens the popup. Its item handler first writes mBitmapQrCode
 * to the disk cache as my_share_code.jpg, then saves the code to the gallery, sends it to WeChat,
 * or hands the cached file's path to QQ.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.widget.popupwindow.FamilySharePop;
import com.syrenor.mactivepro.wxapi.WxUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.OutputStream;

public class MyFamilyCodeActivity extends BaseActivity implements PopupWindow.OnDismissListener {


    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_code)
    ImageView ivUserCode;
    @BindView(R.id.tv_share_code)
    TextView tvShareCode;
    private FamilySharePop familySharePop;
    /**
     * Scene used for every WeChat request; nothing here reassigns it, so each share goes to the
     * session scene.
     */
    private int mTargetScene =SendMessageToWX.Req.WXSceneSession;
    private IWXAPI api;
    /**
     * The rendered code, set once in initQrcode and then read by the cache write, the gallery save
     * and the WeChat branch.
     */
    private Bitmap mBitmapQrCode;
    private Tencent mTencent;
    private String mineEmail;
    private String mineImgUrl;
    private String mineName;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_family_code;
    }

    @Override
    protected void initDatas() {
        // The WeChat and QQ handles live for the whole activity and are reused by every share made
        // from the popup.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);
        mineEmail = getIntent().getStringExtra("sendEmail");
        mineImgUrl = getIntent().getStringExtra("sendAvatar");
        mineName = getIntent().getStringExtra("sendName");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
        initTopView();

        initPop();

        initQrcode();
    }

    private void initQrcode() {
        mBitmapQrCode = CodeUtils.createImage("njy://" + mineEmail, 360, 360, null);
        ivUserCode.setImageBitmap(mBitmapQrCode);
    }

    private void initTopView() {
        GlideUtils.loadCircularImg(this,mineImgUrl,ivUser);
        tvUserName.setText(mineName);
    }

    private void initPop() {
        familySharePop = new FamilySharePop(this, new FamilySharePop.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 先保存到内存卡，然后分享。
                BitmapUtil.saveBitmap(DownloadUtil.getDiskCacheDir(MyFamilyCodeActivity.this)+ "my_share_code.jpg", mBitmapQrCode);
                // Position 0 saves to the gallery, 1 sends to WeChat, and any other position
                // shares to QQ; the QQ branch reads by path the cached file written just above.
                if (position == 0) {
                    saveImage29(mBitmapQrCode);
                } else if (position == 1) {
                    // 初始化一个WXImageObject对象
                    WXImageObject textObj = new WXImageObject(mBitmapQrCode);
                    // 用WXImageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.thumbData = WxUtil.bmpToByteArray(mBitmapQrCode,false);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Tags the request with a transaction id such as img12345, built by
                    // buildTransaction.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = mTargetScene;
                    // 调用api接口，发送数据到微信
                    api.sendReq(req);
                }else {
                    // Without the QQ app installed, the share is skipped and only a toast is
                    // shown.
                    if (mTencent.isQQInstalled(MyFamilyCodeActivity.this)){
                        shareQQImg();
                    }else {
                        ToastUtil.showToast(R.string.family_no_app, 1);
                    }
                }
            }
        });
        familySharePop.setOnDismissListener(this);
    }

    /**
     * Appends the current time in milliseconds to the type, so "img" at 12345 ms gives img12345
     * and a null type gives just 12345.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @OnClick(R.id.tv_share_code)
    public void onClick(View view) {
        // Only the share label opens the popup, and the tapped view is passed as its anchor.
        if (view.getId() == R.id.tv_share_code) {
            familySharePop.showAtLocation(view);
        }
    }

    /**
     * Inserts a MediaStore image row, named by the time, and writes the bitmap into it as JPEG at quality 90.
     * The toast reports whether compression succeeded; when the row or its stream fails, the row
     * is removed and the failure shown.
     */
    public void saveImage29(Bitmap bm) {
        ContentValues values = new ContentValues();
        // Naming the file by the current millisecond gives each save its own display name, and
        // each call inserts a new row rather than reusing one.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = getContentResolver().openOutputStream(uri, "rw")) {
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                ToastUtil.showToast(R.string.save_success, 1);
            } else {
                ToastUtil.showToast(R.string.save_failed, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                getContentResolver().delete(uri, null, null);
            }
            ToastUtil.showToast(R.string.save_failed, 1);
        }
    }

    @Override
    public void onDismiss() {
        // Resets the background alpha to 1f each time the popup closes; initPop registers this
        // activity as the dismiss listener.
        familySharePop.backgroundAlpha(1f);
    }

    private void shareQQImg() {
        Bundle params = new Bundle();
        // Points QQ at the file the popup handler writes before reaching this branch, so the
        // cached copy must already exist at this path.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, DownloadUtil.getDiskCacheDir(this) + "my_share_code.jpg");
        params.putInt(QQShare.SHARE_TO_QQ_REQ_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // All four callbacks are empty, so the outcome of the QQ share is not reported to the
        // user.
        mTencent.shareToQQ(MyFamilyCodeActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

}

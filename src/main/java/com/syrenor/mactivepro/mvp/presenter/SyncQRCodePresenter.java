/*
 * Drives the screen that sends a QR code of one card type to the connected watch. init reads a
 * mode code and a QRCardEntity from the Intent, sets titles and tips, and shows any code already
 * saved for that type. A code string, typed in or decoded from a gallery image, goes through
 * syncQRCode to the watch. The result arrives through callBack, registered in onCreate and removed
 * in onDestory, which on success saves the code locally and displays it. Mode 2 instead picks a
 * picture and sends it through PushRyDataHelper.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.QRCardEntity;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.PushQRCodeCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mvp.model.SyncQRCodeImpl;
import com.syrenor.mactivepro.mvp.view.ISyncQRCodeView;
import com.syrenor.mactivepro.widget.dialog.SelectQRCodeTypeDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class SyncQRCodePresenter extends BasePresenter<ISyncQRCodeView> {
    /**
     * The last code sent to the watch. onSuccess saves and renders this value, so it must be set
     * before the push.
     */
    private String content;
    QRCardEntity entity;
    Context context;
    /**
     * Mode from key1: 0 uses setTips, any other value uses setTipsCollection, and 2 also switches
     * to the nucleic image flow.
     */
    private int code;
    private int mProgress = 0;
    /**
     * Replaced by a new helper on every syncNucleic call.
     */
    private PushRyDataHelper pushRyDataHelper;

    public void init(Intent intent, Context context){
        this.context = context;
        code = intent.getIntExtra("key1",0);
        entity = (QRCardEntity)intent.getSerializableExtra("key2");
        if(entity!=null){
            getView().setTitleDes(entity.txt);
            if(code == 0){
                getView().setTips(entity.txt);
            }else{
                getView().setTipsCollection(entity.txt);
            }
            // Saved codes are a JSON array of QRCardEntity. Each entry whose type matches this
            // card is drawn at 400 by 400 and shown.
            String qrcode = SPUtils.getInstance().getString("local_qr_code");
            if(!TextUtils.isEmpty(qrcode)){
                List<QRCardEntity> qrCardEntities = GsonUtils.parserJsonToArrayBeans(qrcode, QRCardEntity.class);
                for (QRCardEntity qrCardEntity:qrCardEntities) {
                    if(qrCardEntity.type==entity.type){
                        Bitmap bitmap = CodeUtils.createImage(qrCardEntity.content, 400, 400, null);
                        if(bitmap!=null){
                            getView().showQRCode(bitmap);
                        }
                    }
                }
            }
        }

        // Runs after the entity block, so for mode 2 these title and tip changes override the ones
        // set above.
        if(code==2){
            getView().setTitleDes(R.string.str_nucleic);
            getView().setNuceic();
            getView().goneTip();
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Registered for this lifecycle; the same final callBack instance must be passed to
        // unregister in onDestory.
        CallBackManager.getInstance().registerQRCodeCallBack(callBack);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        CallBackManager.getInstance().unregisterQRCodeCallBack(callBack);
    }

    /**
     * onProgress is ignored; onSuccess and onFailure report the outcome of pushQRCode.
     */
    private final PushQRCodeCallback.ICallBack callBack = new PushQRCodeCallback.ICallBack() {
        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onSuccess() {
            NJJLog.i("PushQRCodeCallback.ICallBack onSuccess");
            getView().showTips(R.string.str_qrcode_success);
            // Saves the entity with the newly sent content, then draws that content at 400 by 400.
            entity.setContent(content);
            SyncQRCodeImpl.saveLocalQRCode(entity);
            Bitmap bitmap = CodeUtils.createImage(content, 400, 400, null);
            if(bitmap!=null){
                getView().showQRCode(bitmap);
            }
        }

        @Override
        public void onFailure() {
            NJJLog.i("PushQRCodeCallback.ICallBack onFailure");
            getView().showTips(R.string.str_qrcode_fail);
        }
    };

    /*同步二维码*/
    public void syncQRCode(String s){
        // Empty input and a disconnected watch are rejected with a tip before anything is stored
        // or sent.
        if(TextUtils.isEmpty(s)){
            getView().showTips(R.string.str_qrcode_content_empty);
            return;
        }
        if(!ProtocolUtil.getInstance().isConnected()){
            getView().showTips(R.string.bt_disconnected_while_transfer);
            //当前表盘已断开，无法进行二维码同步
            return;
        }
        // Stored before pushQRCode because onSuccess reads it.
        content = s;
        ProtocolUtil.getInstance().pushQRCode(entity.type,s);
        // For HuiDing watches, success is signalled here straight after pushQRCode through
        // PushQRCodeCallback.onSuccess.
        if(ProtocolUtil.getInstance().isHuiDingWatch()){
            PushQRCodeCallback.onSuccess();
        }
    }

    /*获取二维码的方式*/
    public void showGetCodeDialog(Activity activity){
        // Mode 2 skips the scan-or-gallery dialog and goes straight to picture selection.
        if(code==2){
            getView().selectPictures();
        }else{
            new SelectQRCodeTypeDialog(activity){
                @Override
                public void selectedScan() {
                    SyncQRCodePresenter.this.getView().toScanCodePage();
                }
                @Override
                public void selectImage() {
                    SyncQRCodePresenter.this.getView().toSelectImgPage();
                }
            }.show();
        }
    }

    /*在相册中选中二维码*/
    public void handleImageOnKitKat(Intent data, Context context) {
        // Decoded text goes through syncQRCode, so the same empty and connection checks apply. A
        // failed decode, or any exception while loading the image, shows the empty-content tip.
        Uri uri = data.getData();
        ContentResolver cr = context.getContentResolver();
        try {
            //根据Uri获取图片
            Bitmap bmp = MediaStore.Images.Media.getBitmap(cr, uri);
            //解析二维码/条码
            CodeUtils.getResultByBitMap(bmp, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String s) {
                    if(TextUtils.isEmpty(s)){
                        getView().showTips(R.string.str_qrcode_content_empty);
                    }else{
                        syncQRCode(s);
                    }
                }
                @Override
                public void onAnalyzeFailed() {
                    getView().showTips(R.string.str_qrcode_content_empty);
                }
            });
            //释放资源
            if (bmp != null) {
                // The bitmap is recycled once getResultByBitMap returns.
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().showTips(R.string.str_qrcode_content_empty);
        }

    }

    /*同步彩色核酸图片*/
    public void syncNucleic(Activity activity, Uri uri){
        // A fresh helper on each call replaces any earlier one held in the field.
        pushRyDataHelper = new PushRyDataHelper(5);
        pushRyDataHelper.setNucleic(activity,uri);
        pushRyDataHelper.startNucleic();
    }
}

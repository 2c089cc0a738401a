package com.syrenor.mactivepro.mvp.model;

import android.text.TextUtils;

import com.syrenor.mactivepro.entity.QRCardEntity;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR codes sent to the watch, kept on the phone under "local_qr_code" as a JSON list with one
 * code a type, so the sync screen shows the code of its type again.
 */
public class SyncQRCodeImpl {

    public static void saveLocalQRCode(QRCardEntity entity) {
        String qrcode = SPUtils.getInstance().getString("local_qr_code");
        List<QRCardEntity> list = TextUtils.isEmpty(qrcode) ? new ArrayList<>()
                : GsonUtils.parserJsonToArrayBeans(qrcode, QRCardEntity.class);
        list.removeIf(item -> item.type == entity.type);
        list.add(entity);
        SPUtils.getInstance().putString("local_qr_code", GsonUtils.toJsonString(list));
    }
}

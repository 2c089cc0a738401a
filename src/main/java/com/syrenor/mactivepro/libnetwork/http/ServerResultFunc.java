/*
 * An RxJava map step that unwraps a RespData envelope. A code equal to CODE_SUCCEED yields its
 * data; any other code throws ServerException carrying that code and the message.
 */
package com.syrenor.mactivepro.libnetwork.http;

import android.text.TextUtils;

import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;

import io.reactivex.functions.Function;

/**
 * 网络请求结果过滤
 */
public class ServerResultFunc<T> implements Function<RespData<T>, T> {

    private String TAG = ServerResultFunc.class.getSimpleName();

    @Override
    public T apply(RespData<T> baseResult) throws Exception {
        if (!TextUtils.isEmpty(baseResult.code) && Integer.parseInt(baseResult.code) == HttpConst.CODE_SUCCEED) {
            // RxJava 2 rejects null values from a map function, so missing data on success becomes
            // a bare Object, cast unchecked to T.
            return baseResult.data != null ? baseResult.data : (T) new Object();
        }
        NJJLog.i(TAG , "apply  baseResult.code:" + baseResult.code);
        throw new ServerException(Integer.parseInt(baseResult.code), baseResult.messsage);
    }
}

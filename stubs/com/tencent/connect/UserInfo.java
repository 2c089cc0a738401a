/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), written from the app's calls: QQ is not installed here, so sign-in and sharing report that. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(Tencent.NOT_INSTALLED);
    }
}

/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), written from the app's calls: QQ is not installed here, so sign-in and sharing report that. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

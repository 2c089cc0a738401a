/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), written from the app's calls: QQ is not installed here, so sign-in and sharing report that. */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}

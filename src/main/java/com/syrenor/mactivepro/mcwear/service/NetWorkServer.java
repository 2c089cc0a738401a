/*
 * Declares an Android Service that holds message flags, notification ids and three intervals in
 * milliseconds: polling (3 s), periodic sync (31 min) and download wait (60 s). Its lifecycle
 * methods only call through to Service, and onBind returns null, so the service can be started but
 * not bound.
 */
package com.syrenor.mactivepro.mcwear.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class NetWorkServer extends Service {
    private final static String CHANNEL_ID = "com.syrenor.mactivepro.mcwear.server";

    private final static int SYNC_SPORT_DATA_FINISH_FLAG = 0x01;

    private final static int LOGIN_SUCCESS_FLAG = 0X02;

    private final static int EXIT_ACCOUNT_FLAG = 0X03;

    private final static int GET_BEFORE_MONTH_DATA = 0X04;

    private final static int CHECK_APK_VERSION_FLAG = 0X05;

    private final static int SAVE_APK_VERSION_INFO_FLAG = 0X06;

    private final static int DOWNLOAD_APK_FILE_FLAG = 0X07;

    private final static int SAVE_TEST_APK_VERSION_INFO_FLAG = 0X08;

    //轮询间隔，3秒
    private int POLLING_DURATION_TIME = 3 * 1000;

    //31分钟同步一次最近一次数据
    private int SYN_P_H_S_DATA_TIME = 31 * 60 * 1000;

    //服务器通知栏id
    private final static int NOTIFICATION_SERVER_ID = 0X01;

    //下载APK通知id
    private final static int NOTIFICATION_DOWNLOAD_APK_ID = 0X11;
    //下载APk文件到达最大等待时间
    private int DOWNLAOD_APK_FILE_OUT_TIME =  60*1000;
    private Context mContext;





    public NetWorkServer() {
    }

    @Override
    public void onCreate( ) {
        super.onCreate();


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null means a binding client never receives a binder, so the service is usable only
     * through startService.
     */
    @Override
    public IBinder onBind( Intent intent) {
      return null;
    }





}

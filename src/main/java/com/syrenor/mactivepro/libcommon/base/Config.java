package com.syrenor.mactivepro.libcommon.base;

import android.os.Environment;

import android.util.Log;

import java.io.File;

public class Config {

    /** Debug、Release模式 **/
    public static final boolean IS_DEBUG = true;

    public static final String APP_BASE_DIR = "Mactivepro";

    public static final String PORTRAIT_CAMERA_DIR = "camera";

    public static final String PORTRAIT_CAMERA_NAME = "camera_pic";

    public static final String PORTRAIT_CROP_DIR = "header";

    public static final String PORTRAIT_CROP_NAME = "head_pic";

    public static final String PORTRAIT_CROP_PATH = getAPPPath() + "/head_pic.jpg";

    public static final String DIAL_CROP_PATH = getAPPPath() + "/dial_pic.jpg";

    public static final String DIAL_PUBLIC_HT_PATH = getAPPPath() + "/dial_public.bin";

    public static final String CAMER_PATH = getAPPPath() + "/camera.jpg";
    public static final String URL_DEBUG = "http://api.vendor.example/";
    public static final String URL_RELEASE = "http://api.vendor.example/";

    /**
     * 文件上传URL
     **/
    public static final String URL_UPLOAD_PIC_RELEASE = "http://api.vendor.example/";

    public static String getPortraitURL() {
        return getURL();
    }

    public static String getAPPPath() {
        String sdCard = Environment.getExternalStorageDirectory().toString();
        String path = sdCard + File.separator + APP_BASE_DIR ;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
                // The path is kept, so a caller's later mkdirs (once storage is allowed) can make it.
                Log.e("getAPPPath()", "创建APP根目录失败");
            }
        }
        return path;
    }


    /**
     * The app's server. The setting "server.url" (a system property) names it; without it the
     * server is the stand-in on this machine (stubs/server).
     */
    public static String getURL() {
        return System.getProperty("server.url", "http://127.0.0.1:8686/");
    }

    /**
     * The vendor's download host, which serves the FAQ pages (help/faq_&lt;lang&gt;.html). The setting "download.url" (a
     * system property) names it; without it, the app's server (server.url), where the stand-in serves them too.
     */
    public static String getDownloadURL() {
        return System.getProperty("download.url", getURL());
    }

    /** The host of the watch's GPS assistance file (EPO_07.DAT): the setting "epo.url"; without it, the app's server. */
    public static String getEpoURL() {
        return System.getProperty("epo.url", getURL());
    }

    /** 文件上传URL: the same server takes the uploads. */
    public static String getUploadURL() {
        return getURL();
    }

    public static String getFileUploadURL() {
        return getURL();
    }

    /** the speech services, which the same server relays */
    public static String getSpeechURL() {
        return getURL();
    }


}

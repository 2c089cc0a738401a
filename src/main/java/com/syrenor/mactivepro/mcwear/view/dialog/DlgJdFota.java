/*
 * Downloads a firmware image from a URL into the app's disk cache, then tracks the watch's
 * firmware update in a progress dialog until it ends. On creation the dialog registers a DFU
 * callback and, if the network is connected, starts the download 3.5 s later through the UI thread
 * handler. Download events and DFU callback events are turned into messages for one inner Handler,
 * which updates the title, the percentage text and the progress bar. A finished download
 * broadcasts the local file path with action "dial_ota". Every final outcome goes through
 * closeDlg, which unregisters the callback and then dismisses the dialog.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

public class DlgJdFota extends Dialog {
    private static final int FILE_NOT_FOUND_ERROR = -100;
    private static final int READ_FILE_FAILED = -101;
    private static final int START_DFU_ING = 9;
    private static final int MGS_CONNECTING = 13;
    private static final int MGS_CONNECTED = 14;
    private static final int MGS_TEXT_VIEW_UPDATE = 10;
    private static final int ERROR_VIEW_UPDATE = 8;
    private static final int ERROR_TYPE_DFU_RETRY = 21;
    /**
     * Declared as a two-minute limit, but nothing shown schedules MSG_SEND_TIME_OUT with it.
     */
    private static final int SEND_TIMEOUT = 2 * 60 * 1000;//2 mins
    private static final int MSG_SEND_TIME_OUT = 11;
    /**
     * MSG_ARG1_* values travel in Message.arg1 of an MGS_TEXT_VIEW_UPDATE message, so they may
     * share numbers with the what codes. For example, 1 is both SEND_FOTA_FILE_TO_SD and
     * MSG_ARG1_DOWNLOAD_FINISHED.
     */
    private static final int MSG_ARG1_UPDATE_FINISHED = 2;
    private static final int MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED = 3;
    private static final int MSG_ARG1_DOWNLOAD_FAILED = 4;
    private static final int MSG_RES_PROGRESS = 15;
    private static final int STATE_DFU_ING = 7;
    private static final int STATE_FIND_DFU_DEVICE = 6;
    private static final int MSG_PROGRESS_UPDATE = 20;
    private static final int SHOW_FOTA_FILE_SIZE = 2;
    private static final int SEND_FOTA_FILE_TO_SD = 1;
    private static final int MSG_ARG1_UPDATE_FAILED = 5;
    private static final int MSG_ARG1_DOWNLOAD_FINISHED = 1;
    private Context mContext;
    ProgressBar mProgressBar;
    private TextView mProgressText, mProgressTitle;
    private boolean isSending = false;
    /**
     * Last percentage seen by the MSG_PROGRESS_UPDATE case. updateTextView reads it to decide
     * whether a disconnect came after a complete transfer.
     */
    private int mSendFotaProgress = 0;
    private String mUrl = "";
    private boolean mConnect = false;
    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            // The target path is the cache directory string joined directly to mFileName, which
            // download() set from the URL.
            LogUtil.d("onDownloadSuccess: " + mClock_path);
            final String filePath = mClock_path + mFileName;
            try {
                // The size is requested with unit code 2 and labelled "kb". The handler shows it
                // in the title, replacing the "downloading" text.
                double length = FileUtil.getFileOrFilesSize(filePath, 2);//kb
                Message message = mHandler.obtainMessage(SHOW_FOTA_FILE_SIZE);
                message.obj = length + "kb";
                mHandler.sendMessage(message);
                // The broadcast carries the full local path of the downloaded image under the
                // extra key "dial_ota_val".
                Intent intent = new Intent("dial_ota");
                intent.putExtra("dial_ota_val", filePath);
                BaseApplication.getContext().sendBroadcast(intent);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloading(int progress) {
            // Download progress goes through the same MSG_PROGRESS_UPDATE case as transfer
            // progress, so it also overwrites mSendFotaProgress.
            Message message = mHandler.obtainMessage(MSG_PROGRESS_UPDATE);
            message.arg1 = progress;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDownloadFailed() {
            LogUtil.d("onDownloadFailed: ");
            Message message = mHandler.obtainMessage();
            message.what = MGS_TEXT_VIEW_UPDATE;
            message.arg1 = MSG_ARG1_DOWNLOAD_FAILED;
            mHandler.sendMessage(message);
        }
    };
    /**
     * Filled by the constructor from DownloadUtil.getDiskCacheDir. It stays the directory prefix
     * for both the download target and the HuiDing retry path.
     */
    private String mClock_path = "";
    private String mFileName = "image.bin";
    private int mDataPackage = 1;
    /**
     * Posted with a delay by updateFota and run on the UI thread, so changing the title here is
     * done from the main thread.
     */
    private Runnable mStartdownload = new Runnable() {
        @Override
        public void run() {
            mProgressTitle.setText(R.string.downloading_fota);
            download();
        }
    };

    /**
     * Created during field initialisation with the no-argument Handler constructor. It is
     * therefore bound to the looper of the thread that constructs the dialog, and all view updates
     * from the callbacks pass through it.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Total size reported by onError with errorType -1. It is the denominator of the "read/total"
     * text, and stays 0 until such a report arrives.
     */
    int total = 0;
    private CallBackDfu.ICallBack mCallBackDfu = new CallBackDfu.ICallBack() {
        @Override
        public void onSuccess() {
            Message message = mHandler.obtainMessage();
            message.what = MGS_TEXT_VIEW_UPDATE;
            // DFU success reuses MSG_ARG1_DOWNLOAD_FINISHED. updateTextView then clears the saved
            // DFU data with BaseData.saveDfuData(null) and closes the dialog.
            message.arg1 = MSG_ARG1_DOWNLOAD_FINISHED;
            mHandler.sendMessage(message);
        }

        @Override
        public void onError(int errorType, int error) {
            // errorType -1 is a status report, not a failure. Both -1 branches reset the view to
            // the "reading/sending file" state and keep the dialog open.
            if (errorType == -1 && error == -1) {
                Message message = mHandler.obtainMessage();
                message.what = SEND_FOTA_FILE_TO_SD;
                mHandler.sendMessage(message);
            } else if (errorType == -1 && error != -1) {
                // Here error holds the total size, for example 204800. Later MSG_RES_PROGRESS
                // updates then read "byteRead/204800".
                total = error;
                Message message = mHandler.obtainMessage();
                message.what = SEND_FOTA_FILE_TO_SD;
                mHandler.sendMessage(message);
            } else if (errorType == ERROR_TYPE_DFU_RETRY && error == ERROR_TYPE_DFU_RETRY) {
                getError(errorType, error);
                Message message = mHandler.obtainMessage();
                message.what = ERROR_TYPE_DFU_RETRY;
                message.arg1 = ERROR_TYPE_DFU_RETRY;
                mHandler.sendMessage(message);
            } else {
                // getError maps the pair to a string resource id, which goes in arg1. The
                // ERROR_VIEW_UPDATE case then closes the dialog.
                int errorRes = getError(errorType, error);
                Message message = mHandler.obtainMessage();
                message.what = ERROR_VIEW_UPDATE;
                message.arg1 = errorRes;
                mHandler.sendMessage(message);
            }

        }

        @Override
        public void onProgressChanged(int progress) {
            // -1 and -2 are sentinels, not percentages. Each posts a state message, and the
            // increment brings progress to 0 before the text and bar are set.
            if (progress < 0) {
                if (progress == -1) {
                    Message message = mHandler.obtainMessage();
                    message.what = SEND_FOTA_FILE_TO_SD;
                    mHandler.sendMessage(message);
                    progress++;
                } else if (progress == -2) {
                    Message message = mHandler.obtainMessage();
                    message.what = START_DFU_ING;
                    mHandler.sendMessage(message);
                    progress += 2;
                }
            }
            // These views are set directly in the callback rather than through mHandler, unlike
            // the other callback methods.
            mProgressText.setText(progress + " %");
            mProgressBar.setProgress(progress);
        }

        @Override
        public void onProgressResChanged(int byteRead, int currentSize) {
            // arg1 carries the bytes read, and arg2 goes straight to the progress bar as
            // currentSize.
            Message message = mHandler.obtainMessage();
            message.what = MSG_RES_PROGRESS;
            message.arg1 = byteRead;
            message.arg2 = currentSize;
            mHandler.sendMessage(message);
        }

        @Override
        public void onStateChanged(int state, boolean isSuccess) {
            // map the DFU state codes 1..4 onto handler messages; other states are ignored
            switch (state) {
                case 1:
                    Message messageSend = mHandler.obtainMessage();
                    messageSend.what = SEND_FOTA_FILE_TO_SD;
                    mHandler.sendMessage(messageSend);
                    break;
                case 2:
                    // The message is posted with arg1 left at 0. The handler therefore resets the
                    // bar, the text and mSendFotaProgress to 0.
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_PROGRESS_UPDATE;
                    mHandler.sendMessage(message);
                    break;
                case 3:
                    Message messageFind = mHandler.obtainMessage();
                    messageFind.what = STATE_FIND_DFU_DEVICE;
                    mHandler.sendMessage(messageFind);
                    break;
                case 4:
                    Message messageState = mHandler.obtainMessage();
                    messageState.what = STATE_DFU_ING;
                    mHandler.sendMessage(messageState);
                    break;
            }
        }
    };


    public DlgJdFota(Context context, String url) {
        super(context);
        this.mContext = context;
        this.mUrl = url;

        // The cache directory is resolved once here. The download target and the retry file path
        // both depend on it.
        mClock_path = DownloadUtil.getDiskCacheDir(context);
        LogUtil.i("mClock path : " + mClock_path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_install_fota);

        mProgressBar = findViewById(R.id.progress_bar);
        mProgressText = findViewById(R.id.progress_text);
        mProgressTitle = findViewById(R.id.progress_title);

        // Progress starts at 0% before any callback can arrive.
        mProgressText.setText("0%");
        mProgressBar.setVisibility(View.VISIBLE);

        // The callback is registered before the download is scheduled, so DFU events raised as a
        // result of the broadcast are received.
        initEvent();

        updateFota();
    }

    private void initEvent() {
        CallBackManager.getInstance().registerDfuCallBack(mCallBackDfu);
    }

    private void download() {
        LogUtil.d("url------->" + mUrl);
        // The file name is the text after the last '/'. For example, "a/b/fw.bin" gives "fw.bin".
        // A URL with no '/' gives index -1 + 1 = 0, so the whole string is used.
        mFileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(mUrl, mClock_path, mOnDownloadListener);
    }

    private void updateFota() {
        if (NetworkStateUtil.isNetworkAvailableAndConnected(getContext())) {
            // The download starts 3500 ms after the dialog is created.
            UiThreadHandler.postDelayed(mStartdownload, 3500);
        } else {
            // Without a network the toast is shown, but the dialog stays open with its callback
            // still registered.
            ToastUtil.showToast(R.string.network_unavailable, 1);
        }
    }

    private void updateTextView(int arg1) {
        if (arg1 == MSG_ARG1_UPDATE_FINISHED) {
            ToastUtil.showToast(R.string.updated_firmware, 1);
            Log.e("TAG", "MSG_ARG1_UPDATE_FINISHED");
            closeDlg();
        } else if (arg1 == MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED) {
            // A disconnect is reported as a successful update only when the last recorded progress
            // was exactly 100. Any lower value is reported as an interrupted Bluetooth transfer.
            if (mSendFotaProgress == 100) {
                mProgressTitle.setText(R.string.download_succeed_via_bt);
                ToastUtil.showToast(R.string.updated_firmware, 1);
            } else {
                ToastUtil.showToast(R.string.bt_disconnected_while_transfer, 1);
            }
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED  progress=" + mSendFotaProgress);
        } else if (arg1 == MSG_ARG1_DOWNLOAD_FINISHED) {
            mProgressTitle.setText(R.string.download_succeed_via_bt);
            BaseData.saveDfuData(null);
            closeDlg();
            Log.e("TAG", "MSG_ARG1_DOWNLOAD_FINISHED ");
        } else if (arg1 == MSG_ARG1_UPDATE_FAILED) {
            ToastUtil.showToast(R.string.update_failed, 1);
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED ");
        } else if (arg1 == MSG_ARG1_DOWNLOAD_FAILED) {
            ToastUtil.showToast(R.string.downloading_fota_error, 1);
            closeDlg();
        }
    }


    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each case runs on this handler's looper, so every view change inside it is made on
            // that thread.
            super.handleMessage(msg);
            switch (msg.what) {
                case MGS_CONNECTING:
                    mProgressText.setText(getContext().getResources().getString(R.string.connecting));
                    break;
                case MGS_CONNECTED:
                    mProgressText.setText(getContext().getResources().getString(R.string.connected));
                    break;
                case MSG_RES_PROGRESS:
                    int byteReadhd = msg.arg1;
                    int progresshd = msg.arg2;
                    // If no size report has set total, this shows e.g. "512/0".
                    mProgressText.setText(byteReadhd + "/" + total);
                    mProgressBar.setProgress(progresshd);
                    break;
                case SEND_FOTA_FILE_TO_SD:
                    mProgressText.setText(R.string.read_send_fota_file);
                    mProgressBar.setProgress(0);
                    break;
                case SHOW_FOTA_FILE_SIZE:
                    mProgressTitle.setText((String) msg.obj);
                    break;
                case MSG_PROGRESS_UPDATE:
                    // This case saves the percentage in mSendFotaProgress before showing it.
                    mSendFotaProgress = msg.arg1;
                    mProgressText.setText(msg.arg1 + " %");
                    mProgressBar.setProgress(msg.arg1);
                    break;
                case MGS_TEXT_VIEW_UPDATE:
                    updateTextView(msg.arg1);
                    break;
                case MSG_ARG1_DOWNLOAD_FAILED:
                    ToastUtil.showToast(R.string.downloading_fota_error, 1);
                    break;
                case STATE_FIND_DFU_DEVICE:
                    mProgressTitle.setText(R.string.cruise_search);
                    break;
                case STATE_DFU_ING:
                    mProgressTitle.setText(R.string.read_send_fota_file);
                    break;
                case ERROR_VIEW_UPDATE:
                    // This case casts msg.obj to a String for the title and then closes the dialog
                    // at once.
                    mProgressTitle.setText((String) msg.obj);
                    closeDlg();
                    break;
                case MSG_SEND_TIME_OUT:
                    Log.e("TAG", "MGS_TEXT_VIEW_UPDATE");
                    break;
                // The dialog stays open on retry. A HuiDing watch restarts the update with the
                // already downloaded file and the URL. A TJD watch hides the progress views and
                // lets a touch outside dismiss the dialog.
                case ERROR_TYPE_DFU_RETRY:
                    mProgressTitle.setText(R.string.dfu_error_app_retry1);
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        HuiDingSDKManage.getInstance().dfuUpdate(mContext, mClock_path + mFileName, mUrl);
                    } else if (ProtocolUtil.getInstance().isTJDWatch()){
                        mProgressText.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.INVISIBLE);
                        setCanceledOnTouchOutside(true);
                    }
                    break;
                case 22:
                    mProgressTitle.setText(R.string.dfu_error_app_boot);
                    break;
            }
        }
    }


    private void closeDlg() {
        // The callback is unregistered before dismissing, so callbacks arriving later do not post
        // more updates to this dialog.
        CallBackManager.getInstance().unregisterDfuCallBack(mCallBackDfu);
        this.dismiss();
    }

    /**
     * Maps an error type and code pair to a string resource id, falling back to dfu_failed for any
     * pair not listed. For example, (2, 5) gives dfu_error_enter_dfu_failed, (2, 0) keeps
     * dfu_failed, and (4, 256) also gives dfu_failed.
     */
    public int getError(int mErrorType, int mError) {
        int resId = R.string.dfu_failed;
        if (mErrorType == 0) {
            if (mError == 0) {
                resId = R.string.ble_not_support;
            } else if (mError == 1) {
                resId = R.string.bt_not_open;
            }
        } else if (mErrorType == 1) {
            // Codes 0 and 3 both count as a file-format error for type 1.
            if (mError == 0 || mError == 3) {
                resId = R.string.dfu_error_file_format;
            } else if (mError == 1) {
                resId = R.string.dfu_error_file_not_exist;
            } else if (mError == 4) {
                resId = R.string.dfu_error_file_download;
            }
        } else if (mErrorType == 2) {
            if (mError == 2) {
                resId = R.string.dfu_error_low_battery;
            } else if (mError == 3) {
                resId = R.string.device_disconnected;
            } else if (mError != 0) {
                resId = R.string.dfu_error_enter_dfu_failed;
            }
        } else if (mErrorType == 3) {
            if (mError == 0) {
                resId = R.string.dfu_error_scan_failed;
            } else if (mError == 1) {
                resId = R.string.dfu_error_device_not_found;
            }
        } else if (mErrorType == 4) {
            // For type 4, either of these two codes just below Integer.MAX_VALUE means the DFU
            // service is not ready.
            if (mError == 2147483646 ||
                    mError == 2147483645) {
                resId = R.string.dfu_error_service_not_ready;
            } else if (mError == 256) {
                resId = R.string.dfu_failed;
            }
        }
        return resId;
    }
}

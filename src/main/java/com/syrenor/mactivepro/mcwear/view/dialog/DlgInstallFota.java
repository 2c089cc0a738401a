/*
 * Downloads a firmware image from a URL and hands it to the upgrade path that fits the connected
 * watch type, showing progress and the outcome in a dialog. The constructor registers a DFU
 * callback and, except on TJD watches, schedules the download. When the download succeeds, the
 * listener picks one of four paths using the watch type and the stored HuiDing data:
 * HeTangSDKManage, RuiYuSdkManage, HuiDingSDKManage, or a chunked background transfer through
 * FotaOperator. Download events, DFU callbacks and the transfer task all post codes to one
 * MyHandler, which updates the views and sends outcomes through updateTextView and closeDlg.
 * closeDlg restores the connection or stops the transfer for each watch type before it dismisses,
 * and the dismiss listener unregisters the callback, cancels the task and clears queued messages.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothEventListener;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OtaState;
import com.syrenor.mactivepro.libble.manage.njj.RuiYuSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.utils.CommonUtils;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mcwear.controller.FotaOperator;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DlgInstallFota extends Dialog implements View.OnClickListener {
    private final String tag = "DlgInstallFota";

    ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mProgressTitle;
    private Context mContext;
    private final static int SHOW_FOTA_FILE_SIZE = 2;
    private final static int START_DFU_ING = 9;
    private static final int MSG_PROGRESS_UPDATE = 20;
    /**
     * The MSG_ARG1_* values are outcome codes carried in arg1 of MGS_TEXT_VIEW_UPDATE and read by
     * updateTextView; the values 1 and 4 also appear as what codes in MyHandler's switch.
     */
    private static final int MSG_ARG1_DOWNLOAD_FINISHED = 1;
    private static final int MSG_ARG1_UPDATE_FINISHED = 2;
    private static final int MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED = 3;
    private static final int MSG_ARG1_DOWNLOAD_FAILED = 4;
    private static final int MSG_ARG1_UPDATE_FAILED = 5;
    private static final int STATE_FIND_DFU_DEVICE = 6;
    private static final int ERROR_VIEW_UPDATE = 8;
    private static final int MGS_TEXT_VIEW_UPDATE = 10;
    private static final int MSG_SEND_TIME_OUT = 11;
    private static final int STATE_DFU_ING = 7;
    private static final int ERROR_TYPE_DFU_RETRY = 21;
    private static final int MGS_CONNECTING = 13;
    private static final int MGS_CONNECTED = 14;
    /**
     * SEND_FOTA_FILE_TO_SD shares the value 1 with MSG_ARG1_DOWNLOAD_FINISHED, so a what of 1 is
     * handled by the MSG_ARG1_DOWNLOAD_FINISHED case in MyHandler.
     */
    private final static int SEND_FOTA_FILE_TO_SD = 1;
    private boolean isSending = false;
    private boolean isInitOta;
    private final static int SEND_TIMEOUT = 2 * 60 * 1000;  // 发送超时
    private final static int FILE_NOT_FOUND_ERROR = -100;
    private final static int READ_FILE_FAILED = -101;
    /**
     * Holds the last percentage taken from MSG_PROGRESS_UPDATE; updateTextView checks it for
     * exactly 100 to tell a disconnect after a full transfer from one in the middle.
     */
    private int mSendFotaProgress = 0;
    /**
     * Must be set through setDlgListener before a DFU success arrives, because updateTextView
     * calls afterClose on it without a null check.
     */
    private DlgListener mListener;
    private String mUrl = "";
    private String mUpgradeZipPath;

    public DlgInstallFota(Context context, String url) {
        super(context, R.style.dialog);
        mContext = context;
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_install_fota);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressText = findViewById(R.id.progress_text);
        mProgressTitle = findViewById(R.id.progress_title);
        findViewById(R.id.fl_back).setOnClickListener(this);
        mProgressText.setText("0%");
        mProgressBar.setVisibility(View.VISIBLE);
        mUrl = url;
        // The callback is registered before any download starts, so no DFU event from this session
        // is missed.
        initEvent();
        // On TJD watches nothing is downloaded here, and the progress stays at 0%.
        if(!ProtocolUtil.getInstance().isTJDWatch()){
            updateFota();
        }
    }

    public final MutableLiveData<OtaState> mOtaStateMLD = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<File>> mOtaFileListMLD = new MutableLiveData<>();
    private int mRetry = 0;

    /**
     * Uses OTA type 1 by default.
     */
    private void postOtaFailed(BaseError error) {
        postOtaFailed(1, error);
    }

    /**
     * Marks the current OTA state as stopped with the given type and error and resets its progress
     * to 0.
     */
    private void postOtaFailed(int otaType, BaseError error) {
        OtaState state = mOtaStateMLD.getValue();
        // If no state has been published yet, there is nothing to update and the call does
        // nothing.
        if (null == state) return;
        state.setState(5)
                .setOtaType(otaType)
                .setStopResult(2)
                .setOtaProgress(0)
                .setError(error);
        // LiveData.setValue must run on the main thread.
        mOtaStateMLD.setValue(state);
    }

    private void initEvent() {
        CallBackManager.getInstance().registerDfuCallBack(mCallBackDfu);
        // Any dismissal runs this listener, including a touch outside the dialog. That route skips
        // closeDlg and so skips its per-watch reconnect and stop steps.
        setOnDismissListener(dialog -> {
            CallBackManager.getInstance().unregisterDfuCallBack(mCallBackDfu);
            if (!mTransferTask.isCancelled()) {
                // cancel(true) also interrupts doInBackground if it is still running.
                mTransferTask.cancel(true);
            }
            // Drops pending work such as a delayed END_DFU retry, so no retry runs after the
            // dialog is gone.
            mHandler.removeCallbacksAndMessages(null);
            mSendFotaProgress = 0;
            mProgressBar.setProgress(0);
        });
        // Returning true consumes every key event, including Back. The dialog then closes only
        // through fl_back, a touch outside, or a flow outcome.
        setOnKeyListener((dialog, keyCode, event) -> true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                closeDlg();
                break;
            default:
                break;
        }
    }

    private void download(){
        LogUtil.d("url------->" +mUrl);
        // Takes the last path segment as the file name; for example "a/b/fw.bin" gives "fw.bin".
        // If the URL has no '/', lastIndexOf returns -1, so the whole URL becomes the name.
        mFileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(mUrl, mClock_path, mOnDownloadListener);
    }

    private void updateFota(){
        if(NetworkStateUtil.isNetworkAvailableAndConnected(getContext())){
            // The download starts 200 ms later, on UiThreadHandler rather than mHandler, so the
            // dismiss listener's clearing of mHandler does not cancel it.
            UiThreadHandler.postDelayed(mStartdownload, 200);
        }else {
            ToastUtil.showToast(R.string.network_unavailable, 1);
        }

    }

    public void setDlgListener(DlgListener listener) {
        mListener = listener;
    }

    /**
     * Acts on the outcome code that MGS_TEXT_VIEW_UPDATE carries in arg1, and most outcomes end in
     * closeDlg.
     */
    private void updateTextView(int type) {
        if (type == MSG_ARG1_UPDATE_FINISHED) {
            ToastUtil.showToast(R.string.updated_firmware, 1);
            Log.e("TAG", "MSG_ARG1_UPDATE_FINISHED");
            closeDlg();
        } else if (type == MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED) {
            // A disconnect after progress reached 100 is reported as a finished update; at any
            // lower value it is reported as a transfer broken by the disconnect.
            if(mSendFotaProgress == 100){
                mProgressTitle.setText(R.string.download_succeed_via_bt);
                ToastUtil.showToast(R.string.updated_firmware, 1);
            }else {
                ToastUtil.showToast(R.string.bt_disconnected_while_transfer, 1);
            }
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED  progress="+mSendFotaProgress);
        } else if (type == MSG_ARG1_DOWNLOAD_FINISHED) {
            mProgressTitle.setText(R.string.download_succeed_via_bt);
            // Clears the saved DFU data and the HuiDing FOTA key. With the key empty, a later
            // download takes the HuiDing path only if the watch itself is a HuiDing one.
            BaseData.saveDfuData(null);
            mListener.afterClose();
            BLESDKLocalData.getInstance().setKeyHDFotaData("");
            closeDlg();
            Log.e("TAG", "MSG_ARG1_DOWNLOAD_FINISHED ");
        } else if (type == MSG_ARG1_UPDATE_FAILED) {
            ToastUtil.showToast(R.string.update_failed, 1);
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED ");
        } else if (type == MSG_ARG1_DOWNLOAD_FAILED) {
            ToastUtil.showToast(R.string.downloading_fota_error, 1);
            closeDlg();
        }

    }

    private int mReqId = 0;
    private int mSize = 488;
    private int mDataPackage = 1;

    /**
     * Unregisters the callback, then undoes or stops the watch-specific work before dismissing:
     * HuiDing reconnects to the saved MAC, HeTang cancels and releases its DFU manager and
     * reconnects if needed, and the other non-TJD watches stop the FotaOperator send and cancel
     * the transfer task.
     */
    private void closeDlg() {
        CallBackManager.getInstance().unregisterDfuCallBack(mCallBackDfu);
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().connectDevice(BLESDKLocalData.getInstance().getMacAddress());
        }else if (ProtocolUtil.getInstance().isWatchForH()){
            HeTangSDKManage.getInstance().cancelDfuManager();
            HeTangSDKManage.getInstance().releaseDfuManager();
            if (!ProtocolUtil.getInstance().isConnected()){
                                ProtocolUtil.getInstance().reConnectHDevice();
            }
        }else if (!ProtocolUtil.getInstance().isTJDWatch()) {
            // This path uses mHandler, so release() must not run before closeDlg.
            Message message = mHandler.obtainMessage(READ_FILE_FAILED);
            message.obj = getContext().getResources().getString(R.string.update_dial_failed);
            mHandler.sendMessage(message);
            FotaOperator.getInstance().handleG98SendFotaStop();
            if (mTransferTask != null && !mTransferTask.isCancelled()) {
                mTransferTask.cancel(true);
            }
        }
        dismiss();
    }

    /**
     * Field initializers run after the Dialog super constructor, so getContext() is already valid
     * here.
     */
    private String mClock_path = DownloadUtil.getDiskCacheDir(getContext());
    private String mFileName = "image.bin";

    /**
     * An AsyncTask instance can be executed only once, so one dialog can start only one chunked
     * transfer. Its job is to read the file, convert it to a list of byte strings, split that list
     * by mSize and pass the pieces to FotaOperator.
     */
    private AsyncTask<String, Void, Void> mTransferTask = new AsyncTask<String, Void, Void>() {
        @Override
        protected Void doInBackground(String... strings) {
            isSending = true;
            try {
                Message msg = mHandler.obtainMessage(MSG_PROGRESS_UPDATE);
                msg.arg1 = 0;
                mHandler.sendMessage(msg);
                // The only argument is the full path of the downloaded file.
                String filePath = strings[0];
                byte[] buffer = ByteAndStringUtil.toByteArray(filePath);
                List<String> byteStrList = ToolUtil.bytesToArrayStrList(buffer);
                mSourceList = CommonUtils.split(byteStrList, mSize);
                // The piece count replaces the initial 1 and becomes the divisor in
                // onProgressChanged.
                mDataPackage = mSourceList.size();
                LogUtil.d("handleG98SendFota包:" + mDataPackage);
                LogUtil.d("handleG98SendFota最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());
                double num = FileUtil.getFileOrFilesSize(filePath, 1);
                mFileSize = Double.valueOf(num).intValue();
                FotaOperator.getInstance().handleG98SendFota(mSourceList, mFileName, mFileSize);
            } catch (Exception e) {
                e.printStackTrace();
                Message failed = mHandler.obtainMessage(MGS_TEXT_VIEW_UPDATE);
                failed.arg1 = MSG_ARG1_UPDATE_FAILED;
                mHandler.sendMessage(failed);
            }
            return null;
        }
    };
    private List<List<String>> mSourceList;

    private int mFileSize = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog.
     */
    private MyHandler mHandler = new MyHandler();

    private CallBackDfu.ICallBack mCallBackDfu = new CallBackDfu.ICallBack() {
        @Override
        public void onStateChanged(int state, boolean isSuccess) {
            // mHandler is null after release(), so callbacks that arrive later are ignored.
            if(mHandler == null){
                return;
            }
            // Maps SDK state codes 1 to 4 to handler messages; isSuccess is not read.
            switch (state) {
                case 1:
                    Message sendFile = mHandler.obtainMessage();
                    sendFile.what = SEND_FOTA_FILE_TO_SD;
                    mHandler.sendMessage(sendFile);
                    break;
                case 2:
                    // An obtained Message has arg1 0, so state 2 resets the shown progress to 0%.
                    Message progress = mHandler.obtainMessage();
                    progress.what = MSG_PROGRESS_UPDATE;
                    mHandler.sendMessage(progress);
                    break;
                case 3:
                    Message msg = mHandler.obtainMessage();
                    msg.what = STATE_FIND_DFU_DEVICE;
                    mHandler.sendMessage(msg);
                    break;
                case 4:
                    Message dfuIng = mHandler.obtainMessage();
                    dfuIng.what = STATE_DFU_ING;
                    mHandler.sendMessage(dfuIng);
                    break;
                default:
                    break;
            }
        }

        // Writes to the views directly, not through mHandler.
        @Override
        public void onProgressChanged(int i) {
            mProgressText.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch()) {
                if (ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch()){
                    mProgressTitle.setText(mContext.getResources().getString(R.string.sending_fota_file));
                }
                mProgressText.setText(i+" %");
                mProgressBar.setProgress(i);
            }else {
                // For the chunked transfer, i counts pieces. For example, 25 of 50 pieces gives 25
                // * 100 / 50 = 50%.
                int progress = i * 100 / mDataPackage;
                mProgressText.setText(progress + " %");
                mProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onProgressResChanged(int byteRead, int currentSize) {

        }

        @Override
        public void onSuccess() {
            Message msg = mHandler.obtainMessage();
            msg.what = MGS_TEXT_VIEW_UPDATE;
            msg.arg1 = MSG_ARG1_DOWNLOAD_FINISHED;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(int type, int errorCode) {
            int msgId = getError(type, errorCode);
            Message message = mHandler.obtainMessage();
            message.what = type == ERROR_TYPE_DFU_RETRY || type == 22 ? type : ERROR_VIEW_UPDATE;
            message.arg1 = msgId;
            message.obj = mContext.getString(msgId);
            mHandler.sendMessage(message);
        }
    };

    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {

            LogUtil.d("onDownloadSuccess: " + mClock_path);
            // Joined without adding a separator, which matches how the download was saved under
            // mClock_path.
            String filePath = mClock_path + mFileName;
            try {
                // The size is computed and then discarded. Only an IllegalStateException from this
                // block is caught.
                FileUtil.getFileOrFilesSize(filePath, 2);
                Message obtain = mHandler.obtainMessage(SHOW_FOTA_FILE_SIZE);
                // The HuiDing path runs when the watch is HuiDing or when stored HuiDing FOTA data
                // is present. Otherwise the path is HeTang for H watches, RuiYu for NJY watches,
                // and the chunked task for any other non-TJD watch.
                if (!ProtocolUtil.getInstance().isHuiDingWatch()&&TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())){
                    if (ProtocolUtil.getInstance().isWatchForH()) {
                        transferHtThread();
                        obtain.obj = mContext.getString(R.string.str_dlg_install_fota_dfuing);
                    }else if (!ProtocolUtil.getInstance().isTJDWatch()){
                        if (ProtocolUtil.getInstance().isNJYWatch()) {
                            RuiYuSdkManage.getInstance().dfuUpdate(filePath);
                            obtain.obj = mContext.getString(R.string.str_dlg_install_fota_dfuing);
                        }else {
                            obtain.obj = mContext.getString(R.string.str_dlg_install_fota_booting);
                            mTransferTask.execute(filePath);
                        }
                    }
                }else {
                    HuiDingSDKManage.getInstance().dfuUpdate(mContext,  filePath, mUrl);
                    obtain.obj = mContext.getString(R.string.str_dlg_install_fota_booting);
                }
                // SHOW_FOTA_FILE_SIZE hides the progress views and shows obj as the title.
                mHandler.sendMessage(obtain);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloading(int progress) {
            LogUtil.d("fata OnDownloadListener: " + progress);
            // The download percentage reuses the same progress message as the transfer.
            Message msg = mHandler.obtainMessage(MSG_PROGRESS_UPDATE);
            msg.arg1 = progress;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDownloadFailed() {
            LogUtil.d("onDownloadFailed: ");
            Message msg = mHandler.obtainMessage();
            msg.what = MGS_TEXT_VIEW_UPDATE;
            msg.arg1 = MSG_ARG1_DOWNLOAD_FAILED;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Runs every UI update and flow decision posted by the download listener, the DFU callback and
     * the transfer task.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS_UPDATE:
                    mSendFotaProgress = msg.arg1;
                    mProgressText.setText(msg.arg1 + " %");
                    mProgressBar.setProgress(msg.arg1);
                    break;
                case ERROR_VIEW_UPDATE:
                    mProgressTitle.setText((String) msg.obj);
                    // Blocks the handler's thread for 3.5 s before closing.
                    try {
                        Thread.sleep(3500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeDlg();
                    break;
                case SHOW_FOTA_FILE_SIZE:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mProgressText.setVisibility(View.INVISIBLE);
                    mProgressTitle.setText((String) msg.obj);
                    break;
                case STATE_FIND_DFU_DEVICE:
                    mProgressTitle.setText(R.string.cruise_search);
                    break;
                case MGS_TEXT_VIEW_UPDATE:
                    updateTextView(msg.arg1);
                    break;
                case MSG_SEND_TIME_OUT:
                    Log.e("TAG", "MGS_TEXT_VIEW_UPDATE");
                    break;
                case MSG_ARG1_DOWNLOAD_FINISHED:
                    mProgressText.setText(R.string.read_send_fota_file);
                    mProgressBar.setProgress(0);
                    break;
                case STATE_DFU_ING:
                    mProgressTitle.setText(R.string.read_send_fota_file);
                    break;
                case START_DFU_ING:
                    updateFota();
                    break;

                case MSG_ARG1_DOWNLOAD_FAILED:
                    ToastUtil.showToast(R.string.downloading_fota_error, 1);
                    break;
                // HuiDing watches count the retry and schedule one END_DFU after 15 s, removing
                // any already pending. TJD and NJY watches wait 3 s and close, and other watches
                // only change the title.
                case ERROR_TYPE_DFU_RETRY:
                    mProgressTitle.setText(R.string.dfu_error_app_retry);
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        LogUtil.e("mRetry==" + mRetry);
                        mRetry++;
                        mHandler.removeMessages(END_DFU);
                        mHandler.sendEmptyMessageDelayed(END_DFU, 15 * 1000);
                    }else if (ProtocolUtil.getInstance().isTJDWatch()){
                        try {
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        closeDlg();
                    }else if (ProtocolUtil.getInstance().isNJYWatch()){
                        try {
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        closeDlg();
                    }
                    break;
                //app已启动
                case 22:
                    // Schedules END_DFU after 300 ms. Only HuiDing watches act on it.
                    mProgressTitle.setText(R.string.dfu_error_app_boot);
                    mHandler.removeMessages(END_DFU);
                    mHandler.sendEmptyMessageDelayed(END_DFU, 300);
                    break;
                case END_DFU:
                    // Restarts the HuiDing upgrade with the same downloaded file and URL.
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        HuiDingSDKManage.getInstance().dfuUpdate(mContext, mClock_path + mFileName, mUrl);
                    }
                    break;
                case MGS_CONNECTING:
                    mProgressText.setText(getContext().getResources().getString(R.string.connecting));
                    break;
                case MGS_CONNECTED:
                    mProgressText.setText(getContext().getResources().getString(R.string.connected));
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Clears the queue and nulls the handler. The dismiss listener and closeDlg both use mHandler,
     * so call this only after the dialog is dismissed.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Sets the downloading title, then calls download().
     */
    private Runnable mStartdownload = new Runnable() {
        @Override
        public void run() {
            mProgressTitle.setText(R.string.downloading_fota);
            download();
        }
    };
    /**
     * 4096 is distinct from every other what code handled in MyHandler.
     */
    private final static int END_DFU = 4096;

    /**
     * Maps an error type and code to a string resource. For example, type 2 with code 3 gives
     * device_disconnected, and type 2 with code 5 gives dfu_error_enter_dfu_failed.
     */
    public int getError(int type, int errorCode) {
        int back = 0;
        switch (type) {
            case 0:
                if(errorCode == 0){
                    back = R.string.ble_not_support;
                }else if(errorCode == 1){
                    back = R.string.bt_not_open;
                }
                break;
            case 1:
                if(errorCode == 0||errorCode == 3){
                    back = R.string.dfu_error_file_format;
                }else if(errorCode == 4){
                    back = R.string.dfu_error_file_download;
                }else if(errorCode == 1){
                    back = R.string.dfu_error_file_not_exist;
                }
                break;
            case 2:
                if(errorCode == 0){
                    back = 0;
                }else if(errorCode == 3){
                    back = R.string.device_disconnected;
                }else if(errorCode == 2){
                    back = R.string.dfu_error_low_battery;
                }else{
                    back = R.string.dfu_error_enter_dfu_failed;
                }
                break;
            case 3:
                if(errorCode == 1){
                    back = R.string.dfu_error_device_not_found;
                }else if(errorCode == 0){
                    back = R.string.dfu_error_scan_failed;
                }
                break;
            case 4:

                // These two codes mean the service is not ready, and 256 means a generic failure.
                if(errorCode == 2147483645 || errorCode == 2147483646){
                    back = R.string.dfu_error_service_not_ready;
                }
                if(errorCode == 256){
                    back = R.string.dfu_failed;
                }
                break;
        }
        // Any unmatched pair falls back to dfu_failed, so the returned id is never 0 and onError
        // can pass it to getString.
        if(back == 0) {
            back = R.string.dfu_failed;
        }
        return back;
    }



    /**
     * The worker thread only posts to the main Looper. The progress reset and the HeTang upgrade
     * call both run on the main thread, in that order.
     */
    private void transferHtThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = mHandler.obtainMessage(MSG_PROGRESS_UPDATE);
                        msg.arg1 = 0;
                        mHandler.sendMessage(msg);
                        String upgradeZipPath = mClock_path + mFileName;
                        HeTangSDKManage.getInstance().upgradeFirmware(getContext(), upgradeZipPath);
                    }
                });
            }
        }).start();
    }


    /**
     * Reports a Bluetooth connection change to the dialog through mHandler.
     */
    private final BluetoothEventListener mEventListener = new BluetoothEventListener() {

        @Override
        public void onAdapterStatus(boolean enable) {
        }

        @Override
        public void onBtDiscoveryStatus(boolean scan, boolean publish) {
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            // Status 2 posts MGS_CONNECTING, which shows the connecting text in the progress
            // label.
            if (status == 2) {
                LogUtil.d("################ 连接成功");
                Message msg = mHandler.obtainMessage();
                msg.what = MGS_CONNECTING;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onBtDiscovery(BluetoothDevice device, BleScanMessage message) {
        }
    };

}

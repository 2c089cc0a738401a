/*
 * Shows a download-then-install progress dialog for a file at a given URL. Once the dialog is
 * created and the network is up, it starts a delayed download into the disk cache directory
 * through DownloadUtil. The download result is posted to a main-looper handler. On success, the
 * handler switches the labels and gives the downloaded file's path to PushRyDataHelper.startGame.
 * The helper's push callbacks update the same progress bar, pass events on to the caller's
 * PushListener and close the dialog on success or error. onStop sets a stop flag, drops pending
 * messages and releases the helper, so later callbacks do nothing.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

public class GameDialogInstall extends Dialog {


    private PushRyDataHelper pushRyDataHelper;
    private boolean mLoadDown = false;
    private String mFileUrl = "";
    private String mFileName = "CLK99";
    private int mProgress = 0;


    /**
     * Message codes that carry download results from DownloadUtil's callbacks to mHandler, so the
     * UI is updated on the main thread.
     */
    private static final int DOWN_GAME_SUCCESS = 0x02;
    private static final int DOWN_GAME_FAIL = 0x03;

    private ProgressBar pbLoading;
    private TextView tvGameTitle;
    private TextView tvGameDetail;
    private PushListener pushListener;

    /**
     * This flag is written in onStop and read by the download callbacks, the delayed runnable and
     * the handler. Marking it volatile means a reader on any thread sees the stop.
     */
    private volatile boolean mStopped = false;

    private Runnable mStartdownload = () -> download();


    /**
     * Success and failure are sent to the main thread through mHandler. Progress is written
     * straight to the bar unless the dialog has stopped.
     */
    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            LogUtil.d("onDownloadSuccess: " + mClock_path);
            mLoadDown = true;
            Message msg = new Message();
            msg.what = DOWN_GAME_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDownloading(int progress) {
            if (mStopped) return;
            pbLoading.setProgress(progress);
        }

        @Override
        public void onDownloadFailed() {
            Message msg = new Message();
            msg.what = DOWN_GAME_FAIL;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Field initializers run after the Dialog constructor, so getContext() is already usable here.
     * The listener declared above reads this field and mHandler only when it is called, not when
     * it is built.
     */
    private String mClock_path = DownloadUtil.getDiskCacheDir(getContext());
    private final MyHandler mHandler = new MyHandler(Looper.getMainLooper());
    private final Activity context;

    /**
     * fileUrl is both the download source and the source of the local file name.
     */
    public GameDialogInstall(Activity context, String fileUrl, PushListener listener) {
        super(context, R.style.dialog);
        this.pushListener = listener;
        this.context = context;
        mFileUrl = fileUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new helper is made on each create and released in onStop. Its callbacks copy progress
        // into the bar, forward every event to the caller, and cancel the dialog after success or
        // error.
        pushRyDataHelper = new PushRyDataHelper(4);
        pushRyDataHelper.setPushListener(new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                pbLoading.setProgress(100);
                pushListener.onPushSuccess();
                cancel();
            }

            @Override
            public void onPushError(int status, String message) {
                // Only status 10 shows the Bluetooth-disconnected toast. Every other status is
                // only forwarded.
                if (status == 10) {
                    ToastUtil.show(context, R.string.bt_disconnected_while_transfer);
                }
                // The helper's message is not passed on; the caller always receives an empty
                // string.
                pushListener.onPushError(status, "");
                cancel();
            }

            @Override
            public void onPushStart() {
                pbLoading.setProgress(0);
                pushListener.onPushStart();
            }

            @Override
            public void onPushProgress(int progress) {
                pbLoading.setProgress(progress);
                pushListener.onPushProgress(progress);
            }
        });
        initView();
        // initView must run first, because the download and push callbacks write to pbLoading.
        updateDial();
    }

    private void initView() {
        setContentView(R.layout.dialog_game_install);
        setWindowSize();
        pbLoading = findViewById(R.id.pb_loading);
        tvGameTitle = findViewById(R.id.tv_game_title);
        tvGameDetail = findViewById(R.id.tv_game_detail);

        tvGameTitle.setText(R.string.str_dlg_install_downloading);
        tvGameDetail.setText(R.string.str_game_downing);
        pbLoading.setProgress(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStopped = true;
        // This removes any pending success or failure message. The runnable posted on
        // UiThreadHandler is not removed here; the mStopped check in download() is what stops it.
        mHandler.removeCallbacksAndMessages(null);
        if (null != pushRyDataHelper) {
            // Setting the helper to null makes a late success message skip startGame.
            pushRyDataHelper.destroyHelper();
            pushRyDataHelper = null;
        }
    }

    private void updateDial() {
        if (NetworkStateUtil.isNetworkAvailableAndConnected(getContext())) {
            // The download starts after a 200 ms delay. Without a network, only a toast is shown
            // and the dialog stays open at progress 0.
            UiThreadHandler.postDelayed(mStartdownload, 200);
        } else {
            ToastUtil.show(context, R.string.network_unavailable);
        }
    }

    private void download() {
        // This covers a stop that happens during the 200 ms delay.
        if (mStopped) return;

        // The name is everything after the last slash, so "a/b/game.bin" gives "game.bin". With no
        // slash, lastIndexOf returns -1 and the whole URL is used.
        mFileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(mFileUrl, mClock_path, mOnDownloadListener);
    }

    private void setWindowSize() {
        DisplayMetrics dm = new DisplayMetrics();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // The dialog is 70% of the display width: 1080 px gives 756 px. The area behind it is
        // dimmed to 0.60.
        p.width = (int) (dm.widthPixels * 0.70);
        p.alpha = 1.0f;
        p.dimAmount = 0.60f;
        this.getWindow().setAttributes(p);
    }

    private class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after onStop are ignored, even if they were queued before the
            // removal.
            if (mStopped) return;
            switch (msg.what) {
                case DOWN_GAME_SUCCESS:
                    mFileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1);
                    // The cache directory string and the file name are joined directly, with no
                    // separator added.
                    String filePath = mClock_path + mFileName;

                    tvGameTitle.setText(R.string.str_install_loading);
                    tvGameDetail.setText(R.string.str_game_install_loading);
                    if (null != pushRyDataHelper) pushRyDataHelper.startGame(filePath);
                    break;
                case DOWN_GAME_FAIL:
                    ToastUtil.show(BaseApplication.getContext(),R.string.update_game_failed);
                    cancel();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Callbacks to the dialog's owner. They mirror PushRyDataHelper's push events, and the error
     * message is always passed as empty.
     */
    public interface PushListener {
        void onPushSuccess();

        void onPushError(int errorCode, String errorMessage);

        void onPushStart();

        void onPushProgress(int progress);
    }
}

/*
 * Lets the user send a picture to a watch as its custom background over a Bluetooth connection
 * that the dialog opens itself. For a local image, initView scales the picture to 284×284, saves
 * it as dial.bitmap in the disk cache directory and asks the TJD SDK to build BGP_W001 next to it;
 * a remote URL is only displayed. initJd connects to the stored MAC address through
 * BluetoothHelper. When WatchManager reports system init, /BGP_W001 is deleted on the watch and
 * isDelete is set. A runnable polls that flag, then pushPIC uploads the file and getError enables
 * it as the background. closeDlg tears down the link, restores TJD auto-reconnect and dismisses.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.WatchManager;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.pgbar.TextProgressBar;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DlgJdInstall extends Dialog implements View.OnClickListener {

    ImageView dial_image;
    TextView tv_dial_size;
    TextProgressBar mProgressBar;
    Button mBtn;
    InstallClick installClick;

    /**
     * Message.what codes handled by MyHandler; most of them only replace the status text.
     */
    private static final int SEND_DIAL_FILE_TO_SD = 1;
    private static final int SHOW_DIAL_FILE_SIZE = 2;
    private static final int SHOW_DIAL_FILE_SIZE_ERROR = 3;
    private static final int READY_SEND_DIAL_FILE_TO_SD = 4;
    private static final int SENDING_DIAL_FILE_TO_SD = 5;
    private static final int SENDING_DIAL_FILE_ERROR = 6;
    private static final int CUSTOM_DIAL_PUSH = 7;

    /**
     * arg1 values carried by a MGS_TEXT_VIEW_UPDATE message and read by updateTextView; they are a
     * separate range from the what codes above, even where the numbers match.
     */
    private static final int MSG_ARG1_DOWNLOAD_FINISHED = 1;
    private static final int MSG_ARG1_UPDATE_FINISHED = 2;
    private static final int MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED = 3;
    private static final int MSG_ARG1_DOWNLOAD_FAILED = 4;
    private static final int MSG_ARG1_UPDATE_FAILED = 5;
    private static final int MSG_PROGRESS_UPDATE = 20;
    private static final int MGS_TEXT_VIEW_UPDATE = 10;
    private static final int MSG_SEND_TIME_OUT = 11;
    private static final int MGS_UPDATE_DIAL = 12;
    private static final int MGS_CONNECTING = 13;
    private static final int MGS_CONNECTED = 14;
    private static final int MGS_UPDATE_CUSTOMDIAL = 15;
    private static final int MGS_GET_CLOCK_STYLE = 16;
    private static final int MGS_GET_CLOCK_STYLE_ERROR = 17;
    private static final int SEND_TIMEOUT = 120000;

    /**
     * Turns a transfer result code into a toast and, for most codes, closes through closeDlg so
     * the watch connection is released. MSG_ARG1_DOWNLOAD_FINISHED and MSG_ARG1_UPDATE_FAILED
     * close without a toast; any code not listed does nothing.
     */
    private void updateTextView(int msg) {
        Integer updateSucRes = R.string.update_dial_suc;
        if (msg == MSG_ARG1_UPDATE_FINISHED) {
            ToastUtil.showToast(updateSucRes, Toast.LENGTH_LONG);
            Log.e("TAG", "MSG_ARG1_UPDATE_FINISHED");
            closeDlg();

        } else if (msg == MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED) {
            // A disconnect after the last MSG_PROGRESS_UPDATE reported 100 is shown as success and
            // closes the dialog; below 100 only the disconnect toast appears and the dialog stays
            // open.
            if (mSendDailProgress == 100) {
                ToastUtil.showToast(updateSucRes, Toast.LENGTH_LONG);
                closeDlg();
            } else {
                ToastUtil.showToast(Integer.valueOf(R.string.bt_disconnected_while_transfer), Toast.LENGTH_LONG);
            }
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED  progress="+mSendDailProgress);
        } else if (msg == MSG_ARG1_DOWNLOAD_FINISHED) {
            closeDlg();
            Log.e("TAG", "MSG_ARG1_DOWNLOAD_FINISHED ");
        } else if (msg == MSG_ARG1_UPDATE_FAILED) {
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED ");
        }
    }


    /**
     * Last value delivered by MSG_PROGRESS_UPDATE, read when a disconnect is reported. Progress
     * from pushPIC goes straight to the bar and does not change it. Reset to 0 on dismiss.
     */
    private int mSendDailProgress = 0;

    private int mReqId = 0;
    private int mFileSize = 0;
    private boolean mIsDial = true;

    private int mSize = 488;//每包大小
    private int mDataPackage = 1;//总包数

    private boolean mBsdk = false;

    private int mPosition = 1;
    private int mColor = 0;

    private String mImageUrl = "";
    private String mUri;
    private boolean mBpush = false;
    /**
     * Path of the file being pushed, set by mPushAfterDeleteRun or CUSTOM_DIAL_PUSH; getError
     * turns it into the watch-side FAT path.
     */
    private String mFilePath;
    /**
     * Disk cache directory; dial.bitmap and BGP_W001 are appended to it with no separator added.
     */
    private String mClock_path;
    private WatchManager mWatchManager;
    private BluetoothHelper mBluetoothHelper;
    /**
     * Set only by deleteWatchFile's onStop, for any error code, and polled by mPushAfterDeleteRun;
     * nothing in this class sets it back to false.
     */
    public boolean isDelete = false;

    /**
     * Starts the sequence: a system init result of 0 deletes the old /BGP_W001 on the watch, and
     * any other result tears the connection down and connects again.
     */
    private final OnWatchCallback onWatchCallback = new OnWatchCallback() {
        @Override
        public void onWatchSystemInit(int result) {
            if (result == 0) {
                LogUtil.e("手表初始化成功");
                deleteWatchFile("/BGP_W001");
            } else {
                reconnectDevice();
            }
        }
    };

    // Polls until the old background file has been deleted, then pushes the new one
    private Runnable mPushAfterDeleteRun = new Runnable() {
        @Override
        public void run() {
            if (isDelete){
                // Local file that transferBitmap asked the TJD SDK to build; it has the same name
                // that the delete targets and that getError enables.
                String filePath = mClock_path + "BGP_W001";
                LogUtil.d("DIAL_PIC path--->" + filePath);
                mFilePath = filePath;
                pushPIC(mFilePath);

            }else {
                // Re-posts itself every 500 ms until isDelete is set or the dialog is dismissed.
                UiThreadHandler.postDelayed(mPushAfterDeleteRun,500);

            }
        }
    };


    private MyHandler mHandler = new MyHandler();

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the dialog; its cases touch views, so that has to be the UI thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Stores the value as well as drawing it, because updateTextView uses it to tell a
                // finished transfer from an interrupted one.
                case MSG_PROGRESS_UPDATE:
                    mSendDailProgress = msg.arg1;
                    mProgressBar.setProgress(msg.arg1);
                    break;
                case MGS_TEXT_VIEW_UPDATE:
                    updateTextView(msg.arg1);
                    break;
                case MSG_SEND_TIME_OUT:
                    Log.e("TAG", "MGS_TEXT_VIEW_UPDATE");
                    break;
                case MGS_UPDATE_DIAL:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.sending_fota_file));
                    break;
                case MGS_CONNECTING:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.connecting));
                    break;
                case MGS_CONNECTED:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.connected));
                    break;
                case MGS_UPDATE_CUSTOMDIAL:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.sending_fota_file));
                    mBtn.setVisibility(View.GONE);
                    break;
                case MGS_GET_CLOCK_STYLE:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.clock_style));
                    break;
                case MGS_GET_CLOCK_STYLE_ERROR:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.clock_style));
                    break;
                case SHOW_DIAL_FILE_SIZE:
                    tv_dial_size.setText((String) msg.obj);
                    break;
                case SHOW_DIAL_FILE_SIZE_ERROR:
                    tv_dial_size.setText((String) msg.obj);
                    break;
                case READY_SEND_DIAL_FILE_TO_SD:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.str_data_loading));
                    break;
                case SENDING_DIAL_FILE_TO_SD:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.sending_fota_file));
                    break;
                case SENDING_DIAL_FILE_ERROR:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.update_dial_failed));
                    break;
                // Only records the path; the push itself is started by mPushAfterDeleteRun.
                case CUSTOM_DIAL_PUSH:
                    mFilePath = mClock_path + "BGP_W001";
                    LogUtil.d("mFilePath CUSTOM_DIAL_PUSH---->" + mFilePath);

                    break;
                // Resets the bar; a null or empty obj counts as failure and shows a toast.
                case SEND_DIAL_FILE_TO_SD:
                    mProgressBar.setProgress(0);
                    if (TextUtils.isEmpty((String) msg.obj)) {
                        ToastUtil.showToast(Integer.valueOf(R.string.update_dial_failed), Toast.LENGTH_LONG);
                    }
                    break;
                default:
                    return;
            }
        }
    }

    private static final int FILE_NOT_FOUND_ERROR = -100;
    private static final int READ_FILE_FAILED = -101;

    /**
     * Stores the image sources and dial settings and takes the WatchManager and BluetoothHelper
     * singletons. skinName is not stored and installClick stays null; no connection is made until
     * onCreate.
     */
    public DlgJdInstall(Context context, String skinName, String url, String uri, int position, int color) {
        super(context, R.style.dialog);
        LogUtil.d("DlgJdInstall image-->" + url);
        LogUtil.d("DlgJdInstall uri-->" + uri);

        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = BluetoothHelper.getInstance();
        mColor = color;
        mPosition = position;
        mImageUrl = url;
        mUri = uri;

        mClock_path = DownloadUtil.getDiskCacheDir(getContext());

    }

    /**
     * Same as the constructor above, and also keeps the installClick listener.
     */
    public DlgJdInstall(Context context, String skinName, String url, String uri, int position, int color, InstallClick installClick) {
        super(context, R.style.dialog);
        LogUtil.d("DlgJdInstall image-->" + url);
        LogUtil.d("DlgJdInstall uri-->" + uri);

        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = BluetoothHelper.getInstance();
        mColor = color;
        mPosition = position;
        mImageUrl = url;
        mUri = uri;

        mClock_path = DownloadUtil.getDiskCacheDir(getContext());

        this.installClick = installClick;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBpush = false;
        setContentView(R.layout.dialog_install_square);
        // initView must find tv_dial_size and mProgressBar before initJd and initEvent use them.
        // The size message posted inside initView is handled only after onCreate returns, and by
        // then tv_dial_size is set.
        initView();
        initJd();
        initEvent();
    }


    private void initJd() {
        // TJD auto-reconnect stays off while this dialog holds its own connection; closeDlg turns
        // it back on and reconnects TJD if it is down.
        TJDSdkManage.getInstance().setAutoReConnect(false);
        tv_dial_size.setText(getContext().getResources().getString(R.string.connecting));
        LogUtil.d("-------------------->连接--->" + BLESDKLocalData.getInstance().getMacAddress());
        mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
        // Registered after the connect call; its onWatchSystemInit starts the delete that the poll
        // below waits for.
        mWatchManager.registerOnWatchCallback(onWatchCallback);
        // The first poll runs 1.5 s after connecting. It then keeps polling until the delete has
        // finished or the dialog is dismissed.
        UiThreadHandler.postDelayed(mPushAfterDeleteRun, 1500);

    }

    /**
     * Any dismissal, through closeDlg or otherwise, clears queued MyHandler messages and the
     * pending poll, so neither runs against a closed dialog.
     */
    private void initEvent() {

        this.setOnDismissListener(dialogInterface -> {
            // 进行关闭窗口后的操作
            mHandler.removeCallbacksAndMessages(null);
            UiThreadHandler.removeCallbacks(mPushAfterDeleteRun);

            mSendDailProgress = 0;

            mProgressBar.setProgress(0);

        });

        // Returning true consumes every key, Back included, so the dialog closes only through
        // fl_back or a successful enable.
        this.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> true);
    }

    /**
     * Releases BluetoothHelper and WatchManager, fetches them again through getInstance and
     * reconnects to the stored MAC address. It runs when system init fails and in the type 1
     * branch of getError.
     */
    private void reconnectDevice() {
        mBluetoothHelper.destroy();
        mWatchManager.release();

        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = BluetoothHelper.getInstance();
        mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
    }

    /**
     * A URL starting with http:/ or https:/ is only shown with Picasso. Any other value means mUri
     * is a local file: it is shown rounded, its size is posted and it is converted for the watch.
     */
    private void initView() {

        dial_image = findViewById(R.id.img_dial_image2);
        // Only an "http:/" or "https:/" prefix counts as remote. Anything else is treated as a
        // local file that is measured and converted.
        if (mImageUrl.startsWith("http:/") || mImageUrl.startsWith("https:/")) {
            Picasso.with(getContext()).load(mImageUrl).fit().placeholder(R.drawable.dial_default).into(dial_image);
            mIsDial = true;
        } else {
            mIsDial = false;

            GlideUtils.showRoundImage(getContext(), mUri, dial_image, 22, R.drawable.dial_default, Utils.dp2px(getContext(), 86), Utils.dp2px(getContext(), 100));
            double size = FileUtil.getFileOrFilesSize(mUri, 2);
            Message msg = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
            // The size is a double followed by "kb", for example 12.5kb.
            msg.obj = size + "kb";
            mHandler.sendMessage(msg);
            transferBitmap(mUri);

        }

        mBtn = findViewById(R.id.btn_dial_confirm);
        mBtn.setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);

        tv_dial_size = findViewById(R.id.tv_dial_size);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        // Only fl_back stays clickable, because the confirm button is hidden and onClick has no
        // case for it.
        mBsdk = true;
        mBtn.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                closeDlg();
                break;
        }
    }

    /**
     * Order: unregister the callback and release the watch link, then re-enable TJD auto-reconnect
     * and reconnect TJD if it is not connected, then dismiss, which runs the cleanup set up in
     * initEvent.
     */
    private void closeDlg() {
        mWatchManager.unregisterOnWatchCallback(onWatchCallback);
        mBluetoothHelper.destroy();
        mWatchManager.release();

        TJDSdkManage.getInstance().setAutoReConnect(true);

        if (!ProtocolUtil.getInstance().isConnected()) {
            TJDSdkManage.getInstance().reConnectDevice();
        }
        dismiss();
    }


    /**
     * Uploads filePath to the watch with createWatchFile; progress is drawn on the bar and the
     * result code goes to getError as type 2.
     */
    public void pushPIC(String filePath) {

        mProgressBar.setVisibility(View.VISIBLE);
        tv_dial_size.setText(getContext().getResources().getString(R.string.sending_fota_file));
        mWatchManager.createWatchFile(filePath, true, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                LogUtil.d(" pushPIC onStart....." + path);
            }

            @Override
            public void onProgress(float progress) {
                // The float is truncated, so 99.9 shows as 99.
                mProgressBar.setProgress((int) progress);
            }

            @Override
            public void onStop(int error) {
                getError(error, 2);
            }
        });

    }

    /**
     * error 0 activates the file. error 20 is ignored without logging or a UI change. Any other
     * code is logged and shown as a failed update.
     */
    private void getError(int error, int type) {
        if (error == 0) {
            // Built from mFilePath, which must be set before the push. The type 1 branch enables
            // this path; type 2 enables the fixed /BGP_W001.
            final String newPath = FatUtil.getFatFilePath(mFilePath);
            LogUtil.d("推送成功....." + newPath);
            // pushPIC, the only caller, passes type 2. The type 1 branch enables the derived path,
            // blocks the calling thread for one second and then reconnects.
            if (type == 1) {
                enableFatFile(newPath);
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                reconnectDevice();

            } else if (type == 2) {
                enableFatFile("/BGP_W001");
            }
        } else if (error != 20) {
            LogUtil.e("推送失败:" + error + "-->" + FatUtil.getFatFsErrorCodeMsg(error));
            tv_dial_size.setText(getContext().getResources().getString(R.string.update_dial_failed));
        }
    }

    /**
     * On success closeDlg ends the session; on failure the error is only logged and the dialog
     * stays open with its text unchanged.
     */
    private void enableFatFile(String newPath) {
        mWatchManager.enableCustomWatchBg(newPath, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile result) {
                LogUtil.d("背景" + String.format(Locale.getDefault(),
                        "----激活自定义表盘----\n结果: 成功，路径：%s", result.getPath()));
                closeDlg();
            }

            @Override
            public void onFailed(BaseError error) {
                LogUtil.e("背景" + String.format(Locale.getDefault(),
                        "----激活自定义表盘----\n结果: 失败，发送异常，%s", error.getMessage()));
            }
        });
    }

    /**
     * onStop sets isDelete for every error code. A missing file (code 4, logged as not present) or
     * any other failure still lets the poll start the push.
     */
    private void deleteWatchFile(String path) {

        mWatchManager.deleteWatchFile(path, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                LogUtil.d("删除开始..." + path);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStop(int error) {
                if (error == 0) {
                    LogUtil.d("删除成功...");
                } else if (error == 4) {
                    LogUtil.d("不存在这个表盘");
                }
                LogUtil.d(mFilePath + " 删除了..." + error);

                isDelete = true;
            }
        });

    }

    /**
     * The stream is opened but never read, so a missing file throws FileNotFoundException and
     * returns false before decoding. Otherwise the picture is scaled to 284×284 and saved as
     * dial.bitmap, and the TJD SDK is asked to build BGP_W001 from it. It returns true even when
     * saveBitmap reports false.
     */
    private boolean transferBitmap(String localPad) {
        boolean status = false;
        try {
            FileInputStream mInputStream = new FileInputStream(localPad);
            Bitmap bitmap = transferPic(localPad, 284, 284);

            boolean finished = BitmapUtil.saveBitmap(mClock_path + "dial.bitmap", bitmap);
            LogUtil.d("transferBitmap--->" + finished);
            TJDSdkManage.getInstance().pushCollectionImage(
                    mClock_path + "dial.bitmap",
                    mClock_path + "BGP_W001"
            );
            status = true;

        } catch (FileNotFoundException e) {
            e.getMessage();
        }

        return status;
    }

    /**
     * Decodes path as ARGB_8888 and stretches it to width×height. A file that cannot be decoded
     * gives null, which scaleBitmap passes through.
     */
    private Bitmap transferPic(String path, int width, int height) {
        Bitmap bit = null;
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        op.inPurgeable = true;
        op.inInputShareable = true;
        op.inScaled = true;
        //下面是宽高时需要调整为图片的长和宽
        bit = BitmapFactory.decodeFile(path, op);
        bit = scaleBitmap(bit, width, height);
        return bit;

    }

    /*
     *缩放图片到指定宽高(非原图片比例)
     * */
    private Bitmap scaleBitmap(Bitmap scaleSrc, int width, int height) {
        if (scaleSrc == null) return null;
        int picHeight = scaleSrc.getHeight();
        int picWidth = scaleSrc.getWidth();
        Matrix matrix = new Matrix();
        // Each axis scales on its own: a 568×426 source gets factors 0.5 and about 0.667, which
        // gives 284×284 with the aspect ratio changed.
        matrix.postScale(((float) width / (float) picWidth), ((float) height / (float) picHeight));
        Bitmap scaledBitmap = Bitmap.createBitmap(scaleSrc, 0, 0, picWidth, picHeight, matrix, false);
        // The source is recycled unless createBitmap handed it back (a picture already at the
        // size), so callers must not use the bitmap they passed in.
        if (scaledBitmap != scaleSrc && !scaleSrc.isRecycled()) {
            scaleSrc.recycle();
        }
        return scaledBitmap;
    }

}

/*
 * Shows a confirm dialog that installs a downloaded watch dial or a local custom picture on the
 * connected watch, and follows the transfer to its end. The constructor stores the file URL,
 * preview URL, local path, slot and colour. onCreate builds a push helper for NJY watches, reads
 * the screen size and lets initView pick the preview view and whether this is a downloadable dial.
 * Confirming checks Bluetooth and battery; syncDial then either downloads the file, whose listener
 * routes it by protocol to a size check and a one-shot AsyncTask, or pushes the local picture
 * through the protocol's own path. The registered SendImageCallBack feeds request ids back into
 * the packet senders and reports progress and outcome through a main-looper Handler, whose finish
 * and failure paths end in closeDlg and dismiss.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.CmdMergeImpl;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.protocol.utils.CommonUtils;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.controller.DialOperator;
import com.syrenor.mactivepro.mcwear.vo.DialConfigVo;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.RoundTransform;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.pgbar.TextProgressBar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DlgInstall extends Dialog implements View.OnClickListener {

    private static final int FILE_NOT_FOUND_ERROR = -100;
    private static final int READ_FILE_FAILED = -101;

    /**
     * Handler "what" codes switched on in MyHandler. SHOW_DIAL_FILE_SIZE and
     * SHOW_DIAL_FILE_SIZE_ERROR both write msg.obj into the size label; only the sender's choice
     * of text differs.
     */
    private static final int SHOW_DIAL_FILE_SIZE = 2;
    private static final int SHOW_DIAL_FILE_SIZE_ERROR = 3;

    private static final int READY_SEND_DIAL_FILE_TO_SD = 4;
    private static final int SENDING_DIAL_FILE_TO_SD = 5;
    private static final int SENDING_DIAL_FILE_ERROR = 6;

    private static final int SHOW_DIAL_FILE_DOWNLOADING = 7;

    private static final int SEND_DIAL_FILE_TO_SD = 1;

    /**
     * Outcome codes carried in arg1 of an MGS_TEXT_VIEW_UPDATE message and read by updateTextView.
     * They travel in arg1, not in what, so the value 1 here does not clash with
     * SEND_DIAL_FILE_TO_SD.
     */
    private static final int MSG_ARG1_DOWNLOAD_FINISHED = 1;
    private static final int MSG_ARG1_UPDATE_FINISHED = 2;
    private static final int MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED = 3;
    private static final int MSG_ARG1_DOWNLOAD_FAILED = 4;
    private static final int MSG_ARG1_UPDATE_FAILED = 5;

    private static final int MGS_TEXT_VIEW_UPDATE = 10;
    /**
     * A message with this what carries a percentage in arg1; at 100 or more the handler queues
     * MSG_ARG1_UPDATE_FINISHED, which closes the dialog.
     */
    private static final int MSG_PROGRESS_UPDATE = 20;
    private static final int MSG_SEND_TIME_OUT = 11;
    private static final int SEND_TIMEOUT = 2 * 60 * 1000;
    private boolean isSending = false;
    /**
     * Last percentage delivered through MSG_PROGRESS_UPDATE; updateTextView treats a disconnect
     * reported at exactly 100 as success. The dismiss listener resets it to 0.
     */
    private int mSendDailProgress = 0;
    private boolean mLoadDown = false;
    /**
     * Packet groups for the current transfer: sendG98Dial, sendwkdial and sendWkPic each replace
     * it with the result of CommonUtils.split, and handleSendDial or handleSendPic pass it with
     * mReqId to DialOperator.
     */
    private List<List<String>> mSourceList = new ArrayList<>();
    /**
     * mReqId is the request id from the latest onSuccess callback and sets the percentage in
     * handleSendDial and handleSendPic; mFileSize is the file size taken with unit argument 1 and
     * is passed to DialOperator with the groups.
     */
    private int mReqId = 0, mFileSize = 0;
    private Activity activity;
    /**
     * Set in initView from mImageUrl: true for an http(s) preview, false for a local picture.
     * onSuccess uses it to choose between handleSendDial and handleSendPic.
     */
    private boolean mIsDial = true;
    /**
     * mSize is the group size for the split in sendG98Dial and is also passed to
     * handleG98SendDial; mDataPackage holds the group count and is the divisor in onProgress when
     * mBsdk is false.
     */
    private int mSize = 488, mDataPackage = 1;
    /**
     * Overwritten in both constructors from DialOperator.mWKsize; sendwkdial splits the file by
     * it.
     */
    private int mWkSize = 1024;
    /**
     * Set in initView for the H, HuiDing and TJD protocols; onProgress then shows the callback's
     * line value directly as the percentage instead of scaling it by mDataPackage.
     */
    private boolean mBsdk = false;
    /**
     * Slot position handed to the SDKs; closeDlg passes mPosition - 1 to the HuiDing style call,
     * so a position of 1 arrives there as 0.
     */
    private int mPosition = 1;

    /**
     * Colour choice: getStyleId maps values 0 to 4 to a background drawable and a colour bin file,
     * and closeDlg applies a HuiDing style only when it is not 0.
     */
    private int mColor = 0;
    RoundedImageView rv_image;
    ImageView dial_image;
    private int width;
    private int height;
    /**
     * Created in onCreate only for NJY watches and cleared in onDetachedFromWindow; the steps in
     * startRYDial check it for null again because detaching can clear it while they run.
     */
    private PushRyDataHelper helper;

    private int customDialLength;

    /**
     * Listener the NJY helper reports to: progress goes straight to the bar, success sets 100 and
     * cancels the dialog, and any error cancels it as well, with a disconnect toast only for code
     * 10. Cancelling dismisses the dialog, so the listener set in initEvent runs.
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {
        @Override
        public void onPushProgress(int progress) {
            mProgressBar.setProgress(progress);
        }

        @Override
        public void onPushSuccess() {
            mProgressBar.setProgress(100);
            cancel();
        }

        @Override
        public void onPushError(int code, String msg) {
            if (code == 10) {
                ToastUtil.show(activity, R.string.bt_disconnected_while_transfer);
            }
            cancel();
        }

        @Override
        public void onPushStart() {
            mProgressBar.setProgress(0);
        }
    };

    public int mDatatype_top = 0;
    public int mDatatype_bottom = 0;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_install);
        // Built before initView because initView's NJY branch calls checkRyBigData on it, and
        // syncDial later reads its buffer; for other protocols helper stays null.
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            helper = new PushRyDataHelper(1);
            helper.setCustomStyle(mPosition, mColor);
            helper.setPushListener(callBack);
        }


        // Read before initView, which compares width and height to choose the round or the
        // rectangular preview view; pushHtPic also takes its 360x360 path when they are equal.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        width = deviceAdapterBean.getWidth();
        height = deviceAdapterBean.getHeight();
        initView();
        initEvent();

    }

    /**
     * Receives the outcome of download(). On success the file at mClock_path + mFileName is routed
     * by protocol to a start method that checks its size before sending; progress and failure
     * become handler messages, so the views change on the main looper.
     */
    DownloadUtil.OnDownloadListener mOnDownloadListener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess() {
            LogUtil.d("onDownloadSuccess: " + mClock_path);
            mLoadDown = true;
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                startUpdateHuidingDial();
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                startUpdateHtDial();
            } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                // mFileName becomes the URL's last path segment, so a URL ending in /dials/abc.bin
                // gives abc.bin, and it is appended straight onto mClock_path.
                mFileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1);
                String clockFile = mClock_path + mFileName;
                startRYDial(clockFile);
            } else {
                startUpdateDial();
            }
        }

        // The progress value is shown with a kb suffix, and the button switches to the downloading
        // text.
        @Override
        public void onDownloading(int progress) {
            Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_DOWNLOADING);
            message.obj = progress + "kb";
            mHandler.sendMessage(message);
        }

        // mLoadDown goes back to false, and the error string is shown through SHOW_DIAL_FILE_SIZE,
        // which sets the size label just as a normal size would.
        @Override
        public void onDownloadFailed() {
            LogUtil.d("onDownloadFailed: ");
            mLoadDown = false;
            Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
            message.obj = getContext().getResources().getString(R.string.down_clock_style_error);
            mHandler.sendMessage(message);
        }
    };
    /**
     * Field initializers run after the Dialog super constructor returns, so getContext() is
     * already valid here. The start methods append mFileName, or mImageUrl for the HuiDing
     * background, to this directory with no separator added.
     */
    private String mClock_path = DownloadUtil.getDiskCacheDir(getContext());
    /**
     * Default name, replaced by the URL's last segment in download(), onDownloadSuccess or
     * startUpdateDial.
     */
    private String mFileName = "CLK99";
    private String mFileUrl = "";
    private String mImageUrl = "";

    TextView tv_dial_size;
    FrameLayout flBack;
    Button mBtn;


    TextProgressBar mProgressBar;
    /**
     * Posted by updateDial with a 200 ms delay through UiThreadHandler; running it starts
     * download().
     */
    private Runnable mStartdownload = new Runnable() {

        @Override
        public void run() {
            download();
        }
    };

    private void initView() {
        setContentView(R.layout.dialog_install);
        rv_image = findViewById(R.id.img_dial_image);
        dial_image = findViewById(R.id.img_dial_image2);
        BLESDKLocalData.getInstance().getDeviceName();
        // For the HuiDing, NJY and H protocols, non-square screens use the plain ImageView; square
        // screens, and every other protocol, use the rounded view.
        if (ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch() ||
                ProtocolUtil.getInstance().isWatchForH()) {
            if (width == height) {
                dial_image.setVisibility(View.GONE);
                rv_image.setVisibility(View.VISIBLE);
            } else {
                rv_image.setVisibility(View.GONE);
                dial_image.setVisibility(View.VISIBLE);
            }
        } else {
            dial_image.setVisibility(View.GONE);
            rv_image.setVisibility(View.VISIBLE);
        }
        // Only a preview URL beginning "http:/" or "https:/" marks a downloadable dial (mIsDial
        // true); anything else takes the local custom-picture branch.
        if (mImageUrl.startsWith("http:/") || mImageUrl.startsWith("https:/")) {
            // For H, TJD and NJY the preview fills rv_image on square screens or is rounded by
            // RoundTransform into dial_image otherwise. HuiDing loads into dial_image, and other
            // protocols load no remote preview here.
            if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isTJDWatch() ||
                    ProtocolUtil.getInstance().isNJYWatch()) {
                if (width == height) {
                    Picasso.with(getContext()).load(mImageUrl).
                            fit().placeholder(R.drawable.icon_default_riv_dial).into(rv_image);
                } else {
                    Picasso.with(getContext()).load(mImageUrl)
                            .transform(new RoundTransform(BaseApplication.getContext()))
                            .fit().placeholder(R.drawable.dial_default).into(dial_image);
                }
            } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                Picasso.with(getContext()).load(mImageUrl).
                        fit().placeholder(R.drawable.dial_default).into(dial_image);
            }
            mIsDial = true;
        } else {
            // Local picture branch: the preview comes from mUri through Glide. It is cut to the
            // screen size on square SDK screens, goes through showRoundImage with 16, 86 and 100
            // dp arguments on other SDK screens, is cut to 93x93 dp for TJD, and is shown as-is
            // for the rest.
            mIsDial = false;
            if (ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch() ||
                    ProtocolUtil.getInstance().isWatchForH()) {
                if (width == height) {
                    GlideUtils.showCutedImage(getContext(), mUri, rv_image, width, height);
                } else {
                    GlideUtils.showRoundImage(getContext(), mUri, dial_image,
                            Utils.dp2px(getContext(), 16), R.drawable.dial_default,
                            Utils.dp2px(getContext(), 86), Utils.dp2px(getContext(), 100));
                }
            } else {
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    GlideUtils.showCutedImage(getContext(), mUri, rv_image,
                            Utils.dp2px(getContext(), 93), Utils.dp2px(getContext(), 93));
                } else {
                    GlideUtils.show(getContext(), mUri, rv_image);
                }
            }
            // NJY reads the picture on a new thread with checkCustomDial and sets no size label
            // here; other protocols queue the file size of mUri at once.
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                checkRyBigData(mUri);
            }
            if (!ProtocolUtil.getInstance().isNJYWatch()) {
                double size = FileUtil.getFileOrFilesSize(mUri, 2);
                // The message is only queued on the main looper, so tv_dial_size, assigned further
                // down in this method, is set by the time handleMessage reads it.
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = size + "kb";
                mHandler.sendMessage(message);
            }
        }
        mBtn = findViewById(R.id.btn_dial_confirm);
        mBtn.setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
        tv_dial_size = findViewById(R.id.tv_dial_size);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setProgress(0);
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() ||
                ProtocolUtil.getInstance().isTJDWatch()) {
            mBsdk = true;
        }

    }

    /**
     * Runs helper.checkCustomDial on a fresh thread so that reading the picture stays off the UI
     * thread; syncDial later uses the helper's buffer for NJY local pictures.
     */
    private void checkRyBigData(String url) {
        new Thread(() -> helper.checkCustomDial(url)).start();
    }

    /**
     * Checks the downloaded file size and deletes it and stops if below 30. Otherwise checkRes runs
     * on a new thread, and the push start and view changes are posted back to the activity's UI
     * thread.
     */
    private void startRYDial(String file) {
        try {
            String clockFile = mClock_path + mFileName;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            // A size under 30, in the unit shown with the kb suffix, counts as a bad download: the
            // error text replaces the size and the file is deleted, so it is never pushed.
            if (size < 30) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.down_clock_style_error);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = (Double.valueOf(size)).intValue() + "kb";
                mHandler.sendMessage(message);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // checkRes may throw IOException, which stops the push before any view changes. The file
        // argument is the same mClock_path + mFileName path that was measured above.
        new Thread(() -> {
            if (helper == null) return;
            try {
                helper.checkRes(file);
            } catch (IOException e) {
                LogUtil.i("DlgInstall check res fail");
                e.printStackTrace();
                return;
            }
            // Hides the button, shows the bar and starts the push on the UI thread; the helper
            // check is repeated because onDetachedFromWindow may have cleared it while checkRes
            // ran.
            activity.runOnUiThread(() -> {
                if (helper == null) return;
                mBtn.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                helper.startPushDial();
            });
        }).start();
    }

    /**
     * Releases the NJY helper when the dialog leaves the window; setting it to null makes the
     * pending startRYDial steps return early.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (helper != null) {
            helper.destroyHelper();
            helper = null;
        }
    }

    /**
     * The send callback is registered for every protocol and unregistered on dismiss. Dismissing
     * cancels the G98 task, clears all pending handler messages and resets progress.
     */
    private void initEvent() {
        // Registered for every protocol. onSuccess in the callback moves packet sending forward,
        // and onProgress, onEnd and onFail drive the bar and the close path.
        CallBackManager.getInstance().registerSendImageCallBack(mSendDialcallBack);
        this.setOnDismissListener(dialog -> {
            CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialcallBack);
            // mTransferTask is a final field created with the dialog, so it is never null here;
            // cancelling a task that never ran only marks it cancelled, after which it can no
            // longer be executed.
            if (!mTransferTask.isCancelled()) {
                mTransferTask.cancel(true);
            }
            // Drops queued size, progress and outcome messages, so none of them reaches the views
            // after dismissal.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
            mSendDailProgress = 0;
            mProgressBar.setProgress(0);
        });
        // The key listener returns true for every key, so the back key cannot close the dialog; it
        // closes through the back frame or through a transfer outcome.
        this.setOnKeyListener((dialog, keyCode, event) -> true);

    }

    /**
     * With Bluetooth off only the disconnect toast appears. A battery level under 26, so 25 or
     * less, blocks the install. Otherwise the optional InstallClick hook runs, the button stops
     * taking clicks so a second tap starts nothing, and syncDial begins the work.
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.btn_dial_confirm:
                if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
                    com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.disconnecting), 1);
                } else {
                    int battery = BLESDKLocalData.getInstance().getBatteryLevel();
                    if (battery < 26) {
                        com.syrenor.mactivepro.util.ToastUtil.showToast(
                                Integer.valueOf(R.string.trigger_failed_due_to_low_battery), 1);
                    } else {
                        if (null != installClick) {
                            installClick.installClick();
                        }
                        mBtn.setClickable(false);
                        syncDial();
                    }
                }
                break;
            // The back frame goes through closeDlg, which cleans up for the current protocol
            // before dismissing.
            case R.id.fl_back:
                closeDlg();
                break;
        }
    }

    private void syncDial() {
        // Routing depends on mFileUrl containing http:/ or https:/ anywhere, so a remote dial
        // always takes the download path. Otherwise mUri is a local picture pushed by the
        // protocol's own method, and protocols not named here fall back to startUpdateDial.
        if (mFileUrl.indexOf("http:/") >= 0 || mFileUrl.indexOf("https:/") >= 0) {
            updateDial();
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            pushHtPic();
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            startUpdateHuidingBg();
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            // The NJY buffer was filled by checkCustomDial, started from initView; its length is
            // shown through FormetFileSize with a kb suffix while the progress bar replaces the
            // button.
            helper.startPushDial();
            tv_dial_size.setText(FileUtil.FormetFileSize(helper.getBuffer().length, 2) + "kb");
            mBtn.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            startUpdateDial();
        }

    }

    /**
     * Maps mColor to a background drawable and, as a side effect, copies the matching colour bin
     * from assets to bin_Path. Colour 1 keeps dial_style1 but still copies its bin; any value
     * outside 0 to 4 keeps dial_style1 and copies nothing.
     */
    private int getStyleId(AssetManager assetManager, String bin_Path) {
        int styleId = R.drawable.dial_style1;
        switch (mColor) {
            case 0:
                styleId = R.drawable.dial_style2;
                FileUtil.copyBigDataToSD(assetManager, bin_Path,
                        "bin" + File.separator + "Black.bin");
                break;
            case 1:
                FileUtil.copyBigDataToSD(assetManager, bin_Path,
                        "bin" + File.separator + "White.bin");
                break;
            case 2:
                styleId = R.drawable.dial_style4;
                FileUtil.copyBigDataToSD(assetManager, bin_Path,
                        "bin" + File.separator + "Green.bin");
                break;
            case 3:
                styleId = R.drawable.dial_style5;
                FileUtil.copyBigDataToSD(assetManager, bin_Path,
                        "bin" + File.separator + "Gray.bin");
                break;
            case 4:
                styleId = R.drawable.dial_style3;
                FileUtil.copyBigDataToSD(assetManager, bin_Path,
                        "bin" + File.separator + "Yellow.bin");
                break;
            default:
                break;
        }
        return styleId;
    }
    /**
     * Cleans up for the current protocol and then calls dismiss(), which in turn runs the dismiss
     * listener set in initEvent.
     */
    private void closeDlg() {
        // H: unregisters the callback, cancels and releases the DFU manager, and reconnects if the
        // link has dropped.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialcallBack);
            HeTangSDKManage.getInstance().cancelDfuManager();
            HeTangSDKManage.getInstance().releaseDfuManager();
            if (!ProtocolUtil.getInstance().isConnected()) {
                ProtocolUtil.getInstance().reConnectHDevice();
            }
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            CallBackManager.getInstance().unregisterSendImageCallBack(mSendDialcallBack);
            // HuiDing: a colour other than 0 is applied through setCustomDialStyle at mPosition -
            // 1, together with mDatatype_top and mDatatype_bottom.
            if (mColor != 0) {
                HuiDingSDKManage.getInstance().setCustomDialStyle(mPosition - 1,
                        mDatatype_top, mDatatype_bottom, mColor);
            }
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            // NJY: the command built by CmdMergeImpl.endSendDialData(1) is written to the watch's
            // stored MAC address.
            byte[] data = CmdMergeImpl.INSTANCE.endSendDialData(1);
            BleManager.getInstance().writeDailRuiYu(BLESDKLocalData.getInstance().getMacAddress()
                    , data);
        } else {
            // Remaining protocols: a failure message is queued, DialOperator is told to stop the
            // G98 send, and the transfer task is cancelled.
            Message message = mHandler.obtainMessage(READ_FILE_FAILED);
            message.obj = getContext().getResources().getString(R.string.update_dial_failed);
            mHandler.sendMessage(message);
            DialOperator.getInstance().handleG98SendDialStop();
            if (mTransferTask != null && !mTransferTask.isCancelled()) {
                mTransferTask.cancel(true);
            }
        }
        dismiss();
    }

    /**
     * G98 path. A downloaded file with a size under 10 is deleted and the failure text shown;
     * otherwise its size is shown and mTransferTask runs sendG98Dial on it. An AsyncTask can
     * execute only once, so a second call throws IllegalStateException, which is caught here and
     * ignored.
     */
    private void startUpdateDial() {
        mFileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1);
        try {
            String clockFile = mClock_path + mFileName;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            if (size < 10) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.update_dial_failed);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = size + "kb";
                mHandler.sendMessage(message);
            }
            mTransferTask.execute(clockFile);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Same check with a threshold of 50; a file that passes goes to mTransferWkDialTask, which
     * splits it into mWkSize groups in sendwkdial.
     */
    private void startUpdateWkDial() {
        try {
            String clockFile = mClock_path + mFileName;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            if (size < 50) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.update_dial_failed);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = (Double.valueOf(size)).intValue() + "kb";
                mHandler.sendMessage(message);
            }
            mTransferWkDialTask.execute(clockFile);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * H dial: threshold 50 (a size of 49.9 is deleted, 50 passes), then mTransferHtDialTask hands
     * the path on to the HeTang SDK.
     */
    private void startUpdateHtDial() {
        try {
            String clockFile = mClock_path + mFileName;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            if (size < 50) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.down_clock_style_error);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = (Double.valueOf(size)).intValue() + "kb";
                mHandler.sendMessage(message);
            }
            mTransferHtDialTask.execute(clockFile);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * HuiDing dial: threshold 50, then mTransferHuiDingDialTask posts pushSingleDial with the
     * path.
     */
    private void startUpdateHuidingDial() {
        try {
            String clockFile = mClock_path + mFileName;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            if (size < 50) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.down_clock_style_error);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = (Double.valueOf(size)).intValue() + "kb";
                mHandler.sendMessage(message);
            }
            mTransferHuiDingDialTask.execute(clockFile);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * HuiDing custom background: the path is mClock_path plus mImageUrl rather than mFileName, the
     * threshold is 80, and pushCustomDial sends it.
     */
    private void startUpdateHuidingBg() {
        try {
            String clockFile = mClock_path + mImageUrl;
            double size = FileUtil.getFileOrFilesSize(clockFile, 2);
            if (size < 80) {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE_ERROR);
                message.obj = getContext().getResources().getString(R.string.down_clock_style_error);
                mHandler.sendMessage(message);
                FileUtil.delFile(clockFile);
                return;
            } else {
                Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
                message.obj = (Double.valueOf(size)).intValue() + "kb";
                mHandler.sendMessage(message);
            }
            mTransferHuiDingBgTask.execute(clockFile);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Stores the URL's last segment in mFileName before downloading, so the listener and the start
     * methods find the file at mClock_path + mFileName.
     */
    private void download() {
        mFileName = mFileUrl.substring(mFileUrl.lastIndexOf("/") + 1);
        DownloadUtil.getInstance().download(mFileUrl, mClock_path, mOnDownloadListener);
    }

    /**
     * Without a connection only a toast appears and nothing is scheduled; with one, the download
     * starts 200 ms later through UiThreadHandler.
     */
    private void updateDial() {
        if (NetworkStateUtil.isNetworkAvailableAndConnected(getContext())) {
            UiThreadHandler.postDelayed(mStartdownload, 200);
        } else {
            com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.network_unavailable), 1);
        }
    }

    /**
     * Bound to the main looper, so every view change made from these message codes runs on the UI
     * thread, whichever thread sent the message.
     */
    private class MyHandler extends Handler {
        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIAL_FILE_SIZE:
                    tv_dial_size.setText((String) msg.obj);
                    break;
                case SHOW_DIAL_FILE_SIZE_ERROR:
                    tv_dial_size.setText((String) msg.obj);
                    break;
                case SHOW_DIAL_FILE_DOWNLOADING:
                    mBtn.setText(R.string.str_dlg_install_downloading);
                    tv_dial_size.setText((String) msg.obj);
                    break;
                case READY_SEND_DIAL_FILE_TO_SD:
                    mBtn.setText(R.string.str_dlg_install_sending);
                    break;
                case SENDING_DIAL_FILE_TO_SD:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.sending_fota_file));
                    break;
                case SENDING_DIAL_FILE_ERROR:
                    tv_dial_size.setText(getContext().getResources().getString(R.string.update_dial_failed));
                    break;
                // Starts mTransferTask with the path in obj. An empty path, or a task that has
                // already started (IllegalStateException), ends in the failure toast.
                case SEND_DIAL_FILE_TO_SD:
                    String filePath = (String) msg.obj;
                    if (TextUtils.isEmpty(filePath)) {
                        com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.update_dial_failed), 1);
                    } else {
                        try {
                            mTransferTask.execute(filePath);
                        } catch (IllegalStateException e) {
                            com.syrenor.mactivepro.util.ToastUtil.showToast(
                                    Integer.valueOf(R.string.update_dial_failed), 1);
                        }
                    }
                    break;
                case MGS_TEXT_VIEW_UPDATE:
                    updateTextView(msg.arg1);
                    break;
                case MSG_SEND_TIME_OUT:
                    Log.e("TAG", "MGS_TEXT_VIEW_UPDATE");
                    break;
                // Stores the percentage for updateTextView's disconnect check before updating the
                // bar.
                case MSG_PROGRESS_UPDATE:
                    mSendDailProgress = msg.arg1;
                    mProgressBar.setProgress(msg.arg1);
                    if (mSendDailProgress >= 100) {
                        Message message = mHandler.obtainMessage();
                        message.what = MGS_TEXT_VIEW_UPDATE;
                        message.arg1 = MSG_ARG1_UPDATE_FINISHED;
                        mHandler.sendMessage(message);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Declared after the listeners that use it; they reach it only when they run, after
     * construction, so it is set by then.
     */
    private final MyHandler mHandler = new MyHandler(Looper.getMainLooper());

    /**
     * Turns an arg1 outcome into user feedback, and each of the four handled codes ends in
     * closeDlg. A disconnect counts as success once progress is 100: at 100 the success toast
     * appears, while at 60 mTransferTask is cancelled and the disconnect toast is shown.
     */
    private void updateTextView(int msgArg) {
        if (msgArg == MSG_ARG1_UPDATE_FINISHED) {
            com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.update_dial_suc), 1);
            Log.e("TAG", "MSG_ARG1_UPDATE_FINISHED");
            closeDlg();
        } else if (msgArg == MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED) {
            if (mSendDailProgress == 100) {
                com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.update_dial_suc), 1);
                closeDlg();
            } else {
                if (!mTransferTask.isCancelled()) {
                    mTransferTask.cancel(true);
                }
                com.syrenor.mactivepro.util.ToastUtil.showToast(
                        Integer.valueOf(R.string.bt_disconnected_while_transfer), 1);
                closeDlg();
            }
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED" + "  progress=" + mSendDailProgress);
        } else if (msgArg == MSG_ARG1_DOWNLOAD_FINISHED) {
            closeDlg();
            Log.e("TAG", "MSG_ARG1_DOWNLOAD_FINISHED ");
        } else if (msgArg == MSG_ARG1_UPDATE_FAILED) {
            closeDlg();
            Log.e("TAG", "MSG_ARG1_UPDATE_FAILED ");
        }
    }

    /**
     * Local picture path: used for the preview, measured for the size label, decoded by the H and
     * WK picture code and, for NJY, checked by the helper.
     */
    private String mUri;

    /**
     * Stores the inputs only; views, screen size and helper are set up later in onCreate. mWkSize
     * is read from DialOperator here.
     */
    public DlgInstall(Activity activity, String fileUrl, String imageUrl, String uri, int width, int nposition, int color) {
        super(activity, R.style.dialog);
        LogUtil.d("DlgInstall image-->" + imageUrl);
        LogUtil.d("DlgInstall uri-->" + uri);
        this.activity = activity;
        mWkSize = DialOperator.getInstance().mWKsize;
        mColor = color;
        this.mFileUrl = fileUrl;
        this.mImageUrl = imageUrl;
        this.mUri = uri;
        mPosition = nposition;
    }

    /**
     * Posted by mTransferHtDialTask 30 ms later through UiThreadHandler, so the SDK sync starts on
     * that handler's thread and reads the path from mHTPath.
     */
    private Runnable mStartHT = new Runnable() {

        @Override
        public void run() {
            sendHtdial(mHTPath);
        }
    };


    /**
     * Decodes the file at ARGB_8888 and scales it to the requested size; when decoding fails it
     * returns null, since scaleBitmap passes null through.
     */
    private Bitmap sendHtPic(String uri, int mWidth, int mHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inScaled = true;
        Bitmap bitmap = BitmapFactory.decodeFile(uri, options);
        bitmap = scaleBitmap(bitmap, mWidth, mHeight);
        return bitmap;
    }

    /**
     * Decodes the picture, scales it to 240x283, reads its pixels, converts them to hex strings
     * and passes them through hexString_16_to_8, then splits the result into groups of 1024 and
     * starts sending with the current mReqId through handleSendPic. Further groups follow from
     * onSuccess.
     */
    private void sendWkPic(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inScaled = true;
        Bitmap bitmap = BitmapFactory.decodeFile(uri, options);
        bitmap = scaleBitmap(bitmap, 240, 283);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytes = ToolUtil.getBitmapSize(bitmap);
        LogUtil.d("size:" + bytes + "\n" + "width:" + width + "\n" + "height:" + height);
        int[] pixels = new int[width * height];
        // With the stride equal to the width, getPixels fills the array row by row; a 240x283
        // bitmap gives 67,920 entries.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ArrayList<String> list = ToolUtil.getHexPixels(pixels, pixels.length);
        LogUtil.d("length -->" + list.size() + "\n" + "-->" + list.toString());
        List<String> strings = ToolUtil.hexString_16_to_8(list);
        LogUtil.d("length -->" + strings.size() + "\n" + "-->" + strings.toString());
        mSourceList = CommonUtils.split(strings, 1024);
        LogUtil.d("包:" + mSourceList.size());
        LogUtil.d("最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());
        handleSendPic();
    }

    /**
     * Scales to exactly newWidth by newHeight, so the aspect ratio is not kept. The origin bitmap
     * is recycled unless it is itself returned, so callers must use only the returned one. Null in
     * gives null out. Example:
     * 480x566 scaled to 240x283 uses factors 0.5 and 0.5.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Passing false as the filter flag means no bilinear filtering is applied while scaling.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM != origin && !origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    /**
     * Shows the scaled picture's byte count divided by 1024 as kb, so 135,840 bytes shows as
     * 132kb, then runs mTransferWkTask on mUri. sendWkPic decodes the file again, so the bitmap
     * here only serves to measure the size.
     */
    private void startUpdateWkPic() {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(mUri);
            bitmap = scaleBitmap(bitmap, 240, 283);
            int bytes = ToolUtil.getBitmapSize(bitmap);
            Message message = mHandler.obtainMessage(SHOW_DIAL_FILE_SIZE);
            message.obj = (bytes / 1024) + "kb";
            mHandler.sendMessage(message);
            mTransferWkTask.execute(mUri);
        } catch (IllegalStateException e) {
        }
    }

    private String mHTPath;



    private void sendHtdial(String filePath) {
        HeTangSDKManage.getInstance().startSyncDial(getContext(), filePath);
    }

    /**
     * Reads the whole file into memory, turns the bytes into a string list with
     * bytesToArrayStr2List, splits it by mWkSize and starts sending. An IOException is only
     * logged, and nothing is sent.
     */
    private void sendwkdial(String filePath) {
        File file = new File(filePath);
        try {
            mSourceList =
                    CommonUtils.split(ToolUtil.bytesToArrayStr2List(Files.readAllBytes(file.toPath())), mWkSize);
            mDataPackage = mSourceList.size();
            LogUtil.d("包:" + mDataPackage);
            LogUtil.d("最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());
            mFileSize = (Double.valueOf(FileUtil.getFileOrFilesSize(filePath, 1))).intValue();
            handleSendDial();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bar value is mReqId * 100 / 133, truncated, so mReqId 66 gives 49. DialOperator receives
     * the id together with the whole group list.
     */
    private void handleSendPic() {
        mProgressBar.setProgress((int)(((float) mReqId * 100) / 133.0F));
        DialOperator.getInstance().handleSendPic(mReqId, mSourceList);
    }

    /**
     * Integer percentage of groups done, so mReqId 10 of 40 groups gives 25. mSourceList must hold
     * at least one group, or the division fails.
     */
    private void handleSendDial() {
        mProgressBar.setProgress(mReqId * 100 / mSourceList.size());
        DialOperator.getInstance().handleSendDial(mReqId, mSourceList, mFileSize);
    }

    /**
     * Pushes a local picture to an H watch. It copies a layout bin from assets to binPath, decodes
     * and scales mUri to the dial size, and hands both to startSyncPic with a background drawable.
     * The size and the bin come from, in order of preference, the square screen, the server dial
     * config, or the device's LCD value.
     */
    private void pushHtPic() {
        String binPath = mClock_path + "/dial_public.bin";
        AssetManager assetManager = BaseApplication.getContext().getAssets();
        BLESDKLocalData.getInstance().getDeviceName();
        int styleId = R.drawable.dial_style1;
        // Square screens use public360.bin, 360x360, dial_style1 and an LCD value of 3, and stop
        // with a failure toast when the picture cannot be decoded.
        if (width == height) {
            FileUtil.copyBigDataToSD(assetManager, binPath, "bin" + File.separator + "public360.bin");
            Bitmap bitmap = sendHtPic(mUri, 360, 360);
            if (bitmap == null) {
                com.syrenor.mactivepro.util.ToastUtil.showToast(Integer.valueOf(R.string.update_dial_failed), 1);
                return;
            }
            bitmap.getAllocationByteCount();
            HeTangSDKManage.getInstance().startSyncPic(getContext(), binPath, bitmap,
                    BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.dial_style1),
                    mPosition, true, 360, 360, 3);
        } else {
            DFUResultVo dfuData = BaseData.getDfuData();
            // A config string longer than 10 characters is parsed. If parsing yields null, the
            // layout falls back to 240x284, LCD 6 and the colour bin and drawable from getStyleId.
            if (dfuData != null && dfuData.getConfigDial() != null && dfuData.getConfigDial().length() > 10) {
                // Dial layout comes from the server-side dial configuration
                DialConfigVo configVo = GsonUtils.parserJsonToArrayBean(dfuData.getConfigDial(), DialConfigVo.class);
                int dialWidth;
                int dialHeight;
                int lcd;
                boolean isGui;
                if (configVo != null) {
                    dialWidth = configVo.getWidth();
                    dialHeight = configVo.getHeight();
                    lcd = configVo.getLcd();
                    String binName = configVo.getBin();
                    isGui = configVo.isGUI();
                    FileUtil.copyBigDataToSD(assetManager, binPath, "bin" + File.separator + binName);
                } else {
                    styleId = getStyleId(assetManager, binPath);
                    lcd = 6;
                    dialHeight = 284;
                    dialWidth = 240;
                    isGui = false;
                }
                LogUtil.d("sBin_Path" + binPath + " bisGUI--->" + isGui + " nWith--->" + dialWidth
                        + " nHeight--->" + dialHeight + " lcd--->" + lcd);
                HeTangSDKManage.getInstance().startSyncPic(getContext(), binPath,
                        sendHtPic(mUri, dialWidth, dialHeight),
                        BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), styleId),
                        mPosition, isGui, dialWidth, dialHeight, lcd);
            } else {
                // Without a server configuration the layout follows the device's LCD type
                DeviceInfo info = GsonUtils.parserJsonToArrayBean(BLESDKLocalData.getInstance().getDeviceInfo(),
                        DeviceInfo.class);
                int lcd = info.getLcd();
                boolean isGui = info.isGui();
                int bgStyleId;
                // A device that reports GUI uses dial_style2. Otherwise getStyleId supplies the
                // background and copies the colour bin, and the push then goes out with isGui set
                // to true.
                if (isGui) {
                    bgStyleId = R.drawable.dial_style2;
                } else {
                    bgStyleId = getStyleId(assetManager, binPath);
                    isGui = true;
                }
                String binName = "public240.bin";
                int dialWidth;
                int dialHeight;
                // LCD 0 gives 240x240 with public240.bin, LCD 6 gives 284x284 with public.bin, and
                // any other value gives 240x284 with public240.bin.
                if (lcd == 0) {
                    dialWidth = 240;
                    dialHeight = 240;
                } else if (lcd == 6) {
                    binName = "public.bin";
                    dialWidth = 284;
                    dialHeight = 284;
                } else {
                    dialWidth = 240;
                    dialHeight = 284;
                }
                FileUtil.copyBigDataToSD(assetManager, binPath, "bin" + File.separator + binName);
                HeTangSDKManage.getInstance().startSyncPic(getContext(), binPath,
                        sendHtPic(mUri, dialWidth, dialHeight),
                        BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), bgStyleId),
                        mPosition, isGui, dialWidth, dialHeight, lcd);
            }
        }
    }



    /**
     * Each transfer task is a single AsyncTask instance, so it can run once per dialog.
     * doInBackground sets isSending and catches every exception, so a failure is only logged.
     */
    private final AsyncTask<String, Void, Void> mTransferWkTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                sendWkPic(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * Runs sendG98Dial off the UI thread; cancel(true) from dismiss, closeDlg or a disconnect
     * interrupts the worker if it is still running.
     */
    private final AsyncTask<String, Void, Void> mTransferTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                sendG98Dial(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };

    /**
     * Does no work on the worker beyond storing the path in mHTPath and posting mStartHT with a 30
     * ms delay.
     */
    private AsyncTask<String, Void, Void> mTransferHtDialTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                mHTPath = path;
                UiThreadHandler.postDelayed(mStartHT, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };

    /**
     * Runs sendwkdial on the worker, so the file read and the split stay off the UI thread.
     */
    private AsyncTask<String, Void, Void> mTransferWkDialTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                sendwkdial(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };

    /**
     * Stores the path in mHuiDingPath, which it shares with the background task below, and posts
     * mStartHuiDing after 30 ms.
     */
    private AsyncTask<String, Void, Void> mTransferHuiDingDialTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                mHuiDingPath = path;
                UiThreadHandler.postDelayed(mStartHuiDing, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };
    /**
     * Pushes the downloaded HuiDing dial file named by mHuiDingPath.
     */
    private Runnable mStartHuiDing = new Runnable() {

        @Override
        public void run() {
            HuiDingSDKManage.getInstance().pushSingleDial(mHuiDingPath);
        }
    };
    /**
     * Written just before either HuiDing runnable is posted and read when that runnable runs.
     */
    private String mHuiDingPath;

    private AsyncTask<String, Void, Void> mTransferHuiDingBgTask = new AsyncTask<String, Void, Void>() {

        @Override
        protected Void doInBackground(String... filePath) {
            isSending = true;
            String path = filePath[0];
            try {
                mHuiDingPath = path;
                UiThreadHandler.postDelayed(mStartHuiDingBg, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };
    /**
     * Pushes the custom HuiDing background named by mHuiDingPath.
     */
    private Runnable mStartHuiDingBg = new Runnable() {

        @Override
        public void run() {
            HuiDingSDKManage.getInstance().pushCustomDial(mHuiDingPath);
        }
    };

    /**
     * Reads the file bytes into a string list, regroups it by mSize, records the group count for
     * onProgress and the size with unit 1, and passes all of it with mFileName to
     * handleG98SendDial. Any exception, including an empty group list reaching get(size - 1), is
     * logged and stops the send.
     */
    private void sendG98Dial(String filePath) {
        try {
            List<String> strings = ToolUtil.bytesToArrayStrList
                    (ByteAndStringUtil.toByteArray(filePath));
            mSourceList.clear();
            mSourceList = CommonUtils.split(strings, mSize);
            mDataPackage = mSourceList.size();
            LogUtil.d("包:" + mDataPackage);
            LogUtil.d("最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());
            mFileSize = (Double.valueOf(FileUtil.getFileOrFilesSize(filePath, 1))).intValue();
            DialOperator.getInstance().handleG98SendDial(mSourceList, mFileName, mFileSize, mSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int mProgress = 0;
    /**
     * Callbacks from the send layer: onSuccess and onProgress change state or views directly,
     * while onFail and onEnd report through mHandler.
     */
    private SendImageCallBack.ICallBack mSendDialcallBack = new SendImageCallBack.ICallBack() {
        @Override
        public void onSuccess(boolean isBigData, int reqId) {
            // The returned reqId becomes the next request id, and mIsDial decides whether dial or
            // picture groups follow.
            mReqId = reqId;
            if (mIsDial) {
                handleSendDial();
            } else {
                handleSendPic();
            }
        }

        @Override
        public void onFail(int errorCode) {
            Message message = mHandler.obtainMessage();
            // Codes 1 and 2 count as a disconnect and go to updateTextView; code 3 only changes
            // the label to the failure text; other codes are ignored.
            if (errorCode == 1 || errorCode == 2) {
                message.what = MGS_TEXT_VIEW_UPDATE;
                message.arg1 = MSG_ARG1_UPDATE_FAILED_CAUSE_DISCONNECTED;
                mHandler.sendMessage(message);
            } else if (errorCode == 3) {
                message.what = SENDING_DIAL_FILE_ERROR;
                message.arg1 = SENDING_DIAL_FILE_ERROR;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onEnd(int type) {
            mProgressBar.setProgress(100);
            // Type 3 also sends a sendStyle command with the fixed arguments shown; every type
            // then queues the finish outcome, which closes the dialog.
            if (type == 3) {
                ProtocolUtil.getInstance().sendStyle
                        (0xFE, 0xFE, 0xFE, 2, 2);
            }
            Message message = mHandler.obtainMessage();
            message.what = MGS_TEXT_VIEW_UPDATE;
            message.arg1 = MSG_ARG1_UPDATE_FINISHED;
            mHandler.sendMessage(message);
        }

        @Override
        public void onProgress(int line) {
            if (line == 0) {
                Message message = mHandler.obtainMessage();
                message.what = READY_SEND_DIAL_FILE_TO_SD;
                message.arg1 = READY_SEND_DIAL_FILE_TO_SD;
                mHandler.sendMessage(message);
            } else {
                mBtn.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                if (mBsdk) {
                    mProgressBar.setProgress(line);
                } else {
                    mProgressBar.setProgress(line * 100 / mDataPackage);
                }
            }
        }
    };


    /**
     * Optional hook, set only by the second constructor; onClick calls it before syncDial when it
     * is not null.
     */
    InstallClick installClick;

    /**
     * Same as the first constructor, plus the InstallClick hook.
     */
    public DlgInstall(Activity activity, String fileUrl, String imageUrl, String uri,
                      int width, int nposition, int color, InstallClick installClick) {
        super(activity, R.style.dialog);
        LogUtil.d("DlgInstall image-->" + imageUrl);
        LogUtil.d("DlgInstall uri-->" + uri);
        this.activity = activity;
        mWkSize = DialOperator.getInstance().mWKsize;
        mColor = color;
        this.mFileUrl = fileUrl;
        this.mImageUrl = imageUrl;
        this.mUri = uri;
        mPosition = nposition;
        this.installClick = installClick;
    }


}

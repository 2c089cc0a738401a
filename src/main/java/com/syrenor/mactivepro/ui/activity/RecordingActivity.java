/*
 * Lists the recordings held on the watch and downloads a chosen one over Bluetooth into a local
 * file, then converts it for playback. On creation it registers two callbacks with CallBackManager
 * and asks the watch for its list; each reply becomes a RecordingBean marked downloaded when a
 * local file of that name already exists. Tapping an entry opens the player or, after Bluetooth,
 * connection and battery checks, opens an output stream and requests the recording. The
 * sound-record callback then delivers a packet count, data packets written to the stream, and an
 * end or error; totalSize, mOffset and mOutputStream are the shared transfer state that
 * closeFileStream resets.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.RecordingBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.MusicAndBookCallback;
import com.syrenor.mactivepro.libble.callback.SoundRecordCallback;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.adapter.WatchRecordingAdapter;
import com.syrenor.mactivepro.ui.activity.video.lib.FFmpegFunc;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordingActivity extends BaseActivity {
    /**
     * Multiplied by TIME_UNIT_COEFFICIENT, this gives the limit of 300 that the item click handler
     * compares with a recording's time.
     */
    private static final int TIME_MINUTES_LIMIT = 5;//5分钟
    private static final int TIME_UNIT_COEFFICIENT = 60;//秒和分钟的系数

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.rc_watch_recording)
    RecyclerView rcWatchRecording;
    private WatchRecordingAdapter adapter;
    private List<RecordingBean> recordingList = new ArrayList<>();
    /**
     * Zero means no transfer is active: closeFileStream resets it, and the dialog's dismiss
     * listener confirms only when it is nonzero.
     */
    private int totalSize;//总包数
    private int mOffset;//当前包数
    private ProgressDialog progressDialog;
    /**
     * Open only between saveFilePrepare and closeFileStream; while it is null, saveData writes
     * nothing.
     */
    private FileOutputStream mOutputStream;
    /**
     * The raw download is stored under this prefixed name, while the converted file keeps the bare
     * name, which is the one the list checks for existence.
     */
    private String adpcmName;
    private RecordingBean recordingBean;
    private static final String RECORD = "record";
    /**
     * Receives list replies after initData requests them; only type 130 is handled.
     */
    private MusicAndBookCallback.ICallBack iCallBack = (type,bleBigFileEntity)-> {
        NJJLog.i(TAG,"type="+type + "  bleBigFileEntity" + bleBigFileEntity.toString());
        switch (type) {
            case 130://录音文件列表
                // Replies with a total id of 0 add no row.
                if(bleBigFileEntity.getTotalId()!=0) {
                    File namePath = getNamePath(bleBigFileEntity.getName());
                    boolean exists = namePath.exists();
                    RecordingBean bean = new RecordingBean();
                    bean.setName(bleBigFileEntity.getName());
                    bean.setDownloaded(exists);
                    bean.setFilePath(namePath.getAbsolutePath());
                    bean.setTime(bleBigFileEntity.getTime());
                    bean.setBleBigFileEntity(bleBigFileEntity);
                    recordingList.add(bean);
                    // initData hands this same list to the adapter, so each appended bean is
                    // announced as a single inserted row.
                    adapter.notifyItemInserted(recordingList.size() - 1);
                }
                break;
        }
    };//音乐、电子书回调监听

    /**
     * Set by saveData when a write fails, so the data case stops before completion and progress
     * updates.
     */
    private boolean isError = false;

    private final SoundRecordCallback.ICallBack recordCallBack = (conunt -> {
        switch (conunt.getState()) {
            case 203://总包数
                totalSize = conunt.getSize();
                isError = false;
                NJJLog.e("总" + totalSize + "包");
                // The packet count is acknowledged with 0 before any data arrives, and the dialog
                // restarts at zero for this transfer.
                ProtocolUtil.getInstance().confirmRecordSize(0);
                progressDialogShow();
                progressDialog.setProgress(0);
                break;
            case 204://录音数据
                mOffset = conunt.getOffset();
                isError = false;
                NJJLog.e("保存" + mOffset + "包");
                saveData(conunt.getVoiceData());
                if (isError) {
                    break;
                }
                // Completion relies on the last packet's offset equalling totalSize: with 40
                // packets, offset 40 confirms, closes the stream and converts.
                if (mOffset == totalSize) {//总包数
                    confirmRecordSize(totalSize);
                    transferCompleted();
                }
                // The double cast avoids integer division: 10 of 40 gives 25.0, so the bar shows
                // 25.
                double pre = (mOffset / (double) totalSize) * 100;
                progressDialog.setProgress((int) pre);
                break;
            case 205://失败
                int error = conunt.getError();
                if (error == 1) {
                    NJJLog.e("未找到对应文件");
                } else if (error == 2) {
                    NJJLog.e("未接收到确认开始指令");
                }
                NJJLog.e(TAG, "error:" + error);
                // The stream is closed before errorEnd, so totalSize is already 0 and the dismiss
                // in errorEnd sends no confirmation.
                closeFileStream();
                errorEnd();
                break;
        }
    });

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: callbacks are registered and the adapter is created before initData asks
        // the watch for the list, because list replies call adapter.notifyItemInserted.
        initAssembly();
        initView();
        initData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_recording;
    }

    private void initAssembly() {
        CallBackManager.getInstance().registerSoundRecordCallback(recordCallBack);
        CallBackManager.getInstance().registerMusicAndBookCallback(iCallBack);
    }

    private void initView() {
        // One dialog is built here and reused for every download.
        progressDialog = getProgressDialog();
        topView.setIvRightImage(R.mipmap.ic_illustrate);//说明
        topView.setOnRightClickListener(v -> {
            Intent intent = new Intent(this, BMRIllustrateActivity.class);
            intent.putExtra("KEY_STATE", BMRIllustrateActivity.State.ILLUSTRATE_RECORD);
            startActivity(intent);
        });
        rcWatchRecording.setLayoutManager(new LinearLayoutManager(this));
        rcWatchRecording.setAdapter(adapter = new WatchRecordingAdapter());
        // The listener receives the clicked position, used as an index into recordingList.
        adapter.setItemClickListener(v -> {
            recordingBean = recordingList.get(v);
            // The length check runs first, so recordings over the limit are refused even when
            // already downloaded.
            if(recordingBean.getTime()>TIME_MINUTES_LIMIT * TIME_UNIT_COEFFICIENT){
                String timeLimit = String.format(getString(R.string.str_record_time_limit), String.valueOf(TIME_MINUTES_LIMIT));
                ToastUtil.show(context, timeLimit);
                return;
            }
            if (recordingBean.isDownloaded()) {
                Intent intent = new Intent(this, PlayRecordingActivity.class);
                intent.putExtra("FILE_PATH", recordingBean.getFilePath());
                startActivity(intent);
            } else {
                //没下载（获取手表中录音）
                if (!BluetoothUtils.isBluetoothEnabled()) {//手机蓝牙未打开
                    ToastUtil.show(context, R.string.str_blecantopen);
                } else {
                    if (!ProtocolUtil.getInstance().isConnected()) {//未连接设备
                        ToastUtil.show(context, R.string.str_nodevice);
                    } else {
                        int batteryLevel = BLESDKLocalData.getInstance().getBatteryLevel();
                        // A battery level below 45 blocks the download request.
                        if (batteryLevel < 45) {
                            ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
                            return;
                        }
                        String name = recordingBean.getName();
                        adpcmName = "adpcmName_" + name;
                        // The stream is opened right after the request; data packets arrive later
                        // through recordCallBack and are written to it.
                        ProtocolUtil.getInstance().startObtainRecord(name);
                        saveFilePrepare(adpcmName);
                    }
                }
            }
        });
    }

    private void initData() {
        // Replies arrive asynchronously through iCallBack, which fills recordingList.
        ProtocolUtil.getInstance().getSoundRecord();
        adapter.setDatas(recordingList);
    }


    /**
     * 完成
     */
    private void confirmRecordSize(int size) {
        // Closing the stream also zeroes totalSize and mOffset, so a later dismiss of the dialog
        // does not confirm again.
        ProtocolUtil.getInstance().confirmRecordSize(size);
        closeFileStream();
    }

    /**
     * 错误结束
     */
    private void errorEnd() {
        // On both error paths totalSize is already 0 here, so this dismiss does not trigger a
        // second confirmation.
        getNamePath(adpcmName).delete();//音频处理失败的删除
        progressDialog.dismiss();
    }

    /**
     * 转换成pcm结束
     */
    private void transferCompleted() {
        NJJLog.i(TAG,"transferCompleted");
        // Runs after confirmRecordSize has closed the stream, so the raw file is complete when
        // FFmpegFunc reads it.
        File file = new File(getNamePathAndCreate(adpcmName));
        File pcmFile = new File(getNamePathAndCreate(recordingBean.getName()));
        int rc = FFmpegFunc.convertAdpcmToPcm(file, pcmFile);
        NJJLog.i(TAG,"transferCompleted rc:"+rc);
        // Only a return code of 0 marks the bean downloaded; any other value deletes both files,
        // so no broken file is later treated as present.
        if (rc == 0) {
            recordingBean.setDownloaded(true);
        } else {
            recordingBean.setDownloaded(false);
            file.delete();
            pcmFile.delete();
        }
        // The row is found by indexOf on the bean chosen in the click handler.
        adapter.notifyItemChanged(recordingList.indexOf(recordingBean));
        progressDialog.dismiss();
    }

    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        //设置进度条风格，风格为水平
        progressDialog.setMessage(getString(R.string.str_push_sending));
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //点击外部不可取消
        progressDialog.setCanceledOnTouchOutside(false);
        // Fires on every dismiss, including after a finished or failed transfer; the totalSize
        // check skips confirmation once closeFileStream has reset it.
        progressDialog.setOnDismissListener(dialog -> {
            NJJLog.i(TAG,"OnDismissListener");
            if (totalSize != 0) {
                confirmRecordSize(totalSize);
            }
        });
        // A cancel is followed by a dismiss; confirmRecordSize zeroes totalSize first, so the
        // dismiss listener then does nothing.
        progressDialog.setOnCancelListener(dialog -> {
            NJJLog.i(TAG,"OnCancelListener");
            confirmRecordSize(totalSize);
        });
        return progressDialog;
    }

    private void progressDialogShow() {
        progressDialog.show();
        // Attributes are changed after show so they apply to the visible window; a 1080-pixel-wide
        // display gives a 1026-pixel dialog.
        Window dialogWindow = progressDialog.getWindow();
        WindowManager windowManager = (WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }


    private void saveFilePrepare(String name) {
        String namePath = getNamePathAndCreate(name);
        try {
            // If opening fails, mOutputStream stays null and saveData drops every packet.
            mOutputStream = new FileOutputStream(namePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String getNamePathAndCreate(String name) {
        // Joins the folder FileUtil returns for RECORD with only the last path segment of the
        // name.
        return FileUtil.createFilePath(BaseApplication.getContext(), RECORD) + File.separator + recordFileName(name);
    }

    private File getNamePath(String name) {
        return new File(context.getExternalFilesDir(null), RECORD + File.separator + recordFileName(name));
    }

    /**
     * Drops directory parts, so "a/b.wav" becomes "b.wav" and files stay inside the record folder.
     */
    private static String recordFileName(String name) {
        return new File(name).getName();
    }

    private void saveData(byte[] data) {
        // Logs every packet in full as hex.
        NJJLog.d(ByteAndStringUtil.bytesToHexString(data));

        if (mOutputStream != null) {
            try {
                mOutputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                isError = true;
                // A write failure confirms with the total count, closes the stream and deletes the
                // partial file; isError stops the data case from also completing.
                confirmRecordSize(totalSize);
                errorEnd();
            }
        }
    }

    private void closeFileStream() {
        // The counters are reset before closing, so they are cleared even when close throws.
        totalSize = 0;
        mOffset = 0;

        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later Bluetooth replies from reaching this destroyed activity's
        // views and adapter.
        CallBackManager.getInstance().unregisterMusicAndBookCallback(iCallBack);
        CallBackManager.getInstance().unregisterSoundRecordCallback(recordCallBack);
        // If a transfer is still running, totalSize is nonzero and the dismiss listener sends the
        // confirmation before the stream is closed.
        progressDialog.dismiss();
        closeFileStream();
    }

}

/*
 * Shows the music stored on a connected watch, pushes newly chosen local tracks to it over
 * Bluetooth, and pushes a picked lyric file for an existing track. onCreate registers the EventBus
 * subscriber and the SD-card and music callbacks, then asks the device for its free space and its
 * track list; each reported track is appended to musicList, which backs the adapter. A
 * MusicBeanEvent with checked tracks passes the Bluetooth, connection, battery, count and space
 * checks, then starts a queued transfer: each bean gets its own PushRyDataHelper, and its result
 * is reported through the queue's emitter. Tapping a track's lyric button opens a file picker; the
 * picked file is copied under the track's base name with a .lrc suffix and pushed with a progress
 * dialog.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MusicBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.MusicAndBookCallback;
import com.syrenor.mactivepro.libble.callback.SDCardCallback;
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DownUrlData;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqDownUrlVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.WatchMusicAdapter;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AndroidRxQueuePolling;
import com.syrenor.mactivepro.util.eventbus.MusicBeanEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicBakActivity extends BaseActivity {

    /**
     * 最大音乐数量
     */
    private static final int MAX_NUM = 50;
    /**
     * 创建歌词 正在操作文件夹
     */
    private static final String OPERABLE_FILES = "OperableLRC";
    /**
     * 设置歌词 返回码
     */
    private static final int PICK_FILE_REQUEST_CODE = 100;

    @BindView(R.id.rc_watch_music)
    RecyclerView rcWatchMusic;
    @BindView(R.id.fb_music)
    FilletButton fbMusic;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_transfer)
    View llTransfer;
    @BindView(R.id.tv_transfer_name)
    TextView tvTransferName;
    @BindView(R.id.tv_music_index)
    TextView tvMusicIndex;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_transfer_progress)
    TextView tvTransferProgress;
    @BindView(R.id.rl_music_tip)
    View rlMusicTip;
    @BindView(R.id.ll_music_success)
    View llMusicSuccess;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_all_music_size)
    TextView tvAllMusicSize;


    /**
     * 手表的音乐
     */
    private List<BleBigFileEntity> musicList = new ArrayList<>();
    /**
     * Helper for the track currently being pushed; startMusic replaces it for each track, and
     * cancel, completion, back-with-confirm and onDestroy all call destroyHelper on it.
     */
    private PushRyDataHelper dataHelper;
    /**
     * Tracks already pushed in the current session; its size plus one is the index shown in
     * tvMusicIndex.
     */
    private List<MusicBean> transferredList = new ArrayList<>();
    /**
     * Tracks chosen for the current session; onWeatherEvent clears and refills it before each
     * transfer, and its size is the total shown in the index text.
     */
    private List<MusicBean> transferList = new ArrayList<>();
    /**
     * Runs the per-track push for every bean enqueued from transferList and hands each bean an
     * emitter that startMusic completes or fails.
     */
    private AndroidRxQueuePolling<MusicBean> queuePolling = new AndroidRxQueuePolling<>();

    /**
     * Stays -1 until the first SD-card callback arrives; while it is -1 the free-space check in
     * onWeatherEvent is skipped.
     */
    private int availableSize = -1;

    private WatchMusicAdapter adapter;
    /**
     * First URL returned by the server; while it is empty, tapping tvDown does nothing.
     */
    private String webUrl;
    private ProgressDialog progressDialog;
    /**
     * Helper for the lyric push; it is separate from dataHelper so the lyric flow and the music
     * flow are released independently.
     */
    private PushRyDataHelper lrcDataHelper;
    /**
     * Track whose lyric button was tapped; onActivityResult reads it later to name the lyric file,
     * and returns early when it is null.
     */
    private BleBigFileEntity clickItem;
    /**
     * Last TotalId seen in a type 127 callback; in this code it is only written.
     */
    private int totalId;

    /**
     * Remembers the tapped track before the picker opens, because the result arrives later in
     * onActivityResult. It is detached while music is being transferred and put back in
     * transferComplete.
     */
    private WatchMusicAdapter.LRCClickListener onLRCClickListener = position -> {
        clickItem = adapter.getItem(position);
        openDocument();
    };

    /**
     * While the transfer panel is visible, leaving needs confirmation; confirming stops the queue
     * and destroys the current helper before finishing, otherwise the screen closes at once.
     */
    private CommonTopView.OnBackListener onBackListener = () -> {
        if (llTransfer.getVisibility() == View.VISIBLE) {
            showCancelDialog(o -> {
                queuePolling.stop();
                if (dataHelper != null) {
                    dataHelper.destroyHelper();
                }
                finish();
            });
        } else {
            finish();
        }

    };

    /**
     * Used by getDownUrl to tie the download-URL request to the DESTROY event, so a late response
     * does not touch views after the activity is gone.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used; all of the screen's logic lives in this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: callbacks are registered before initData sends the device requests, so
        // replies are not missed, and initView creates the adapter that getMusicInfo then fills.
        initAssembly();
        initView();
        initData();
    }

    /**
     * 注册组件
     */
    private void initAssembly() {
        EventBus.getDefault().register(this);
        CallBackManager.getInstance().registerSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().registerMusicAndBookCallback(iCallBack);
    }

    /**
     * 设置控件
     */
    private void initView() {
        progressDialog = getProgressDialog();
        tvDown.setOnClickListener(view -> {
            // The link is only usable once getDownUrl has stored a URL.
            if (TextUtils.isEmpty(webUrl)) {
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            // If no installed app can open the URL, the text becomes selectable and a toast asks
            // the user to copy it.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                tvDown.setTextIsSelectable(true);
                ToastUtil.show(context, getString(R.string.str_please_copy));
            }
        });
        // The count starts at 0 and is raised as track callbacks and finished transfers come in.
        tvAllMusicSize.setText(String.format(getString(R.string.str_all_music_size), 0));
        topView.setIvRightImage(R.mipmap.ic_illustrate);
        topView.setOnRightClickListener(v -> {
            Intent intent = new Intent(this, BMRIllustrateActivity.class);
            intent.putExtra("KEY_STATE", BMRIllustrateActivity.State.ILLUSTRATE_MUSIC);
            startActivity(intent);
        });
        topView.setOnBackListener(onBackListener);
        rcWatchMusic.setLayoutManager(new LinearLayoutManager(this));
        rcWatchMusic.setAdapter(adapter = new WatchMusicAdapter());
        adapter.setOnLRCClickListener(onLRCClickListener);
    }

    /**
     * Builds the lyric-push dialog with a 0 to 100 scale. Dismissing it or cancelling it both go
     * to lrcTransferComplete, so the lyric helper is released however the dialog closes.
     */
    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnDismissListener(dialog -> {
            NJJLog.i(TAG, "OnDismissListener");
            lrcTransferComplete();
        });

        progressDialog.setOnCancelListener(dialog -> {
            NJJLog.i(TAG, "OnCancelListener");
            lrcTransferComplete();
        });
        return progressDialog;
    }

    /**
     * Accepts any MIME type; whether the file ends in .lrc is checked afterwards in
     * onActivityResult.
     */
    private void openDocument() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both calls are asynchronous: the URL comes back through Rx, and the device data comes
        // back through the registered callbacks.
        getDownUrl();
        getMusicInfo();
    }

    /**
     * 获取手表已经有的音乐
     */
    private void getMusicInfo() {
        // Free space arrives in sdCardCallbackCallback and tracks arrive one by one in iCallBack;
        // the adapter is bound to the same musicList those callbacks append to.
        ProtocolUtil.getInstance().getSDCardSize();
        ProtocolUtil.getInstance().getMusic();
        adapter.setDatas(musicList);
    }

    /**
     * 获取下载地址
     */
    private void getDownUrl() {

        // The request code and the ReqDownUrlVo argument are passed unchanged to ParamsRequest and
        // the server API.
        RequestBaseData requestBaseData = ParamsRequest.buildRequestBaseData(9319);
        ReqDownUrlVo reqDownUrlVo = new ReqDownUrlVo(2);
        requestBaseData.setData(reqDownUrlVo);
        RetrofitUtil
                .createApi(ServerApi.class)
                .getDownUrl(requestBaseData)
                .map(new ServerResultFunc<List<DownUrlData>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(downUrlData -> {
                    NJJLog.i(TAG, "getDownUrl onNext  list:" + downUrlData);
                    // Only the first entry of the list is used; a null or empty list, or a failed
                    // request, hides the link.
                    if (downUrlData != null && !downUrlData.isEmpty()) {
                        tvDown.setVisibility(View.VISIBLE);
                        webUrl = downUrlData.get(0).url;
                        tvDown.setText(String.format(getString(R.string.str_down_music), webUrl));
                    } else {
                        tvDown.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    NJJLog.i(TAG, "getDownUrl onFailed  message:" + throwable.getMessage());
                    tvDown.setVisibility(View.GONE);

                });

    }


    @OnClick({R.id.fb_music, R.id.tv_transfer_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_music:
                // Asks for fresh free space before selection starts; the reply is asynchronous, so
                // onWeatherEvent uses whatever value has arrived by then.
                ProtocolUtil.getInstance().getSDCardSize();
                openSelectMusicActivity();
                break;
            case R.id.tv_transfer_cancel:
                // The cancel button asks for confirmation, and only the positive answer resets the
                // session through transferComplete.
                showCancelDialog(o -> transferComplete());
                break;
            default:
                break;
        }
    }

    /**
     * 打开音乐列表页面
     */
    private void openSelectMusicActivity() {
        List<String> permissions = new ArrayList<>();
        // On API 33 and above audio access needs READ_MEDIA_AUDIO; below that
        // READ_EXTERNAL_STORAGE is requested instead.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
        }else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        String[] strings = permissions.toArray(new String[0]);

        // When the permission is granted the track picker opens; when it is denied a dialog
        // explains the permission.
        PermissionsUtils.checkPermission(this, aBoolean -> {
            Intent intent = new Intent(this, SelectMusicActivity.class);
            startActivity(intent);

        }, null, permissions1 -> {
            PermissionsDialog.showDialog(MusicBakActivity.this);
        }, strings);
    }


    /**
     * 开始传输
     */
    private void startTransfer() {
        // Every selected bean is enqueued first. The handler for each polled bean updates the name
        // and index, for example "1/3" when three tracks are chosen and none is done yet, then
        // pushes it through startMusic.
        transferList.forEach(queuePolling::enqueue);
        queuePolling.start((emitter, bean) -> {
            tvTransferName.setText(bean.getName());
            tvMusicIndex.setText((transferredList.size() + 1) + "/" + transferList.size());
            startMusic(emitter, bean);
        })
                .subscribe(new Observer<MusicBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        NJJLog.i(TAG, "startTransfer onSubscribe: ");
                        // At subscription the panel is shown and the lyric button and the
                        // add-music button are disabled, so no lyric push or second selection can
                        // overlap a running transfer.
                        llTransfer.setVisibility(View.VISIBLE);
                        adapter.setOnLRCClickListener(null);
                        fbMusic.setCurrentClickable(false);
                        fbMusic.refresh();
                    }

                    @Override
                    public void onNext(MusicBean bean) {
                        NJJLog.i(TAG, "startTransfer onNext: " + bean);
                        // For each finished track: flash the success view, record it, and add a
                        // name-only entry to musicList so the list and total grow without asking
                        // the device again. After the first of three tracks the index reads "2/3".
                        showSuccess();
                        transferredList.add(bean);
                        BleBigFileEntity bleBigFileEntity = new BleBigFileEntity();
                        bleBigFileEntity.setName(bean.getName());
                        musicList.add(bleBigFileEntity);
                        adapter.setDatas(musicList);

                        tvMusicIndex.setText((transferredList.size() + 1) + "/" + transferList.size());
                        tvAllMusicSize.setText(String.format(MusicBakActivity.this.getString(R.string.str_all_music_size), musicList.size()));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Either ending, failure or completion, resets the panel, the buttons and
                        // the helper through transferComplete.
                        NJJLog.i(TAG, "startTransfer onError: " + throwable.getMessage());
                        transferComplete();
                    }

                    @Override
                    public void onComplete() {
                        NJJLog.i(TAG, "startTransfer onComplete: ");
                        transferComplete();
                    }
                });
    }

    /**
     * Puts the screen back in its idle state: stops the queue, zeroes the progress bar and text,
     * hides the panel, re-enables the lyric and add buttons, and releases the track helper.
     */
    private void transferComplete() {
        queuePolling.stop();
        progressBar.setProgress(0);
        llTransfer.setVisibility(View.GONE);
        tvTransferProgress.setText("0%");
        adapter.setOnLRCClickListener(onLRCClickListener);
        fbMusic.setCurrentClickable(true);
        fbMusic.refresh();
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
    }


    /**
     * Pushes one track and reports on the given emitter, with onNext and onComplete on success and
     * onError on failure, so the queue sees one result per bean.
     */
    private void startMusic(ObservableEmitter<MusicBean> emitter, final MusicBean musicBean) {
        NJJLog.i(TAG, " startMusic  musicBean:" + musicBean);
        // A bean needs a URI or a file path; if both are empty the emitter fails at once and no
        // helper is created.
        if (TextUtils.isEmpty(musicBean.getUri()) && TextUtils.isEmpty(musicBean.getFilePath())) {
            emitter.onError(new Exception("error: message:path uri null"));
            return;
        }
        // A new helper is made for each track with MAX_NUM passed to its constructor, and it
        // replaces the previous reference in dataHelper.
        dataHelper = new PushRyDataHelper(MAX_NUM);
        dataHelper.startPushMusic(musicBean.getUri(), musicBean.getFilePath(), musicBean.getName(), new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startPushMusic onPushSuccess");
                // The bean is emitted before completion, so the observer's onNext records it as
                // transferred.
                emitter.onNext(musicBean);
                emitter.onComplete();
            }

            @Override
            public void onPushError(int error, String message) {
                NJJLog.i(TAG, "startPushMusic onPushError error:" + error + " message:" + message);
                emitter.onError(new Exception("error:" + error + " message:" + message));
            }

            @Override
            public void onPushStart() {
                NJJLog.i(TAG, "startPushMusic onPushStart");
            }

            @Override
            public void onPushProgress(int progress) {
                NJJLog.i(TAG, "startPushMusic progress=" + progress);
                // The same progress value drives both the bar and the percentage text.
                progressBar.setProgress(progress);
                tvTransferProgress.setText(progress + "%");

            }
        });

    }


    /**
     * Emits one item at once, which shows the success view, then an empty source delayed by 1500
     * ms completes the stream, which restores the tip view. The result is a success banner of
     * about 1.5 seconds.
     */
    private void showSuccess() {
        Observable.just("delay")
                .concatWith(Observable.<String>empty().delay(1500, TimeUnit.MILLISECONDS))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    rlMusicTip.setVisibility(View.GONE);
                    llMusicSuccess.setVisibility(View.VISIBLE);
                }, throwable -> {
                }, () -> {
                    rlMusicTip.setVisibility(View.VISIBLE);
                    llMusicSuccess.setVisibility(View.GONE);
                }, disposable -> {
                });

    }


    /**
     * The positive button calls the given Consumer with null, and a null Consumer is skipped; the
     * negative button only closes the dialog.
     */
    private void showCancelDialog(Consumer<Object> subscriber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.str_music_transfer_cancel);
        builder.setPositiveButton(R.string.str_bt_transfer_cancel, (dialogInterface, i) -> {
            if (subscriber != null) {
                subscriber.accept(null);
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The window is resized after show(), centred and at 95% of the screen width; on a 1080 px
        // wide screen that gives (int)(1080 * 0.95) = 1026 px.
        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) alertDialog.getContext().getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95,根据实际情况调整
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p); // 设置生效

    }

    /**
     * Plain error notice with one OK button that only closes it, resized the same way as the
     * cancel dialog.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.str_music_transfer_error);
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) alertDialog.getContext().getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95,根据实际情况调整
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p); // 设置生效
    }


    /**
     * Each SD-card report overwrites availableSize, which the space check in onWeatherEvent
     * compares against.
     */
    private SDCardCallback.ICallBack sdCardCallbackCallback = data -> {
        availableSize = data;
        NJJLog.i(TAG, "availableSize: " + availableSize);
    };


    /**
     * Only callbacks of type 127 are handled; any other type falls through and changes nothing.
     */
    private MusicAndBookCallback.ICallBack iCallBack = (type, bleBigFileEntity) -> {
        NJJLog.i(TAG, "type=" + type + "  bleBigFileEntity" + bleBigFileEntity.toString());
        switch (type) {
            case 127:
                /*
                 * TotalId 不为 0 是同步到有数据
                 */
                if ((totalId = bleBigFileEntity.getTotalId()) == 0) {
                    return;
                }
                musicList.add(bleBigFileEntity);
                adapter.notifyItemInserted(musicList.size() - 1);
                tvAllMusicSize.setText(String.format(getString(R.string.str_all_music_size), musicList.size()));
                break;
        }

    };

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops: empty selection,
     * Bluetooth off, no device connection, battery below 45, too many tracks, not enough space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(MusicBeanEvent event) {
        if (event.checkedList == null || event.checkedList.size() == 0) {
            return;
        }

        //蓝牙是否开启
        if (!BluetoothUtils.isBluetoothEnabled()) {
            ToastUtil.show(context, R.string.str_blecantopen);
            return;
        }
        //设备是否连接
        if (!ProtocolUtil.getInstance().isConnected()) {
            ToastUtil.show(context, R.string.str_nodevice);
            return;
        }

        //电池电量是否低于 45%
        if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
            ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);

            return;
        }

        /**
         * 判断数量是否大于上限 50
         */
        if (musicList.size() + event.checkedList.size() > MAX_NUM) {
            ToastUtil.show(context, String.format(getString(R.string.str_device_book_max_num), String.valueOf(MAX_NUM)));
            return;
        }

        /**
         * 判断空间是否满了
         */
        final long totalSize = event.checkedList.stream().mapToLong(MusicBean::getSize).sum();
        NJJLog.i(TAG, "totalSize:" + totalSize);
        if (totalSize != 0 && availableSize != -1 && availableSize < totalSize / 1024) {
            ToastUtil.show(context, R.string.str_insufficient_remaining_space);
            return;
        }

        // Both lists are reset so the index and total count describe only this selection.
        transferredList.clear();
        transferList.clear();
        transferList.addAll(event.checkedList);
        startTransfer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only a successful result for the lyric picker request is handled.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            final Uri uri = resultData.getData();
            if (uri == null) {
                return;
            }

            //蓝牙是否开启
            if (!BluetoothUtils.isBluetoothEnabled()) {
                ToastUtil.show(context, R.string.str_blecantopen);
                return;
            }
            //设备是否连接
            if (!ProtocolUtil.getInstance().isConnected()) {
                ToastUtil.show(context, R.string.str_nodevice);
                return;
            }

            //电池电量是否低于 45%
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
                ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);

                return;
            }

            // The extension is checked only when a display name can be read; when getUriName
            // returns null or an empty name, the file goes through unchecked.
            final String name = getUriName(uri);
            if (!TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(".lrc")) {
                ToastUtil.show(context, R.string.str_only_support_lrc);
                return;
            }

            if (clickItem == null) {
                return;
            }
            if (TextUtils.isEmpty(clickItem.getName())) {
                NJJLog.i(TAG, "getName null");
                return;
            }
            // The lyric name is the track's name with its last extension swapped for .lrc:
            // "song.mp3" becomes "song.lrc", "a.b.mp3" becomes "a.b.lrc", and "song" with no dot
            // becomes "song.lrc".
            String musicName = clickItem.getName();
            int pointIndex = clickItem.getName().lastIndexOf(".");
            if (pointIndex != -1) {
                musicName = musicName.substring(0, pointIndex);
            }
            musicName += ".lrc";
            // The picked content is copied into the app's OperableLRC folder under the derived
            // name; if the copy throws IOException, the push is not started.
            File file = new File(FileUtil.createFilePath(this, OPERABLE_FILES), musicName);
            try {
                FileUtil.copyFileToPrivateDirectory(this, uri, file);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Both the original URI and the private copy are handed to the lyric push.
            startLrcTransfer(uri, file, musicName);
        }
    }

    /**
     * 获取Uri 名称
     *
     * @param uri
     * @return
     */
    private String getUriName(Uri uri) {
        // Reads DISPLAY_NAME from the first row of a content query and returns null when there is
        // no cursor, no row or no such column. The cursor is closed on every path that opens one.
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int nameColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
            if (nameColumnIndex != -1) {
                String name = cursor.getString(nameColumnIndex);
                cursor.close();
                return name;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * 发送歌词数据
     *
     * @param uri
     * @param file
     */
    private void startLrcTransfer(Uri uri, File file, String lrcName) {
        // The dialog is reset to 0 before it is shown, so an earlier push's value does not flash.
        // The lyric helper is built with 0 where the music helper gets MAX_NUM.
        progressDialog.setProgress(0);
        progressDialogShow();
        lrcDataHelper = new PushRyDataHelper(0);
        lrcDataHelper.startPushLrc(uri.toString(), file.getAbsolutePath(), lrcName, new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startLrcTransfer onPushSuccess");
                // Success and failure both close the dialog and release the helper; a failure is
                // only logged.
                lrcTransferComplete();
            }

            @Override
            public void onPushError(int error, String message) {
                NJJLog.i(TAG, "startLrcTransfer onPushError error:" + error + " message:" + message);
                lrcTransferComplete();
            }

            @Override
            public void onPushStart() {
                NJJLog.i(TAG, "startLrcTransfer onPushStart");
            }

            @Override
            public void onPushProgress(int progress) {
                NJJLog.i(TAG, "startLrcTransfer progress=" + progress);
                progressDialog.setProgress(progress);
            }
        });
    }

    /**
     * Closes the progress dialog and releases the lyric helper if one was created.
     */
    private void lrcTransferComplete() {
        progressDialog.dismiss();
        if (lrcDataHelper != null) {
            lrcDataHelper.destroyHelper();
        }
    }

    /**
     * The dialog is shown before its window is resized to 95% of the screen width and centred,
     * matching the other dialogs.
     */
    private void progressDialogShow() {
        progressDialog.show();
        Window dialogWindow = progressDialog.getWindow();
        WindowManager m = (WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95,根据实际情况调整
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p); // 设置生效

    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the top bar: confirm first while a
        // transfer is visible.
        onBackListener.onBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
        if (lrcDataHelper != null) {
            lrcDataHelper.destroyHelper();
        }
        CallBackManager.getInstance().unregisterSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().unregisterMusicAndBookCallback(iCallBack);
    }

}

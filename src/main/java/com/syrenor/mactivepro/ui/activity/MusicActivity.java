/*
 * Screen that lists the audio entries reported by a connected Bluetooth device, pushes MP3 files
 * the user picks to it, and pushes an LRC lyric file for a chosen entry. Device entries arrive
 * through the music/book callback after getMusicInfo requests them, and the reported free space
 * arrives through the SD card callback; both feed the checks in onEvent. A picked song reaches
 * onWeatherEvent as an EventBus event, is checked and copied into app storage, then goes through
 * onEvent into a queue whose items startMusic pushes through a PushRyDataHelper while the transfer
 * panel shows progress. An LRC push goes from the row listener through the system file picker to
 * onActivityResult and startLrcTransfer, shown in a progress dialog. While a song transfer runs,
 * LRC clicks and the add-music button are disabled, and transferComplete turns them back on.
 */
package com.syrenor.mactivepro.ui.activity;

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
import com.syrenor.mactivepro.libnetwork.bean.response.ReqDownUrlVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.WatchMusicAdapter;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AndroidRxQueuePolling;
import com.syrenor.mactivepro.util.eventbus.MusicBeanEvent;
import com.syrenor.mactivepro.util.eventbus.WaitingMusicBeanEvent;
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

public class MusicActivity extends BaseActivity {

    /**
     * Cap on the number of entries the device list may hold after a transfer, checked in onEvent;
     * the same value is also passed to the song PushRyDataHelper constructor.
     */
    private static final int MAX_NUM = 50;
    private static final int PICK_FILE_REQUEST_CODE = 100;
    private static final String OPERABLE_LRC_FILES = "OperableLRC";
    private static final String OPERABLE_FILES = "OperableFiles";
    /**
     * Bytes per megabyte, so SIZE_MB_LIMIT * SIZE_UNIT_COEFFICIENT = 10 * 1048576 = 10485760 bytes
     * is the largest song accepted.
     */
    private static final long SIZE_UNIT_COEFFICIENT = 1024 * 1024;
    private static final long SIZE_MB_LIMIT = 10;
    /**
     * Longest accepted file name, counted with its extension: a 41-character name is rejected in
     * onWeatherEvent.
     */
    private static final long MAX_NAME_LENGTH = 40;
    @BindView(R.id.ll_music_success)
    View llMusicSuccess;
    @BindView(R.id.tv_music_index)
    TextView tvMusicIndex;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_music_tip)
    View rlMusicTip;
    @BindView(R.id.fb_music)
    FilletButton fbMusic;
    @BindView(R.id.rc_watch_music)
    RecyclerView rcWatchMusic;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_all_music_size)
    TextView tvAllMusicSize;
    @BindView(R.id.ll_transfer)
    View llTransfer;
    @BindView(R.id.tv_transfer_name)
    TextView tvTransferName;
    @BindView(R.id.tv_transfer_progress)
    TextView tvTransferProgress;

    private WatchMusicAdapter adapter;
    /**
     * Device entries: filled from the device callback and extended with one entry per song pushed
     * in this session; its size drives the MAX_NUM check and the total-count label.
     */
    private List<BleBigFileEntity> musicList = new ArrayList<>();
    /**
     * Songs of the current batch already pushed; its size plus one gives the index shown in the
     * transfer panel.
     */
    private List<MusicBean> transferredList = new ArrayList<>();
    /**
     * Songs of the current batch; onEvent clears it before filling it, so it holds only the latest
     * batch.
     */
    private List<MusicBean> transferList = new ArrayList<>();
    /**
     * dataHelper belongs to the song being pushed now and lrcDataHelper to the running LRC push;
     * both are kept as fields so cancel, back and onDestroy can destroy them.
     */
    private PushRyDataHelper dataHelper, lrcDataHelper;
    private AndroidRxQueuePolling<MusicBean> queuePolling = new AndroidRxQueuePolling<>();
    private String webUrl;
    private ProgressDialog progressDialog;
    /**
     * Device entry whose lyric button was tapped; onActivityResult takes the LRC file name from
     * it, so it must be set before the picker opens.
     */
    private BleBigFileEntity clickItem;
    private int totalId;
    /**
     * Free space reported by the device, or -1 while no report has arrived; -1 makes onEvent skip
     * the space check.
     */
    private int availableSize = -1;

    /**
     * Used by getDownUrl so its request is disposed when the activity reaches DESTROY.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callbacks and the EventBus are registered before initData sends the device requests, so
        // replies that come back quickly are not lost.
        initAssembly();
        initView();
        initData();
    }

    private void initAssembly() {
        EventBus.getDefault().register(this);
        //获取SD卡可用空间信息
        CallBackManager.getInstance().registerSDCardCallbackCallback(sdCardCallbackCallback);
        //添加 音乐与电子书 条目 监听
        CallBackManager.getInstance().registerMusicAndBookCallback(iCallBack);
    }

    private void initView() {
        progressDialog = getProgressDialog();

        // Opens the download link in a browser; if no app can handle the link, the text is made
        // selectable and a toast asks the user to copy it.
        tvDown.setOnClickListener(v -> {
            if (TextUtils.isEmpty(webUrl)) {
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                tvDown.setTextIsSelectable(true);
                ToastUtil.show(context, getString(R.string.str_please_copy));
            }
        });
        // Starts the total-count label at 0 until device entries or finished pushes update it.
        tvAllMusicSize.setText(String.format(getString(R.string.str_all_music_size), 0));
        topView.setIvRightImage(R.mipmap.ic_illustrate);
        topView.setOnRightClickListener(v -> {
            Intent intent = new Intent(this, BMRIllustrateActivity.class);
            intent.putExtra("KEY_STATE", BMRIllustrateActivity.State.ILLUSTRATE_MUSIC);
            startActivity(intent);
        });
        topView.setOnBackListener(onBackListener);
        rcWatchMusic.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchMusicAdapter();
        rcWatchMusic.setAdapter(adapter);
        adapter.setOnLRCClickListener(onLRCClickListener);
    }

    /**
     * Builds the 0–100 LRC progress dialog. Closing it by dismiss or cancel goes through
     * lrcTransferComplete, so leaving the dialog also destroys the LRC helper.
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
     * Remembers the tapped device entry, then opens the file picker for its lyric file.
     */
    private WatchMusicAdapter.LRCClickListener onLRCClickListener = position -> {
        clickItem = adapter.getItem(position);
        openDocument();
    };

    /**
     * Asks for any openable file of any MIME type; the choice comes back in onActivityResult under
     * PICK_FILE_REQUEST_CODE, where only .lrc names are accepted.
     */
    private void openDocument() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
    }

    /**
     * While the transfer panel is visible, leaving needs confirmation: on confirm the queue stops
     * and the current song helper is destroyed before the activity finishes. Otherwise the
     * activity finishes at once.
     */
    private CommonTopView.OnBackListener onBackListener = () -> {
        if (llTransfer.getVisibility() == View.VISIBLE) {
            showCancelDialog(v -> {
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

    private void initData() {
        getDownUrl();
        getMusicInfo();
    }

    /**
     * Asks the device for its free space and its audio entries; replies arrive asynchronously in
     * sdCardCallbackCallback and iCallBack, which append to musicList.
     */
    private void getMusicInfo() {
        ProtocolUtil.getInstance().getSDCardSize();
        ProtocolUtil.getInstance().getMusic();
        adapter.setDatas(musicList);
    }

    private void getDownUrl() {
        // Builds the request with the codes 9319 and 2 as given; only the first returned entry's
        // url is used.
        RequestBaseData<ReqDownUrlVo> requestBaseData = ParamsRequest.buildRequestBaseData(9319);
        ReqDownUrlVo vo = new ReqDownUrlVo(2);
        requestBaseData.setData(vo);
        RetrofitUtil.createApi(ServerApi.class)
                .getDownUrl(requestBaseData)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(downUrlData -> {
                    NJJLog.i(TAG, "getDownUrl onNext  list:" + downUrlData);
                    // The download hint is shown only when the server returns at least one entry;
                    // an empty list or a failure hides it.
                    if (null != downUrlData && !downUrlData.isEmpty()) {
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
            // Asks for the free space again before the picker opens, so the figure used by
            // onEvent's space check is refreshed.
            case R.id.fb_music -> {
                ProtocolUtil.getInstance().getSDCardSize();
                openSelectMusicActivity();
            }
            // The cancel link asks for confirmation, then ends the batch through transferComplete.
            case R.id.tv_transfer_cancel -> showCancelDialog(v -> transferComplete());
        }
    }

    /**
     * Android 13 (TIRAMISU) and later need READ_MEDIA_AUDIO; older versions need
     * READ_EXTERNAL_STORAGE. The first callback opens the song picker, the last one shows
     * PermissionsDialog, and the middle argument is null.
     */
    private void openSelectMusicActivity() {
        List<String> permissions = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] strings = permissions.toArray(new String[0]);
        PermissionsUtils.checkPermission(this, item -> openMusic(), null, item -> PermissionsDialog.showDialog(MusicActivity.this), strings);
    }

    private void openMusic() {
        Intent intent = new Intent(this, WaitingSelectMusicActivity.class);
        startActivity(intent);
    }

    /**
     * Puts each song of the batch into the queue in list order; the per-item handler updates the
     * name and the index label before the push begins. Example with three songs: the first item
     * shows "1/3".
     */
    private void startTransfer() {
        transferList.forEach(queuePolling::enqueue);
        // For each item, startMusic reports success through the emitter's onNext and onComplete,
        // or failure through onError.
        queuePolling.start((emitter, item) -> {
            tvTransferName.setText(item.getName());
            tvMusicIndex.setText((transferredList.size() + 1) + "/" + transferList.size());
            startMusic(emitter, item);
        }).subscribe(new Observer<MusicBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                NJJLog.i(TAG, "startTransfer onSubscribe: ");
                //初始化
                llTransfer.setVisibility(View.VISIBLE);
                adapter.setOnLRCClickListener(null);
                fbMusic.setCurrentClickable(false);
                fbMusic.refresh();
            }

            @Override
            public void onNext(MusicBean musicBean) {
                NJJLog.i(TAG, "startTransfer onNext: " + musicBean);
                showSuccess();
                transferredList.add(musicBean);
                BleBigFileEntity entity = new BleBigFileEntity();
                entity.setName(musicBean.getName());
                musicList.add(entity);
                adapter.setDatas(musicList);
                tvMusicIndex.setText((transferredList.size() + 1) + "/" + transferList.size());
                tvAllMusicSize.setText(String.format(getString(R.string.str_all_music_size), musicList.size()));
            }

            // Both error and completion end the batch through transferComplete, so after a failure
            // the screen is idle again.
            @Override
            public void onError(Throwable e) {
                NJJLog.i(TAG, "startTransfer onError: " + e.getMessage());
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
     * Returns the screen to its idle state: stops the queue, resets the progress bar and text,
     * hides the panel, turns the lyric and add-music buttons back on, and destroys the current
     * song helper if one exists.
     */
    private void transferComplete() {
        queuePolling.stop();
        progressBar.setProgress(0);
        llTransfer.setVisibility(View.GONE);
        tvTransferProgress.setText("0%");
        adapter.setOnLRCClickListener(onLRCClickListener);
        fbMusic.setCurrentClickable(true);
        fbMusic.refresh();
        if (null != dataHelper) {
            dataHelper.destroyHelper();
        }
    }

    /**
     * Pushes one song from its content uri or local path. When both are empty, the item fails at
     * once with an error, and the outer observer's onError then ends the batch.
     */
    private void startMusic(ObservableEmitter<MusicBean> emitter, MusicBean musicBean) {
        NJJLog.i(TAG, " startMusic  musicBean:" + musicBean);
        if (TextUtils.isEmpty(musicBean.getUri()) && TextUtils.isEmpty(musicBean.getFilePath())) {
            emitter.onError(new Exception("error: message:path uri null"));
            return;
        }
        // A new helper is made for each song and replaces the field, so cancel, back and onDestroy
        // destroy the helper of the song being pushed now.
        dataHelper = new PushRyDataHelper(MAX_NUM);
        dataHelper.startPushMusic(musicBean.getUri(), musicBean.getFilePath(), musicBean.getName(), new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startPushMusic onPushSuccess");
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
                // progress is shown as a percentage, e.g. 37 sets the bar to 37 and the text to
                // "37%".
                progressBar.setProgress(progress);
                tvTransferProgress.setText(progress + "%");
            }
        });
    }

    /**
     * Stores the latest free-space figure for onEvent's check.
     */
    private SDCardCallback.ICallBack sdCardCallbackCallback = (availableSize) -> {
        this.availableSize = availableSize;
        NJJLog.i(TAG, "availableSize: " + this.availableSize);
    };

    //BLE设备电子书音乐监听
    private MusicAndBookCallback.ICallBack iCallBack = (type, bleBigFileEntity) -> {

        NJJLog.i(TAG, "type=" + type + "  bleBigFileEntity" + bleBigFileEntity.toString());

        // Only type 127 is handled; any other type is ignored.
        switch (type) {
            case 127://得到音频电子书文件信息
                // totalId is stored before the zero check, so a reply with 0 still overwrites it
                // but adds nothing to the list.
                totalId = bleBigFileEntity.getTotalId();
                if (0 == totalId) {
                    return;
                }
                musicList.add(bleBigFileEntity);
                // Notifies the adapter of a single insertion at the new last index instead of
                // refreshing the whole list.
                adapter.notifyItemInserted(musicList.size() - 1);
                tvAllMusicSize.setText(String.format(getString(R.string.str_all_music_size), musicList.size()));
        }
    };

    /**
     * Shows the success view in place of the tip for 1500 ms, then switches back; the switch-back
     * runs in both the value and the completion handler.
     */
    private void showSuccess() {
        rlMusicTip.setVisibility(View.GONE);
        llMusicSuccess.setVisibility(View.VISIBLE);
        Observable.just("delay")
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            rlMusicTip.setVisibility(View.VISIBLE);
                            llMusicSuccess.setVisibility(View.GONE);
                        }
                        , throwable -> {
                        }
                        , () -> {
                            rlMusicTip.setVisibility(View.VISIBLE);
                            llMusicSuccess.setVisibility(View.GONE);
                        }
                        , disposable -> {
                        });

    }

    /**
     * Confirmation dialog: only the positive button runs consumer, with a null argument, and the
     * negative button just closes it. The window is widened to 95% of the display, e.g. 1026 px on
     * a 1080 px screen.
     */
    private void showCancelDialog(Consumer<Object> consumer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.str_music_transfer_cancel);
        // Add the buttons
        builder.setPositiveButton(R.string.str_bt_transfer_cancel, (dialog, id) -> {
            if (consumer != null) {
                consumer.accept(null);
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display display = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Shown when the picked song cannot be copied into app storage; it uses the same 95%-width
     * centred layout as the cancel dialog.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.str_music_transfer_error);
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display display = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Receives one picked song and checks it in this order: a null bean, a name that does not end
     * in ".mp3" (any letter case, so "Song.MP3" passes), a size over 10485760, then a name over 40
     * characters. Each failure shows a toast and stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WaitingMusicBeanEvent event) {
        if (event.bean == null) {
            return;
        }
        MusicBean bean = event.bean;
        if (TextUtils.isEmpty(bean.getName()) || !bean.getName().toLowerCase().endsWith(".mp3")) {
            ToastUtil.show(this, R.string.str_non_mp3_files);
            return;
        }
        if (bean.getSize() > SIZE_MB_LIMIT * SIZE_UNIT_COEFFICIENT) {
            ToastUtil.show(context, String.format(getString(R.string.str_music_size_limit), String.valueOf(SIZE_MB_LIMIT)));
            return;
        }
        if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > MAX_NAME_LENGTH) {
            ToastUtil.show(context, String.format(getString(R.string.str_max_name_length), String.valueOf(MAX_NAME_LENGTH)));
            return;
        }
        // The song is copied into app storage first, so the push reads a local file. If the copy
        // fails, the error dialog is shown and nothing is queued.
        File file = new File(FileUtil.createFilePath(this, OPERABLE_FILES), bean.getName());
        try {
            FileUtil.copyFileToPrivateDirectory(this, Uri.parse(bean.getUri()), file);
        } catch (IOException e) {
            e.printStackTrace();
            showErrorDialog();
            return;
        }
        // The uri is cleared and the local path set, so startMusic pushes from the copy in app
        // storage.
        bean.setUri(null);
        bean.setFilePath(file.getAbsolutePath());
        List<MusicBean> checkedList = new ArrayList<>();
        checkedList.add(bean);
        MusicBeanEvent musicBeanEvent = new MusicBeanEvent(checkedList);
        // The single song is wrapped in a one-item list and passed straight to onEvent, so it goes
        // through the same checks as a batch.
        onEvent(musicBeanEvent);
    }

    /**
     * Checks a batch before it starts: empty list, Bluetooth off, no device, battery below 45 (44
     * is rejected, 45 is allowed), then the entry cap. Example: 48 entries on the device plus 3
     * picked gives 51 > 50, which is rejected.
     */
    public void onEvent(MusicBeanEvent event) {
        if (event.checkedList == null || 0 == event.checkedList.size()) {
            return;
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            ToastUtil.show(context, R.string.str_blecantopen);
            return;
        }
        if (!ProtocolUtil.getInstance().isConnected()) {
            ToastUtil.show(context, R.string.str_nodevice);
            return;
        }
        if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
            ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
            return;
        }
        if (musicList.size() + event.checkedList.size() > MAX_NUM) {
            ToastUtil.show(context, String.format(getString(R.string.str_device_book_max_num), String.valueOf(MAX_NUM)));
            return;
        }
        // Adds up the picked sizes to compare with the device's free space.
        long totalSize = event.checkedList
                .stream()
                .mapToLong(MusicBean::getSize)
                .sum();
        NJJLog.i(TAG, "totalSize:" + totalSize);
        // The check is skipped when the total is 0 or no space report has arrived (-1). Otherwise
        // free space is compared with totalSize / 1024: a total of 5242880 gives 5120, so a
        // reported 4000 is rejected.
        if (totalSize != 0 && availableSize != -1 && availableSize < (totalSize / 1024)) {
            ToastUtil.show(context, R.string.str_insufficient_remaining_space);
            return;
        }
        // The previous batch's lists are reset before the queue is filled, so the index label
        // starts again at 1.
        transferredList.clear();
        transferList.clear();
        transferList.addAll(event.checkedList);
        startTransfer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from openDocument is handled. Bluetooth, connection and battery
        // are checked before any file is copied.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            if (!BluetoothUtils.isBluetoothEnabled()) {
                ToastUtil.show(context, R.string.str_blecantopen);
                return;
            }
            if (!ProtocolUtil.getInstance().isConnected()) {
                ToastUtil.show(context, R.string.str_nodevice);
                return;
            }
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
                ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
                return;
            }
            String name = getUriName(uri);
            // A name the picker cannot resolve (null or empty) is let through; only a known name
            // without ".lrc" is rejected.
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
            // The lyric file takes the device entry's name with its last extension replaced:
            // "song.mp3" becomes "song.lrc", and a name with no dot, "song", becomes "song.lrc".
            name = clickItem.getName();
            //替换.lrc
            int i = clickItem.getName().lastIndexOf(".");
            name = i != -1 ? name.substring(0, i) : name;
            name = name + ".lrc";

            // The picked file is copied under the new name into the OPERABLE_LRC_FILES directory;
            // if the copy fails, nothing is pushed and no dialog is shown.
            File file = new File(FileUtil.createFilePath(this, OPERABLE_LRC_FILES), name);
            try {
                FileUtil.copyFileToPrivateDirectory(this, uri, file);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            startLrcTransfer(uri, file, name);
        }
    }

    /**
     * Reads the DISPLAY_NAME column for the uri. It returns null when the query gives no cursor,
     * no rows, or no such column, and closes the cursor on each path.
     */
    private String getUriName(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            if (columnIndex != -1) {
                String name = cursor.getString(columnIndex);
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
     * Resets and shows the progress dialog before the push starts. Success and error both go
     * through lrcTransferComplete, which closes the dialog and destroys the helper.
     */
    private void startLrcTransfer(Uri uri, File file, String name) {
        progressDialog.setProgress(0);
        progressDialogShow();
        lrcDataHelper = new PushRyDataHelper(0);
        lrcDataHelper.startPushLrc(uri.toString(), file.getAbsolutePath(), name, new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startLrcTransfer onPushSuccess");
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
     * Also reached from the dialog's dismiss and cancel listeners; the null check covers a dialog
     * closed before any LRC helper was made.
     */
    private void lrcTransferComplete() {
        progressDialog.dismiss();
        if (null != lrcDataHelper) {
            lrcDataHelper.destroyHelper();
        }
    }

    /**
     * Shows the dialog, then widens its window to 95% of the display width and centres it, like
     * the other dialogs.
     */
    private void progressDialogShow() {
        progressDialog.show();
        Window window = progressDialog.getWindow();
        Display display = ((WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * The system back button takes the same path as the top bar's back button, so a running
     * transfer asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        onBackListener.onBack();
    }

    /**
     * Releases what initAssembly registered and destroys any remaining song or LRC helper, so no
     * device callback or push outlives the activity.
     */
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
        // 销毁 SDCard 回调
        CallBackManager.getInstance().unregisterSDCardCallbackCallback(sdCardCallbackCallback);
        // 销毁 音乐与电子书 回调
        CallBackManager.getInstance().unregisterMusicAndBookCallback(iCallBack);
    }
}

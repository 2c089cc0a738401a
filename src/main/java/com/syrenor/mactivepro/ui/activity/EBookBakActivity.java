/*
 * Shows the e-books stored on a connected watch in a three-column grid. The user can delete
 * checked books or pick new ones to push to the watch with a progress dialog. On create it
 * registers with EventBus and the callback manager, asks the server for a download link, and asks
 * the watch for its free space and book list. Each book the watch reports arrives through
 * iCallBack and is appended to eBookList, the same list the adapter shows. Picked books come back
 * as an EBookBeanEvent and pass several checks before startTransfer queues them for startEBook,
 * one PushRyDataHelper per book. transferCompleted and onDestroy stop the queue, close the dialog
 * and free the helper.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BleFileDecorationBean;
import com.syrenor.mactivepro.entity.EBookBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.MusicAndBookCallback;
import com.syrenor.mactivepro.libble.callback.SDCardCallback;
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DownUrlData;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqDownUrlVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.WatchEBookAdapter;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AndroidRxQueuePolling;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.EBookBeanEvent;
import com.syrenor.mactivepro.widget.GridSpacingItemDecoration;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手表电子书
 */
public class EBookBakActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    View flBack;
    @BindView(R.id.rl_right)
    View rlRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.rl_rightlast)
    View rlRightLast;
    @BindView(R.id.iv_right_img2)
    ImageView ivRightImg2;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.rc_watch_ebook)
    RecyclerView rcWatchEbook;
    @BindView(R.id.fb_ebook)
    FilletButton fbEbook;

    /**
     * Shows eBookList; it holds the same list object, so every change to that list must be
     * followed by a notify call.
     */
    private WatchEBookAdapter adapter;
    /**
     * When true the bottom button deletes checked books; when false it opens the book picker.
     */
    private boolean isEdit;
    /**
     * Books shown in the grid, filled by the watch's replies and by finished pushes, and shrunk by
     * deleteBooks.
     */
    private List<BleFileDecorationBean> eBookList = new ArrayList<>();

    /**
     * First download link from the server; null until getDownUrl succeeds, and tvDown clicks do
     * nothing while it is empty.
     */
    private String webUrl;
    /**
     * Books pushed so far in the current transfer; its size plus one is the position shown in the
     * dialog message.
     */
    private List<EBookBean> transferredList = new ArrayList<>();
    /**
     * Books picked for the current transfer, refilled by each EBookBeanEvent.
     */
    private List<EBookBean> transferList = new ArrayList<>();

    private ProgressDialog progressDialog;
    /**
     * Helper for the book being pushed now; replaced for each book and destroyed when the transfer
     * ends or the activity is destroyed.
     */
    private PushRyDataHelper dataHelper;
    /**
     * Runs the transfer tasks; startTransfer fills and starts it, and transferCompleted and
     * onDestroy stop it.
     */
    private AndroidRxQueuePolling<EBookBean> queuePolling = new AndroidRxQueuePolling<>();

    /**
     * Upper limit on books held by the watch, also passed to each PushRyDataHelper; for example 48
     * stored plus 3 picked makes 51, so that event is refused.
     */
    private static final int MAX_NUM = 50;
    /**
     * Stays -1 until the watch reports a size, and the space check in the event handler is skipped
     * while it is -1.
     */
    private int availableSize = -1; //可用空间
    /**
     * totalId of the last book-list reply; a reply with 0 is not added to the grid.
     */
    private int totalId;

    /**
     * Flips the checked flag of the tapped item and redraws only that row rather than the whole
     * grid.
     */
    private WatchEBookAdapter.ItemCheckboxClickListener onItemCheckboxClickListener = (position) -> {
        boolean checked = adapter.getDatas().get(position).isChecked();
        adapter.getDatas().get(position).setChecked(!checked);
        adapter.notifyItemChanged(position, "");
    };

    /**
     * Each call creates a provider tied to this activity's lifecycle; getDownUrl uses it to end
     * the request at DESTROY.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callbacks are registered before initData queries the watch so its replies can reach this
        // activity, and initView creates the adapter that initData fills.
        initAssembly();
        initView();
        initData();
    }

    private void initAssembly() {
        EventBus.getDefault().register(this);
        CallBackManager.getInstance().registerSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().registerMusicAndBookCallback(iCallBack);
    }

    private void initView() {
        tvRightText.setText(getString(R.string.str_edit));
        tvRightText.setTextSize(16);
        tvRightText.setTextColor(getColor(R.color.maincolor));

        ivRightImg2.setImageResource(R.mipmap.ic_illustrate);
        tvDown.setOnClickListener((view) -> {
            if (TextUtils.isEmpty(webUrl)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            // Opens the link when some app can handle it; otherwise it makes the text selectable
            // and asks the user in a toast to copy the link.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                tvDown.setTextIsSelectable(true);
                ToastUtil.show(context, getString(R.string.str_please_copy));
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcWatchEbook.setLayoutManager(gridLayoutManager);
        rcWatchEbook.setAdapter(adapter = (new WatchEBookAdapter()));
        // Three columns with a gap of 20 dp, converted to pixels and passed through takeEven.
        rcWatchEbook.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.takeEven(Utils.dp2px(this, 20.0F))));

        flBack.setOnClickListener((view) -> {
            finish();
        });
        rlRightLast.setOnClickListener((view) -> {
            Intent intent = new Intent(this, BMRIllustrateActivity.class);
            intent.putExtra("KEY_STATE", BMRIllustrateActivity.State.ILLUSTRATE_EBOOK);
            startActivity(intent);
        });
        rlRight.setOnClickListener((view) -> {
            // Switching mode clears every check mark, so a selection never carries over, and swaps
            // the labels of the header text and the bottom button.
            isEdit = !isEdit;

            eBookList.forEach((file) -> {
                file.setChecked(false);
            });

            tvRightText.setText(getString(isEdit ? R.string.str_cancel_editing : R.string.str_edit));
            fbEbook.setText(getString(isEdit ? R.string.str_delete_ebook : R.string.str_add_ebook));
            fbEbook.refresh();
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
        });
        // Created once and reused for every transfer; both its dismiss and cancel listeners end
        // the transfer.
        progressDialog = getProgressDialog();

        adapter.setItemCheckboxClickListener(onItemCheckboxClickListener);
    }

    private void initData() {
        getDownUrl();
        getBookInfo();
    }

    private void getDownUrl() {
        RequestBaseData reqBaseData = ParamsRequest.buildRequestBaseData(9319);
        reqBaseData.setData(new ReqDownUrlVo(1));
        // The request runs on an io thread and the result is handled on the main thread, because
        // it updates views, until the activity is destroyed.
        RetrofitUtil.createApi(ServerApi.class)
                .getDownUrl(reqBaseData)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    NJJLog.i(TAG, "getDownUrl onNext " + " list:" + list);
                    // A null or empty result hides the link row; otherwise only the first entry's
                    // url is stored and shown in the text.
                    if (list == null || list.isEmpty()) {
                        tvDown.setVisibility(View.GONE);
                        return;
                    }
                    tvDown.setVisibility(View.VISIBLE);
                    webUrl = ((DownUrlData) list.get(0)).url;
                    tvDown.setText(String.format(getString(R.string.str_down_book), webUrl));
                }, e -> {
                    NJJLog.i(TAG, "getDownUrl onFailed  message:" + e.getMessage());
                    tvDown.setVisibility(View.GONE);
                });
    }

    private void getBookInfo() {
        // Both requests are answered later through the callbacks registered in initAssembly;
        // setDatas here only links the list, which starts empty.
        ProtocolUtil.getInstance().getSDCardSize();
        ProtocolUtil.getInstance().getBook();
        adapter.setDatas(eBookList);
    }

    @OnClick({R.id.fb_ebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fb_ebook:
                // In edit mode the button deletes checked books. Otherwise it first asks the watch
                // for its free space, so the space check on the returned selection uses a recent
                // value.
                if (isEdit) {
                    deleteBooks();
                } else {
                    ProtocolUtil.getInstance().getSDCardSize();
                    openSelectEBookActivity();
                }
                break;
            default:
                break;
        }
    }

    private void deleteBooks() {
        List<BleFileDecorationBean> checkedList = getCheckedList();
        // Nothing is sent when no book is checked.
        if (checkedList == null || checkedList.isEmpty()) {
            return;
        }
        // One delete command per checked book, addressed by its curId and name; the grid is
        // updated at once, without a reply from the watch.
        for (BleFileDecorationBean bean : checkedList) {
            BleBigFileEntity bleBigFileEntity = bean.getBleBigFileEntity();
            ProtocolUtil.getInstance().deleteBook(bleBigFileEntity.getCurId(), bleBigFileEntity.getName());
        }

        eBookList.removeAll(checkedList);
        adapter.notifyDataSetChanged();
        ToastUtil.show(this, R.string.str_delete_completed);
    }

    private List<BleFileDecorationBean> getCheckedList() {
        // Items whose checked flag is set, in list order; the result is empty, not null, when none
        // are checked.
        return eBookList.stream().filter((ebook) -> {
            return ebook.isChecked();
        }).collect(Collectors.toList());
    }

    private void openSelectEBookActivity() {
        ArrayList<String> permissions = new ArrayList<>();
        // From Android 13 the picker opens directly; below that, READ_EXTERNAL_STORAGE must be
        // granted first, and a refusal shows the permissions dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(this, SelectEBookActivity.class);
            startActivity(intent);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            String[] permissionsArray = new String[permissions.size()];
            permissionsArray = permissions.toArray(permissionsArray);

            PermissionsUtils.checkPermission(this
                    , group -> {
                        Intent intent = new Intent(this, SelectEBookActivity.class);
                        startActivity(intent);
                    }
                    , null
                    , group -> PermissionsDialog.showDialog(this), permissionsArray);
        }
    }

    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // A horizontal bar from 0 to 100 that a touch outside the dialog cannot close.
        progressDialog.setMax(100);//设置最大值
        progressDialog.setProgress(0);//设置初始进度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条样式
        progressDialog.setCanceledOnTouchOutside(false);
        // Dismissing or cancelling the dialog both lead to transferCompleted, so closing the
        // dialog ends the whole transfer.
        progressDialog.setOnDismissListener((dialogInterface) -> {
            NJJLog.i(TAG, "OnDismissListener");
            transferCompleted();
        });
        progressDialog.setOnCancelListener(dialogInterface -> {
            NJJLog.i(TAG, "OnCancelListener");
            transferCompleted();
        });
        return progressDialog;
    }

    private void progressDialogShow() {
        progressDialog.show();

        // The window attributes are changed after show, once the dialog has a window: it is
        // centered and widened to 95% of the screen, so a 1080-pixel-wide display gives a
        // 1026-pixel dialog.
        Window dialogWindow = progressDialog.getWindow();
        WindowManager windowManager = (WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void startTransfer() {
        // Queues every picked book. For each task the queue runs, the dialog is titled with the
        // book name, shows its position and resets the bar before the book is pushed.
        transferList.forEach((fileBean) -> {
            queuePolling.enqueue(fileBean);
        });

        queuePolling.start((emitter, bean) -> {
                    NJJLog.i(TAG, "startTransfer executeTask: ");

                    progressDialog.setTitle(bean.getName());
                    // With 3 books and none done yet, the message reads 1/3.
                    progressDialog.setMessage((transferredList.size() + 1) + "/" + transferList.size());
                    progressDialogShow();
                    progressDialog.setProgress(0);
                    startEBook(emitter, bean);
                }).subscribe(new Observer<EBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        NJJLog.i(TAG, "startTransfer onSubscribe: ");
                    }

                    @Override
                    public void onNext(EBookBean bean) {
                        NJJLog.i(TAG, "startTransfer onNext: " + bean);
                        // A pushed book is recorded and added to the grid through a new entity
                        // that carries only its name.
                        transferredList.add(bean);
                        BleBigFileEntity entity = new BleBigFileEntity();
                        entity.setName(bean.getName());
                        BleFileDecorationBean decorationBean = new BleFileDecorationBean();
                        decorationBean.setBleBigFileEntity(entity);
                        eBookList.add(decorationBean);
                        adapter.setDatas(eBookList);
                        // The counter moves on, for example from 1/3 to 2/3 after the first book.
                        progressDialog.setMessage((transferredList.size() + 1) + "/" + transferList.size());
                        progressDialog.getWindow().getDecorView().invalidate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed book ends the transfer through transferCompleted.
                        NJJLog.i(TAG, "startTransfer onError: " + e.getMessage());
                        transferCompleted();
                    }

                    @Override
                    public void onComplete() {
                        NJJLog.i(TAG, "startTransfer onComplete: ");
                        // The completion toast and the cleanup run only on this path, not after an
                        // error.
                        ToastUtil.show(context, R.string.str_add_completed);
                        transferCompleted();
                    }
                });
    }

    private void startEBook(ObservableEmitter<EBookBean> emitter, EBookBean bean) {
        NJJLog.i(TAG, " startEBook  Bean:" + bean);
        // A book needs a uri or a file path; with neither, the task fails at once and no helper is
        // created.
        if (TextUtils.isEmpty(bean.getUri()) && TextUtils.isEmpty(bean.getFilePath())) {
            emitter.onError(new Exception("error: message:path uri null"));
            return;
        }

        // A new helper per book, limited by MAX_NUM; dataHelper keeps the latest one so
        // transferCompleted can destroy it.
        dataHelper = new PushRyDataHelper(MAX_NUM);
        dataHelper.startPushBook(bean.getUri(), bean.getFilePath(), bean.getName(), new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startEBook onPushSuccess");
                // Success emits the book, which onNext in startTransfer records, and then
                // completes this task's emitter.
                emitter.onNext(bean);
                emitter.onComplete();
            }

            @Override
            public void onPushError(int error, String message) {
                NJJLog.i(TAG, "startEBook onPushError error:" + error + " message:" + message);
                // The error code and message from the helper are carried into the exception that
                // onError in startTransfer receives.
                emitter.onError(new Exception("error:" + error + " message:" + message));
            }

            @Override
            public void onPushStart() {
                NJJLog.i(TAG, "startEBook onPushStart");
            }

            @Override
            public void onPushProgress(int progress) {
                NJJLog.i(TAG, "startEBook progress=" + progress);
                // Progress values go straight to the bar, whose maximum is 100.
                progressDialog.setProgress(progress);
            }
        });
    }

    private void transferCompleted() {
        // Reached on completion, on error, and on dismissing or cancelling the dialog; the helper
        // is destroyed only if one was created.
        queuePolling.stop();
        progressDialog.dismiss();
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
    }

    private SDCardCallback.ICallBack sdCardCallbackCallback = (availableSize) -> {
        // Stored for the event handler, which compares it with the picked books' total size
        // divided by 1024.
        this.availableSize = availableSize;
        NJJLog.i(TAG, "availableSize: " + this.availableSize);
    };

    private MusicAndBookCallback.ICallBack iCallBack = (type, bleBigFileEntity) -> {
        NJJLog.i(TAG, "type=" + type + "  bleBigFileEntity" + bleBigFileEntity.toString());
        // Entries of any other type are ignored; each accepted entry with a non-zero totalId is
        // appended and inserted into the grid at its index.
        if (type != 128) { // 只处理查询电子书
            return;
        }
        totalId = bleBigFileEntity.getTotalId();
        if (totalId == 0) {
            return;
        }
        BleFileDecorationBean bean = new BleFileDecorationBean();
        bean.setBleBigFileEntity(bleBigFileEntity);
        eBookList.add(bean);
        adapter.notifyItemInserted(eBookList.indexOf(bean));
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(EBookBeanEvent event) {
        // Handles books picked in the selection screen on the main thread. In order, it checks for
        // a non-empty selection, Bluetooth on, a connected watch, battery level, room under
        // MAX_NUM and free space, and shows a toast for the first check that fails.
        if (event.checkedList == null || event.checkedList.size() == 0) {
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

        // A level of 44 is refused and 45 passes.
        if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
            ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
            return;
        }

        if (eBookList.size() + event.checkedList.size() > MAX_NUM) {
            ToastUtil.show(context, String.format(getString(R.string.str_device_book_max_num), String.valueOf(MAX_NUM)));
            return;
        }
        // For example, 2,048,000 in total divided by 1024 gives 2000, refused when availableSize
        // is 1999; the check runs only for a non-zero total after the watch has reported its
        // space.
        long totalSize = event.checkedList.stream().mapToLong(EBookBean::getSize).sum();
        NJJLog.i(TAG, "totalSize:" + totalSize);
        if (totalSize != 0) {
            if (availableSize != -1 && availableSize < totalSize / 1024) {
                ToastUtil.show(context, R.string.str_insufficient_remaining_space);
                return;
            }
        }

        // Both lists are reset before each transfer, so the dialog counter starts from 1 again.
        transferredList.clear();
        transferList.clear();
        transferList.addAll(event.checkedList);
        startTransfer();
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This activity works without a presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the teardown of transferCompleted and removes every registration made in
        // initAssembly, so events and watch callbacks stop reaching the destroyed activity.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        queuePolling.stop();
        progressDialog.dismiss();
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
        CallBackManager.getInstance().unregisterSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().unregisterMusicAndBookCallback(iCallBack);
    }

    @Override
    public int getContentViewId() {
        // Shares its layout ids with the binding class, which looks up the views by these ids.
        return R.layout.activity_ebook;
    }
}

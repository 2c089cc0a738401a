/*
 * Shows the e-books stored on a connected watch in a three-column grid, adds new ones from text
 * files the user picks, and deletes checked ones in edit mode. A picked file is checked, then
 * copied or re-encoded to UTF-8 into a private directory, gated by onEvent on Bluetooth,
 * connection, battery, count and free space, and then pushed book by book through a queue while a
 * progress dialog shows title, count and percent. eBookList is the one list behind the grid: watch
 * replies, deletions and finished pushes all change it. Watch callbacks are registered before the
 * first requests go out and are unregistered in onDestroy.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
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
import com.syrenor.mactivepro.libcommon.utils.AppUtil;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.EncodingUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqDownUrlVo;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.WatchEBookAdapter;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.util.AndroidRxQueuePolling;
import com.syrenor.mactivepro.util.PinyinUtil;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.mozilla.universalchardet.Constants;

public class EBookActivity extends BaseActivity {
    @BindView(R.id.fl_back)
    View flBack;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_img2)
    ImageView ivRightImg2;
    @BindView(R.id.rl_rightlast)
    View rlRightLast;
    @BindView(R.id.rl_right)
    View rlRight;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.fb_ebook)
    FilletButton fbEbook;
    @BindView(R.id.rc_watch_ebook)
    RecyclerView rcWatchEbook;
    /**
     * Matched in onActivityResult so only replies from the file picker started in openDocument are
     * handled.
     */
    private static final int PICK_FILE_REQUEST_CODE = 100;

    private WatchEBookAdapter adapter;
    /**
     * Backing list of the grid, handed to the adapter in getBookInfo; appended by the watch
     * callback and by each finished push, shrunk by deleteBooks, so each change here is followed
     * by an adapter notify.
     */
    private List<BleFileDecorationBean> eBookList = new ArrayList<>();
    /**
     * Taken from the first entry the server returns; while empty, tapping the link text does
     * nothing.
     */
    private String webUrl;

    /**
     * Builds a new provider on each call; getDownUrl uses it to end its request when the activity
     * is destroyed.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    /**
     * No presenter: requests, Bluetooth commands and callbacks are all handled directly in this
     * activity.
     */
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ebook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Callbacks are registered before initData, so replies to the size and book-list requests
        // sent there reach this screen.
        super.onCreate(savedInstanceState);
        //组装
        initAssembly();
        // 初始化View
        initView();
        //获取数据
        initData();
    }

    private void initAssembly() {
        // The same field instances must be passed to the unregister calls in onDestroy, so these
        // listeners stay in final-like fields.
        CallBackManager.getInstance().registerSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().registerMusicAndBookCallback(iCallBack);
    }

    /**
     * False means the bottom button adds books, true means it deletes checked ones; onClick
     * branches on this.
     */
    private boolean isEdit;

    private void initView() {
        tvRightText.setText(getString(R.string.str_edit));
        tvRightText.setTextSize(16);
        tvRightText.setTextColor(getColor(R.color.maincolor));
        ivRightImg2.setImageResource(R.mipmap.ic_illustrate);

        // Opens webUrl in a browser when some app can handle it; otherwise the text is made
        // selectable and a toast asks the user to copy the link by hand.
        tvDown.setOnClickListener(v -> {
            if (TextUtils.isEmpty(webUrl)) {
                return;
            }
            // 创建Intent对象
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            // 查看以验证至少有一个应用程序可以处理此Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                // 启动浏览器
                startActivity(intent);
            } else {
                tvDown.setTextIsSelectable(true);
                ToastUtil.show(context, getString(R.string.str_please_copy));
            }
        });
        // Item spacing is 20dp converted to pixels and passed through CommonUtils.takeEven before
        // reaching the decoration.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        rcWatchEbook.setLayoutManager(layoutManager);
        rcWatchEbook.setAdapter(adapter = new WatchEBookAdapter());
        rcWatchEbook.addItemDecoration(new GridSpacingItemDecoration(spanCount, CommonUtils.takeEven(Utils.dp2px(this, 20f))));

        flBack.setOnClickListener(v -> finish());
        rlRightLast.setOnClickListener(v -> {
            Intent intent = new Intent(this, BMRIllustrateActivity.class);
            intent.putExtra("KEY_STATE", BMRIllustrateActivity.State.ILLUSTRATE_EBOOK);
            startActivity(intent);
        });
        // Every toggle clears all checks, so picks from an earlier edit session are never deleted
        // later; title and bottom button swap between edit/add and cancel/delete labels.
        rlRight.setOnClickListener(view -> {
            isEdit = !isEdit;
            eBookList.forEach(i -> i.setChecked(false));
            tvRightText.setText(getString(isEdit ? R.string.str_cancel_editing : R.string.str_edit));
            fbEbook.setText(getString(isEdit ? R.string.str_delete_ebook : R.string.str_add_ebook));
            fbEbook.refresh();
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
        });

        // Built once here and reused by progressDialogShow, startTransfer, transferCompleted and
        // onDestroy, so it must exist before any transfer or teardown.
        progressDialog = getProgressDialog();
        adapter.setItemCheckboxClickListener(onItemCheckboxClickListener);
    }
    /**
     * Flips the checked flag of the tapped item and rebinds only that position; the non-null
     * payload lets the adapter do a partial bind.
     */
    private WatchEBookAdapter.ItemCheckboxClickListener onItemCheckboxClickListener = position -> {
        adapter.getDatas().get(position)
                .setChecked(!adapter.getDatas().get(position).isChecked());
        adapter.notifyItemChanged(position, "");
    };

    /**
     * The download link and the watch book list are loaded independently; either can fail without
     * affecting the other.
     */
    private void initData() {
        getDownUrl();
        getBookInfo();
    }

    private void getDownUrl() {
        RequestBaseData requestBaseData = ParamsRequest.buildRequestBaseData(9319);
        requestBaseData.setData(new ReqDownUrlVo(1));
        // Runs on an IO thread, delivers on the main thread and ends at DESTROY. A null or empty
        // result or any error hides the link; otherwise the first entry's url is stored and shown.
        RetrofitUtil.createApi(ServerApi.class)
                .getDownUrl(requestBaseData)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    NJJLog.i(TAG, "getDownUrl onNext  list:" + list);
                    if (list == null || list.isEmpty()) {
                        tvDown.setVisibility(View.GONE);
                    } else {
                        tvDown.setVisibility(View.VISIBLE);
                        webUrl = list.get(0).url;
                        tvDown.setText(String.format(getString(R.string.str_down_book), webUrl));
                    }
                }, throwable -> {
                    NJJLog.i(TAG, "getDownUrl onFailed  message:" + throwable.getMessage());
                    tvDown.setVisibility(View.GONE);
                });
    }

    private void getBookInfo() {
        // Both replies arrive asynchronously: free space through sdCardCallbackCallback, and each
        // book separately through iCallBack. The adapter gets the still-empty list now and fills
        // as books arrive.
        ProtocolUtil.getInstance().getSDCardSize();
        ProtocolUtil.getInstance().getBook();
        adapter.setDatas(eBookList);
    }

    @OnClick({R.id.fb_ebook})
    public void onClick(View view) {
        // In add mode the free space is requested again before the picker opens, so the size check
        // in onEvent can use a newer value if the reply arrives in time.
        if (view.getId() == R.id.fb_ebook) {
            if (isEdit) {
                deleteBooks();
            } else {
                ProtocolUtil.getInstance().getSDCardSize();
                openSelectEBookActivity();
            }
        }
    }

    private void deleteBooks() {
        // With nothing checked, no command is sent and no toast is shown.
        List<BleFileDecorationBean> checkedList = getCheckedList();
        if (checkedList == null || checkedList.isEmpty()) {
            return;
        }

        // One delete command per checked book, using its current id and name; the books leave the
        // grid right after the commands are sent, without waiting for a watch reply.
        for (BleFileDecorationBean i : checkedList) {
            BleBigFileEntity bleBigFileEntity = i.getBleBigFileEntity();
            ProtocolUtil.getInstance().deleteBook(bleBigFileEntity.getCurId(), bleBigFileEntity.getName());
        }
        eBookList.removeAll(checkedList);
        adapter.notifyDataSetChanged();
        ToastUtil.show(this, R.string.str_delete_completed);
    }

    private List<BleFileDecorationBean> getCheckedList() {
        // The filter keeps eBookList order, so commands go out in grid order.
        return eBookList.stream().filter(BleFileDecorationBean::isChecked).collect(Collectors.toList());
    }

    private void openSelectEBookActivity() {
        List<String> permissionList = new ArrayList<>();
        // From Android 13 the picker opens without asking for storage access; older versions need
        // READ_EXTERNAL_STORAGE first, and a denial shows the permissions dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openDocument();
            return;
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] permissions = permissionList.toArray(new String[0]);
        PermissionsUtils.checkPermission(this,
                grantedList -> openDocument(),
                null,
                deniedList -> PermissionsDialog.showDialog(this),
                permissions);
    }

    private void openDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Samsung devices get every MIME type; others are limited to text/plain. CATEGORY_OPENABLE
        // asks only for URIs that can be opened as a stream.
        if (AppUtil.isSamsungDevice()) {
            intent.setType("*/*");
        } else {
            intent.setType("text/plain");
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order: read metadata, reject empty, oversized or long-named files, choose a safe file
        // name, make a UTF-8 private copy, then send a one-item event. Each failure returns early.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            EBookBean eBookBean = null;
            try {
                // A failing metadata query is logged and treated as no book, so the method just
                // returns.
                eBookBean = conversionBean(uri);
            } catch (Exception e) {
                e.printStackTrace();
                NJJLog.e(TAG, "conversionBean Exception:" + e.getMessage());
            }
            NJJLog.i(TAG, "eBookBean:" + eBookBean);
            if (eBookBean == null) {
                return;
            }
            if (eBookBean.isSizeEmpty()) {
                ToastUtil.show(context, getString(R.string.str_ebook_cannot_be_empty));
                return;
            }
            // The limit is 10 × 1,048,576 = 10,485,760 bytes; a file of 10,485,761 bytes is
            // rejected with the 10 MB message.
            if (eBookBean.getSize() > SIZE_MB_LIMIT * SIZE_UNIT_COEFFICIENT) {
                ToastUtil.show(context, String.format(getString(R.string.str_ebook_size_limit), String.valueOf(SIZE_MB_LIMIT)));
                return;
            }
            // The length counts the whole display name including its extension, so a 37-character
            // title plus ".txt" (41) is refused.
            if (!TextUtils.isEmpty(eBookBean.getName()) && eBookBean.getName().length() > MAX_NAME_LENGTH) {
                ToastUtil.show(context, String.format(getString(R.string.str_max_name_length), String.valueOf(MAX_NAME_LENGTH)));
                return;
            }
            // File.getName keeps only the last path segment, so a display name like "a/b/book.txt"
            // becomes "book.txt" and the copy stays inside the OperableFiles directory. Empty, "."
            // or ".." fall back to a timestamp name such as "1700000000000.txt".
            String filePath = TextUtils.isEmpty(eBookBean.getName()) ? System.currentTimeMillis() + ".txt" : new File(eBookBean.getName()).getName();
            if (TextUtils.isEmpty(filePath) || ".".equals(filePath) || "..".equals(filePath)) {
                filePath = System.currentTimeMillis() + ".txt";
            }
            File newFile = new File(FileUtil.createFilePath(this, OPERABLE_FILES), filePath);
            String fileCharset = null;
            try {
                // A SecurityException while reading the picked URI ends processing without a
                // toast.
                fileCharset = EncodingUtil.detectCharset(this, uri);
            } catch (SecurityException e) {
                e.printStackTrace();
                NJJLog.e(TAG, "detectCharset Exception:" + e.getMessage());
                return;
            }
            NJJLog.i(TAG, "fileCharset:" + fileCharset);
            // With no charset detected, only GBK is tried: a GBK file is converted to UTF-8 into
            // newFile; anything else gets a toast listing the accepted encodings and is dropped.
            if (TextUtils.isEmpty(fileCharset)) {
                boolean isGBK = EncodingUtil.isGbk(this, uri);
                NJJLog.i(TAG, "isGBK:" + isGBK);
                if (isGBK) {
                    if (!EncodingUtil.convertToUTF8(this, uri, newFile.getAbsolutePath(), "GBK")) {
                        return;
                    }
                } else {
                    ToastUtil.show(context, String.format(getString(R.string.str_ebook_file_encoding_tip),
                            Constants.CHARSET_UTF_8, Constants.CHARSET_UTF_16BE, Constants.CHARSET_UTF_16LE, "UTF-8-BOM"));
                    return;
                }
            } else if (Constants.CHARSET_UTF_16BE.equals(fileCharset) || Constants.CHARSET_UTF_16LE.equals(fileCharset)
                    || Constants.CHARSET_UTF_8.equals(fileCharset) || "UTF-8-BOM".equals(fileCharset)) {
                try {
                    FileUtil.copyFileToPrivateDirectory(this, uri, newFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (!EncodingUtil.convertToUTF8(this, uri, newFile.getAbsolutePath(), fileCharset)) {
                return;
            }

            // With the URI cleared, the later push reads the private copy through filePath instead
            // of the picked document.
            eBookBean.setUri(null);
            eBookBean.setFilePath(newFile.getAbsolutePath());
            ArrayList<EBookBean> eBookBeans = new ArrayList<>();
            eBookBeans.add(eBookBean);
            // The single book goes through the same checks in onEvent as any other event before a
            // transfer starts.
            onEvent(new EBookBeanEvent(eBookBeans));
        }
    }

    /**
     * Each of the three columns is read only if the provider has it, so missing ones leave the
     * bean unset. A blank display name is replaced by a timestamp string, but the pinyin is
     * computed from the original name. The cursor is closed in finally, even if reading throws.
     */
    private EBookBean conversionBean(Uri uri) {
        EBookBean eBookBean = new EBookBean();
        eBookBean.setUri(uri.toString());
        Cursor cursor = null;
        String[] data = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, OpenableColumns.SIZE};
        cursor = getContentResolver().query(uri, data,
                null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int columnName = cursor.getColumnIndex(data[0]);
                int columnPath = cursor.getColumnIndex(data[1]);
                int columnSize = cursor.getColumnIndex(data[2]);
                if (columnName != -1) {
                    String name = cursor.getString(columnName);
                    eBookBean.setName(TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name);
                    eBookBean.setPinyin(PinyinUtil.getPinyin(name));
                }
                if (columnPath != -1) {
                    eBookBean.setFilePath(cursor.getString(columnPath));
                }
                if (columnSize != -1) {
                    long size = cursor.getLong(columnSize);
                    eBookBean.setSize(size);
                    eBookBean.setSizeEmpty(size == 0);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return eBookBean;
    }

    private ProgressDialog progressDialog;

    /**
     * A max of 100 lets push progress be shown directly as percent. Dismissing or cancelling the
     * dialog both run transferCompleted, so closing it either way stops the queue and the push
     * helper.
     */
    private ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnDismissListener(dialog -> {
            NJJLog.i(TAG, "OnDismissListener");
            transferCompleted();
        });
        progressDialog.setOnCancelListener(dialog -> {
            NJJLog.i(TAG, "OnCancelListener");
            transferCompleted();
        });
        return progressDialog;
    }

    /**
     * The window attributes are changed after show; the width is 95% of the display, for example
     * 1026 px on a 1080 px screen.
     */
    private void progressDialogShow() {
        progressDialog.show();
        Window window = progressDialog.getWindow();
        WindowManager manager = (WindowManager) progressDialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ((display.getWidth()) * (0.95));
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
    }

    private PushRyDataHelper dataHelper;
    /**
     * Each enqueued bean is handed to the start callback with an emitter; startEBook reports
     * through that emitter when the book is sent or fails.
     */
    private AndroidRxQueuePolling<EBookBean> queuePolling = new AndroidRxQueuePolling<>();
    /**
     * Counts successful pushes of the current batch; together with transferList it forms the
     * "n/total" dialog message.
     */
    private List<EBookBean> transferredList = new ArrayList<>();
    private List<EBookBean> transferList = new ArrayList<>();
    /**
     * Used twice: as the cap on books on the watch in onEvent (existing plus new must not exceed
     * 50) and as the argument to each PushRyDataHelper.
     */
    private static final int MAX_NUM = 50;

    private void startTransfer() {
        // The whole batch is enqueued before the queue starts.
        transferList.forEach(queuePolling::enqueue);
        queuePolling.start((emitter, eBookBean) -> {
            NJJLog.i(TAG, "startTransfer executeTask: ");
            progressDialog.setTitle(eBookBean.getName());
            // Counts the book about to be sent, so the first of three shows "1/3".
            progressDialog.setMessage(transferredList.size() + 1 + "/" + transferList.size());
            progressDialogShow();
            // Reset so a new book does not start from the previous book's percentage.
            progressDialog.setProgress(0);
            startEBook(emitter, eBookBean);
        }).subscribe(new Observer<EBookBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                NJJLog.i(TAG, "startTransfer onSubscribe: ");
            }

            @Override
            public void onNext(EBookBean eBookBean) {
                NJJLog.i(TAG, "startTransfer onNext: " + eBookBean);
                // Adds a grid entry holding only the name, so the new book appears without asking
                // the watch again; this entry has no device id.
                transferredList.add(eBookBean);
                BleBigFileEntity fileEntity = new BleBigFileEntity();
                fileEntity.setName(eBookBean.getName());
                BleFileDecorationBean bleFileDecorationBean = new BleFileDecorationBean();
                bleFileDecorationBean.setBleBigFileEntity(fileEntity);
                eBookList.add(bleFileDecorationBean);
                adapter.setDatas(eBookList);
                progressDialog.setMessage(transferredList.size() + 1 + "/" + transferList.size());
                progressDialog.getWindow().getDecorView().invalidate();
            }

            @Override
            public void onError(Throwable e) {
                // Any failed book ends the whole batch, because transferCompleted stops the queue
                // and closes the dialog.
                NJJLog.i(TAG, "startTransfer onError: " + e.getMessage());
                transferCompleted();
            }

            @Override
            public void onComplete() {
                NJJLog.i(TAG, "startTransfer onComplete: ");
                ToastUtil.show(context, R.string.str_add_completed);
                transferCompleted();
            }
        });
    }

    private void startEBook(ObservableEmitter<EBookBean> emitter, EBookBean eBookBean) {
        NJJLog.i(TAG, " startEBook  Bean:" + eBookBean);
        // A bean with neither URI nor file path fails its task at once instead of starting a push.
        if (TextUtils.isEmpty(eBookBean.getUri()) && TextUtils.isEmpty(eBookBean.getFilePath())) {
            emitter.onError(new Exception("error: message:path uri null"));
            return;
        }
        // A new helper is made for each book; the field keeps only the latest one so
        // transferCompleted and onDestroy can destroy it.
        dataHelper = new PushRyDataHelper(MAX_NUM);
        dataHelper.startPushBook(eBookBean.getUri(), eBookBean.getFilePath(), eBookBean.getName(), new PushRyDataHelper.PushListener() {
            @Override
            public void onPushSuccess() {
                NJJLog.i(TAG, "startEBook onPushSuccess");
                // onNext lets the observer record the book; onComplete ends this book's task.
                emitter.onNext(eBookBean);
                emitter.onComplete();
            }

            @Override
            public void onPushError(int error, String message) {
                NJJLog.i(TAG, "startEBook onPushError error:" + error + " message:" + message);
                emitter.onError(new Exception("error:" + error + " message:" + message));
            }

            @Override
            public void onPushStart() {
                NJJLog.i(TAG, "startEBook onPushStart");
            }

            @Override
            public void onPushProgress(int progress) {
                NJJLog.i(TAG, "startEBook progress=" + progress);
                // Helper progress goes straight to the dialog, whose max is 100.
                progressDialog.setProgress(progress);
            }
        });
    }

    /**
     * Reached from the observer's end, from the dialog's dismiss and cancel listeners, and from
     * those listeners again when the dismiss here closes a showing dialog.
     */
    private void transferCompleted() {
        queuePolling.stop();
        progressDialog.dismiss();
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
    }

    /**
     * Checks run in order: Bluetooth on, watch connected, battery at least 45, count within
     * MAX_NUM, enough space. The first failure shows a toast and stops. A null or empty list is
     * ignored.
     */
    public void onEvent(EBookBeanEvent event) {
        if (event.checkedList != null && event.checkedList.size() != 0) {
            // 蓝牙是否开启
            if (!BluetoothUtils.isBluetoothEnabled()) {
                ToastUtil.show(context, R.string.str_blecantopen);
                return;
            }
            // 手表是否连接
            if (!ProtocolUtil.getInstance().isConnected()) {
                ToastUtil.show(context, R.string.str_nodevice);
                return;
            }
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 45) {
                ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
                return;
            }
            // For example, 48 books already listed plus 3 new gives 51 > 50, so nothing is sent.
            if (eBookList.size() + event.checkedList.size() > MAX_NUM) {
                ToastUtil.show(context, String.format(getString(R.string.str_device_book_max_num), String.valueOf(MAX_NUM)));
                return;
            }
            long totalSize = event.checkedList.stream().mapToLong(EBookBean::getSize).sum();
            NJJLog.i(TAG, "totalSize:" + totalSize);
            // The byte total is divided by 1024 before it is compared; 3,145,728 bytes gives 3072,
            // rejected when availableSize is below 3072. The check is skipped when the total is 0
            // or no size reply has arrived yet (-1).
            if (totalSize != 0 && availableSize != -1 && availableSize < totalSize / 1024) {
                ToastUtil.show(context, R.string.str_insufficient_remaining_space);
                return;
            }
            // Both lists are reset so the counter and total describe only this batch.
            transferredList.clear();
            transferList.clear();
            transferList.addAll(event.checkedList);
            startTransfer();
        }
    }

    private static final long SIZE_MB_LIMIT = 10;
    private static final long SIZE_UNIT_COEFFICIENT = 1024 * 1024;
    private static final long MAX_NAME_LENGTH = 40;
    private static final String OPERABLE_FILES = "OperableFiles";
    private int totalId;
    /**
     * Stays -1 until the watch reports its free space; onEvent treats -1 as unknown.
     */
    private int availableSize = -1;
    //回调监听
    private SDCardCallback.ICallBack sdCardCallbackCallback = availableSize -> {
        this.availableSize = availableSize;
        NJJLog.i(TAG, "availableSize: " + this.availableSize);
    };

    /**
     * Only type 128 is handled; every other type is logged and ignored.
     */
    private MusicAndBookCallback.ICallBack iCallBack = (type, bleBigFileEntity) -> {
        NJJLog.i(TAG, "type=" + type + "  bleBigFileEntity" + bleBigFileEntity.toString());
        switch (type) {
            // 电子书
            case 128:
                // Stores the total count from each reply; a reply with totalId 0 adds no entry.
                if ((totalId = bleBigFileEntity.getTotalId()) == 0) {
                    break;
                }
                BleFileDecorationBean bleFileDecorationBean = new BleFileDecorationBean();
                bleFileDecorationBean.setBleBigFileEntity(bleBigFileEntity);
                eBookList.add(bleFileDecorationBean);
                // Only the appended last position is redrawn, so earlier items are not rebound.
                adapter.notifyItemInserted(eBookList.size() - 1);
                break;
            default:
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown as transferCompleted, plus unregistering both listeners so later watch
        // replies no longer reach this finished activity.
        queuePolling.stop();
        progressDialog.dismiss();
        if (dataHelper != null) {
            dataHelper.destroyHelper();
        }
        CallBackManager.getInstance().unregisterSDCardCallbackCallback(sdCardCallbackCallback);
        CallBackManager.getInstance().unregisterMusicAndBookCallback(iCallBack);
    }
}

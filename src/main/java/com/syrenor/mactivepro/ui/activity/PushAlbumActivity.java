/*
 * Sends the picture paths from the intent to the connected watch one at a time, showing the queue
 * in a list. Each success removes the head entry and starts the next push until the list is empty.
 * Any error stops the run, clears the list and shows a failure text. The state field is shared by
 * the push callbacks and both back handlers, so leaving the screen is refused only while a
 * transfer runs.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.ui.adapter.PushAlbumAdapter;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class PushAlbumActivity extends BaseActivity {
    @BindView(R.id.commonTopView)
    CommonTopView topView;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.tv_album_status)
    TextView tvAlbumStatus;
    //传输状态
    private State state = State.UPGRADE_SUCCEEDED;
    //正在传输第几张
    private int album = 0;

    /**
     * Pending paths; the entry at index album is the one being sent, and entries are removed on
     * success or all cleared on failure.
     */
    private ArrayList<String> photoList;
    private PushAlbumAdapter pushAlbumAdapter;
    private PushRyDataHelper pushRyDataHelper;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_push_album;
    }

    @Override
    protected void initDatas() {
        photoList = getIntent().getStringArrayListExtra("photoList");
        // A missing extra becomes an empty list, so startPush returns at once and state keeps its
        // initial UPGRADE_SUCCEEDED, leaving back navigation open.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        topView.setOnBackListener(() -> {
            if (state != State.TRANSFERRING) {
                finish();
            }
        });
        // The adapter is built before the first push because the push callbacks call its notify
        // methods.
        initRv();
        startPush();
    }

    private void startPush() {
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        //初始化表盘推送
        pushRyDataHelper = new PushRyDataHelper(52);
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // Set before the helper call so both back handlers ignore back presses until success or
        // failure changes it.
        state = State.TRANSFERRING;
        // album is only ever 0 in this class, so each push takes the current head, which
        // onPushSuccess removes before the next start.
        String path = photoList.get(album);
        // The target name is the current time in whole seconds plus .jpg; e.g. 12,345,678 ms gives
        // 12345.jpg.
        pushRyDataHelper.startAlbumBitmap(path, deviceAdapterBean.getWidth(), deviceAdapterBean.getHeight(), System.currentTimeMillis() / 1000 + ".jpg", new PushRyDataHelper.PushListener() {
            @Override
            public void onPushStart() {

            }

            @Override
            public void onPushSuccess() {
                // Dropping the sent head moves the next path to index 0 for the following
                // startPush.
                photoList.remove(album);
                pushAlbumAdapter.notifyDataSetChanged();
                pushSuccess();
            }

            @Override
            public void onPushProgress(int i) {
                pushAlbumAdapter.notifyItemChanged(album, i);
                NJJLog.d("表盘推送progress==" + i);
            }

            @Override
            public void onPushError(int i, String s) {
                pushFail(i);
            }
        });
    }


    private void initRv() {
        pushAlbumAdapter = new PushAlbumAdapter(photoList, this);
        rvAlbum.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAlbum.setAdapter(pushAlbumAdapter);
    }

    private void pushSuccess() {
        //判断传输结束
        if (CollectionUtils.isEmpty(photoList)) {
            NJJLog.d("表盘推送成功");
            rvAlbum.setVisibility(View.GONE);
            tvAlbumStatus.setVisibility(View.VISIBLE);
            state = State.UPGRADE_SUCCEEDED;
        } else {
            //继续传下一张
            NJJLog.d("表盘推送成功 一次");
            // The next startPush creates a new helper for the new head, so a run of n pictures
            // makes n helpers in turn.
            startPush();
        }

    }

    private void pushFail(int i) {
        NJJLog.d("表盘推送失败error=" + i);
        // The helper is released right away, and the list is cleared so the adapter shows no rows
        // under the failure text.
        pushRyDataHelper.destroyHelper();
        photoList.clear();
        pushAlbumAdapter.notifyDataSetChanged();
        state = State.UPGRADE_FAILED;
        rvAlbum.setVisibility(View.GONE);
        tvAlbumStatus.setVisibility(View.VISIBLE);
        tvAlbumStatus.setText(R.string.str_qrcode_fail);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top bar's back listener: while state is TRANSFERRING the back key does
        // nothing.
        if (state != State.TRANSFERRING) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no push was started, as with an empty list.
        if (pushRyDataHelper != null) {
            pushRyDataHelper.destroyHelper();
        }
    }

    public enum State {
        TRANSFERRING, UPGRADE_SUCCEEDED, UPGRADE_FAILED,
    }

}

/*
 * Lists music files and lets the user pick one: the pick is posted on the EventBus as a
 * WaitingMusicBeanEvent and the screen closes. onCreate registers the callbacks with the
 * MimeTypeCollection, then builds the list and adapter, then starts loading under LOADER_ID.
 * Loaded results arrive through onFileLoad and go into the adapter, so the adapter has to exist
 * before load is called, which is why initView runs before initData.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MusicBean;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.manager.MimeTypeCollection;
import com.syrenor.mactivepro.mcwear.view.adapter.WaitingSelectAdapter;
import com.syrenor.mactivepro.util.eventbus.WaitingMusicBeanEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitingSelectMusicActivity extends BaseActivity {
    /**
     * The same id starts the load in initData and ends it in onDestroy, so both calls must keep
     * using this constant.
     */
    private static final int LOADER_ID = 1;

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MimeTypeCollection mimeTypeCollection = new MimeTypeCollection();
    private WaitingSelectAdapter adapter;

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_waiting_select_music;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAssembly();
        initView();
        initData();
    }

    private void initAssembly() {
        // Only registers the callbacks here; nothing is loaded until initData calls load.
        mimeTypeCollection.onCreate(this,callbacks);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new WaitingSelectAdapter());
        adapter.setItemClickListener(onItemClickListener);
    }

    private void initData() {
        // Results come back through callbacks.onFileLoad, which uses the adapter built in
        // initView.
        mimeTypeCollection.load(LOADER_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mimeTypeCollection != null) {
            // Ends the load started under the same LOADER_ID.
            mimeTypeCollection.onDestroy(LOADER_ID);
        }
    }


    /**
     * Registered in initAssembly; each loaded list is handed to the adapter, and a reset does
     * nothing, so the last list stays on screen.
     */
    private MimeTypeCollection.MimeTypeCallbacks callbacks = new MimeTypeCollection.MimeTypeCallbacks() {
        @Override
        public void onFileLoad(List<MusicBean> musicBeans) {
            adapter.setDatas(musicBeans);
        }

        @Override
        public void onFileReset() {

        }
    };


    /**
     * position indexes the adapter's current list; the chosen bean goes to whichever subscriber
     * listens for WaitingMusicBeanEvent, then finish returns to the previous screen.
     */
    private WaitingSelectAdapter.ItemClickListener onItemClickListener = position -> {
        MusicBean musicBean = adapter.getDatas().get(position);
        EventBus.getDefault().post(new WaitingMusicBeanEvent(musicBean));
        finish();
    };

}

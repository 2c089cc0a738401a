/*
 * Keeps a stored list of MP3 files, lets the user delete entries, and returns a checked set
 * through a MusicBeanEvent. The list is JSON in SPUtils under KEY_MUSIC_DATA_LIST and is rewritten
 * after each change. New songs do not come back as an activity result: openMusic starts
 * WaitingSelectMusicActivity, and candidates arrive as WaitingMusicBeanEvent on the main thread.
 * That needs the EventBus registration made in onCreate and removed in onDestroy. Each candidate
 * is checked for the .mp3 suffix, size and name length, copied into OperableFiles, and then stored
 * with its private path.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MusicBean;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.adapter.MusicAdapter;
import com.syrenor.mactivepro.ui.view.SearchEditView;
import com.syrenor.mactivepro.ui.view.SideBar;
import com.syrenor.mactivepro.util.eventbus.MusicBeanEvent;
import com.syrenor.mactivepro.util.eventbus.WaitingMusicBeanEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择音乐
 */
public class SelectMusicActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.view_search)
    SearchEditView viewSearch;
    @BindView(R.id.rc_music)
    RecyclerView rcMusic;
    @BindView(R.id.sidebar_index)
    SideBar sidebarIndex;
    @BindView(R.id.fb_delete_music)
    FilletButton fbDeleteMusic;
    @BindView(R.id.fb_add_music)
    FilletButton fbAddMusic;

    /**
     * getAllDatas holds every song and getDatas holds only the rows that pass the search filter.
     */
    private MusicAdapter adapter;
    /**
     * This is the list that is serialized under KEY_MUSIC_DATA_LIST and handed to the adapter
     * after each change.
     */
    private List<MusicBean> musicDataList = new ArrayList<>();
    private String searchText;

    /**
     * Example: SIZE_MB_LIMIT × SIZE_UNIT_COEFFICIENT is 10 × 1,048,576 = 10,485,760 bytes, and
     * MAX_NAME_LENGTH counts the characters of the name.
     */
    private static final String OPERABLE_FILES = "OperableFiles";
    private static final long MAX_NAME_LENGTH = 40;
    private static final long SIZE_UNIT_COEFFICIENT = 1024 * 1024;
    private static final long SIZE_MB_LIMIT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus first, then builds the views, then loads the stored list, which
        // needs the adapter.
        initAssembly();
        initView();
        initData();
    }

    private void initAssembly() {
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // 右边按钮
        topView.setRightText(getString(R.string.str_comfirm) + "(" + 0 + ")");
        topView.setRightTextSize(16f);
        topView.setRightTextColor(getColor(R.color.maincolor));
        // Collects checked items from the full list, clears their flags, posts them and closes the
        // screen.
        topView.setOnRightClickListener(v -> {
            List<MusicBean> resultList = getCheckedList();
            resultList.stream().forEach(musicBean -> musicBean.setChecked(false));
            EventBus.getDefault().post(new MusicBeanEvent(resultList));
            finish();
        });

        rcMusic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcMusic.setAdapter(adapter = new MusicAdapter());
        viewSearch.requestFocus();
        viewSearch.setOnSearchListener(onSearchListener);
        sidebarIndex.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
        adapter.setItemCheckboxClickListener(onItemCheckboxClickListener);
        fbDeleteMusic.setOnClickListener(v -> {
            deleteMusic();
        });
        fbAddMusic.setOnClickListener(v -> {
            openMusic();
        });
    }

    /**
     * 删除音乐
     */
    private void deleteMusic() {
        // Removes the checked entries, rewrites the stored JSON, resets the counter and re-applies
        // the search. The copied files themselves stay in place.
        List<MusicBean> checkedList = getCheckedList();

        musicDataList.removeAll(checkedList);
        Gson gson = new Gson();
        String jsonString = gson.toJson(musicDataList);
        SPUtils.getInstance().putString("KEY_MUSIC_DATA_LIST", jsonString);

        topView.setRightText(getString(R.string.str_comfirm) + "(" + 0 + ")");
        adapter.setAllDatas(musicDataList);
        adapter.getFilter().filter(searchText);
    }

    private void openMusic() {
        // The chosen song comes back later through onWeatherEvent and not through an activity
        // result.
        startActivity(new Intent(this, WaitingSelectMusicActivity.class));
    }

    private void initData() {
        String jsonString = SPUtils.getInstance().getString("KEY_MUSIC_DATA_LIST");
        Gson gson = new Gson();
        // The TypeToken keeps the element type so the entries deserialize as MusicBean.
        List<MusicBean> musicBeanList = gson.fromJson(jsonString, new TypeToken<ArrayList<MusicBean>>() {
        }.getType());
        if (null != musicBeanList) {
            musicDataList.addAll(musicBeanList);
        }
        adapter.setAllDatas(musicDataList);
        adapter.getFilter().filter(searchText);
    }

    /**
     * get && 根据checked进行过滤
     */
    private List<MusicBean> getCheckedList() {
        if (adapter == null) return new ArrayList<>();
        // Counts checked songs across the full list, including rows hidden by the search.
        return adapter.getAllDatas().stream().filter(MusicBean::isChecked).collect(Collectors.toList());
    }

    /**
     * 接收待选音乐，复制到私有目录并保存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WaitingMusicBeanEvent wbBean) {

        if (null == wbBean.bean) return;
        MusicBean bean = wbBean.bean;
        // The suffix check ignores case, so "Song.MP3" passes, while "song.wav" or an empty name
        // shows the non-MP3 toast.
        if (TextUtils.isEmpty(bean.getName()) || !bean.getName().toLowerCase().endsWith(".mp3")) {
            ToastUtil.show(this, R.string.str_non_mp3_files);
            return;
        }
        // Example: an 11 MB song is 11,534,336 bytes, which exceeds 10,485,760, so it is refused.
        if (bean.getSize() > (SIZE_MB_LIMIT * SIZE_UNIT_COEFFICIENT)) {
            ToastUtil.show(context, String.format(getString(R.string.str_music_size_limit), String.valueOf(SIZE_MB_LIMIT)));
            return;
        }
        if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > MAX_NAME_LENGTH) {
            ToastUtil.show(context, String.format(getString(R.string.str_max_name_length), String.valueOf(MAX_NAME_LENGTH)));
            return;
        }
        // 相对路径文件夹名
        File targetFile = new File(FileUtil.createFilePath(this, OPERABLE_FILES), fileNameOf(bean.getName()));
        try {
            // The source is read from the bean's uri string, and an IOException drops the song
            // without saving anything.
            FileUtil.copyFileToPrivateDirectory(this, Uri.parse(bean.getUri()), targetFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The uri is cleared and the private copy's path is stored instead, before the entry is
        // appended and the list persisted.
        bean.setUri(null);
        bean.setFilePath(targetFile.getAbsolutePath());
        musicDataList.add(bean);
        Gson gson = new Gson();
        String jsonString = gson.toJson(musicDataList);
        SPUtils.getInstance().putString("KEY_MUSIC_DATA_LIST", jsonString);

        adapter.setAllDatas(musicDataList);
        adapter.getFilter().filter(searchText);
    }

    /**
     * Returns the final path segment, or empty for "." and "..".
     */
    private static String fileNameOf(String name) {
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * item checkbox checked监听
     */
    private MusicAdapter.ItemCheckboxClickListener onItemCheckboxClickListener = position -> {
        // Toggles the row at this position in the filtered list, redraws it with a partial
        // payload, and recounts the checked songs from the full list.
        adapter.getDatas().get(position).setChecked(!adapter.getDatas().get(position).isChecked());
        adapter.notifyItemChanged(position, "");
        // 右边按钮
        topView.setRightText(getString(R.string.str_comfirm) + "(" + getCheckedList().size() + ")");
    };

    /**
     * 搜索栏
     */
    private SearchEditView.OnSearchClickListener onSearchListener = (keyboard, searchText) -> {
        // Keeps the text so that later additions and deletions re-apply it.
        this.searchText = searchText;
        if (null != adapter) adapter.getFilter().filter(searchText);
    };

    /**
     * 导航
     */
    private SideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = s -> {
        // 该字母首次出现的位置
        int position = adapter.getPositionForSection(s.substring(0, 1));
        // Scrolls only when the adapter finds a row for the first letter of the touched index.
        if (position != -1) {
            rcMusic.scrollToPosition(position);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further WaitingMusicBeanEvent deliveries to this finished activity.
        if (EventBus.getDefault() != null) EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain every id that SelectMusicActivity_ViewBinding looks up.
        return R.layout.activity_select_music;
    }
}

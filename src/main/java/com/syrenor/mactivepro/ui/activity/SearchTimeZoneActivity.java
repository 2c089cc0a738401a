/*
 * Shows a list of time-zone entries handed over by the launching screen and filters it as the user
 * types. Tapping a row posts a TimeZoneEvent on the default EventBus and closes the screen. open()
 * puts the list into the intent, and onCreate reads it back, fills the RecyclerView and then
 * starts the search pipeline. Text changes are debounced on the main thread, and each keyword is
 * searched on the io scheduler. The adapter is then refilled on the main thread, and onDestroy
 * disposes the pipeline.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.ui.adapter.ContactAdapter;
import com.syrenor.mactivepro.ui.view.TextViewChangedOnSubscribe;
import com.syrenor.mactivepro.util.eventbus.TimeZoneEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：搜索时区数据
 */

public class SearchTimeZoneActivity extends BaseActivity {
    /**
     * Extra key written by open() and read by getIntentData(); both sides must use this same
     * constant.
     */
    private static final String KEY_TIME_ZONE_DATA = "KEY_TIME_ZONE_DATA";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_time_zone)
    RecyclerView rvTimeZone;

    /**
     * Unfiltered source list for every search; null when the extra is absent, in which case
     * searchList returns an empty list.
     */
    private List<RespTimeZoneData> datas;
    private ContactAdapter adapter;
    /**
     * Kept only so onDestroy can dispose the search pipeline.
     */
    private Disposable subscription;

    /**
     * Builds a new Navi-backed provider on each call, bound to this activity's lifecycle events.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: datas must be read before initView hands it to the adapter, and the
        // adapter must exist before initSearch's subscriber writes to it.
        getIntentData();
        initAssembly();
        initView();
        initSearch();
    }

    private void getIntentData() {
        // The cast holds for lists sent through open(), which stores an ArrayList of
        // RespTimeZoneData.
        datas = (List<RespTimeZoneData>) getIntent().getSerializableExtra(KEY_TIME_ZONE_DATA);
    }

    private void initAssembly() {

    }

    private void initView() {
        etSearch.requestFocus();
        rvTimeZone.setLayoutManager(new LinearLayoutManager(this));
        rvTimeZone.setAdapter(adapter = new ContactAdapter());
        adapter.setData(datas);
        // p is a position in the adapter's current, possibly filtered, list, so the posted entry
        // is the one the user saw.
        adapter.setItemClickListener(p -> {
            RespTimeZoneData data = adapter.getItem(p);
            EventBus.getDefault().post(new TimeZoneEvent(data));
            finish();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false keeps the keyboard's default handling of the action after focus is
            // cleared.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etSearch.clearFocus();
            }
            return false;
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search_delete:
                // Clearing the text fires the watcher too; an empty keyword is contained in every
                // string, so all entries with a non-empty key or sdKey come back.
                etSearch.setText(null);
                break;
        }
    }

    private void initSearch() {
        TextViewChangedOnSubscribe changedOnSubscribe = new TextViewChangedOnSubscribe();
        changedOnSubscribe.addTextViewWatcher(etSearch);
        // Typing "ber" within 300 ms yields a single search for "ber" instead of three.
        subscription = Observable.create(changedOnSubscribe)
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(s -> {
                    // switchMap disposes the search for an older keyword when a newer one arrives,
                    // so a slow stale result never overwrites a newer one.
                    return createObservable(s)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(searchData -> {
                    adapter.setData(searchData);
                });
    }

    /**
     * 根据输入的关键字搜索数据
     *
     * @param keywords 关键字
     */
    private Observable<ArrayList<RespTimeZoneData>> createObservable(final String keywords) {
        // Emits one result list and does not complete; the switchMap upstream replaces it on the
        // next keyword.
        return Observable.create(e -> {
            if (!e.isDisposed()) {
                e.onNext(searchList(datas, keywords));
            }
        });
    }

    /**
     * 搜索数据
     */
    private ArrayList<RespTimeZoneData> searchList(List<RespTimeZoneData> dataList, String keywords) {
        // Matching is a case-insensitive substring test on key or sdKey; an entry whose key is
        // "Asia/Tokyo" matches the keyword "tok".
        ArrayList<RespTimeZoneData> filterList = new ArrayList<>();
        if (dataList == null) return filterList;
        for (RespTimeZoneData data : dataList) {
            // && binds tighter than ||, so each field is tested for emptiness before its own
            // contains check, and entries with both fields empty never match.
            if (!TextUtils.isEmpty(data.key) && data.key.toLowerCase().contains(keywords.toLowerCase()) ||
                    !TextUtils.isEmpty(data.sdKey) && data.sdKey.toLowerCase().contains(keywords.toLowerCase()))
                filterList.add(data);
        }
        return filterList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text watcher stream and any running search from reaching the adapter
        // after the views are gone.
        if (subscription != null)
            subscription.dispose();
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_time_zone;
    }

    /**
     * Takes an ArrayList so the list can travel as a Serializable extra.
     */
    public static void open(Context context, ArrayList<RespTimeZoneData> datas) {
        Intent intent = new Intent(context, SearchTimeZoneActivity.class);
        intent.putExtra(KEY_TIME_ZONE_DATA, datas);
        context.startActivity(intent);
    }
}

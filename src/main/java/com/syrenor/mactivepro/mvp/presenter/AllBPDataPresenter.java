/*
 * Builds the blood pressure history. All stored readings for the current user are loaded on a
 * computation thread and grouped into calendar months and days. The result is a newest-first list
 * of months, each holding per-day average readings. init stores the context and starts the query,
 * and the list reaches the view through getMonthData on the main thread. The subscription handle
 * is kept so onDestory can dispose it.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.mvp.view.IAllBPDataView;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AllBPDataPresenter extends BasePresenter<IAllBPDataView> {

    private Context context;
    /**
     * Set in onSubscribe and disposed in onDestory. It is null until the query has been
     * subscribed.
     */
    private Disposable disposable;

    public void init(Context context){
        this.context=context;
        queryAllStep();
    }
    private void queryAllStep() {
        Observable.create(new ObservableOnSubscribe<List<WatchAllData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WatchAllData>> emitter) throws Exception {
                Map<String, List<Integer[]>> map = new HashMap<>();//天 表
                Map<String, List<Integer[]>> map2 = new HashMap<>();//月 表

                // Records are fetched by type code 63 for the logged-in user's uid and cast to
                // BloodPressure. A null or empty result yields an empty month list, not an error.
                List<BloodPressure> bloodPressureList = (List<BloodPressure>) DbHelper.getInstance().getSportDataByType(63, BaseData.getUser().getUid());
                if (bloodPressureList != null && bloodPressureList.size() > 0) {
                    for (BloodPressure bp : bloodPressureList) {
                        // A missing pressure string counts as 0 and still enters the day's
                        // average. A non-numeric string throws; the exception goes to the empty
                        // onError and the view receives nothing.
                        int shrink = Integer.valueOf(bp.getDiastolicPressure() != null ? bp.getDiastolicPressure() : "0");
                        int stretch = Integer.valueOf(bp.getSystolicPressure() != null ? bp.getSystolicPressure() : "0");
                        // The stored time is in seconds. Casting to long before multiplying by
                        // 1000 keeps the milliseconds from overflowing int. Zero-padded keys in
                        // these patterns sort in time order as plain strings, which the descending
                        // sorts below rely on.
                        String key = Utils.long2String((long) bp.getTimeMill() * 1000, "yyyy-MM-dd");
                        String key2 = Utils.long2String((long) bp.getTimeMill() * 1000, "yyyy-MM");
                        setDayMap(map, key, shrink, stretch);
                        setDayMap(map2, key2, shrink, stretch);
                    }
                }
                //月
                LinkedHashMap<String, List<Integer[]>> collect2 = map2.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                                (v1, v2) -> v1, LinkedHashMap::new));
                // Month keys drive the outer loop, newest first. The readings stored under each
                // month key are never read.
                Iterator<Map.Entry<String, List<Integer[]>>> iterator2 = collect2.entrySet().iterator();
                List<WatchAllData> watchAllDataList = new ArrayList<>();
                while (iterator2.hasNext()) {
                    Map.Entry<String, List<Integer[]>> time = iterator2.next();
                    WatchAllData watchAllData = new WatchAllData();
                    watchAllData.setTime(time.getKey());
                    watchAllData.setFolded(false);


                    // The whole day map is re-sorted newest first for each month. Only days whose
                    // first seven characters equal the month key are kept, so each month gets its
                    // own days in descending order. The merge function never runs because the keys
                    // are already unique. It is there because this toMap overload is the one that
                    // takes the LinkedHashMap supplier that keeps the sorted order.
                    LinkedHashMap<String, List<Integer[]>> collect = map.entrySet().stream()
                            .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1, LinkedHashMap::new));
                    Iterator<Map.Entry<String, List<Integer[]>>> iterator = collect.entrySet().iterator();
                    List<WatchAllData.ChildData> childDataList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<Integer[]>> next = iterator.next();
                        if (next.getKey().substring(0, 7).equals(time.getKey())) {
                            //每天
                            WatchAllData.ChildData childData = new WatchAllData.ChildData();
                            List<Integer[]> values = next.getValue();
                            int shrinkSum = 0;
                            int stretchSum = 0;
                            for (int i = 0; i < values.size(); i++) {
                                int shrink = values.get(i)[0];
                                int stretch = values.get(i)[1];
                                shrinkSum += shrink;
                                stretchSum += stretch;
                            }
                            // Integer division truncates each average, e.g. systolic readings 120
                            // and 125 give 245 / 2 = 122. values is never empty, because setDayMap
                            // only creates a list while adding to it.
                            int shrink = shrinkSum / values.size();
                            int stretch = stretchSum / values.size();
                            // stretch holds the systolic value and shrink the diastolic one, so
                            // the text reads systolic/diastolic, e.g. 122/80 mmHg.
                            childData.setData(stretch + "/" + shrink +" mmHg");
                            childData.setChildTime(next.getKey());
                            childDataList.add(childData);
                        }

                    }
                    watchAllData.setChildDataList(childDataList);
                    watchAllDataList.add(watchAllData);
                }
                // A single list is emitted and onComplete is never called; the observer's
                // onComplete is empty, so nothing depends on it.
                emitter.onNext(watchAllDataList);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WatchAllData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(List<WatchAllData> watchAllDataList) {
                        // Runs on the main thread because of observeOn, so the view can be updated
                        // directly.
                        mView.getMonthData(watchAllDataList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends a [diastolic, systolic] pair to the key's list, creating the list on first use.
     * Averaging reads index 0 and index 1 back in that order.
     */
    private void setDayMap(Map<String, List<Integer[]>> map, String key, int shrink, int stretch) {
        Integer[] con = {shrink, stretch};
        List<Integer[]> ints;
        if (map.containsKey(key)) {
            ints = map.get(key);
        } else {
            ints = new ArrayList<>();
        }
        ints.add(con);
        map.put(key, ints);
    }

    @Override
    public void onDestory(LifecycleOwner lifecycleOwner) {
        super.onDestory(lifecycleOwner);
        // Null if init was never called. Otherwise disposing drops a pending result, so
        // getMonthData is not called after destruction.
        if (disposable!=null){
            disposable.dispose();
        }
    }
}

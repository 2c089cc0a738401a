/*
 * Builds the heart rate history. The current user's heart records are read on a computation thread
 * and grouped by day and month. They become a newest-first list of months whose children show each
 * day's lowest and highest rate, with a unit taken from string resources. init sets the context
 * and starts the query, the result reaches getMonthData on the main thread, and onDestory disposes
 * the stored subscription.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.mvp.view.IAllHeartDataView;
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

public class AllHeartDataPresenter extends BasePresenter<IAllHeartDataView> {

    private Context context;
    /**
     * Set when the query subscribes and null before that; onDestory disposes it.
     */
    private Disposable disposable;

    public void init(Context context){
        // the background query reads context, so it must be set first
        this.context=context;
        queryAllStep();
    }
    private void queryAllStep() {
        Observable.create(new ObservableOnSubscribe<List<WatchAllData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WatchAllData>> emitter) throws Exception {
                Map<String, List<Integer>> map = new HashMap<>();//天 表
                Map<String, List<Integer>> map2 = new HashMap<>();//月 表

                // Type code 201 for the logged-in user's uid, cast to HeartData. A null or empty
                // result gives an empty month list.
                List<HeartData> heartDataList = (List<HeartData>) DbHelper.getInstance().getSportDataByType(201, BaseData.getUser().getUid());
                if (heartDataList != null && heartDataList.size() > 0) {
                    for (HeartData heart : heartDataList) {
                        // A missing rate counts as 0 and can become the day's minimum. A
                        // non-numeric string throws into the empty onError, and no list is
                        // emitted.
                        int value = Integer.valueOf(heart.getHeartRate() != null ? heart.getHeartRate() : "0");
                        // Seconds are widened to long before scaling to milliseconds, so the
                        // product cannot overflow int. The zero-padded keys sort in time order as
                        // strings.
                        String key = Utils.long2String((long) heart.getTimeMill() * 1000, "yyyy-MM-dd");
                        String key2 = Utils.long2String((long) heart.getTimeMill() * 1000, "yyyy-MM");
                        setDayMap(map, key, value);
                        setDayMap(map2, key2, value);
                    }
                }
                //月
                LinkedHashMap<String, List<Integer>> collect2 = map2.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                                (v1, v2) -> v1, LinkedHashMap::new));
                // Month keys, newest first, drive the outer loop. The rate lists collected under
                // them are never read.
                Iterator<Map.Entry<String, List<Integer>>> iterator2 = collect2.entrySet().iterator();
                List<WatchAllData> watchAllDataList = new ArrayList<>();
                while (iterator2.hasNext()) {
                    Map.Entry<String, List<Integer>> time = iterator2.next();
                    WatchAllData watchAllData = new WatchAllData();
                    watchAllData.setTime(time.getKey());
                    watchAllData.setFolded(false);


                    // Re-sorted per month, and days are kept only when their yyyy-MM prefix equals
                    // the month key. The unused merge function is needed for the toMap overload
                    // that takes the order-keeping LinkedHashMap supplier.
                    LinkedHashMap<String, List<Integer>> collect = map.entrySet().stream()
                            .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1, LinkedHashMap::new));
                    Iterator<Map.Entry<String, List<Integer>>> iterator = collect.entrySet().iterator();
                    List<WatchAllData.ChildData> childDataList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<Integer>> next = iterator.next();
                        if (next.getKey().substring(0, 7).equals(time.getKey())) {
                            //每天
                            WatchAllData.ChildData childData = new WatchAllData.ChildData();
                            List<Integer> childValues = next.getValue();
                            // Every day list holds at least one rate, since setDayMap only creates
                            // a list while adding to it. That makes get(0) a valid starting point
                            // for both bounds.
                            int max = childValues.get(0);
                            int min = childValues.get(0);

                            for (int i = 0; i < childValues.size(); i++) {
                                if (min > childValues.get(i)) {
                                    min = childValues.get(i);
                                }
                                if (max < childValues.get(i)) {
                                    max = childValues.get(i);
                                }
                            }
                            // Rates of 62, 75 and 58 on one day give 58-75 followed by the unit
                            // string. The context read here is the one init stored.
                            childData.setData(min + "-" + max + " " + context.getString(R.string.snapshot_heart_rate_unit));
                            childData.setChildTime(next.getKey());
                            childDataList.add(childData);
                        }

                    }
                    watchAllData.setChildDataList(childDataList);
                    watchAllDataList.add(watchAllData);
                }
                emitter.onNext(watchAllDataList);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<WatchAllData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(List<WatchAllData> watchAllDataList) {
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
     * Appends the rate to the key's list, creating the list on first use. The put call is only
     * needed for a new list and has no effect on an existing one.
     */
    private void setDayMap(Map<String, List<Integer>> map, String key, int sport) {
        List<Integer> ints;
        if (map.containsKey(key)) {
            ints = map.get(key);
        } else {
            ints = new ArrayList<>();
        }
        ints.add(sport);
        map.put(key, ints);
    }
    @Override
    public void onDestory(LifecycleOwner lifecycleOwner) {
        super.onDestory(lifecycleOwner);
        if (disposable!=null){
            // Disposing stops a result still in flight from reaching getMonthData after
            // destruction.
            disposable.dispose();
        }
    }
}

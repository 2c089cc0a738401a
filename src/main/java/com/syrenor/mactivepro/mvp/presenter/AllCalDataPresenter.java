/*
 * Builds the calorie history. The current user's step records are loaded on a computation thread.
 * Their calorie values are rounded and summed per day and per month. They are delivered as a
 * newest-first list of months whose children show each day's total. init stores the context and
 * starts the query, getMonthData receives the result on the main thread, and onDestory disposes
 * the subscription held in disposable.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mvp.view.IAllCalDataView;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AllCalDataPresenter extends BasePresenter<IAllCalDataView> {

    private Context context;
    private Disposable disposable;

    public void init(Context context){
        this.context=context;
        queryAllStep();
    }
    private void queryAllStep() {
        Observable.create(new ObservableOnSubscribe<List<WatchAllData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WatchAllData>> emitter) throws Exception {
                Map<String, Integer> map = new HashMap<>();//天 表
                Map<String, Integer> map2 = new HashMap<>();//月 表

                // Records come from type code 200 for the logged-in user's uid and are cast to
                // StepData. A null or empty result gives an empty month list.
                List<StepData> stepDataList = (List<StepData>) DbHelper.getInstance().getSportDataByType(200, BaseData.getUser().getUid());
                if (stepDataList != null && stepDataList.size() > 0) {
                    for (StepData step : stepDataList) {
                        String key = Utils.long2String((long) step.getTimeMill() * 1000, "yyyy-MM-dd");
                        String key2 = Utils.long2String((long) step.getTimeMill() * 1000, "yyyy-MM");
                        // Calories arrive as a decimal string, and a missing one counts as 0.
                        // Math.round rounds to the nearest whole number, e.g. 120.4 gives 120 and
                        // 80.6 gives 81. A string BigDecimal cannot parse throws into the empty
                        // onError, and nothing is shown.
                        int cal = (int) (Math.round(new BigDecimal(step.getCalData() != null ? step.getCalData() : "0").doubleValue()));
                        // compareTo greater than -1 means cal is zero or more, so negative values
                        // are dropped. The day and month totals are only ever updated together.
                        if (new BigDecimal(cal).compareTo(new BigDecimal(0)) > -1 && key != null) {
                            // Passing true selects summing. Two records of 120 and 81 on one day
                            // give 201 for that day and add 201 to the month.
                            setDayMap(map, key, cal, true);
                            setDayMap(map2, key2, cal, true);
                        }
                    }
                }
                //月
                LinkedHashMap<String, Integer> collect2 = map2.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                                (v1, v2) -> v1, LinkedHashMap::new));
                // Only the month keys are used here; the summed month totals are never shown.
                Iterator<Map.Entry<String, Integer>> iterator2 = collect2.entrySet().iterator();
                List<WatchAllData> watchAllDataList = new ArrayList<>();
                while (iterator2.hasNext()) {
                    Map.Entry<String, Integer> time = iterator2.next();
                    WatchAllData watchAllData = new WatchAllData();
                    watchAllData.setTime(time.getKey());
                    watchAllData.setFolded(false);


                    // Re-sorted for each month. Days are matched to a month by their yyyy-MM
                    // prefix, which keeps them newest first within the month. The merge function
                    // is never reached since the keys are unique. The four-argument toMap is used
                    // for its LinkedHashMap supplier, which keeps the sorted order.
                    LinkedHashMap<String, Integer> collect = map.entrySet().stream()
                            .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (v1, v2) -> v1, LinkedHashMap::new));
                    Iterator<Map.Entry<String, Integer>> iterator = collect.entrySet().iterator();
                    List<WatchAllData.ChildData> childDataList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Integer> next = iterator.next();
                        if (next.getKey().substring(0, 7).equals(time.getKey())) {
                            //每天
                            WatchAllData.ChildData childData = new WatchAllData.ChildData();
                            // Shows the day's summed calories with no space before the unit, e.g.
                            // 201kcal.
                            childData.setData(next.getValue() + "kcal");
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
                .subscribe(new Observer<List<WatchAllData>>() {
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
     * With isTotal the new value is added to the stored one; otherwise the larger of the two is
     * kept. The first value for a key is stored as it is.
     */
    private void setDayMap(Map<String, Integer> map, String key, int step, boolean isTotal) {
        if (map.containsKey(key)) {
            int integerFirst = map.get(key);
            if (isTotal) {
                map.put(key, step + integerFirst);
            } else {
                if (step > integerFirst) {
                    map.put(key, step);
                }
            }
        } else {
            map.put(key, step);
        }
    }

    @Override
    public void onDestory(LifecycleOwner lifecycleOwner) {
        super.onDestory(lifecycleOwner);
        // Null if init was never called. Otherwise disposing stops a pending result from reaching
        // getMonthData after destruction.
        if (disposable!=null){
            disposable.dispose();
        }
    }
}

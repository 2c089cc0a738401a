/*
 * Builds a month-by-month history of the current user's blood-oxygen readings and hands it to the
 * view as a list of WatchAllData groups. init stores the context and calls queryAllStep.
 * queryAllStep runs on the computation scheduler and loads records of type 62 from DbHelper.
 * setDayMap buckets each reading by its "yyyy-MM-dd" and "yyyy-MM" keys, then months are listed
 * newest first, each holding its days newest first as children labelled with that day's
 * minimum–maximum percentage. The list reaches mView.getMonthData on the main thread, and the
 * subscription is kept in disposable so onDestory can cancel an unfinished query.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.mvp.view.IAllOXDataView;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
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

public class AllOXDataPresenter extends BasePresenter<IAllOXDataView> {

    /**
     * Stored by init but not read anywhere in this class.
     */
    private Context context;
    /**
     * Set in onSubscribe. It is null until the query has been subscribed, which is why onDestory
     * checks it first.
     */
    private Disposable disposable;

    public AllOXDataPresenter() {

    }

    /**
     * The only entry point that starts the query, so each call runs a fresh database read and
     * delivers a new list to the view.
     */
    public void init(Context context) {
        this.context = context;
        queryAllStep();
    }

    /**
     * All work inside create runs off the main thread. Only the finished list is observed on the
     * main thread, where the view can be touched.
     */
    private void queryAllStep() {
        Observable.create((ObservableOnSubscribe<List<WatchAllData>>) emitter -> {
            Map<String, List<Integer>> allDayMap = new HashMap<>();
            Map<String, List<Integer>> allMonthMap = new HashMap<>();

            // Any record that is not a BloodOxyData makes the cast below throw, and the exception
            // is routed to onError.
            List<Object> allList = DbHelper.getInstance().getSportDataByType(62, BaseData.getUser().getUid());
            if (null != allList && allList.size() > 0) {
                for (Object object : allList) {
                    BloodOxyData data = (BloodOxyData) object;
                    // A null bloodOxy counts as 0. A non-numeric string makes Integer.valueOf
                    // throw, and the view then gets an empty list through onError.
                    int value = Integer.valueOf(data.getBloodOxy() != null ? data.getBloodOxy() : "0");
                    // getTimeMill is scaled by 1000 to milliseconds before formatting. The 1000L
                    // literal keeps the multiplication in long arithmetic, so large values do not
                    // overflow int.
                    String dayStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd");
                    String monthStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM");
                    setDayMap(allDayMap, dayStr, value);
                    setDayMap(allMonthMap, monthStr, value);
                }
            }

            // Keys are zero-padded "yyyy-MM" strings, so reversed string order is newest month
            // first. The LinkedHashMap keeps that order, and the merge function never runs because
            // the keys are already unique. Only the month keys are read later; the per-month value
            // lists are not shown.
            Map<String, List<Integer>> sortedMonthMap = allMonthMap.entrySet().stream().sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(
                    Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, LinkedHashMap<String, List<Integer>>::new));

            Iterator iterator = sortedMonthMap.entrySet().iterator();
            List<WatchAllData> dataList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry month = (Map.Entry) iterator.next();
                WatchAllData watchAllData = new WatchAllData();
                watchAllData.setTime((String) month.getKey());
                watchAllData.setFolded(false);

                // The full day map is sorted newest first. The filter below then keeps only the
                // days that belong to the current month.
                Map<String, List<Integer>> sortedDayMap = allDayMap.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, LinkedHashMap<String, List<Integer>>::new));
                List<WatchAllData.ChildData> childList = new ArrayList<>();
                Iterator iteratorChild = sortedDayMap.entrySet().iterator();
                while (iteratorChild.hasNext()) {
                    Map.Entry day = (Map.Entry) iteratorChild.next();
                    // The first 7 characters of a "yyyy-MM-dd" key are its "yyyy-MM" part, which
                    // is how each day is matched to its month.
                    if (((String) day.getKey()).substring(0, 7).equals(month.getKey())) {
                        WatchAllData.ChildData childData = new WatchAllData.ChildData();
                        List<Integer> list = (List<Integer>) day.getValue();
                        // The list is never empty, because setDayMap only creates a list when it
                        // adds a value to it. For readings 95, 97 and 93 on one day, min ends at
                        // 93 and max at 97, giving "93%—97%".
                        int max = list.get(0);
                        int min = list.get(0);
                        for (int i = 0; i < list.size(); i++) {
                            if (min > list.get(i)) {
                                min = list.get(i);
                            }
                            if (max < list.get(i)) {
                                max = list.get(i);
                            }
                        }
                        childData.setData(min + "%" + "—" + max + "%");
                        childData.setChildTime((String) day.getKey());
                        childList.add(childData);
                    }
                }

                watchAllData.setChildDataList(childList);
                dataList.add(watchAllData);
            }

            emitter.onNext(dataList);

        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WatchAllData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<WatchAllData> watchAllDataList) {
                        mView.getMonthData(watchAllDataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the view still receives a result, an empty list, instead of
                        // nothing.
                        mView.getMonthData(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends value to the list kept under the key and creates the list on first use. Calling it
     * twice for one key with 95 then 97 leaves [95, 97]. The put re-stores the same list for a key
     * that already exists.
     */
    private void setDayMap(Map<String, List<Integer>> dayMap, String dayStr, int value) {
        List<Integer> list = null;
        if (dayMap.containsKey(dayStr)) {
            list = dayMap.get(dayStr);
        } else {
            list = new ArrayList<>();
        }
        list.add(value);
        dayMap.put(dayStr, list);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        // Disposing stops delivery to mView after the lifecycle owner is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

/*
 * Builds a month-by-month step history for the current user and passes it to the view. init stores
 * the context and runs queryAllStep on the computation scheduler. That step loads records of type
 * 200, converts each step count to an int, and adds non-negative counts into per-day and per-month
 * totals through setDayMap. Months are listed newest first, each holding its days newest first,
 * with each day labelled by its step total and the step unit string. The list goes to
 * mView.getMonthData on the main thread, and disposable lets onDestory cancel the subscription.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mvp.view.IAllWatchDataView;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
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

public class AllWatchDataPresenter extends BasePresenter<IAllWatchDataView> {

    /**
     * Read on the worker thread to build the step unit label, so init must set it before the query
     * starts.
     */
    private Context context;
    private Disposable disposable;

    public AllWatchDataPresenter() {

    }

    public void init(Context context) {
        this.context = context;
        queryAllStep();
    }

    private void queryAllStep() {
        Observable.create((ObservableOnSubscribe<List<WatchAllData>>) emitter -> {
            Map<String, Integer> allDayMap = new HashMap<>();
            Map<String, Integer> allMonthMap = new HashMap<>();

            List<Object> allList = DbHelper.getInstance().getSportDataByType(200, BaseData.getUser().getUid());
            if (null != allList && allList.size() > 0) {
                for (Object object : allList) {
                    StepData data = (StepData) object;

                    String dayStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd");
                    String monthStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM");
                    // A null step count is replaced with "0" before conversion. A value that
                    // Integer.valueOf cannot parse throws, and the exception ends the stream
                    // through onError.
                    int value = Integer.valueOf(StringUtils.int2String(data.getStepNum() != null ? data.getStepNum() : "0"));
                    BigDecimal valueBigDecimal = new BigDecimal(value);
                    // compareTo(...) > -1 means the value is at least 0, so negative counts are
                    // dropped. Records whose day string is null are skipped as well, so they never
                    // reach the maps.
                    if (valueBigDecimal.compareTo(new BigDecimal(0)) > -1 && null != dayStr) {
                        // Passing true makes setDayMap sum the values, so a day with counts 4000
                        // and 2500 ends at 6500. The month key accumulates the same values.
                        setDayMap(allDayMap, dayStr, value, true);
                        setDayMap(allMonthMap, monthStr, value, true);
                    }
                }
            }

            // Newest month first. This holds because zero-padded "yyyy-MM" keys sort
            // chronologically as strings and reverseOrder flips them. The LinkedHashMap keeps the
            // sorted order for the loop below.
            Map<String, Integer> sortedMonthMap = allMonthMap.entrySet().stream().sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(
                    Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, LinkedHashMap<String, Integer>::new));

            Iterator iterator = sortedMonthMap.entrySet().iterator();
            List<WatchAllData> dataList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry month = (Map.Entry) iterator.next();
                WatchAllData watchAllData = new WatchAllData();
                watchAllData.setTime((String) month.getKey());
                watchAllData.setFolded(false);

                Map<String, Integer> sortedDayMap = allDayMap.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (oldValue, newValue) -> oldValue, LinkedHashMap<String, Integer>::new));
                List<WatchAllData.ChildData> childList = new ArrayList<>();
                Iterator iteratorChild = sortedDayMap.entrySet().iterator();
                while (iteratorChild.hasNext()) {
                    Map.Entry day = (Map.Entry) iteratorChild.next();
                    // A day is placed under a month when the first 7 characters of its key equal
                    // the month key.
                    if (((String) day.getKey()).substring(0, 7).equals(month.getKey())) {
                        WatchAllData.ChildData childData = new WatchAllData.ChildData();
                        // The label is the day's summed count, a space, and the unit string, for
                        // example "6500 " followed by the unit.
                        childData.setData(day.getValue() + " " + context.getString(R.string.unit_step));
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * With bplue true, the value is added to the existing entry. With bplue false, the entry is
     * replaced only when value is larger, which keeps the maximum. A new key stores value in both
     * modes. Every call in this class passes true.
     */
    private void setDayMap(Map<String, Integer> dayMap, String dayStr, int value, boolean bplue) {
        if (dayMap.containsKey(dayStr)) {
            int temp = dayMap.get(dayStr);
            if (bplue) {
                dayMap.put(dayStr, value + temp);
            } else {
                if (value > temp) {
                    dayMap.put(dayStr, value);
                }
            }
        } else {

            dayMap.put(dayStr, value);
        }
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

/*
 * Builds the ECG history screens for the current user from stored records of type 64. init keeps
 * the context and starts queryAllEcg. queryAllEcg groups every reading by month and by day on a
 * computation thread. It then hands the view, on the main thread, a newest-first list of months,
 * each with per-day min–max ranges, and keeps the subscription so onDestory can dispose it.
 * getData loads the records in a date range synchronously and turns them into EcgInfo rows.
 * setMonthParm and setWeekParm work out the month or week window the view shows.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;
import com.syrenor.mactivepro.mvp.view.IEcgHisView;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class EcgHisPresenter extends BasePresenter<IEcgHisView> {

    /**
     * Kept from init because the background query needs it to load the heart-rate unit text when
     * it formats each day's range.
     */
    private Context context;
    /**
     * Set in onSubscribe; onDestory disposes it so the result is not delivered to the view after
     * the presenter is destroyed.
     */
    private Disposable disposable; //在调用时需要获取到Disposable对象

    public void init(Context context) {
        // Does nothing, not even storing the context, unless a view is attached, because the query
        // result goes to mView.
        if (!isViewAttached()) return;
        this.context = context;
        queryAllEcg();
    }


    private void queryAllEcg() {
        // The database read and the grouping run on Schedulers.computation(); only onNext is moved
        // to the main thread.
        Observable.create((ObservableOnSubscribe<List<WatchAllData>>) emitter -> {
            // Both maps collect raw reading values from the record times: mapYue is keyed by
            // yyyy-MM and mapRi by yyyy-MM-dd.
            Map<String, List<Integer>> mapYue = new HashMap<>();
            Map<String, List<Integer>> mapRi = new HashMap<>();

            List<EcgData> ecgDataList = DbHelper.getInstance().getSportDataByType(64, BaseData.getUser().getUid());
            if (ecgDataList != null && ecgDataList.size() > 0) {
                for (EcgData ecgData : ecgDataList) {
                    List<Integer> ecgItems = ecgData.getEcgItems();
                    for (Integer ecgItem : ecgItems) {
                        // A null reading is counted as 0, so it can become that day's minimum.
                        String value = ecgItem != null ? String.valueOf(ecgItem) : "0";
                        // getTimeMill is multiplied by 1000 before formatting, so it holds seconds
                        // while long2String takes milliseconds.
                        String date = Utils.long2String(ecgData.getTimeMill() * 1000L, "yyyy-MM-dd");
                        String yue = Utils.long2String(ecgData.getTimeMill() * 1000L, "yyyy-MM");
                        setDayMap(mapRi, date, Integer.valueOf(value));
                        setDayMap(mapYue, yue, Integer.valueOf(value));
                    }
                }
            }
            // Reverse key order puts the newest month first because zero-padded yyyy-MM text sorts
            // chronologically. The LinkedHashMap supplier keeps that order, and the merge function
            // never runs because the keys are already unique.
            LinkedHashMap<String, List<Integer>> MonthSort = mapYue.entrySet().stream()
                    .sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(Collectors.toMap(Map.Entry::getKey,
                            Map.Entry::getValue, (k, v) -> k , () -> new LinkedHashMap<>()));
            Iterator<Map.Entry<String, List<Integer>>> iterator = MonthSort.entrySet().iterator();
            List<WatchAllData> watchAllDataList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, List<Integer>> entry = iterator.next();
                WatchAllData watchAllData = new WatchAllData();
                watchAllData.setTime(entry.getKey());
                watchAllData.setFolded(false);

                // The day map is re-sorted newest first for every month. Only days whose first
                // seven characters equal the month key are kept, so each month lists just its own
                // days, in descending order.
                LinkedHashMap<String, List<Integer>> sort = mapRi.entrySet().stream()
                        .sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(Collectors.toMap(Map.Entry::getKey,
                                Map.Entry::getValue, (k, v) -> k , () -> new LinkedHashMap<>()));
                Iterator<Map.Entry<String, List<Integer>>> iteratorRi = sort.entrySet().iterator();
                List<WatchAllData.ChildData> childDataList = new ArrayList<>();
                while (iteratorRi.hasNext()) {
                    Map.Entry<String, List<Integer>> entryRi = iteratorRi.next();
                    if (entryRi.getKey().substring(0,7).equals(entry.getKey())) {
                        WatchAllData.ChildData childData = new WatchAllData.ChildData();

                        List<Integer> dataList = entryRi.getValue();
                        // setDayMap only creates a list when it adds to it, so every day list has
                        // a first element. For readings 72, 65 and 80 the loop ends with min 65
                        // and max 80, shown as 65-80 followed by the unit.
                        int max = dataList.get(0);
                        int min = dataList.get(0);
                        for (int i = 0; i < dataList.size(); i++) {
                            if (min > dataList.get(i)) {
                                min = dataList.get(i) ;
                            }
                            if (max < dataList.get(i)) {
                                max = dataList.get(i) ;
                            }
                        }
                        childData.setData(min + "-" + max
                                + " " + context.getString(R.string.snapshot_heart_rate_unit));
                        childData.setChildTime(entryRi.getKey());
                        childDataList.add(childData);
                    }
                }
                watchAllData.setChildDataList(childDataList);
                watchAllDataList.add(watchAllData);
            }


            // The whole month list reaches the view in a single emission.
            emitter.onNext(watchAllDataList);
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<WatchAllData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<WatchAllData> o) {
                // Runs on the main thread because of observeOn, so the view can update its widgets
                // directly.
                mView.getMonthData(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        // Null when no query was started, for example when init returned early with no view
        // attached.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Appends one value to the list under the key and creates the list on first use. Duplicate
     * values are kept, so the list length equals the number of readings for that key.
     */
    private void setDayMap(Map<String, List<Integer>> stepMap, String date, int step) {
        List<Integer> list;
        if (stepMap.containsKey(date)) {
            list = stepMap.get(date);
        } else {
            list = new ArrayList<>();
        }
        list.add(step);
        stepMap.put(date, list);
    }


    /**
     * Runs synchronously on the caller's thread, database read included, and always ends by
     * passing the list, possibly empty, to updateList. Type 1 labels every row with its HH:mm
     * time. Any other type uses the full timestamp on NJY watches, and otherwise keeps only one
     * row per day.
     */
    public void getData(String startDate, String endDate, int type) {
        long startTime;
        long endTime;
        List<EcgInfo> ecgInfos = new ArrayList<>();

        // The range covers whole days, from 00:00:00 of startDate to 23:59:59 of endDate, divided
        // by 1000 to match the second-based times on records.
        startTime = Utils.String2long(startDate + " 00:00:00") / 1000;
        endTime = Utils.String2long(endDate + " 23:59:59") / 1000;
        List<EcgData> ecgDataList = DbHelper.getInstance().getSportDataByTime(64, startTime, endTime,
                BaseData.getUser().getUid());
        // lastUid holds the previous record's test time, so consecutive records sharing a test
        // time count as one test and only the first is converted. Because it starts at 0, a record
        // whose test time is 0 is skipped.
        int lastUid = 0;
        String lastDate = "";
        if (ecgDataList != null && ecgDataList.size() != 0) {
            for (EcgData ecgData : ecgDataList) {
                EcgInfo ecgInfo = new EcgInfo();
                if (lastUid != ecgData.getTestTimeMill()) {
                    int[] intArray;
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        // NJY watches keep samples as an integer list, which is joined into a
                        // comma string (items 70, 72 and 75 give 70,72,75). Both branches then
                        // pass a string to getAverageAndMaxValue and setEcg.
                        String value = "";
                        for (int i = 0; i < ecgData.getEcgItems().size(); i++) {
                            if (TextUtils.isEmpty(value)) {
                                value = String.valueOf(ecgData.getEcgItems().get(i));
                            } else {
                                value = value + "," + String.valueOf(ecgData.getEcgItems().get(i));
                            }
                        }
                        intArray = Utils.getAverageAndMaxValue(value);
                        ecgInfo.setEcg(value);
                    } else {
                        intArray = Utils.getAverageAndMaxValue(ecgData.getEcgval());
                        ecgInfo.setEcg(ecgData.getEcgval());
                    }

                    // Only element 0 of the array from getAverageAndMaxValue is shown as the row's
                    // value.
                    ecgInfo.setData(intArray[0] + "");
                    ecgInfo.setTimeMill(ecgData.getTimeMill());
                    String timeString = Utils.long2String(ecgInfo.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    if (type == 1) {
                        // Characters 11 to 16 of a yyyy-MM-dd HH:mm:ss string are its HH:mm part.
                        ecgInfo.setDate(timeString.substring(11, 16));
                        ecgInfos.add(ecgInfo);
                    } else {
                        if (ProtocolUtil.getInstance().isNJYWatch()) {
                            ecgInfo.setDate(timeString);
                            ecgInfos.add(ecgInfo);
                        } else {
                            // Trims the time to yyyy-MM-dd HH:mm and adds a row only when its day
                            // differs from the last added row's day, so each run of same-day
                            // records yields one row.
                            String content = timeString.substring(0, 16);
                            if (!lastDate.equals(content.substring(0, 10))) {
                                ecgInfo.setDate(content);
                                ecgInfos.add(ecgInfo);
                                lastDate = content.substring(0, 10);
                            }
                        }
                    }

                    lastUid = ecgData.getTestTimeMill();
                }
            }
        }

        getView().updateList(ecgInfos);
    }

    public void setMonthParm(String monthData, int index) {
        // Changes the default locale for the whole process, which affects every later
        // default-locale formatting, not just this method.
        Locale.setDefault(Locale.US);
        // monthData arrives as yyyy-MM; appending -01 makes it the first day of that month before
        // DateUtil.getLastMonth shifts it by index months.
        monthData = DateUtil.getLastMonth(DateUtil
                .getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), monthData + "-01"), index);
        String[] days = DateUtil.getMonthStartDayAndEndDay(DateUtil
                .getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), monthData));
        // The title is the yyyy-MM of the start day. The last argument is the two-digit day of
        // days[1], read from characters 8 to 10.
        getView().setMonthDateText(days[0], days[1], days[0].substring(0, 7),
                Integer.valueOf(days[1].substring(8, 10)));
    }

    public void setWeekParm(String monthData, int index, String minData, String maxData) {
        Locale.setDefault(Locale.US);
        // Here monthData is a full yyyy-MM-dd day, shifted by index weeks before the week's start
        // and end days are taken.
        monthData = DateUtil.getLastWeek(DateUtil
                .getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), monthData), index);
        String[] days = DateUtil.getWeekStartDayAndEndDay(DateUtil
                .getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), monthData));

        // The limits compare yyyy-MM-dd strings, which order chronologically. A backward step
        // returns without updating when minData sorts before the new start day, and a forward step
        // returns when maxData sorts after it; index 0 always updates.
        if (index < 0) {
            if (minData.compareTo(days[0]) < 0) return;
        }
        if (index > 0) {
            if (maxData.compareTo(days[0]) > 0) return;
        }

        // The title joins the start and end day with the localized str_to text.
        getView().setMonthDateText(days[0], days[1], days[0]
                + BaseApplication.getContext().getResources().getString(R.string.str_to)
                + days[1], Integer.valueOf(days[1].substring(8, 10)));
    }
}

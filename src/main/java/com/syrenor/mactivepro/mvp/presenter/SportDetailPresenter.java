/*
 * Builds chart data for the sport detail screen from sport records stored in the local database,
 * for a week or a month. Each public method first turns its day range into second timestamps and
 * reads the current user's uid. It then queries DbHelper on a computation thread and sums
 * calories, duration and record count. It also buckets distance per calendar day into bar entries
 * and posts one SportDetailChatBean to the view on the main thread. The variants that pass type 0
 * also rank sport types by total duration. The ByType variants query one given type and also total
 * distance and steps. Every subscription goes into one CompositeDisposable, which onDestory
 * clears.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.SportDetailChatBean;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mvp.view.ISportDetailView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SportDetailPresenter extends BasePresenter<ISportDetailView> {
    private Context context;
    /**
     * Holds the subscription of every chart query. clear disposes them all but leaves the
     * container usable for later subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        // Disposing before the base teardown means a query still running on the computation thread
        // has its onNext dropped instead of reaching the view.
        disposables.clear();
        super.onDestory(owner);
    }

    public void init(Context context) {
        this.context = context;
    }


    /**
     * Week query with type ranking. startDay and enDay are day strings to which a time of day is
     * appended.
     */
    public void getWeekAllSportData(String startDay, String enDay) {
        // The start is padded to midnight and the end to the last second, so both whole days are
        // inside the range. Milliseconds are divided down to seconds because the loop below treats
        // getStartTime as seconds and multiplies it by 1000 again.
        long stamp_start = Utils.String2long(startDay + " 00:00:00") / 1000;
        long stamp_end = Utils.String2long(enDay + " 23:59:59") / 1000;
        // Read on the calling thread before anything is scheduled. BaseData.getUser() must return
        // a user here, or this line throws.
        long uid = BaseData.getUser().getUid();
        // Everything inside runs on a computation thread when subscribed. It emits exactly one
        // bean and never signals completion. If anything in it throws, the error goes to onError
        // and the view is not called.
        Observable.create((ObservableOnSubscribe<SportDetailChatBean>) emitter -> {
                    // Total duration keyed by sport type, for the ranking.
                    Map<Integer, Integer> rankTempList = new HashMap<>();
                    // Summed distance keyed by "yyyy-MM-dd" day string, for the bars.
                    Map<String, Double> weekDistanceTempList = new HashMap<>();
                    // This and the month ranking query pass type 0; the ByType methods pass their
                    // caller's type.
                    List<SportDetailData> items = DbHelper.getInstance()
                                                           .getNewSportDataByType(0, stamp_start, stamp_end, uid);
                    SportDetailChatBean sportDetailChatBean = new SportDetailChatBean();
                    int totalCal = 0;
                    int totalDuration = 0;
                    int totalCount = 0;
                    // Gates the day bucketing. It starts at zero, and the >= 0 test keeps passing
                    // until a counted record has a negative distance. After that, every later
                    // record in this loop skips the bucketing.
                    BigDecimal lastDistance = new BigDecimal(0);

                    List<BarEntry> yAxisValues = new ArrayList<>();
                    if (items != null && items.size() > 0) {
                        for (SportDetailData eo : items) {
                            // Seconds are turned back into milliseconds and formatted, so the
                            // first ten characters are the yyyy-MM-dd day key.
                            String dayWeek = Utils.long2String(eo.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            int distance = eo.getDistance();

                            // Duration and calories are summed for every row, including rows later
                            // skipped by the day check. These totals can therefore cover more
                            // records than totalCount. Calories are cut to an int per record
                            // before adding, so 10.9 and 10.9 add 20.
                            totalDuration += eo.getDuration();
                            totalCal += eo.getCalories().intValue();

                            // compareTo(...) > -1 means lastDistance is zero or more.
                            if (lastDistance.compareTo(new BigDecimal(0)) > -1) {
                                // A null formatted time, or one shorter than 18 characters, keeps
                                // the record out of the count and out of the daily distances.
                                if (dayWeek != null && dayWeek.length() >= 18) {
                                    lastDistance = new BigDecimal(distance);
                                    String dateKey = dayWeek.substring(0, 10);
                                    double d = lastDistance.doubleValue();
                                    // totalCount counts only records that got a day key, not every
                                    // row returned.
                                    totalCount = totalCount + 1;
                                    // flag true adds up records on the same day, so 3000 and 2500
                                    // on one day store 5500.0 under that key.
                                    setMapDistance(weekDistanceTempList, dateKey, d, true);
                                }
                            }

                            // Types 140, 141 and 142 are folded into 1, 3 and 5 before ranking, so
                            // their durations add to those types' totals. The record object itself
                            // is changed.
                            if (eo.getSportType() == 140) {
                                eo.setSportType(1);
                            }
                            if (eo.getSportType() == 141) {
                                eo.setSportType(3);
                            }
                            if (eo.getSportType() == 142) {
                                eo.setSportType(5);
                            }
                            int duration = eo.getDuration();
                            setMapRank(rankTempList, eo.getSportType(), duration);
                        }
                    }
                    // Orders types by total duration, largest first, and keeps that order in a
                    // LinkedHashMap. For example, {1:1200, 5:3000, 3:600} becomes 5, 1, 3. Keys
                    // are already unique, so the merge function is never used. Equal durations
                    // keep the HashMap's iteration order.
                    LinkedHashMap<Integer, Integer> sortedMap = rankTempList.entrySet()
                                                                                                               .stream()
                                                                                                               .sorted(Collections.reverseOrder(
                                                                                                                       Map.Entry.comparingByValue()))
                                                                                                               .collect(
                                                                                                                       Collectors.toMap(
                                                                                                                               Map.Entry::getKey,
                                                                                                                               Map.Entry::getValue,
                                                                                                                               (
                                                                                                                                       oldVal,
                                                                                                                                       newVal) -> oldVal,
                                                                                                                               LinkedHashMap::new));
                    // One RankBean per type, in the sorted order.
                    List<SportDetailChatBean.RankBean> rankBeanList = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> entry : sortedMap.entrySet()) {
                        SportDetailChatBean.RankBean rankBean = new SportDetailChatBean.RankBean();
                        rankBean.setType(entry.getKey());
                        rankBean.setData(entry.getValue());
                        rankBeanList.add(rankBean);
                    }

                    // Always seven bars, x = 1 to 7, where bar i is startDay plus (i − 1) × 24
                    // hours. A day with no stored distance gets a zero bar. The week is counted
                    // from startDay; enDay only bounds the query.
                    for (int i = 1; i <= 7; i++) {
                        String wk = DateUtil.addDatebyHour(startDay, (i - 1) * 24, "yyyy-MM-dd");
                        if (weekDistanceTempList.containsKey(wk)) {
                            Double dnum = weekDistanceTempList.get(wk);
                            // The day's summed distance is divided by 1000 and rounded half-up to
                            // two places: 5500.0 gives 5.5 and 12345.0 gives 12.35. divide without
                            // a scale does not throw here, because dividing by 1000 always gives a
                            // terminating decimal.
                            double tempDNum = BigDecimal.valueOf(dnum)
                                                        .divide(new BigDecimal(1000))
                                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                                        .doubleValue();
                            // When the metric setting is off, the rounded value is passed to
                            // SportUtils.distanctMi as a string such as "5.5", and its result
                            // replaces the bar value.
                            if (!SportComUtils.isTheMetricSystem()) {
                                tempDNum = SportUtils.distanctMi(tempDNum + "");
                            }
                            yAxisValues.add(new BarEntry(i, (float) tempDNum));
                        } else {
                            yAxisValues.add(new BarEntry(i, 0));
                        }
                    }
                    sportDetailChatBean.setRankBeanList(rankBeanList);
                    sportDetailChatBean.setYAxisValues(yAxisValues);
                    sportDetailChatBean.setTotalCal(totalCal);
                    sportDetailChatBean.setTotalCount(totalCount);
                    sportDetailChatBean.setTotalDuration(totalDuration);
                    // The single result. onComplete is never signalled, and the subscriber ignores
                    // it anyway.
                    emitter.onNext(sportDetailChatBean);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportDetailChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestory can dispose the query if the screen goes away first.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SportDetailChatBean sportDetailChatBean) {
                        // Runs on the main thread because of observeOn. Ranking queries report
                        // through getChatSuccess, and ByType queries through
                        // getChatBySportTypeSuccess.
                        mView.getChatSuccess(sportDetailChatBean);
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
     * Week query for a single sport type. It follows the same steps as getWeekAllSportData but
     * skips type folding and ranking, and adds distance and step totals.
     */
    public void getWeekSportDataByType(int type, String startDay, String enDay) {
        long stamp_start = Utils.String2long(startDay + " 00:00:00") / 1000;
        long stamp_end = Utils.String2long(enDay + " 23:59:59") / 1000;
        long uid = BaseData.getUser().getUid();
        // Created on each call outside the lambda and captured by it, so every query still starts
        // with an empty map.
        Map<String, Double> weekDistanceTempList = new HashMap<>();
        Observable.create((ObservableOnSubscribe<SportDetailChatBean>) emitter -> {
                    List<SportDetailData> items = DbHelper.getInstance()
                                                           .getNewSportDataByType(type, stamp_start, stamp_end, uid);
                    SportDetailChatBean sportDetailChatBean = new SportDetailChatBean();
                    int totalCal = 0;
                    int totalDuration = 0;
                    int totalCount = 0;
                    // Summed from the raw integer distance of each counted record, before any
                    // division or mile conversion.
                    int totalDistance = 0;
                    int totalStep = 0;
                    BigDecimal lastDistance = new BigDecimal(0);

                    List<BarEntry> yAxisValues = new ArrayList<>();
                    if (items != null && items.size() > 0) {
                        for (SportDetailData eo : items) {
                            String dayWeek = Utils.long2String(eo.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            int distance = eo.getDistance();

                            totalDuration += eo.getDuration();
                            totalCal += eo.getCalories().intValue();

                            if (lastDistance.compareTo(new BigDecimal(0)) > -1) {
                                if (dayWeek != null && dayWeek.length() >= 18) {
                                    lastDistance = new BigDecimal(distance);
                                    String dateKey = dayWeek.substring(0, 10);
                                    double d = lastDistance.doubleValue();
                                    totalCount = totalCount + 1;
                                    // Distance and steps are added only inside the day check, so
                                    // these totals cover the same records as totalCount, unlike
                                    // calories and duration.
                                    totalDistance += distance;
                                    totalStep += eo.getStep();
                                    setMapDistance(weekDistanceTempList, dateKey, d, true);
                                }
                            }

                        }
                    }

                    for (int i = 1; i <= 7; i++) {
                        String wk = DateUtil.addDatebyHour(startDay, (i - 1) * 24, "yyyy-MM-dd");
                        if (weekDistanceTempList.containsKey(wk)) {
                            Double dnum = weekDistanceTempList.get(wk);
                            double tempDNum = BigDecimal.valueOf(dnum)
                                                        .divide(new BigDecimal(1000))
                                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                                        .doubleValue();
                            if (!SportComUtils.isTheMetricSystem()) {
                                tempDNum = SportUtils.distanctMi(tempDNum + "");
                            }
                            yAxisValues.add(new BarEntry(i, (float) tempDNum));
                        } else {
                            yAxisValues.add(new BarEntry(i, 0));
                        }
                    }
                    // No rank list is set for single-type results.
                    sportDetailChatBean.setYAxisValues(yAxisValues);
                    sportDetailChatBean.setTotalCal(totalCal);
                    sportDetailChatBean.setTotalCount(totalCount);
                    sportDetailChatBean.setTotalDuration(totalDuration);
                    sportDetailChatBean.setTotalDistance(totalDistance);
                    sportDetailChatBean.setTotalStep(totalStep);
                    emitter.onNext(sportDetailChatBean);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportDetailChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SportDetailChatBean sportDetailChatBean) {
                        // Per-type results go to a separate view callback from the ranking
                        // queries.
                        mView.getChatBySportTypeSuccess(sportDetailChatBean);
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
     * Month version of the ranking query. Totals, type folding and ranking are the same as in
     * getWeekAllSportData; only the number of bars differs.
     */
    public void getMonthAllSportData(String startDay, String enDay) {
        long stamp_start = Utils.String2long(startDay + " 00:00:00") / 1000;
        long stamp_end = Utils.String2long(enDay + " 23:59:59") / 1000;
        long uid = BaseData.getUser().getUid();

        Observable.create((ObservableOnSubscribe<SportDetailChatBean>) emitter -> {
                    Map<Integer, Integer> rankTempList = new HashMap<>();
                    Map<String, Double> weekDistanceTempList = new HashMap<>();
                    // Same type 0 query over the whole month range.
                    List<SportDetailData> items = DbHelper.getInstance()
                                                           .getNewSportDataByType(0, stamp_start, stamp_end, uid);
                    BigDecimal lastDistance = new BigDecimal(0);
                    int totalCal = 0;
                    int totalDuration = 0;
                    int totalCount = 0;
                    List<BarEntry> yAxisValues = new ArrayList<>();
                    SportDetailChatBean sportDetailChatBean = new SportDetailChatBean();
                    if (items != null && items.size() > 0) {
                        for (SportDetailData eo : items) {
                            String dayWeek = Utils.long2String(eo.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            int distance = eo.getDistance();
                            totalDuration += eo.getDuration();
                            totalCal += eo.getCalories().intValue();
                            if (lastDistance.compareTo(new BigDecimal(0)) > -1) {
                                if (dayWeek != null && dayWeek.length() >= 18) {
                                    lastDistance = new BigDecimal(distance);
                                    String dateKey = dayWeek.substring(0, 10);
                                    double d = lastDistance.doubleValue();
                                    totalCount = totalCount + 1;
                                    setMapDistance(weekDistanceTempList, dateKey, d, true);
                                }
                            }

                            // The same folding of 140, 141 and 142 into 1, 3 and 5 as in the week
                            // query, applied before setMapRank.
                            if (eo.getSportType() == 140) {
                                eo.setSportType(1);
                            }
                            if (eo.getSportType() == 141) {
                                eo.setSportType(3);
                            }
                            if (eo.getSportType() == 142) {
                                eo.setSportType(5);
                            }
                            int duration = eo.getDuration();
                            setMapRank(rankTempList, eo.getSportType(), duration);
                        }
                    }
                    // Largest total duration first, kept in insertion order by the LinkedHashMap,
                    // exactly as in the week query.
                    LinkedHashMap<Integer, Integer> sortedMap = rankTempList.entrySet()
                                                                                                               .stream()
                                                                                                               .sorted(Collections.reverseOrder(
                                                                                                                       Map.Entry.comparingByValue()))
                                                                                                               .collect(
                                                                                                                       Collectors.toMap(
                                                                                                                               Map.Entry::getKey,
                                                                                                                               Map.Entry::getValue,
                                                                                                                               (
                                                                                                                                       oldVal,
                                                                                                                                       newVal) -> oldVal,
                                                                                                                               LinkedHashMap::new));
                    List<SportDetailChatBean.RankBean> rankBeanList = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> entry : sortedMap.entrySet()) {
                        SportDetailChatBean.RankBean rankBean = new SportDetailChatBean.RankBean();
                        rankBean.setType(entry.getKey());
                        rankBean.setData(entry.getValue());
                        rankBeanList.add(rankBean);
                    }
                    // Characters 8 and 9 of enDay are its day of month, so enDay must use the
                    // yyyy-MM-dd layout. A day part of 30 gives 30 bars counted from startDay,
                    // which becomes bar 1. Non-digit characters there make Integer.valueOf throw
                    // inside the lambda.
                    int theLastDay = Integer.valueOf(enDay.substring(8, 10));
                    for (int i = 1; i <= theLastDay; i++) {
                        // Each step adds 24 hours to startDay, so bar i is day i of the range only
                        // when startDay is the first day being charted.
                        String wk = DateUtil.addDatebyHour(startDay, (i - 1) * 24, "yyyy-MM-dd");
                        if (weekDistanceTempList.containsKey(wk)) {
                            Double dnum = weekDistanceTempList.get(wk);
                            // Same rounding as the week bars: divide by 1000, two places, half-up,
                            // then a miles conversion when the metric setting is off.
                            double tempDNum = BigDecimal.valueOf(dnum)
                                                        .divide(new BigDecimal(1000))
                                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                                        .doubleValue();
                            if (!SportComUtils.isTheMetricSystem()) {
                                tempDNum = SportUtils.distanctMi(tempDNum + "");
                            }
                            yAxisValues.add(new BarEntry(i, (float) tempDNum));
                        } else {
                            yAxisValues.add(new BarEntry(i, 0));
                        }
                    }
                    sportDetailChatBean.setRankBeanList(rankBeanList);
                    sportDetailChatBean.setYAxisValues(yAxisValues);
                    sportDetailChatBean.setTotalCal(totalCal);
                    sportDetailChatBean.setTotalCount(totalCount);
                    sportDetailChatBean.setTotalDuration(totalDuration);
                    emitter.onNext(sportDetailChatBean);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportDetailChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared container, which may hold several queries at once if
                        // the view asks for more than one chart.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SportDetailChatBean sportDetailChatBean) {
                        mView.getChatSuccess(sportDetailChatBean);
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
     * Month query for a single sport type. It matches getWeekSportDataByType except that the bar
     * count comes from enDay's day of month.
     */
    public void getMonthSportDataByType(int type, String startDay, String enDay) {
        long stamp_start = Utils.String2long(startDay + " 00:00:00") / 1000;
        long stamp_end = Utils.String2long(enDay + " 23:59:59") / 1000;
        long uid = BaseData.getUser().getUid();

        // Built per call and captured by the lambda, like in the week ByType query.
        Map<String, Double> weekDistanceTempList = new HashMap<>();
        Observable.create((ObservableOnSubscribe<SportDetailChatBean>) emitter -> {
                    List<SportDetailData> items = DbHelper.getInstance()
                                                           .getNewSportDataByType(type, stamp_start, stamp_end, uid);
                    SportDetailChatBean sportDetailChatBean = new SportDetailChatBean();
                    int totalCal = 0;
                    int totalDuration = 0;
                    int totalCount = 0;
                    int totalDistance = 0;
                    int totalStep = 0;

                    BigDecimal lastDistance = new BigDecimal(0);

                    List<BarEntry> yAxisValues = new ArrayList<>();
                    if (items != null && items.size() > 0) {
                        for (SportDetailData eo : items) {
                            String dayWeek = Utils.long2String(eo.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            int distance = eo.getDistance();

                            totalDuration += eo.getDuration();
                            totalCal += eo.getCalories().intValue();


                            if (lastDistance.compareTo(new BigDecimal(0)) > -1) {
                                if (dayWeek != null && dayWeek.length() >= 18) {
                                    lastDistance = new BigDecimal(distance);
                                    String dateKey = dayWeek.substring(0, 10);
                                    double d = lastDistance.doubleValue();
                                    totalCount = totalCount + 1;
                                    // Only records that pass the day check add to distance and
                                    // steps.
                                    totalDistance += distance;
                                    totalStep += eo.getStep();
                                    setMapDistance(weekDistanceTempList, dateKey, d, true);
                                }
                            }

                        }
                    }

                    // As in the month ranking query, enDay's characters 8 and 9 set how many daily
                    // bars are built.
                    int theLastDay = Integer.valueOf(enDay.substring(8, 10));
                    for (int i = 1; i <= theLastDay; i++) {
                        String wk = DateUtil.addDatebyHour(startDay, (i - 1) * 24, "yyyy-MM-dd");
                        if (weekDistanceTempList.containsKey(wk)) {
                            Double dnum = weekDistanceTempList.get(wk);
                            double tempDNum = BigDecimal.valueOf(dnum)
                                                        .divide(new BigDecimal(1000))
                                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                                        .doubleValue();
                            if (!SportComUtils.isTheMetricSystem()) {
                                tempDNum = SportUtils.distanctMi(tempDNum + "");
                            }
                            yAxisValues.add(new BarEntry(i, (float) tempDNum));
                        } else {
                            yAxisValues.add(new BarEntry(i, 0));
                        }
                    }
                    // Distance and steps are set here as well; no rank list is built.
                    sportDetailChatBean.setYAxisValues(yAxisValues);
                    sportDetailChatBean.setTotalCal(totalCal);
                    sportDetailChatBean.setTotalCount(totalCount);
                    sportDetailChatBean.setTotalDuration(totalDuration);
                    sportDetailChatBean.setTotalDistance(totalDistance);
                    sportDetailChatBean.setTotalStep(totalStep);
                    emitter.onNext(sportDetailChatBean);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SportDetailChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SportDetailChatBean sportDetailChatBean) {
                        mView.getChatBySportTypeSuccess(sportDetailChatBean);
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
     * Adds duration to the running total for a type, starting a new entry the first time the type
     * is seen. For example, 600 then 900 for type 1 leaves 1500.
     */
    private void setMapRank(Map<Integer, Integer> map, int type, int duration) {
        if (map.containsKey(type)) {
            Integer durationTemp = map.get(type);
            map.put(type, duration + durationTemp);
        } else {
            map.put(type, duration);
        }
    }


    /**
     * With flag true, values under one key are summed; with flag false, the larger value is kept.
     * Every caller here passes true. The parameter named duration carries the day's distance
     * value.
     */
    private void setMapDistance(Map<String, Double> map, String key, Double duration, boolean flag) {
        if (map.containsKey(key)) {
            Double durationTemp = map.get(key);
            if (flag) {
                map.put(key, duration + durationTemp);
            } else {
                // Replaces only on a strictly larger value, so an equal later value leaves the
                // stored one in place.
                if (duration > durationTemp) {
                    map.put(key, duration);
                }
            }
        } else {
            map.put(key, duration);
        }
    }
}

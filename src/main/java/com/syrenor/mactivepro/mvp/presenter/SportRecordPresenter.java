/*
 * Builds the sport-history list for one sport type. querySport loads the current user's records of
 * that type on a computation thread and totals distance, duration, calories and count for the
 * header. It also groups the records by start month into SportDetailVo entries, which reach the
 * view's getSportData on the main thread with the latest month first. Only the latest subscription
 * is kept in disposable, which is released when the lifecycle owner is destroyed.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.SportDetailVo;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mvp.view.ISportRecordView;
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

public class SportRecordPresenter extends BasePresenter<ISportRecordView> {
    /**
     * Holds the running query so a repeated querySport or onDestory can cancel it.
     */
    private Disposable disposable;
    public void init(){
        // Does nothing when no view is attached.
        if(!isViewAttached())return;
        getView().initRecyclerView();
    }

    public void querySport(int type){
        Observable
                .create((ObservableOnSubscribe<List<SportDetailVo>>) emitter -> {
                    // Keyed by the yyyy-MM of each record's start time, so each entry gathers one
                    // month.
                    Map<String,SportDetailVo> dayListMap = new HashMap<>();
                    int dis = 0;
                    int time = 0;
                    int count = 0;
                    int kcal = 0;
                    long uid = BaseData.getUser().getUid();
                    List<SportDetailData> sportData = DbHelper.getInstance().getNewSportDataByType(type,uid);
                    if(sportData!=null&&sportData.size() > 0){
                        for (SportDetailData sportDetailData:sportData) {
                            dis += sportDetailData.getDistance();
                            time += sportDetailData.getDuration();
                            count++;
                            kcal += sportDetailData.getCalories();

                            // Seed entry with count 1 for this record. It becomes the month entry
                            // only when the month is new; otherwise its figures are added into the
                            // existing entry.
                            SportDetailVo vo = new SportDetailVo();
                            vo.setDistance(sportDetailData.getDistance());
                            vo.setKcal(sportDetailData.getCalories());
                            vo.setDuration(sportDetailData.getDuration());
                            vo.setCount(1);

                            // Start time is stored in seconds, hence the multiplication by 1000.
                            setDayMap(dayListMap, Utils.long2String(sportDetailData.getStartTime()*1000L,"yyyy-MM"),vo, sportDetailData);
                        }
                    }

                    // The header totals go to the view from inside the background block, before
                    // the month list is emitted.
                    getView().refreshText(dis,kcal,count,time);

                    // yyyy-MM keys compare as text in date order, so the reversed key order puts
                    // the latest month first. The LinkedHashMap keeps that order, and the merge
                    // function never fires because the keys are already unique.
                    Map<String,SportDetailVo> map =  dayListMap.entrySet().stream().sorted(Collections.reverseOrder(Map.Entry.comparingByKey())).collect(Collectors.toMap(
                            Map.Entry::getKey, Map.Entry::getValue, (value1,value2)->value1, () -> new LinkedHashMap<>()
                    ));

                    Iterator<Map.Entry<String, SportDetailVo>> iterator = map.entrySet().iterator();
                    List<SportDetailVo> list = new ArrayList<>();

                    while (iterator.hasNext()) {
                        Map.Entry<String, SportDetailVo> data = iterator.next();
                        SportDetailVo vo = data.getValue();
                        // Copies the month key onto its entry so each list item carries its own
                        // label.
                        vo.setDate(data.getKey());
                        list.add(vo);
                    }

                    emitter.onNext(list);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SportDetailVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A new subscription disposes the previous one, so only the latest query
                        // delivers its list.
                        if(disposable!=null){
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<SportDetailVo> list) {
                        mView.getSportData(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*计算每月运动项目的数量、距离、消耗、时长*/
    private void setDayMap(Map<String,SportDetailVo> dayListMap, String date, SportDetailVo vo, SportDetailData sportDetailData){
        // Merges one record into its month. An existing entry adds the record's duration, calories
        // and distance, gains one count and appends the record to its data list; durations 1800
        // and 1200 in one month give 3000 with count 2. For a new month the seed vo is stored with
        // a one-record list.
        if(dayListMap.containsKey(date)){
            SportDetailVo vo1 = dayListMap.get(date);
            vo1.setDuration(vo1.getDuration()+vo.getDuration());
            vo1.setKcal(vo1.getKcal()+vo.getKcal());
            vo1.setDistance(vo1.getDistance()+sportDetailData.getDistance());
            vo1.setCount(vo1.getCount()+1);
            vo1.setDate(date);

            if(vo1.getData()==null){
                vo1.setData(new ArrayList<>());
            }
            List<SportDetailData> data = vo1.getData();
            data.add(sportDetailData);
            vo1.setData(data);

            dayListMap.put(date,vo1);
        }else{
            if(vo.getData()==null)vo.setData(new ArrayList<>());
            List<SportDetailData> data = vo.getData();
            data.add(sportDetailData);
            vo.setData(data);

            dayListMap.put(date,vo);
        }
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        // Stops a query still running when the screen is destroyed.
        if(disposable!=null){
            disposable.dispose();
        }
    }
}

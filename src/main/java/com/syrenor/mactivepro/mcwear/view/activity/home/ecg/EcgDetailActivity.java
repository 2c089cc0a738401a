/*
 * Shows each ECG record in one day's time range with its min–max range and time, and opens the
 * report for a tapped record. initDatas reads the day string from the "ecgTime" extra, sets up the
 * list, then loads that day's records on a computation thread and builds one row per record. The
 * rows arrive on the main thread and replace the contents of childDataList, which the adapter
 * displays. The click handler indexes childDataList and ecgDataList with the same position, which
 * holds because rows are built one per record in query order.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgDataAdapter;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EcgDetailActivity extends BaseActivity {
    @BindView(R.id.topView)
    CommonTopView commonTopView;
    @BindView(R.id.rv_ecg_data)
    RecyclerView rvEcgData;
    private EcgDataAdapter ecgDataAdapter;
    private List<WatchAllData.ChildData> childDataList = new ArrayList<>();
    /**
     * Raw query results; assigned on the worker thread and read by the click handler on the main
     * thread.
     */
    private List<EcgData> ecgDataList;
    /**
     * Held so onDestroy can cancel the load.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_detail;
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        String ecgTime = intent.getStringExtra("ecgTime");
        commonTopView.setTitle(ecgTime);
        initRv();
        Observable.create((ObservableEmitter<List<WatchAllData.ChildData>> emitter) -> {
            // The bounds are the day's first and last second, "00:00:00" and "23:59:59", each
            // parsed and divided by 1000.
            long time = Utils.String2long(ecgTime + " 00:00:00")/1000;
            long time1 = Utils.String2long(ecgTime + " 23:59:59")/1000;
            ecgDataList = DbHelper.getInstance().getSportDataByTime(64, time, time1, BaseData.getUser().getUid());
            List<WatchAllData.ChildData> list = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(ecgDataList)) {
                for (EcgData ecgData : ecgDataList) {
                    WatchAllData.ChildData childData = new WatchAllData.ChildData();
                    List<Integer> ecgItems = ecgData.getEcgItems();
                    // Min and Max start from the first sample and sum adds all of them; samples
                    // 70, 80, 75 give Min 70, Max 80, sum 225 and average 75, shown as "70-80"
                    // plus the heart-rate unit.
                    int Max = ecgItems.get(0);
                    int Min = ecgItems.get(0);
                    int sum = 0;
                    for (int i = 0; i < ecgItems.size(); i++) {
                        if (Min > ecgItems.get(i)) {
                            Min = ecgItems.get(i);
                        }
                        if (Max < ecgItems.get(i)) {
                            Max = ecgItems.get(i);
                        }
                        sum = sum + ecgItems.get(i);
                    }
                    childData.setData(Min + "-" + Max + " " + getString(R.string.snapshot_heart_rate_unit));
                    String times = DateUtil.longToHHMMString(ecgData.getTimeMill());
                    childData.setChildTime(times);
                    childData.setMaxEcg(Max);
                    childData.setMinEcg(Min);
                    // Integer division truncates the average, e.g. 226 / 3 gives 75.
                    childData.setAvgEcg(sum / ecgItems.size());
                    list.add(childData);
                }
            }
            // Only onNext is emitted. An exception in this block reaches onError, which shows a
            // message while the list stays empty.
            emitter.onNext(list);
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<WatchAllData.ChildData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<WatchAllData.ChildData> childData) {
                        // Refilled in place because the adapter was built on this same list
                        // object.
                        childDataList.clear();
                        childDataList.addAll(childData);
                        ecgDataAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EcgDetailActivity.this, "Failed to load ECG records", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRv() {
        rvEcgData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ecgDataAdapter = new EcgDataAdapter(childDataList, R.layout.layout_all_child_watch_item, this, true);
        rvEcgData.setAdapter(ecgDataAdapter);
        ecgDataAdapter.setClickListener(position -> {
            WatchAllData.ChildData childData = childDataList.get(position);
            Bundle bundle = new Bundle();
            // The report gets "max,avg,min", e.g. "80,75,70", with the record's timeMill under
            // KEY_DATE.
            String mbpData = childData.getMaxEcg() + "," + childData.getAvgEcg() + ","
                    + childData.getMinEcg();
            bundle.putInt("KEY_DATE", ecgDataList.get(position).getTimeMill());
            bundle.putString("KEY_ECG", mbpData);
            toTargetActivity(EcgReportActivity.class, bundle);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a load still in progress from delivering rows to a destroyed screen.
        disposable.dispose();
    }
}

/*
 * Sends the rows returned by DbHelper's getUnUploadDataByType, and by HomeData's getNuUpData, to
 * the server in batches of 30. After each batch the server accepts, those rows are updated
 * locally. It also fetches the last seven days of sleep, real-time, blood-oxygen and
 * blood-pressure data from the server. Each start method loads the pending rows for one type,
 * works out the batch count and the remainder, then calls its upload method; that method sends one
 * slice and, from the network callback, marks the slice and calls itself for the next one. The
 * batch counters uploadIndex, maxUploadIndex and lastArrayLength are fields shared by every data
 * type, so any start call resets the counters of a chain that is still waiting on a callback. Only
 * the sleep fetch's success calls checkTypeToUpdate, which reads updateSportType to choose the
 * next fetch.
 */
package com.syrenor.mactivepro.manager;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.OxyVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PressVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RealtimedataVo;
import com.syrenor.mactivepro.libnetwork.bean.response.SleepVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mcwear.db.entity.SportData;
import com.syrenor.mactivepro.mvp.model.SportDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 数据上传管理
 */
public class UploadSportDataManage {

    /**
     * Single shared instance, created by the first getInstance call and returned by every later
     * call.
     */
    private static UploadSportDataManage manage;
    /**
     * Used for every upload call; the server fetches go through sportDataModel, a second instance
     * of the same class.
     */
    private SportDataModel model = new SportDataModel();
    private ArrayList<SportData> unuploadData_SportData;
    /**
     * Step rows loaded by startUploadStepData; uploadStepData and its callbacks slice this list by
     * uploadIndex.
     */
    private ArrayList<StepData> unuploadData;
    /**
     * Pending sleep rows; like the lists below it, this is replaced by the start call for its type
     * and sliced using the shared counters.
     */
    private ArrayList<SleepInfo> unuploadData_SleepInfo;
    /**
     * Real-time rows from HomeData.getNuUpData, assigned without a cast, unlike the other lists,
     * which are cast from DbHelper's result to a raw ArrayList.
     */
    private List<HomeDataInfo> unuploadData_RealtimedataVo;
    private ArrayList<BloodPressure> unuploadData_BloodPressure;
    private ArrayList<BloodOxyData> unuploadData_BloodOxyData;
    private ArrayList<HeartData> unuploadData_HeartData;

    private int currentType;//上传数据的类型
    /**
     * Zero-based index of the batch being sent; reset to 0 by each start method and advanced by
     * both the success and the failure callbacks.
     */
    private int uploadIndex;//分批上传索引
    /**
     * Always size/30 + 1, so when the size divides evenly by 30 the final index covers no rows.
     */
    private int maxUploadIndex;//总共分多少批
    /**
     * Row count of the final batch, size % 30; a value of 0 tells the upload method that the final
     * index has nothing to send.
     */
    private int lastArrayLength;//最后一批多少条数据

    /**
     * Read by checkTypeToUpdate to pick the next server fetch; the sleep sync sets it to 202 and
     * the real-time sync sets it to 0.
     */
    private int updateSportType;
    private SportDataModel sportDataModel = new SportDataModel();

    /**
     * Returns the one shared manager, creating it on the first call.
     */
    public static UploadSportDataManage getInstance(){
        if (manage == null){
            manage = new UploadSportDataManage();
        }
        return manage;
    }

    /**
     * 提交计步数据
     */
    public void startUploadStepData(long startTime){
        //获取本地所有未上传的计步数据
        unuploadData = (ArrayList) DbHelper.getInstance().getUnUploadDataByType(200,startTime);
        // The cast above requires getUnUploadDataByType to return an ArrayList or null. A null or
        // empty result ends the call before any counter changes, so the counters of an earlier
        // chain are left as they were.
        if (unuploadData == null || unuploadData.size() == 0){
            LogUtil.e("要上传的计步数据为NULL");
            return;
        }
        // Starts a new chain; this overwrites the shared counters even if another type's upload is
        // still waiting on a callback.
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData.size()/30 + 1;
        // Example: 65 rows give maxUploadIndex 65/30+1 = 3 and lastArrayLength 5, so the batches
        // cover rows 0-29, 30-59 and 60-64. With 60 rows the values are 3 and 0: batches 0 and 1
        // hold 30 rows each, and index 2 sends nothing.
        if (unuploadData.size()%30 !=0){
            lastArrayLength = unuploadData.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        // Sends only batch 0; each later batch is started from a network callback, not from a loop
        // here.
        uploadStepData();
    }

    /**
     * 上传计步
     */
    private void uploadStepData() {
        List<StepData> subList;
        // True only at the last index, where the slice length comes from lastArrayLength instead
        // of 30. With 60 rows this is index 2, where lastArrayLength is 0, so the method logs and
        // returns without a network call.
        if (maxUploadIndex - uploadIndex == 1){
            if (lastArrayLength == 0){
                LogUtil.e("能整除，不存在最后一条数据");
                return;
            }else {
                subList = unuploadData.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
            }
        }else {
            // Full 30-row slice. subList returns a view backed by unuploadData, and the callback
            // later reads that view, so the list must stay unchanged until then.
            subList = unuploadData.subList(uploadIndex*30, (uploadIndex+1)*30);
        }

        // Single-assignment copy of the slice, captured by the anonymous callback.
        List finalSubList = subList;
        // The response value is not read; only whether the callback reports success or failure
        // matters.
        model.uploadStepData(subList, new OnResponseCallBack<List>() {
            @Override
            public void onSucceed(List data) {
                // Rows are marked locally only after the server accepts the batch.
                updateLocalData(finalSubList);//更新本地数据库

                //循环上传
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadStepData();
                }else {
                    LogUtil.e("步数全部上传完毕...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the counter advances without calling updateLocalData, so the rows of
                // this batch are not updated in the database.
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadStepData();
                }
                LogUtil.e("计步数据上传失败...");
            }
        });
    }

    /**
     * 更新本地计步数据
     * @param data
     */
    private void updateLocalData(List<StepData> data){
        // Marks each sent row by its id under code 200, the same code used to load the rows; the
        // other types mark rows by getTimeMill instead.
        for (StepData stepData : data){
            DbHelper.getInstance().updateSportDataByType(200,stepData.getId());
        }
    }

    /**
     * 一键上传睡眠数据
     */
    public void startUploadSleepData(long startTime) {
        //获取本地所有未上传的睡眠数据
        unuploadData_SleepInfo = (ArrayList) DbHelper.getInstance().getUnUploadDataByType(202,startTime);
        // Same loading and batch arithmetic as the step upload, using code 202 and the sleep list.
        if (unuploadData_SleepInfo == null || unuploadData_SleepInfo.size() == 0){
            LogUtil.e("要上传的睡眠数据为NULL");
            return;
        }
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData_SleepInfo.size()/30 + 1;
        if (unuploadData_SleepInfo.size()%30 !=0){
            lastArrayLength = unuploadData_SleepInfo.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        uploadSleepData();
    }

    /**
     * 上传睡眠数据
     */
    private void uploadSleepData() {
        List<SleepInfo> subList;
        if (maxUploadIndex - uploadIndex == 1){
            if (lastArrayLength == 0){
                LogUtil.e("能整除，不存在最后一条数据");
                return;
            }else {
                subList = unuploadData_SleepInfo.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
            }
        }else {
            subList = unuploadData_SleepInfo.subList(uploadIndex*30, (uploadIndex+1)*30);
        }

        // Both slice branches above produce either 30 rows or lastArrayLength rows (1 to 29); an
        // empty slice ends the chain without a network call.
        if (subList != null && subList.size() == 0)
            return;

        List finalSubList = subList;
        // The response here, and in the other non-step uploads, is typed as User, and its value is
        // not read.
        model.uploadSleepData(subList, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // Marks the sent sleep rows, then continues with the next index exactly as the
                // step chain does.
                updateLocalSleepData(finalSubList); //更新本地数据库
                //循环上传
                if (uploadIndex < maxUploadIndex - 1) {
                    uploadIndex++;
                    uploadSleepData();
                } else {
                    LogUtil.e("睡眠...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed sleep batch is left unmarked, and the chain still moves on to the next
                // index.
                if (uploadIndex < maxUploadIndex - 1) {
                    uploadIndex++;
                    uploadSleepData();
                }
                LogUtil.e("上传睡眠数据失败...");
            }
        });
    }

    /**
     * 更新本地睡眠数据
     * @param data
     */
    private void updateLocalSleepData(List<SleepInfo> data){
        // One updateSportDataByType call per row, keyed by getTimeMill under code 202.
        for (SleepInfo sleepData : data){
            DbHelper.getInstance().updateSportDataByType(202,sleepData.getTimeMill());
        }
    }

    /**
     * 一键上传HomeRealTime数据
     */
    public void startUploadRealTimeData() {
        //获取本地所有未上传的HomeRealTime数据
        HomeData homeData = new HomeData();
        // Real-time rows come from HomeData using the application context rather than from
        // DbHelper, and this upload takes no start time.
        unuploadData_RealtimedataVo = homeData.getNuUpData(BaseApplication.getContext());
        if (unuploadData_RealtimedataVo == null || unuploadData_RealtimedataVo.size() == 0){
            LogUtil.e("要上传的本地未上传的实时数据为NULL");
            return;
        }
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData_RealtimedataVo.size()/30 + 1;
        // Same 30-row batching; for example, 31 rows give maxUploadIndex 2 and lastArrayLength 1,
        // so index 1 sends a single row.
        if (unuploadData_RealtimedataVo.size()%30 !=0){
            lastArrayLength = unuploadData_RealtimedataVo.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        uploadRealTimeData();
    }

    /**
     * 上传HomeRealtime数据
     */
    private void uploadRealTimeData() {
        List<HomeDataInfo> subList;
        if (maxUploadIndex - uploadIndex == 1){
            if (lastArrayLength == 0){
                LogUtil.e("能整除，不存在最后一条数据");
                return;
            }else {
                subList = unuploadData_RealtimedataVo.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
            }
        }else {
            subList = unuploadData_RealtimedataVo.subList(uploadIndex*30, (uploadIndex+1)*30);
        }

        //没有需要上传的数据
        if (subList != null && subList.size() == 0)
            return;

        List finalSubList = subList;
        // On success the whole slice is passed to HomeData in one call, instead of row by row as
        // for the other types.
        model.uploadHomeRealTimeData(subList, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                updateLocalRealTimeData(finalSubList);//更新本地数据库
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadRealTimeData();
                }else {
                    LogUtil.e("HomeRealTime全部上传完毕...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure skips the batch without updating its rows, then continues the chain.
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadRealTimeData();
                }
                LogUtil.e("上传实时数据失败...");
            }
        });
    }

    /**
     * 更新本地HomeRealTime数据
     * @param data
     */
    private void updateLocalRealTimeData(List<HomeDataInfo> data){
        // A new HomeData is created for each call; updateDataState receives the complete sent
        // slice.
        HomeData homeData = new HomeData();
        homeData.updateDataState(BaseApplication.getContext(),data);
    }

    /**
     * 同步服务器睡眠数据
     */
    public void startSyncServerSleepData(){
        // The value 202 makes checkTypeToUpdate start the real-time fetch once the sleep fetch
        // succeeds.
        updateSportType = 202;
        updateLocalSleepDatabase();
    }

    /**
     * 同步服务器HomeRealTime数据
     */
    public void startSyncServerHomeRealTimeData(){
        // Sets the marker to 0; the real-time fetch's callbacks never read it, so this call ends
        // after that single fetch.
        updateSportType = 0;
        updateLocalRealTimeDatabase();
    }

    /**
     * 同步服务器血氧数据
     */
    public void startSyncServerOxyData(){
        // Runs only the blood-oxygen fetch and leaves updateSportType unchanged.
        updateLocalOXYDatabase();
    }

    /**
     * 同步服务器血压数据
     */
    public void startSyncServerPressData(){
        // Runs only the blood-pressure fetch and leaves updateSportType unchanged.
        updateLocalPressDatabase();
    }

    /**
     * 同步服务器心率数据
     */
    public void startSyncServerHeartData(){
    }

    /**
     * Requests heart data for the same seven-day window as the other fetches, but passes no
     * callback.
     */
    private void updateLocalHeartDatabase() {
        //获取当前时间的前一周, 和当前时间
        long preWeek = System.currentTimeMillis() - 7*24*60*60*1000L;//前一周
        long currentTime = System.currentTimeMillis();
        // The window starts 7*24*60*60*1000 = 604,800,000 ms before now. Both ends are formatted
        // as yyyy-MM-dd, so the range runs from the calendar day seven days back through today.
        String start = TimeUtil.formatTime(preWeek,"yyyy-MM-dd");
        String end = TimeUtil.formatTime(currentTime,"yyyy-MM-dd");

        sportDataModel.getHeartDataFromServer(start,end);
    }


    /**
     * 更新本地数据库中的睡眠数据
     */
    private void updateLocalSleepDatabase() {
        //获取当前时间的前一周, 和当前时间
        long preWeek = System.currentTimeMillis() - 7*24*60*60*1000L;//前一周
        long currentTime = System.currentTimeMillis();
        String start = TimeUtil.formatTime(preWeek,"yyyy-MM-dd");
        String end = TimeUtil.formatTime(currentTime,"yyyy-MM-dd");

        // Success calls checkTypeToUpdate to continue the chain; failure only logs, so no later
        // fetch runs. The returned SleepVo list is not used in this class.
        sportDataModel.getSleepFromServer(start,end, new OnResponseCallBack<List<SleepVo>>() {
            @Override
            public void onSucceed(List<SleepVo> data) {
                //睡眠数据同步完毕，继续同步其他数据
                checkTypeToUpdate();
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("云端睡眠获取失败");
            }
        });
    }


    /**
     * 更新本地数据库中的HomeRealTime 数据
     */
    private void updateLocalRealTimeDatabase() {
        //获取当前时间的前一周, 和当前时间
        long preWeek = System.currentTimeMillis() - 7*24*60*60*1000L;//前一周
        long currentTime = System.currentTimeMillis();
        String start = TimeUtil.formatTime(preWeek,"yyyy-MM-dd");
        String end = TimeUtil.formatTime(currentTime,"yyyy-MM-dd");

        // Neither callback calls checkTypeToUpdate, so a chain that reaches this fetch ends here
        // whatever the result.
        sportDataModel.getHomeRealFromeServer(start, end, new OnResponseCallBack<List<RealtimedataVo>>() {
            @Override
            public void onSucceed(List<RealtimedataVo> data) {

            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("云端计步获取失败");
            }
        });
    }

    /**
     * 校验需要同步的数据类型
     */
    private void checkTypeToUpdate() {
        // Transitions: 202 sets 0 and fetches real-time data; 0 sets 200 and fetches blood oxygen;
        // 62 sets 63 and fetches blood pressure; 63 sets 200 and 200 sets 1 without fetching
        // anything; 1 does nothing; any other value logs the end of the sync.
        switch (updateSportType){
            case 0://HomeRealtime数据同步完毕，继续同步血氧数据
                updateSportType = 200;
                updateLocalOXYDatabase();
                break;
            case 1:
                break;
            case 62://血氧数据同步完毕，继续同步血压数据
                updateSportType = 63;
                updateLocalPressDatabase();
                break;
            case 63:
                updateSportType = 200;
                break;
            case 200:
                updateSportType = 1;
                break;
            case 202:
                //睡眠数据同步完成
                updateSportType = 0;
                updateLocalRealTimeDatabase();
                break;
            default:
                LogUtil.e("同步云端数据结束");
                break;
        }
    }


    /**
     * Blood-oxygen fetch over the same seven-day yyyy-MM-dd window; its callbacks do not call
     * checkTypeToUpdate, and the returned OxyVo list is not used.
     */
    private void updateLocalOXYDatabase() {
        //获取当前时间的前一周, 和当前时间
        long preWeek = System.currentTimeMillis() - 7*24*60*60*1000L;//前一周
        long currentTime = System.currentTimeMillis();
        String start = TimeUtil.formatTime(preWeek,"yyyy-MM-dd");
        String end = TimeUtil.formatTime(currentTime,"yyyy-MM-dd");

        sportDataModel.getOxyFromServer(start, end, new OnResponseCallBack<List<OxyVo>>() {
            @Override
            public void onSucceed(List<OxyVo> data) {

            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("云端血氧获取失败");
            }
        });
    }


    /**************************************血氧数据**********************************************/
    /**
     * 上传血氧
     */
    public void startUploadOxyData(long startTime){
        //获取本地所有未上传的血氧数据
        unuploadData_BloodOxyData = (ArrayList) DbHelper.getInstance().getUnUploadDataByType(62,startTime);
        // Code 62 selects these rows here and marks them later; everything else follows the step
        // upload.
        if (unuploadData_BloodOxyData == null || unuploadData_BloodOxyData.size() == 0){
            LogUtil.e("本地血氧数据为NULL");
            return;
        }
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData_BloodOxyData.size()/30 + 1;
        if (unuploadData_BloodOxyData.size()%30 !=0){
            lastArrayLength = unuploadData_BloodOxyData.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        uploadOxyData();
    }

    /**
     * 上传血氧数据
     */
    private void uploadOxyData() {
        List<BloodOxyData> subList;
        if (maxUploadIndex - uploadIndex == 1){
            if (lastArrayLength == 0){
                LogUtil.e("能整除，不存在最后一条数据");
                return;
            }else {
                subList = unuploadData_BloodOxyData.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
            }
        }else {
            subList = unuploadData_BloodOxyData.subList(uploadIndex*30, (uploadIndex+1)*30);
        }

        // Ends the chain without a network call when the slice is empty.
        if (subList != null && subList.size() == 0)
            return;

        List finalSubList = subList;
        model.uploadOxyData(subList, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // Marks the accepted oxygen rows before moving on, so a failure later in the chain
                // does not undo earlier batches.
                updateLocalOxyData(finalSubList);//更新本地数据库
                //循环上传
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadOxyData();
                }else {
                    LogUtil.e("血氧全部上传完毕...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadOxyData();
                }
                LogUtil.e("血氧上传失败...");
            }
        });
    }

    /**
     * 更新本地血氧数据
     * @param data
     */
    private void updateLocalOxyData(List<BloodOxyData> data){
        // Keyed by getTimeMill under code 62.
        for (BloodOxyData bloodOxyData : data){
            DbHelper.getInstance().updateSportDataByType(62,bloodOxyData.getTimeMill());
        }
    }


    /***************************************血压***************************************************/
    private void updateLocalPressDatabase() {
        //获取当前时间的前一周, 和当前时间
        long preWeek = System.currentTimeMillis() - 7*24*60*60*1000L;//前一周
        long currentTime = System.currentTimeMillis();
        String start = TimeUtil.formatTime(preWeek,"yyyy-MM-dd");
        String end = TimeUtil.formatTime(currentTime,"yyyy-MM-dd");

        // Same seven-day window as the oxygen fetch; the returned PressVo list is not used, and
        // neither callback advances updateSportType.
        sportDataModel.getPressFromServer(start, end, new OnResponseCallBack<List<PressVo>>() {
            @Override
            public void onSucceed(List<PressVo> data) {
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("云端血压获取失败");
            }
        });
    }

    /**
     * 上传血压
     */
    public void startUploadPressData(long startTime){
        //获取本地所有未上传的血压数据
        unuploadData_BloodPressure = (ArrayList) DbHelper.getInstance().getUnUploadDataByType(63,startTime);
        // Code 63 selects the blood-pressure rows; the empty check and batch arithmetic follow the
        // step upload.
        if (unuploadData_BloodPressure == null || unuploadData_BloodPressure.size() == 0){
            LogUtil.e("本地血压数据为NULL");
            return;
        }
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData_BloodPressure.size()/30 + 1;
        if (unuploadData_BloodPressure.size()%30 !=0){
            lastArrayLength = unuploadData_BloodPressure.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        uploadPressData();
    }

    /**
     * 上传血压数据
     */
    private void uploadPressData() {
        List<BloodPressure> subList;
        if (maxUploadIndex - uploadIndex == 1){
            if (lastArrayLength == 0){
                LogUtil.e("能整除，不存在最后一条数据");
                return;
            }else {
                subList = unuploadData_BloodPressure.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
            }
        }else {
            subList = unuploadData_BloodPressure.subList(uploadIndex*30, (uploadIndex+1)*30);
        }

        if (subList != null && subList.size() == 0)
            return;

        List finalSubList = subList;
        model.uploadPressData(subList, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // Marks the accepted blood-pressure rows under code 63, then continues with the
                // next index.
                updateLocalPressData(finalSubList);//更新本地数据库
                //循环上传
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadPressData();
                }else {
                    LogUtil.e("血压全部上传完毕...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadPressData();
                }
                LogUtil.e("血压上传失败...");
            }
        });
    }

    /**
     * 更新本地血压数据
     * @param data
     */
    private void updateLocalPressData(List<BloodPressure> data){
        for (BloodPressure bloodPressure : data){
            // Keyed by getTimeMill under code 63.
            DbHelper.getInstance().updateSportDataByType(63,bloodPressure.getTimeMill());
        }
    }

    /***************************************************心率************************************************************/

    /**
     * 上传心率
     */
    public void startUploadHeartData(long startTime) {
        //获取本地所有未上传的心率数据
        unuploadData_HeartData = (ArrayList) DbHelper.getInstance().getUnUploadDataByType(201,startTime);
        // Code 201 selects the heart rows; an empty or null result returns before the shared
        // counters are touched.
        if (unuploadData_HeartData == null || unuploadData_HeartData.size() == 0){
            LogUtil.e("本地心率数据为NULL");
            return;
        }
        uploadIndex = 0;
        //分批上传
        maxUploadIndex = unuploadData_HeartData.size()/30 + 1;
        if (unuploadData_HeartData.size()%30 !=0){
            lastArrayLength = unuploadData_HeartData.size()%30;//标记最后一条剩余数据值，小于30，并且所有数据不能整除30
        }else {
            lastArrayLength = 0;//能整除，不存在最后一条数据
        }
        uploadHeartData();
    }

    /**
     * 上传心率数据
     */
    private void uploadHeartData() {
        // Starts as an empty list so that, if slicing throws below, the empty check after the try
        // ends the chain. Because of this reassignment subList is not effectively final, so the
        // callback captures finalSubList instead.
        List<HeartData> subList = new ArrayList<>();
        // subList throws IndexOutOfBoundsException when the computed bounds exceed the list size;
        // the catch logs uploadIndex and leaves subList empty.
        try {
            if (maxUploadIndex - uploadIndex == 1){
                if (lastArrayLength == 0){
                    LogUtil.e("能整除，不存在最后一条数据");
                    return;
                }else {
                    subList = unuploadData_HeartData.subList(uploadIndex*30, uploadIndex*30 + lastArrayLength);
                }
            }else {
                subList = unuploadData_HeartData.subList(uploadIndex*30, (uploadIndex+1)*30);
            }
        } catch (Exception e) {
            LogUtil.e("uploadIndex数据:"+uploadIndex);
        }


        // Reached with an empty list after a caught exception, which stops this chain with no
        // network call and no further batches.
        if (subList != null && subList.size() == 0)
            return;

        List finalSubList = subList;
        model.uploadHeartData(subList, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // Marks the accepted heart rows, then continues the chain exactly as the other
                // types do.
                updateLocalHeartData(finalSubList);//更新本地数据库
                //循环上传
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadHeartData();
                }else {
                    LogUtil.e("心率全部上传完毕...");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed heart batch is left unmarked, and the next index is still attempted.
                if (uploadIndex < maxUploadIndex-1){
                    uploadIndex++;
                    uploadHeartData();
                }
                LogUtil.e("心率上传失败...");
            }
        });
    }

    /**
     * 更新本地心率数据
     * @param data
     */
    private void updateLocalHeartData(List<HeartData> data){
        for (HeartData heartData :  data){
            // Keyed by getTimeMill under code 201, the same code used to load these rows.
            DbHelper.getInstance().updateSportDataByType(201,heartData.getTimeMill());
        }
    }
}

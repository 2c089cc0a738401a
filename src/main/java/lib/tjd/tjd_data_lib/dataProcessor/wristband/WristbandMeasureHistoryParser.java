/*
 * Reassembles a batch of measurement history frames into a WristbandMeasureHistory, where each
 * frame carries one timestamped heart rate, blood pressure or blood oxygen reading. One shared
 * instance keeps the batch state between calls: total, index, the parts gathered so far and the
 * latest measurement type. A frame with index 1 starts a new batch, and the frame whose index
 * equals the total returns the whole batch; frames in between return null. Each frame restarts a
 * 1200 ms timer on the handler. If the timer fires first, the parts gathered so far go to the
 * registered callback and the state is reset.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistory;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistoryPart;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 测量历史解析器
 */
public class WristbandMeasureHistoryParser implements BaseWristbandParser<WristbandMeasureHistory> {
    private static WristbandMeasureHistoryParser instance = new WristbandMeasureHistoryParser();
    /**
     * parts feeds the history returned when a batch completes, and allParts feeds the callback.
     * Both receive the same parts and are cleared together.
     */
    private List<WristbandMeasureHistoryPart> parts = new ArrayList<>();
    /**
     * This handler runs the partial-batch flush. Every change of batch state cancels its pending
     * posts with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    private int delayMillis = 1200;

    public interface OnMaybeNotFullDataCallback {
        void onGetNotFullData(WristbandMeasureHistory wristbandMeasureHistory);
    }

    //不满足情况下的回调
    private OnMaybeNotFullDataCallback callback;

    //数据总数
    private int total = -1;

    //数据的当前索引
    private int index = -1;


    //所有的数据部分
    private List<WristbandMeasureHistoryPart> allParts = new ArrayList<>();

    //当前接收数据的测量类型
    private WristbandMeasureEnum measureType = null;

    private WristbandMeasureHistoryParser() {

    }

    public static WristbandMeasureHistoryParser getInstance() {
        return instance;
    }


    //获取未接收完整的历史数据
    public WristbandMeasureHistory getNotFullData() {
        // Returns null unless a type is known and at least one part was gathered. Otherwise it
        // copies allParts into a new history, resets the batch fields and cancels the timer, so an
        // immediate second call returns null.
        WristbandMeasureHistory wristbandMeasureHistory = null;
        //首先判断历史记录不为空，如果还没有进来历史数据，那么直接将这个数据指定为null即可
        if (measureType != null && allParts != null && allParts.size() > 0) {
            wristbandMeasureHistory = new WristbandMeasureHistory();
            wristbandMeasureHistory.setMeasureType(measureType);
            wristbandMeasureHistory.setMeasureHistoryParts(new ArrayList<>(allParts));
            //然后执行清空数据的方法
            parts.clear();
            allParts.clear();
            measureType = null;
            index = -1;
            total = -1;
            handler.removeCallbacksAndMessages(null);
        }
        return wristbandMeasureHistory;
    }

    public void setOnMaybeNotFullDataCallback(OnMaybeNotFullDataCallback onMaybeNotFullDataCallback) {
        this.callback = onMaybeNotFullDataCallback;
    }

    private void flushPartialData() {
        BtLogManager.logBle("执行:tmpTotal = " + total + ",tmpIndex = " + index);
        // The callback is skipped when the counters were reset to -1. When it does run, the
        // callback receives whatever getNotFullData returns, which can be null.
        if (total != -1 && index != -1) {
            if (callback != null) {
                callback.onGetNotFullData(getNotFullData());
            }
        }
    }


    @Override
    public WristbandMeasureHistory parserReadData(byte[] receiveData) {
        //首先获取类型
        int thisType = BtUtil.byte2IntLR(receiveData[3]);
        // Byte 4 is the batch size and byte 5 is this frame's index. Bytes 6 to 11 hold year,
        // month, day, hour, minute and second, and the readings start at byte 12.
        int dataSize = BtUtil.byte2IntLR(receiveData[4]);
        int dataIndex = BtUtil.byte2IntLR(receiveData[5]);

        total = dataSize;
        index = dataIndex;


        //构建部分数据
        int year, month, day, hour, minute, second;
        year = BtUtil.byte2IntLR(receiveData[6]);
        month = BtUtil.byte2IntLR(receiveData[7]);
        day = BtUtil.byte2IntLR(receiveData[8]);
        hour = BtUtil.byte2IntLR(receiveData[9]);
        minute = BtUtil.byte2IntLR(receiveData[10]);
        second = BtUtil.byte2IntLR(receiveData[11]);

        WristbandMeasureHistoryPart thisPart = new WristbandMeasureHistoryPart();

        thisPart.setYear(year);
        thisPart.setMonth(month);
        thisPart.setDay(day);
        thisPart.setHour(hour);
        thisPart.setMinute(minute);
        thisPart.setSecond(second);

        WristbandMeasureHistory wristbandMeasureHistory = null;
        //判断不同的类型数据
        switch (thisType) {
            case 1:
                thisPart.setMeasureType(WristbandMeasureEnum.HeartRate);
                int heartRate = BtUtil.byte2IntLR(receiveData[12]);
                thisPart.setHeartRate(heartRate);
                break;
            case 2:
                thisPart.setMeasureType(WristbandMeasureEnum.BloodPressure);
                int bloodPressureH = BtUtil.byte2IntLR(receiveData[12]);
                int bloodPressureL = BtUtil.byte2IntLR(receiveData[13]);
                thisPart.setBloodPressureH(bloodPressureH);
                thisPart.setBloodPressureL(bloodPressureL);
                break;
            case 4:
                thisPart.setMeasureType(WristbandMeasureEnum.BloodOxygen);
                int bloodOxygen = BtUtil.byte2IntLR(receiveData[12]);
                thisPart.setBloodOxygen(bloodOxygen);
                break;
        }
        // The batch type follows the latest frame. A type code other than 1, 2 or 4 leaves it
        // null, and getNotFullData then returns null.
        measureType = thisPart.getMeasureType();
        //这里要进行判断如果是无效数据就直接返回一个空对象
        if (dataIndex == dataSize && dataIndex == 0) {
            // A frame whose index and total are both 0 is treated as invalid. The buffers and the
            // timer are cleared, and an empty history is both returned and passed to the callback.
            BtLogManager.log("无效数据");
            handler.removeCallbacksAndMessages(null);
            parts.clear();
            allParts.clear();
            wristbandMeasureHistory = new WristbandMeasureHistory();
            if (callback != null) {
                callback.onGetNotFullData(wristbandMeasureHistory);
            }
            return wristbandMeasureHistory;
        }

        if (dataIndex == 1) {
            //清空所有数据
            handler.removeCallbacksAndMessages(null);
            // Index 1 opens a new batch, so parts left from an unfinished earlier batch are
            // dropped along with its pending timer.
            parts.clear();
            allParts.clear();
        }

        parts.add(thisPart);
        allParts.add(thisPart);

        // The flush is cancelled and re-posted on every frame, so it fires only after 1200 ms with
        // no new frame. For example, if frame 3 of a 3-frame batch is lost, the callback gets 2
        // parts 1200 ms after frame 2.
        handler.removeCallbacksAndMessages(null);
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                flushPartialData();
            }
        };
        handler.postDelayed(mRunnable, delayMillis);

        //如果dataIndex == dataSize
        if (dataSize == dataIndex) {
            //数据已全部接收
            handler.removeCallbacksAndMessages(null);
            // The parts are copied before flushPartialData runs, because that call goes through
            // getNotFullData, which clears both lists. When a callback is set, it also receives
            // the same parts.
            List<WristbandMeasureHistoryPart> measureHistoryParts = new ArrayList<>();
            measureHistoryParts.addAll(parts);
            //主动执行更新
            flushPartialData();
            wristbandMeasureHistory = new WristbandMeasureHistory();
            wristbandMeasureHistory.setMeasureHistoryParts(measureHistoryParts);
            wristbandMeasureHistory.setMeasureType(thisPart.getMeasureType());
            //重新清空
            parts.clear();
            allParts.clear();
            measureType = null;
            index = -1;
            total = -1;
        }

        return wristbandMeasureHistory;
    }
}

/*
 * Reassembles a day's step record that the device sends as a numbered series of packets, one
 * reading per packet. parserReadData buffers packets in pendingData under the key from byte 3 and
 * uses lastPendingIndex to decide whether a packet continues the buffered transfer. It returns
 * null until the packet whose index equals the total arrives. buildDetail then sums steps per hour
 * and adjusts each hour through WristbandStepPatchUtils with the user settings held by
 * WristbandStepTotalParser. Steps, distance and calorie are totalled into the returned
 * WristbandStepDetail.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepDetail;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepPartData;
import lib.tjd.tjd_data_lib.utils.wristband.WristbandStepPatchUtils;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandStepDetailProcessor implements BaseWristbandParser<WristbandStepDetail> {

	private static WristbandStepDetailProcessor INSTANCE = new WristbandStepDetailProcessor();

	private WristbandStepDetailProcessor() {
	}

	public static WristbandStepDetailProcessor getInstance() {
		return INSTANCE;
	}

	/**
	 * Buffered packets for each key taken from byte 3; they stay on the shared instance across
	 * calls until their transfer completes.
	 */
	private HashMap<String, List<byte[]>> pendingData = new HashMap<>();

	/**
	 * Returns the index byte of the newest buffered packet, or -1 when the list is missing or
	 * empty.
	 */
	private int lastPendingIndex(List<byte[]> list) {
		if (null == list || list.isEmpty()) {
			return -1;
		}
		return BtUtil.byte2IntLR(list.get(list.size() - 1)[4]);
	}

	private WristbandStepDetail buildDetail(int beforeToday) {
		WristbandStepDetail detail = null;
		String key = beforeToday + "";
		if (pendingData.containsKey(key)) {
			List<byte[]> pendingList = pendingData.get(key);
			if (null != pendingList && pendingList.size() > 0) {
				detail = new WristbandStepDetail();
				List<WristbandStepPartData> detailList = new ArrayList<>();
				HashMap<String, WristbandStepPartData> hoursMap = new HashMap<>();
				int year = 0, month = 0, day = 0;
				int distance = 0;
				int calorie = 0;
				int stepSum = 0;
				String hourKey = null;
				// Readings are grouped under a key of the form year-month-day plus a two-digit
				// hour, so hour 7 ends in " 07"; steps of readings sharing a key are added
				// together.
				for (byte[] data : pendingList) {
					year = BtUtil.byte2IntLR(data[6]) + 2000;
					month = BtUtil.byte2IntLR(data[7]);
					day = BtUtil.byte2IntLR(data[8]);
					int hours = BtUtil.byte2IntLR(data[9]);
					int minus = BtUtil.byte2IntLR(data[10]);
					int step = BtUtil.byte2IntLR(data[11], data[12]);
					int dis = BtUtil.byte2IntLR(data[13], data[14]);
					int cal = BtUtil.byte2IntLR(data[15], data[16]);
					hourKey = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
					hourKey = String.format(Locale.US, "%s %02d", hourKey, hours);
					WristbandStepPartData partData;
					if(!hoursMap.containsKey(hourKey)){
						partData = new WristbandStepPartData();
						partData.setYear(year);
						partData.setMonth(month);
						partData.setDay(day);
						partData.setHour(hours);
					} else {
						partData = hoursMap.get(hourKey);
					}
					partData.setStep(partData.getStep() + step);
					hoursMap.put(hourKey, partData);
					// stepSum counts the steps of every reading, whatever its date.
					stepSum += step;
				}

				// The record's date is the one carried by the last packet.
				detail.setYear(year);
				detail.setMonth(month);
				detail.setDay(day);

				if(!TextUtils.isEmpty(hourKey) && hoursMap.size() > 0){
					// Walks hours 0 to 23 on the last packet's date so the list comes out in hour
					// order; only hours with at least one reading on that date are listed.
					for(int i = 0 ; i < 24 ; i ++){
						hourKey = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
						hourKey = String.format(Locale.US, "%s %02d", hourKey, i);
						if(hoursMap.containsKey(hourKey)){
							WristbandStepPartData hourData = hoursMap.get(hourKey);
							// Distance and calorie totals are taken from each hour's data after
							// patchPartStep, not from the bytes of the packets.
							hourData = WristbandStepPatchUtils.patchPartStep(hourData, WristbandStepTotalParser.getInstance().getUserCfg());
							distance += hourData.getDistance();
							calorie += hourData.getCalorie();
							detailList.add(hourData);
						}
					}
				}
				detail.setStepSum(stepSum);
				detail.setDistanceSum(distance);
				detail.setCalorieSum(calorie);
				detail.setMinuteDetails(detailList);
			}
		}
		return detail;
	}

	@Override
	public WristbandStepDetail parserReadData(byte[] data) {
		// packets are collected per day offset and processed once the last one arrives
		int state = BtUtil.byte2IntLR(data[3]);
		// Index and total are single bytes here, unlike the two-byte fields of the sleep packets.
		int index = BtUtil.byte2IntLR(data[4]);
		int total = BtUtil.byte2IntLR(data[5]);
		String key = state + "";
		List<byte[]> datas;
		if (pendingData.containsKey(key) && index > lastPendingIndex(pendingData.get(key))) {
			datas = pendingData.get(key);
		} else {
			// a packet index not above the last cached one means a new transfer for this day
			datas = new ArrayList<>();
		}
		datas.add(data);
		pendingData.put(key, datas);
		// When index equals total the buffer is decoded and removed, so the next packet for this
		// key starts a new list.
		if(total == index){
			BtLogManager.log("计步 数据接完成，开始处理");
			WristbandStepDetail detail = buildDetail(state);
			detail.setBeforeToday(state);
			pendingData.remove(key);
			return detail;
		}
		return null;
	}
}

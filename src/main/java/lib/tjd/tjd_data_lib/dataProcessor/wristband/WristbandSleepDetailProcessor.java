/*
 * Reassembles a day's sleep record that the device sends as a numbered series of packets, each
 * carrying one sleep sample. parserReadData buffers packets in pendingData under the key taken
 * from byte 3 and returns null until the packet whose index equals the total arrives. buildDetail
 * then decodes every buffered packet into a timed state sample. computeDurations turns consecutive
 * start times into durations, and mergeSameState joins neighbouring samples with the same state.
 * The resulting list and its per-state minute sums form the returned WristbandSleepDetail, and the
 * buffer for that key is dropped.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepDetail;
import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepPartData;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandSleepDetailProcessor implements BaseWristbandParser<WristbandSleepDetail> {

	private static WristbandSleepDetailProcessor INSTANCE = new WristbandSleepDetailProcessor();

	private WristbandSleepDetailProcessor() {
	}

	public static WristbandSleepDetailProcessor getInstance() {
		return INSTANCE;
	}

	/**
	 * Holds buffered packets keyed by the day offset as a string. An entry stays until the packet
	 * whose index equals total arrives, or packet 1 of a new transfer replaces it.
	 */
	private HashMap<String, List<byte[]>> pendingData = new HashMap<>();

	/**
	 * Joins each pair of neighbouring samples with equal state into one that keeps the left start
	 * time and the summed duration, then calls itself on the result until a pass changes nothing;
	 * lists shorter than 2 come back as they are. Example with states 2,2,2,3: the first pass
	 * gives merged 2, 2, 3; the second gives merged 2, 3; the third finds no equal neighbours and
	 * returns.
	 */
	private static List<WristbandSleepPartData> mergeSameState(List<WristbandSleepPartData> dataList) {
		if (dataList.size() < 2) {
			return dataList;
		}
		List<WristbandSleepPartData> targetList = new ArrayList<>();
		for (int i = 0, k = dataList.size(); i < k - 1; i++) {
			WristbandSleepPartData left = dataList.get(i);
			WristbandSleepPartData right = dataList.get(i + 1);
			// Differing neighbours keep the left sample; on the last pair the right one is added
			// as well, since no later step would add it.
			if (left.getState() != right.getState()) {
				targetList.add(left);
				if (i == k - 2) {
					targetList.add(right);
				}
			} else {
				BtLogManager.log("睡眠数据有相同状态的，需要合并");
				WristbandSleepPartData merge = new WristbandSleepPartData();
				merge.setYear(left.getYear());
				merge.setMonth(left.getMonth());
				merge.setDay(left.getDay());

				merge.setHour(left.getHour());
				merge.setMinute(left.getMinute());

				merge.setState(left.getState());
				merge.setDuration(left.getDuration() + right.getDuration());
				targetList.add(merge);
				// Skips the right sample, which is now inside the merge; if exactly one sample
				// remains after it, that sample is added here because the loop ends before
				// reaching it.
				i++;
				if (i == k - 2) {
					targetList.add(dataList.get(i + 1));
				}
				if (i >= k - 1 ) {
					break;
				}
			}
		}
		BtLogManager.log(dataList.size() + "/" + targetList.size());
		if (dataList.size() == targetList.size()) {
			BtLogManager.log("睡眠数据全程无相同，不需要再次合并");
			return targetList;
		} else {
			BtLogManager.log("睡眠数据有相同的，需要合并一下");
			return mergeSameState(targetList);
		}
	}

	/**
	 * Decodes the packets buffered for the given key into one sample each, in arrival order, so
	 * the resulting list follows the order in which packets were stored; returns null when nothing
	 * is buffered for the key.
	 */
	private WristbandSleepDetail buildDetail(int beforeToday) {

		int sumDeep = 0;
		int sumLight = 0;
		int sumAwake = 0;

		WristbandSleepDetail sleepDetail = null;

		String key = beforeToday + "";

		if (pendingData.containsKey(key)) {
			List<byte[]> pendingList = pendingData.get(key);
			if (null != pendingList && pendingList.size() > 0) {
				sleepDetail = new WristbandSleepDetail();
				List<WristbandSleepPartData> detailList = new ArrayList<>();

				// last sleep part time
				int itemYear = 0;
				int itemMonth = 0;
				int itemDay = 0;

				for (byte[] data : pendingList) {
                    final int dataOffset = 6;
					// Each packet carries one sample at bytes 8 to 13: year counted from 2000,
					// month, day, hour, minute and state.
					itemYear = BtUtil.byte2IntLR(data[dataOffset + 2]) + 2000;
					itemMonth = BtUtil.byte2IntLR(data[dataOffset + 3]);
					itemDay = BtUtil.byte2IntLR(data[dataOffset + 4]);
					int hour = BtUtil.byte2IntLR(data[dataOffset + 5]);
					int minu = BtUtil.byte2IntLR(data[dataOffset + 6]);
					int state = BtUtil.byte2IntLR(data[dataOffset + 7]);

					WristbandSleepPartData item = new WristbandSleepPartData();
					item.setYear(itemYear);
					item.setMonth(itemMonth);
					item.setDay(itemDay);

					item.setHour(hour);
					item.setMinute(minu);
					item.setState(state);
					detailList.add(item);
				}

				// The record's date is the one carried by the last packet.
				sleepDetail.setYear(itemYear);
				sleepDetail.setMonth(itemMonth);
				sleepDetail.setDay(itemDay);

				detailList = computeDurations(detailList);

				// State 1 counts as awake, 2 as light and 3 as deep; samples with any other state
				// stay in the list but add to no sum.
				for (WristbandSleepPartData item : detailList) {
					switch (item.getState()) {
						case 1:
							sumAwake += item.getDuration();
							break;
						case 2:
							sumLight += item.getDuration();
							break;
						case 3:
							sumDeep += item.getDuration();
							break;
					}
				}
				sleepDetail.setSumDeep(sumDeep);
				sleepDetail.setSumLight(sumLight);
				sleepDetail.setSumAwake(sumAwake);
				sleepDetail.setBtSleepPartDataList(detailList);
			}
		}
		return sleepDetail;
	}

	@Override
	public WristbandSleepDetail parserReadData(byte[] data) {
		// packets are collected per day offset and processed once the last one arrives
		int state = BtUtil.byte2IntLR(data[3]);
		int index = BtUtil.byte2IntLR(data[4], data[5]);
		int total = BtUtil.byte2IntLR(data[6], data[7]);
		String key = state + "";
		List<byte[]> datas;
		// Any packet with an index above 1 joins the list already buffered for its key.
		if (pendingData.containsKey(key) && index > 1) {
			datas = pendingData.get(key);
		} else {
			// packet 1 starts a new transfer for this day
			datas = new ArrayList<>();
		}
		datas.add(data);
		pendingData.put(key, datas);
		// A one-packet transfer (index 1, total 1) is completed by that same packet.
		if ( total == index ) {
			BtLogManager.log("睡眠 分段 数据接完成，开始处理");
			WristbandSleepDetail detail = buildDetail(state);
			detail.setBeforeToday(state);
			// With the key removed, the next packet for this day starts a new list even if its
			// index is above 1.
			pendingData.remove(key);
			return detail;
		}
		return null;
	}

	/**
	 * Gives each sample except the last a duration in minutes up to the next sample's start, then
	 * merges equal neighbours. The last sample only supplies the end time of the one before it and
	 * is dropped from the result. A single sample is returned as it is.
	 */
	private static List<WristbandSleepPartData> computeDurations(List<WristbandSleepPartData> dataList) {
		List<WristbandSleepPartData> targetList = new ArrayList<>();
		if (null == dataList || dataList.size() < 1) {
			return null;
		}
		if (dataList.size() < 2) {
			return dataList;
		}
		for (int i = 0, k = dataList.size(); i < k - 1; i++) {
			WristbandSleepPartData item = dataList.get(i);
			WristbandSleepPartData nextItem = dataList.get(i + 1);
			WristbandSleepPartData targetItem = new WristbandSleepPartData();
			targetItem.setYear(item.getYear());
			targetItem.setMonth(item.getMonth());
			targetItem.setDay(item.getDay());
			targetItem.setHour(item.getHour());
			targetItem.setMinute(item.getMinute());
			targetItem.setState(item.getState());
			// Example: a sample at 23:30 followed by one at 01:15 on the next date gives 75 - 1410
			// = -1335 minutes, and the date check below adds 1440 to reach 105.
			targetItem.setDuration(nextItem.getHour() * 60 + nextItem.getMinute() - item.getHour() * 60 - item.getMinute());
			// The full date is compared, and a later date adds exactly 1440 minutes.
			if (nextItem.getYear() * 10000 + nextItem.getMonth() * 100 + nextItem.getDay()
					> item.getYear() * 10000 + item.getMonth() * 100 + item.getDay()) {
				targetItem.setDuration(targetItem.getDuration() + 24 * 60);
			}
			targetList.add(targetItem);
		}
		List<WristbandSleepPartData> mergeList = mergeSameState(targetList);
		targetList.clear();
		targetList.addAll(mergeList);
		return targetList;
	}
}

/*
 * Decodes a wristband daily-total record into a WristbandStepTotal. Its single shared instance
 * also holds the BtUserCfg that WristbandUserInfoParser replaces whenever user info is packed or
 * parsed. Parsing reads fixed byte offsets and keeps no other state between calls.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.cfg.BtUserCfg;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandStepTotalParser implements BaseWristbandParser<WristbandStepTotal> {

    private static WristbandStepTotalParser mWristbandStepTotalParser = new WristbandStepTotalParser();

    private WristbandStepTotalParser() {}

    public static WristbandStepTotalParser getInstance() {
        return mWristbandStepTotalParser;
    }

    /**
     * Starts as a fresh BtUserCfg. setUserCfg may replace it with any value, including null, which
     * the user info code checks for.
     */
    private BtUserCfg mBtUserCfg = new BtUserCfg();

    public BtUserCfg getUserCfg() {
        return mBtUserCfg;
    }

    public void setUserCfg(BtUserCfg btUserCfg) {
        mBtUserCfg = btUserCfg;
    }

    @Override
    public WristbandStepTotal parserReadData(byte[] data) {

        WristbandStepTotal mWristbandStepTotal = new WristbandStepTotal();

        // Fields start at index 4, and bytes 0 to 3 are not read. The array needs at least 19
        // bytes, or reading index 18 throws ArrayIndexOutOfBoundsException.
        int year = BtUtil.byte2IntLR(data[4]);
        int month = BtUtil.byte2IntLR(data[5]);
        int day = BtUtil.byte2IntLR(data[6]);

        // Each total is built from four consecutive bytes by BtUtil.byte2IntLR: steps from 7 to
        // 10, distance from 11 to 14 and calories from 15 to 18.
        int stepTotal = BtUtil.byte2IntLR(data[7], data[8], data[9], data[10]);
        int distanceTotal = BtUtil.byte2IntLR(data[11], data[12], data[13], data[14]);
        int calorieTotal = BtUtil.byte2IntLR(data[15], data[16], data[17], data[18]);

        mWristbandStepTotal.setYear(year);

        mWristbandStepTotal.setMonth(month);

        mWristbandStepTotal.setDay(day);

        mWristbandStepTotal.setStepTotal(stepTotal);
        mWristbandStepTotal.setDistanceTotal(distanceTotal);
        mWristbandStepTotal.setCalorieTotal(calorieTotal);

        return mWristbandStepTotal;

    }

}

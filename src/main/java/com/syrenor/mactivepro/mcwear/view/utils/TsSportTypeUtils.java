/*
 * Maps integer sport type codes from one numbering to another. getIdFromServerToLocalModelType and
 * handlerWatchType each pick a lookup table according to which watch kind ProtocolUtil reports,
 * and return 0 when the watch kind or the code is not covered; handlerPhoneType maps a phone type
 * code without checking the watch. The tables are independent, and the two watch methods do not
 * undo each other: for isWatchForH, handlerWatchType turns 17 into 6, but
 * getIdFromServerToLocalModelType turns 6 into 5. Nothing is cached, so results follow
 * ProtocolUtil's answer at call time.
 */
package com.syrenor.mactivepro.mcwear.view.utils;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

/**
 * Holds nothing but the shared instance; both watch mappings query ProtocolUtil's singleton again
 * on every call.
 */
public class TsSportTypeUtils {
    private static volatile TsSportTypeUtils instance;
    /**
     * The same volatile, double-checked lazy singleton as the language helper: only the first
     * caller that finds null under the class lock constructs the object.
     */
    public static TsSportTypeUtils getInstance() {
        if (instance == null) {
            synchronized (TsSportTypeUtils.class) {
                if (instance == null) {
                    instance = new TsSportTypeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将服务器的运动类型转成当前手表的本地类型，未知类型返回0
     */
    public int getIdFromServerToLocalModelType(int dataType) {
        // The watch kinds are tested in this order, so if more than one check were true, the first
        // one, isWatchForH, would decide the table. Under it, codes other than 1 to 14 and 23
        // leave the switch and reach the final return 0.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            LogUtil.e("sssssssssssisWatchForH");
            // Code 23 is handled ahead of the switch and gives 10. No case in the switch below
            // produces 10, so 23 is the only input that does.
            if (dataType == 23) {
                return 10;
            } else {
                // Within 1 to 14, each input gives a different output; for example, 5 gives 1 and
                // 4 gives 11. There is no default, so 0, 15 to 22 and negative codes drop out and
                // return 0 at the end.
                switch (dataType) {
                    case 1:
                        return 2;
                    case 2:
                        return 3;
                    case 3:
                        return 4;
                    case 4:
                        return 11;
                    case 5:
                        return 1;
                    case 6:
                        return 5;
                    case 7:
                        return 12;
                    case 8:
                        return 8;
                    case 9:
                        return 6;
                    case 10:
                        return 9;
                    case 11:
                        return 13;
                    case 12:
                        return 7;
                    case 13:
                        return 14;
                    case 14:
                        return 15;
                }
            }

        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            LogUtil.e("sssssssssssisHuiDingWatch");
            // Cases 2 and 3 share one return, so both give 11. Code 5 has no case and returns 0
            // through the default, as do 0 and anything above 14.
            switch (dataType) {
                case 1:
                    return 7;
                case 2:
                case 3:
                    return 11;
                case 4:
                    return 13;
                case 6:
                    return 3;
                case 7:
                    return 6;
                case 8:
                    return 1;
                case 9:
                    return 2;
                case 10:
                    return 5;
                case 11:
                    return 8;
                case 12:
                    return 9;
                case 13:
                    return 10;
                case 14:
                    return 12;
                default:
                    return 0;
            }
        } else if (ProtocolUtil.getInstance().isNJYWatch()){
            LogUtil.i("isNJYWatch dataType:"+dataType);
            // For this watch kind the mapping is the identity over 1 to 14: 9 gives 9 and 14 gives
            // 14. Any other code leaves the switch without a return and gets 0 from the line after
            // the if chain.
            switch (dataType) {
                case 1:
                    return 1;//步行

                case 2:
                    return 2;//健走

                case 3:
                    return 3;

                case 4:
                    return 4;//爬楼

                case 5:
                    return 5;//杠铃

                case 6:
                    return 6;//平步

                case 7:
                    return 7;//举重

                case 8:
                    return 8;//快步
                case 9:
                    return 9;//跑步

                case 10:
                    return 10;

                case 11:
                    return 11;

                case 12:
                    return 12;

                case 13:
                    return 13;

                case 14:
                    return 14;//骑行

            }
        }else {
            LogUtil.e("sssssssssssisotherrr");
        }
        // Shared fallback for every branch that did not return inside its switch, and for a watch
        // that none of the three checks recognise; 0 means no mapping.
        return 0;
    }

    /**
     * 将watch的运动类型转成服务器可显示的类型
     */
    public int handlerWatchType(int type) {
        // Starts at 0 and keeps that value when the watch kind is not recognised or the type has
        // no case, so 0 is the result for anything unmapped.
        int sportType = 0;
        if (ProtocolUtil.getInstance().isWatchForH()) {
            LogUtil.e("sssssssssssisWatchForH");
            // The input codes here are sparse: 37 gives 23 and 85 gives 14, while a code such as 2
            // or 3 has no case and leaves sportType at 0.
            switch (type) {
                case 17://徒步
                    sportType = 6;
                    break;
                case 49://武术
                    sportType = 11;
                    break;
                case 41://力量
                    sportType = 4;
                    break;
                case 1://跑步
                    sportType = 5;
                    break;
                case 5://户外
                    sportType = 1;
                    break;
                case 45://骑行
                    sportType = 7;
                    break;
                case 9://健走
                    sportType = 2;
                    break;
                case 25://瑜伽
                    sportType = 12;
                    break;
                case 13://马拉松
                    sportType = 3;
                    break;
                case 21://乒乓球
                    sportType = 9;
                    break;
                case 33://羽毛球
                    sportType = 10;
                    break;

                case 37://跳绳
                    sportType = 23;
                    break;

                case 29://篮球
                    sportType = 8;
                    break;

                case 69://游泳
                    sportType = 13;
                    break;

                case 85:
                    sportType = 14;
                    break;
            }
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            LogUtil.e("sssssssssssisHuiDingWatch");
            // Inputs 0 to 12 are all mapped, each to a different result; 13 or higher, and
            // negative codes, give 0.
            switch (type) {
                case 0://篮球
                    sportType = 8;
                    break;
                case 1://跳绳
                    sportType = 9;
                    break;
                case 2://健走
                    sportType = 6;
                    break;
                case 3://步行
                    sportType = 3;
                    break;
                case 4://无
                    sportType = 10;
                    break;
                case 5://乒乓球
                    sportType = 7;
                    break;
                case 6://跑步
                    sportType = 1;
                    break;
                case 7://走步机
                    sportType = 11;
                    break;
                case 8://无
                    sportType = 12;
                    break;
                case 9://骑车
                    sportType = 13;
                    break;
                case 10://无
                    sportType = 2;
                    break;
                case 11://无
                    sportType = 14;
                    break;
                case 12://悠然
                    sportType = 4;
                    break;
            }
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            LogUtil.e("sssssssssssisNJYWatch");
            // Inputs run from 4 to 17, and 0 to 3 give 0. The results are not in input order: 16
            // gives 10 and 17 gives 2, and a watch type of 11 comes out as 9.
            switch (type) {
                case 4:
                    sportType = 1;
                    break;

                case 5:
                    sportType = 3;
                    break;

                case 6:
                    sportType = 4;
                    break;

                case 7:
                    sportType = 5;
                    break;

                case 8:
                    sportType = 6;
                    break;

                case 9:
                    sportType = 7;
                    break;

                case 10:
                    sportType = 8;
                    break;

                case 11:
                    sportType = 9;
                    break;

                case 12:
                    sportType = 11;
                    break;

                case 13:
                    sportType = 12;
                    break;

                case 14:
                    sportType = 13;
                    break;

                case 15:
                    sportType = 14;
                    break;

                case 16:
                    sportType = 10;
                    break;

                case 17:
                    sportType = 2;
                    break;

            }
        } else {
            LogUtil.e("sssssssssssisotherrr");
        }
        return sportType;
    }

    public int handlerPhoneType(int type) {
        int sportType = 2;//手机类型
        // Maps 0, 1 and 2 to 1, 2 and 3. Every other value, negatives included, falls to the last
        // branch and gives 4; for example, 5 returns 4. Unlike the watch methods, this does not
        // check ProtocolUtil.
        if (type == 0) {
            sportType = 1;
        } else if (type == 1) {
            sportType = 2;
        } else if (type == 2) {
            sportType = 3;
        } else {
            sportType = 4;
        }

        return sportType;
    }

}

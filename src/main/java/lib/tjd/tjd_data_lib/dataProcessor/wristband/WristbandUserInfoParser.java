/*
 * Converts user profile data both ways: packWriteData turns a WristbandUserInfo into a 4-byte
 * command body, and parserReadData builds one from a device reply, including extension-feature
 * flags. Both paths also copy height and weight into the BtUserCfg held by the
 * WristbandStepTotalParser singleton, so that shared config reflects whichever call ran last.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.cfg.BtUserCfg;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandExpandFunInfo;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandUserInfo;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandGenderEnum;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandUserInfoParser implements BaseWristbandParser<WristbandUserInfo>, BaseWristbandPacker<WristbandUserInfo> {

    private static WristbandUserInfoParser mWristbandUserInfoParser = new WristbandUserInfoParser();

    private WristbandUserInfoParser() {
    }

    public static WristbandUserInfoParser getInstance() {
        return mWristbandUserInfoParser;
    }

    @Override
    public byte[] packWriteData(WristbandUserInfo bodyInfo) {

        BtUserCfg btUserCfg = WristbandStepTotalParser.getInstance().getUserCfg();
        // getUserCfg returns null only after setUserCfg(null). In that case the 60 and 170
        // defaults are overwritten by the body values just below.
        if (btUserCfg == null) {
            btUserCfg = new BtUserCfg();
            btUserCfg.setWeight(60);
            btUserCfg.setHeight(170);
        }

        btUserCfg.setHeight(bodyInfo.getHeight());
        btUserCfg.setWeight(bodyInfo.getWeight());

        WristbandStepTotalParser.getInstance().setUserCfg(btUserCfg);

        byte[] data = new byte[4];

        data[0] = (byte) (bodyInfo.getWristbandGenderEnum() == WristbandGenderEnum.FEMALE ? 1 : 0);
        // Each value is narrowed to one byte. Anything above 127 is stored with the high bit set,
        // so height 170 becomes (byte) -86, and values over 255 lose their upper bits.
        data[1] = (byte) bodyInfo.getHeight();
        data[2] = (byte) bodyInfo.getWeight();
        data[3] = (byte) bodyInfo.getAge();

        return data;
    }

    @Override
    public WristbandUserInfo parserReadData(byte[] data) {

        WristbandUserInfo info;

        // Fields are read from indexes 4 to 8, so the reply needs at least 9 bytes.
        int gender = BtUtil.byte2IntLR(data[4]);

        int height = BtUtil.byte2IntLR(data[5]);

        int weight = BtUtil.byte2IntLR(data[6]);
        int age = BtUtil.byte2IntLR(data[7]);

        //保存用户数据
        BtUserCfg btUserCfg = WristbandStepTotalParser.getInstance().getUserCfg();
        if (btUserCfg == null) {
            btUserCfg = new BtUserCfg();
            btUserCfg.setWeight(60);
            btUserCfg.setHeight(170);
        }
        btUserCfg.setHeight(height);
        btUserCfg.setWeight(weight);

        WristbandStepTotalParser.getInstance().setUserCfg(btUserCfg);

        WristbandGenderEnum genderEnum = gender == 1 ? WristbandGenderEnum.MALE : WristbandGenderEnum.FEMALE;
        info = new WristbandUserInfo(genderEnum, height, weight, age);

        // 扩展功能支持标志位

        int supportExpandFun = BtUtil.byte2IntLR(data[8]);

        WristbandExpandFunInfo wristbandExpandFunInfo = new WristbandExpandFunInfo();
        // Each flag is one bit of the byte at index 8: bit 0 for setSupportBt30, bit 1 for
        // setSupportTemp and bit 2 for setSupportDial8762. For example, 0x05 sets the first and
        // third.
        wristbandExpandFunInfo.setSupportBt30((supportExpandFun & 0x01) == 0x01);
        wristbandExpandFunInfo.setSupportTemp((supportExpandFun & 0x02) == 0x02);
        wristbandExpandFunInfo.setSupportDial8762((supportExpandFun & 0x04) == 0x04);

        info.setWristbandExpandFunInfo(wristbandExpandFunInfo);

        return info;
    }
}

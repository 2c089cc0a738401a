/*
 * Maps a language enum to the one-byte language code that the device expects and returns it as the
 * payload. The table is filled once in the private constructor of the eagerly created single
 * instance. A language that is missing from the table, or a null argument, falls back to code
 * 0x00.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.HashMap;

import lib.tjd.tjd_data_lib.data.wristband.lang.WristbandLang;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLangEnum;

/**
 * 手环语言打包器
 * <p>
 * 单例模式
 */
class WristbandLangProcessor implements BaseWristbandPacker<WristbandLang> {
    /**
     * The map is written only in the constructor and only read afterwards.
     */
    private HashMap<WristbandLangEnum, Integer> langIndexes = new HashMap<>();

    /**
     * 打包手环语言
     *
     * @param wristbandLang 语言对象
     * @return 数据包正文（除去帧头、帧长、命令码、CRC校验）
     */
    @Override
    public byte[] packWriteData(WristbandLang wristbandLang) {
        // A null object or an enum with no entry, including a null enum, takes the else branch, so
        // the result is always exactly one byte.
        if (wristbandLang != null && langIndexes != null && langIndexes.containsKey(wristbandLang.getWristbandLangEnum())) {
            return new byte[]{
                    (byte) (int) langIndexes.get(wristbandLang.getWristbandLangEnum()),
            };
        } else {
            return new byte[]{0x00};//默认打包英语
        }
    }

    /**
     * The instance is created at class initialisation, so the constructor has filled the table
     * before getInstance can return it.
     */
    private static WristbandLangProcessor instance = new WristbandLangProcessor();

    /**
     * The codes run from 0x00 to 0x21 with no gaps, 34 entries in all. A new language needs its
     * own put here, or it is sent as 0x00.
     */
    private WristbandLangProcessor() {
        langIndexes.put(WristbandLangEnum.LANG_EN, 0x00);
        langIndexes.put(WristbandLangEnum.LANG_CN, 0x01);
        langIndexes.put(WristbandLangEnum.LANG_ES, 0x02);
        langIndexes.put(WristbandLangEnum.LANG_FR, 0x03);
        langIndexes.put(WristbandLangEnum.LANG_DE, 0x04);
        langIndexes.put(WristbandLangEnum.LANG_TH, 0x05);
        langIndexes.put(WristbandLangEnum.LANG_AR, 0x06);
        langIndexes.put(WristbandLangEnum.LANG_RU, 0x07);
        langIndexes.put(WristbandLangEnum.LANG_KO, 0x08);
        langIndexes.put(WristbandLangEnum.LANG_RO, 0x09);
        langIndexes.put(WristbandLangEnum.LANG_PT, 0x0a);
        langIndexes.put(WristbandLangEnum.LANG_IT, 0x0b);
        langIndexes.put(WristbandLangEnum.LANG_PL, 0x0c);
        langIndexes.put(WristbandLangEnum.LANG_JA, 0x0d);
        langIndexes.put(WristbandLangEnum.LANG_HR, 0x0e);
        langIndexes.put(WristbandLangEnum.LANG_EL, 0x0f);
        langIndexes.put(WristbandLangEnum.LANG_UK, 0x10);
        langIndexes.put(WristbandLangEnum.LANG_BG, 0x11);
        langIndexes.put(WristbandLangEnum.LANG_HY, 0x12);
        langIndexes.put(WristbandLangEnum.LANG_IW, 0x13);
        langIndexes.put(WristbandLangEnum.LANG_MS, 0x14);
        langIndexes.put(WristbandLangEnum.LANG_TR, 0x15);
        langIndexes.put(WristbandLangEnum.LANG_IN, 0x16);
        langIndexes.put(WristbandLangEnum.LANG_NL, 0x17);
        langIndexes.put(WristbandLangEnum.LANG_HI, 0x18);
        langIndexes.put(WristbandLangEnum.LANG_BN, 0x19);
        langIndexes.put(WristbandLangEnum.LANG_VI, 0x1a);
        langIndexes.put(WristbandLangEnum.LANG_FA, 0x1b);
        langIndexes.put(WristbandLangEnum.LANG_CN_HK_TW, 0x1c);
        langIndexes.put(WristbandLangEnum.LANG_FI, 0x1d);
        langIndexes.put(WristbandLangEnum.LANG_CS, 0x1e);
        langIndexes.put(WristbandLangEnum.LANG_HU, 0x1f);
        langIndexes.put(WristbandLangEnum.LANG_NO, 0x20);
        langIndexes.put(WristbandLangEnum.LANG_SK, 0x21);
    }

    public static WristbandLangProcessor getInstance() {
        return instance;
    }
}

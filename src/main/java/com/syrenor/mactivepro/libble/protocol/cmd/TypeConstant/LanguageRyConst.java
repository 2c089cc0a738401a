package com.syrenor.mactivepro.libble.protocol.cmd.TypeConstant;

/**
 * Integer language codes, consecutive from 0 to 35. Renumbering or inserting an entry shifts every
 * later code.
 */
public interface LanguageRyConst {

    int LANG_EN = 0;//英文
    int LANG_CN = 1;//简体中文
    int LANG_ES = 2;//西班牙
    int LANG_PT = 3;//葡萄牙
    int LANG_AR = 4;//阿拉伯语
    int LANG_EL = 5;//希腊语
    int LANG_HU = 6;//匈牙利
    int LANG_PL = 7;//波兰
    int LANG_TH = 8;//泰语
    int LANG_JA = 9;//日语
    int LANG_KO = 10;//韩语
    int LANG_IN = 11;//印尼
    int LANG_FR = 12;//法国
    int LANG_DE = 13;//德语
    int LANG_CS = 14;//捷克
    int LANG_NL = 15;//荷兰
    int LANG_TR = 16;//土耳其
    int LANG_IT = 17;//意大利
    int LANG_RU = 18;//俄罗斯
    int LANG_FA = 19;//波斯语
    int LANG_VI = 20;//越南
    int LANG_UK = 21;//乌克兰
    int LANG_IW = 22;//希伯来语
    /**
     * Both this and LANG_KO (10) are Korean, but each keeps its own separate code.
     */
    int LANG_KO_RKP = 23;//韩国KRP证书
    int LANG_MS = 24;//马来西亚
    int LANG_SK = 25;//斯洛伐克
    int LANG_SL = 26;//斯洛文尼亚
    int LANG_TW = 27;//繁體中文
    int LANG_RO = 28;//罗马尼亚
    int LANG_BG = 29;//保加利亚
    int LANG_HR = 30;//克罗地亚
    int LANG_ET = 31;//爱沙尼亚
    int LANG_SR = 32;//塞尔维亚
    int LANG_SV = 33;//瑞典
    int LANG_FI = 34;//芬兰
    int LANG_LV = 35;//拉脱维亚


}

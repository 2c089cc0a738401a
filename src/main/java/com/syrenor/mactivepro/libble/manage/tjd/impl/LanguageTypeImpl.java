/*
 * Converts an integer language code into the wristband library's language constant through a fixed
 * switch table with no state. Codes 0 to 33 each map to exactly one constant, and any other value,
 * including negatives, falls back to English.
 */
package com.syrenor.mactivepro.libble.manage.tjd.impl;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandLangEnum;

public class LanguageTypeImpl {
    /**
     * Lookup is purely by value, so the integer codes form a contract with whatever produces them:
     * renumbering a case silently changes the language sent for every caller using that code. A
     * new language needs a new case here, or the default will be used.
     */
    public static WristbandLangEnum getTJDLanguageEnum(int languageType){
        switch (languageType) {
            case 0:
                return WristbandLangEnum.LANG_EN;
            case 1:
                return WristbandLangEnum.LANG_CN;
            case 2:
                return WristbandLangEnum.LANG_ES;
            case 3:
                return WristbandLangEnum.LANG_FR;
            case 4:
                return WristbandLangEnum.LANG_DE;
            case 5:
                return WristbandLangEnum.LANG_TH;
            case 6:
                return WristbandLangEnum.LANG_AR;
            case 7:
                return WristbandLangEnum.LANG_RU;
            case 8:
                return WristbandLangEnum.LANG_KO;
            case 9:
                return WristbandLangEnum.LANG_RO;
            case 10:
                return WristbandLangEnum.LANG_PT;
            case 11:
                return WristbandLangEnum.LANG_IT;
            case 12:
                return WristbandLangEnum.LANG_PL;
            case 13:
                return WristbandLangEnum.LANG_JA;
            case 14:
                return WristbandLangEnum.LANG_HR;
            case 15:
                return WristbandLangEnum.LANG_EL;
            case 16:
                return WristbandLangEnum.LANG_UK;
            case 17:
                return WristbandLangEnum.LANG_BG;
            case 18:
                return WristbandLangEnum.LANG_HY;
            case 19:
                return WristbandLangEnum.LANG_IW;
            case 20:
                return WristbandLangEnum.LANG_MS;
            case 21:
                return WristbandLangEnum.LANG_TR;
            case 22:
                return WristbandLangEnum.LANG_IN;
            case 23:
                return WristbandLangEnum.LANG_NL;
            case 24:
                return WristbandLangEnum.LANG_HI;
            case 25:
                return WristbandLangEnum.LANG_BN;
            case 26:
                return WristbandLangEnum.LANG_VI;
            case 27:
                return WristbandLangEnum.LANG_FA;
            // Code 28 is the only entry that maps to a regional variant rather than a base
            // language, so it sits beside code 1 as a second Chinese option instead of replacing
            // it.
            case 28:
                return WristbandLangEnum.LANG_CN_HK_TW;
            case 29:
                return WristbandLangEnum.LANG_FI;
            case 30:
                return WristbandLangEnum.LANG_CS;
            case 31:
                return WristbandLangEnum.LANG_HU;
            case 32:
                return WristbandLangEnum.LANG_NO;
            case 33:
                return WristbandLangEnum.LANG_SK;
            // Unknown codes quietly become English instead of failing. For example, 34 or -1 both
            // return the same constant as 0, so callers cannot tell a bad input from an explicit
            // English choice.
            default:
                return WristbandLangEnum.LANG_EN;
        }
    }
}

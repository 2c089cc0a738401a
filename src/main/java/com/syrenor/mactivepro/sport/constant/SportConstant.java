/*
 * Shared distance constants: the kilometre-to-mile factor and the codes for length units.
 */
package com.syrenor.mactivepro.sport.constant;

public class SportConstant {
    //公里和英里的转换比例
    public static final float KM_MI = 0.62137f;

    //UNITS of length
    public static final int UNIT_MI = 0;
    public static final int UNIT_KM = 1;

}

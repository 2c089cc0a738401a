/*
 * Maps an incoming sport-type code to another integer code through a fixed lookup table, and
 * returns 0 for any code that no branch matches, including negative values.
 */
package com.syrenor.mactivepro.libble.protocol.analysishuiding

object HDSportTypeImpl {

    fun getWeatherType(type: Int): Int {
        var weatherType = 0
        when (type) {
            0 -> weatherType = 8//度假
            1 -> weatherType = 9//休闲
            // Codes 2 and 7 both give 6, so a result cannot always be traced back to a single
            // input code.
            2, 7 -> weatherType = 6//其它
            3 -> weatherType = 5//登山
            4 -> weatherType = 10//瑜伽
            5 -> weatherType = 7//跳绳
            6 -> weatherType = 1//健走
            8 ->weatherType = 12
            9 ->weatherType = 13
            10 ->weatherType = 3
            11 ->weatherType = 14
            12 ->weatherType = 4
            else -> weatherType = 0
        }
        return weatherType
    }
}

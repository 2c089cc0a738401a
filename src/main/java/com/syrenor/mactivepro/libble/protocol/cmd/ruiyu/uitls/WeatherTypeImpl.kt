/*
 * Maps a weather code to another code set by a fixed table. Codes 5 and 6 both give 11, and
 * unlisted codes give 0.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

object WeatherTypeImpl {
    fun getWeatherType(type: Int): Int {
        return when (type) {
            0 -> 2
            1 -> 1
            2 -> 9
            3 -> 7
            4 -> 3
            5, 6 -> 11
            7 -> 12
            else -> {
                0
            }
        }
    }
}

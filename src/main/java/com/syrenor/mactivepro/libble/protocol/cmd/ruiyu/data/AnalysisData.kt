/*
 * Reads fields at fixed offsets of raw device packets: the 24 hourly step counts as one text line,
 * and the battery byte.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.data

import com.syrenor.mactivepro.libcommon.utils.LogUtil

object AnalysisData {
    fun getDayOfStep(byteArray: ByteArray): String {
        val start = StringBuilder()
        if (byteArray.size != 53) {
            LogUtil.e("分时计步长度不正确...")
        }

        for (i in 1..24) {
            val temp = i * 2
            // Hour i takes byte 2i+2 as the low byte and 2i+3 as the high byte, so hour 1 reads
            // bytes 4 and 5 and hour 24 reads bytes 50 and 51.
            start.append(" $i: ${((byteArray[temp + 2].toInt() and 0xFF) + ((byteArray[temp + 3].toInt() and 0xFF) shl 8))}")
        }

        return start.toString()
    }



    fun getBatteryData(byteArray: ByteArray): Int {

        return (byteArray[4].toInt() and 0xFF)
    }

}

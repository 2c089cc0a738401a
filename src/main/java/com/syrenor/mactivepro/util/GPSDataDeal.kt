/*
 * Decodes one device record into a StepInfo: a little-endian timestamp, a cadence block and a pace
 * block read from data, and coordinate pairs read from laloData. handleGPSData walks data with one
 * running offset and joins each series into a comma-separated string. Each coordinate goes through
 * convertBytesToDouble and then Utils.getGPSToGaodeValues before it is rounded again.
 */
package com.syrenor.mactivepro.util

import com.syrenor.mactivepro.libble.protocol.entity.StepInfo
import com.syrenor.mactivepro.libcommon.base.BaseApplication
import com.syrenor.mactivepro.util.dp.Utils
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

object GPSDataDeal {
    /**
     * 处理GPS数据
     * */
    fun handleGPSData(data: ByteArray, laloData: ByteArray): StepInfo {
        //时间（小端序，减去8小时时区偏移）
        var start = 0
        val length = 4
        // Masking each byte with 0xff stops sign extension; for example, bytes 0x10,0,0,0 give 16
        // - 28800.
        val time = (data[start].toInt() and 0xff) +
                ((data[start + 1].toInt() and 0xff) shl 8) +
                ((data[start + 2].toInt() and 0xff) shl 16) +
                ((data[start + 3].toInt() and 0xff) shl 24) - 8 * 60 * 60
        //步频
        start+=length
        // The cadence block has 120 slots, so the count is capped at 120; a missing count byte
        // counts as 0.
        val sl: Int = if (start < data.size) minOf(data[start].toInt() and 0xff, 120) else 0
        start+=1
        var speedArr: String = ""
        // Clamped to the bytes left so a short array cannot index past its end.
        val slCount = minOf(sl, maxOf(0, data.size - start))
        for (i in 0 until slCount) {
            if (speedArr.isEmpty()){
                speedArr = (data[start].toInt() and 0xff).toString()
            }else{
                speedArr+=(","+(data[start].toInt() and 0xff))
            }
            start++
        }

        //配速
        start+=(120-sl)
        var speedLength = if (start < data.size) data[start].toInt() and 0xff else 0
        start+=1
        // Each pace takes two bytes, so the count is limited to the whole pairs remaining.
        speedLength = minOf(speedLength, maxOf(0, (data.size - start) / 2))
        var paceArr: String = ""
        for (i in 0 until speedLength) {
            // Little-endian 16-bit value; for example, 0x2C,0x01 gives 300.
            var pace = (data[start].toInt() and 0xff)+
                    ((data[start + 1].toInt() and 0xff) shl 8)
            start+=2
            if (paceArr.isEmpty()){
                paceArr = pace.toString()
            }else{
                paceArr+=(","+(pace))
            }
        }

        var coordinateArr: String = ""
        var lengths = 16
        val dataSubs = ByteArray(8)
        val latAndLon = ByteArray(16)
        // Walks whole 16-byte records (latitude then longitude) and ignores any trailing partial
        // record.
        for (i in 0 until laloData.size - lengths + 1 step lengths) {
            System.arraycopy(laloData, i, latAndLon, 0, 8)
            System.arraycopy(laloData, i + 8, latAndLon, 8, 8)
            // 跳过无效坐标（高位字节为0）
            if (latAndLon[7].toInt() == 0 || latAndLon[15].toInt() == 0) {
                continue
            }
            System.arraycopy(latAndLon, (0), dataSubs, 0, dataSubs.size)
            val lat: Double = convertBytesToDouble(dataSubs)
            System.arraycopy(latAndLon, dataSubs.size, dataSubs, 0, dataSubs.size)
            val lon: Double = convertBytesToDouble(dataSubs)
            // The call takes longitude first, and its result holds longitude at index 0 and
            // latitude at index 1.
            val gpsToGaodeValues: DoubleArray = Utils.getGPSToGaodeValues(BaseApplication.getContext(),lon,lat)
            //保留9位有效数字
            var mc: MathContext = MathContext(9, RoundingMode.HALF_UP)
            var lat_new = BigDecimal(gpsToGaodeValues[1],mc).toDouble()
            var lon_new = BigDecimal(gpsToGaodeValues[0],mc).toDouble()
            // Entries are "lon|lat", joined by commas.
            if (coordinateArr.isNullOrEmpty()){
                coordinateArr = lon_new.toString()+"|"+ lat_new.toString()
            }else{
                coordinateArr+=","+lon_new.toString()+"|"+ lat_new.toString()
            }
        }
        val model = StepInfo()
        model.setTime(time)
        model.setCadenceArr(speedArr)
        model.setPaceArr(paceArr)
        model.setCoordinateArr(coordinateArr)
        return model
    }

    /**
     * 将传入的8字节数组（小端序）转换为双精度浮点数（Double），保留9位有效数字。
     * @param data 要转换的字节数组，必须为8字节长。
     * @return 转换后的双精度浮点数。
     * @throws IllegalArgumentException 如果输入的字节数组长度不是8字节。
     */
    fun convertBytesToDouble(data: ByteArray): Double {
        if (data.size != 8) {
            throw IllegalArgumentException("Data must be 8 bytes long")
        }

        var dataL = 0L
        // Places byte i at bits i*8 to build the raw IEEE 754 bits.
        for (i in 0..7) {
            dataL =
                dataL or ((data.get(i).toInt() and 0xff).toLong() shl (i * 8))
        }

        var mc: MathContext = MathContext(9, RoundingMode.HALF_UP)
        // For example, 113.9876543 rounds to 113.987654.
        var d = BigDecimal(java.lang.Double.longBitsToDouble(dataL),mc)
        return d.toDouble()
    }
}

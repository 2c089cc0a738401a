/*
 * Gives current clock values and date strings. The pattern-only and date-only formatTime overloads
 * set the process-wide default locale to US before formatting. Every later locale-dependent call
 * is affected, so the (date, pattern) overload's output depends on which call ran first.
 * getCurrentDate passes today's midnight, as text, to TimeFormatUtil.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

import android.annotation.SuppressLint
import com.syrenor.mactivepro.libble.protocol.analysistjd.TimeFormatUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    @Suppress("SpellCheckingInspection")
    const val DEF_PATTERN = "yyyy-MM-dd HH:mm:ss"
    const val PATTERN_YYYYMMdd = "yyyy-MM-dd"
    fun getCurrentHour(type: Int): Int {
        // Type 0 gives the hour, 0 to 23. Any other type gives the minute plus 2, so minute 59
        // yields 61.
        return if (type == 0) Calendar.getInstance()[Calendar.HOUR_OF_DAY] else Calendar.getInstance()[Calendar.MINUTE] + 2
    }

    fun formatTime(pattern: String): String {
        Locale.setDefault(Locale.US)
        return formatTime(Date(), pattern)
    }

    fun formatTime(date: Date, pattern: String): String {
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    fun formatTime(date: Date): String {
        Locale.setDefault(Locale.US)
        val format = SimpleDateFormat(DEF_PATTERN)
        return format.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): Int {
        // Builds today's midnight as text, with the month and day not zero-padded.
        val date =
            "${Calendar.getInstance()[Calendar.YEAR]}-${Calendar.getInstance()[Calendar.MONTH] + 1}-${Calendar.getInstance()[Calendar.DATE]} 00:00:00"

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

        var parse: Date? = null

        try {
            parse = simpleDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val time = parse!!.time / 1000

        return TimeFormatUtil.getTimeMill(date)
    }
}

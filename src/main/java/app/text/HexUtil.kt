package app.text

import android.widget.Toast

/**
 * Byte helpers of the velraro BLE stack. Numbers go to the device big-endian, in the width given.
 */
object HexUtil {

    /**
     * The last toast shown, so that a new one can cancel it.
     */
    var toast: Toast? = null

    fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val builder = StringBuilder()
        for (b in bytes) {
            builder.append(String.format("%02X", b.toInt() and 0xff))
        }
        return builder.toString()
    }

    fun bytesToHexString(bytes: ByteArray?): String = toHexString(bytes)

    fun long2Byte(value: Long, length: Int): ByteArray {
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            bytes[i] = (value ushr ((length - 1 - i) * 8)).toByte()
        }
        return bytes
    }

    fun intToBytes(value: Int, length: Int): ByteArray = long2Byte(value.toLong(), length)

    fun toFixedBytes(value: Int, length: Int): ByteArray = long2Byte(value.toLong(), length)

    fun toFixedBytes(value: Long, length: Int): ByteArray = long2Byte(value, length)

    /**
     * Cuts the text to at most maxBytes bytes of UTF-8 without splitting a character.
     */
    fun truncateString(text: String?, maxBytes: Int): String {
        if (text == null) return ""
        val builder = StringBuilder()
        var size = 0
        var i = 0
        while (i < text.length) {
            val count = Character.charCount(text.codePointAt(i))
            val part = text.substring(i, i + count)
            size += part.toByteArray(Charsets.UTF_8).size
            if (size > maxBytes) break
            builder.append(part)
            i += count
        }
        return builder.toString()
    }

    /**
     * Cuts the text to at most maxBytes bytes of UTF-8 and fills the rest of the field with zeros.
     */
    fun padString(text: String?, maxBytes: Int): String {
        val cut = truncateString(text, maxBytes)
        val builder = StringBuilder(cut)
        repeat(maxBytes - cut.toByteArray(Charsets.UTF_8).size) { builder.append('\u0000') }
        return builder.toString()
    }
}

package app.text

/**
 * Decodes a fixed-size text field of a device record: the zero bytes that pad it are dropped and
 * the rest is read as UTF-8.
 */
object NonZeroBytesDecoder {

    fun decodeNonZero(bytes: ByteArray): String {
        return String(bytes.filter { it != 0.toByte() }.toByteArray(), Charsets.UTF_8)
    }
}

/*
 * Encodes text as Base64 by giving StreamEncoder 3-byte atoms and 57 bytes per line, which is 19
 * atoms or 76 output characters. encodeAtom turns each atom into four characters.
 */
package com.fenvolin.common.utils.encrypt

import codec.StreamEncoder
import java.io.OutputStream

/**
 * The password as the sign-in server takes it: Base64 of its UTF-8 bytes, in lines of 76
 * characters.
 */
object EnCodeUtils {

    fun encode(text: String): String = Base64Encoder().encodeToString(text.toByteArray(Charsets.UTF_8))

    private class Base64Encoder : StreamEncoder() {
        override fun bytesPerAtom() = 3

        override fun bytesPerLine() = 57

        override fun encodeAtom(outputStream: OutputStream, buffer: ByteArray, offset: Int, length: Int) {
            // Packs up to three bytes big-endian into 24 bits; and 0xff stops a negative byte's
            // sign extension from spilling into higher bits, and bytes past length count as 0.
            val bits = (0 until 3).fold(0) { acc, i ->
                (acc shl 8) or (if (i < length) buffer[offset + i].toInt() and 0xff else 0)
            }
            for (i in 0 until 4) {
                // i <= length keeps length + 1 characters and pads the rest: the single byte M
                // gives indexes 19 and 16, so TQ==.
                val c = if (i <= length) CHARS[(bits shr (18 - 6 * i)) and 0x3f] else '='
                outputStream.write(c.code)
            }
        }
    }

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
}

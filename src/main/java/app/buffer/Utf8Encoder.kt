/*
 * Encodes part of a CharSequence as UTF-8 into a ByteBuffer with absolute puts, and reports how
 * many chars and bytes were used in one packed Int. ASCII is copied one byte per char until the
 * first non-ASCII char. A fast loop then encodes whole code points while at least four bytes of
 * room remain. After that, a tail loop writes a code point only if all its bytes fit. A high
 * surrogate with no following low surrogate becomes '?'.
 */
package app.buffer

import java.nio.ByteBuffer

internal object Utf8Encoder {
    // Returns the consumed char count in the upper 16 bits and the written byte count in the lower 16 bits.
    internal fun encodeUtf8Partial(
        buffer: ByteBuffer,
        str: CharSequence,
        strStart: Int,
        strEnd: Int,
        bufferStart: Int,
        bufferEnd: Int,
    ): Int {
        // The char count must fit in the low 16 bits of its half of the result, so at most 65535
        // chars are read from strStart.
        val iLimit = minOf(strEnd, strStart + Short.MAX_VALUE * 2 + 1)
        // This caps bufferEnd itself at 65535, not the span from bufferStart. For example,
        // bufferStart 100 and bufferEnd 70000 give oLimit 65535, so at most 65435 bytes are
        // written.
        val oLimit = minOf(bufferEnd, if (bufferEnd > Short.MAX_VALUE * 2 + 1) Short.MAX_VALUE * 2 + 1 else bufferEnd)
        var i = strStart
        var j = bufferStart
        while (j < oLimit && i < iLimit) {
            // Masking with 0xff80 gives zero only for chars 0 to 0x7f, which take one byte each.
            val c0 = str[i++].code and 0xffff
            if (c0 and 0xff80 == 0) {
                buffer.put(j, c0.toByte())
                j++
            } else {
                // Step back so the code-point loops re-read this char. After them, the outer loop
                // always ends at the break below.
                i--
                // Encode whole code points while at least 4 bytes of output are left
                val fastLimit = oLimit - 3
                // fastLimit - j > 0 means j <= oLimit - 4, so even a 4-byte code point fits. For
                // example, with oLimit 10 a code point can start at j 6 but not at j 7.
                while (fastLimit - j > 0 && i < iLimit) {
                    var c = str[i++].code
                    if (c.toChar().isHighSurrogate()) {
                        if (i != iLimit && str[i].isLowSurrogate()) {
                            // Subtracting 55232 from the high unit and 56320 from the low unit
                            // yields the code point. For example, 0xD83D followed by 0xDE00 gives
                            // 0x1F600.
                            c = ((c - 55232) shl 10) or (str[i++].code - 56320)
                        } else {
                            // The char after a lone high surrogate is not consumed here, so the
                            // next pass reads it as its own char.
                            c = '?'.code
                        }
                    }
                    if (c <= 0x7f) {
                        buffer.put(j++, c.toByte())
                    } else if (c <= 0x7ff) {
                        // Each branch writes a lead byte carrying the length prefix (0xc0, 0xe0 or
                        // 0xf0), then continuation bytes holding 6 bits each under the 0x80
                        // prefix.
                        buffer.put(j++, ((c shr 6 and 0x1f) or 0xc0).toByte())
                        buffer.put(j++, ((c and 0x3f) or 0x80).toByte())
                    } else if (c in 0x800..0xffff) {
                        buffer.put(j++, ((c shr 12 and 0xf) or 0xe0).toByte())
                        buffer.put(j++, ((c shr 6 and 0x3f) or 0x80).toByte())
                        buffer.put(j++, ((c and 0x3f) or 0x80).toByte())
                    } else if (c in 0x10000..0x10ffff) {
                        buffer.put(j++, ((c shr 18 and 0x7) or 0xf0).toByte())
                        buffer.put(j++, ((c shr 12 and 0x3f) or 0x80).toByte())
                        buffer.put(j++, ((c shr 6 and 0x3f) or 0x80).toByte())
                        buffer.put(j++, ((c and 0x3f) or 0x80).toByte())
                    } else {
                        throwMalformedCodePoint(c)
                    }
                }

                // The tail loop runs only when the fast loop stopped with j exactly at fastLimit,
                // three bytes before oLimit.
                if (j == fastLimit) {
                    // Near the end of the output: only write a code point if all of its bytes fit
                    while (true) {
                        val remaining = oLimit - j
                        if (remaining <= 0 || i >= iLimit) break
                        var cdp = str[i++].code
                        if (cdp.toChar().isHighSurrogate()) {
                            if (i == iLimit || !str[i].isLowSurrogate()) {
                                cdp = '?'.code
                            } else {
                                cdp = ((cdp - 55232) shl 10) or (str[i++].code - 56320)
                            }
                        }
                        // The code point is sized before anything is written, so a sequence that
                        // does not fit is not started. The else branch throws, and
                        // throwMalformedCodePoint returns Nothing.
                        val requiredBytesCount = when {
                            cdp in 0..0x7f -> 1
                            cdp in 0x80..0x7ff -> 2
                            cdp in 0x800..0xffff -> 3
                            cdp in 0x10000..0x10ffff -> 4
                            else -> {
                                throwMalformedCodePoint(cdp)
                            }
                        }
                        // For example, with 2 bytes left and a 3-byte char, this un-reads the char
                        // and ends the loop, so the char is not counted.
                        if (requiredBytesCount > remaining) {
                            i--
                            break
                        }
                        when (requiredBytesCount) {
                            1 -> {
                                buffer.put(j++, cdp.toByte())
                            }

                            2 -> {
                                buffer.put(j++, ((cdp shr 6 and 0x1f) or 0xc0).toByte())
                                buffer.put(j++, ((cdp and 0x3f) or 0x80).toByte())
                            }

                            3 -> {
                                buffer.put(j++, ((cdp shr 12 and 0xf) or 0xe0).toByte())
                                buffer.put(j++, ((cdp shr 6 and 0x3f) or 0x80).toByte())
                                buffer.put(j++, ((cdp and 0x3f) or 0x80).toByte())
                            }

                            else -> {
                                buffer.put(j++, ((cdp shr 18 and 0x7) or 0xf0).toByte())
                                buffer.put(j++, ((cdp shr 12 and 0x3f) or 0x80).toByte())
                                buffer.put(j++, ((cdp shr 6 and 0x3f) or 0x80).toByte())
                                buffer.put(j++, ((cdp and 0x3f) or 0x80).toByte())
                            }
                        }
                    }
                }
                // After the first non-ASCII char, the outer loop exits here, so any later ASCII is
                // written only by the inner loops.
                break
            }
        }

        // Each count is cut to 16 bits and packed as chars shl 16 or bytes. For example, 5 chars
        // and 7 bytes return 0x00050007.
        return (((i - strStart).toShort().toInt() and 0xffff) shl 16) or
            ((j - bufferStart).toShort().toInt() and 0xffff)
    }

    /**
     * Typed Nothing, so a when branch that calls it needs no value of its own.
     */
    @PublishedApi
    internal fun throwMalformedCodePoint(cp: Int): Nothing {
        throw IllegalArgumentException("Malformed code-point $cp found")
    }
}

/*
 * Unpacks the text-direction value and maps the first tag to 0 and the second to 1; any other
 * value, including an unknown tag, gives 2.
 */
package ui.text.android

import packed.PackedLongComparisons
import packed.PackedLongReader

// The type tag sits in the upper 32 bits of the packed value (1 shl 32, 2 shl 32).
internal fun getTextDirectionIndex(textDirection: Long): Int {
    val unpacked = PackedLongReader.unpack(textDirection)
    return if (PackedLongComparisons.equalsValue(unpacked, 4294967296L)) 0
    else if (PackedLongComparisons.equalsValue(unpacked, 8589934592L)) 1
    else 2
}

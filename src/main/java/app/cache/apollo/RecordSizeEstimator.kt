/*
 * Estimates the bytes of a record value by charging fixed costs to scalars and recursing into
 * containers.
 */
package app.cache.apollo

import java.math.BigDecimal
import okio.internal.commonAsUtf8ToByteArray
import com.apollographql.apollo.cache.normalized.CacheReference

/**
 * Rough byte-size estimate of a record value graph.
 */
internal object RecordSizeEstimator {

    /**
     * Strings count their UTF-8 bytes, while lists and maps add 16 to their contents: listOf("ab",
     * null) gives 16+2+4 = 22. Any other type, including numbers other than BigDecimal, throws
     * IllegalStateException.
     */
    fun estimateSize(value: Any?): Int {
        return when (value) {
            null -> 4
            is String -> value.commonAsUtf8ToByteArray().size
            is Boolean -> 16
            is BigDecimal -> 32
            is List<*> -> 16 + value.sumOf { estimateSize(it) }
            is Map<*, *> -> 16 + value.keys.sumOf { estimateSize(it) } + value.values.sumOf { estimateSize(it) }
            is CacheReference -> 16 + value.key.commonAsUtf8ToByteArray().size
            else -> error("${value?.let { it::class.simpleName }}Unknown field type in Record. ")
        }
    }
}

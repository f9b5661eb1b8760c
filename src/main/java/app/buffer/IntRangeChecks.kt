/*
 * Throws IllegalArgumentException naming a Long value and its parameter when it does not fit into
 * an Int.
 */
package app.buffer

internal object IntRangeChecks {
    @PublishedApi
    internal fun throwLongOutOfIntRange(longValue: Long, name: String): Nothing =
        throw IllegalArgumentException("Long value $longValue of $name doesn't fit into 32-bit integer")
}

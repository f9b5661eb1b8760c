/*
 * Shared map with no keys, a starting point for put.
 */
package app.ui.util

object EmptyLongMap {
    val EMPTY = SortedLongMap(0, LongArray(0), arrayOfNulls(0))
}

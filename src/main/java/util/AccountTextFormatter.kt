/*
 * Joins two texts into one, the second right after the first.
 */
package util

object AccountTextFormatter {
    fun format(first: String, second: String): String = first + second
}

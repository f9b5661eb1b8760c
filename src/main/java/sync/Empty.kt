/*
 * Wraps any single element and renders it as Empty[element] in toString.
 */
package sync

internal class Empty(@JvmField val element: Any) {
    override fun toString(): String = "Empty[$element]"
}
